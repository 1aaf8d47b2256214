/*
 * Converts a whole response body into an Integer; Integer.valueOf throws NumberFormatException on
 * padded, decimal or out-of-range text.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class IntegerBodyConverter implements Converter<ResponseBody, Integer> {
    public static final IntegerBodyConverter INSTANCE = new IntegerBodyConverter();

    @Override
    public Integer convert(ResponseBody value) throws IOException {
        return Integer.valueOf(value.string());
    }
}
