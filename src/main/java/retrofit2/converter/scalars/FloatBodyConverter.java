/*
 * Converts a whole response body into a Float with Float.valueOf, which throws
 * NumberFormatException for text that is not a number.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class FloatBodyConverter implements Converter<ResponseBody, Float> {
    public static final FloatBodyConverter INSTANCE = new FloatBodyConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        return Float.valueOf(value.string());
    }
}
