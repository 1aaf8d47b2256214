/*
 * A Retrofit converter that sends any value as a plain-text UTF-8 body holding its String.valueOf
 * text, so a null value becomes the text "null". One shared INSTANCE serves every type.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final RequestBodyConverter<Object> INSTANCE = new RequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
