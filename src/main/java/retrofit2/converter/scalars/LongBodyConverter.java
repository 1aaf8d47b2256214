/*
 * Converts a whole response body into a Long; Long.valueOf throws NumberFormatException on padded,
 * decimal or out-of-range text.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class LongBodyConverter implements Converter<ResponseBody, Long> {
    public static final LongBodyConverter INSTANCE = new LongBodyConverter();

    @Override
    public Long convert(ResponseBody value) throws IOException {
        return Long.valueOf(value.string());
    }
}
