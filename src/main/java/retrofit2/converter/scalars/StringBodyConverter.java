/*
 * Returns the whole response body as text; string() reads the body in full and decodes it with the
 * charset from its content type.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class StringBodyConverter implements Converter<ResponseBody, String> {
    public static final StringBodyConverter INSTANCE = new StringBodyConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
