/*
 * Converts a whole response body into a Double with Double.valueOf, which throws
 * NumberFormatException for text that is not a number.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class DoubleBodyConverter implements Converter<ResponseBody, Double> {
    public static final DoubleBodyConverter INSTANCE = new DoubleBodyConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        return Double.valueOf(value.string());
    }
}
