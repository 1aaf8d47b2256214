/*
 * Parses a whole response body as a decimal Short; a leading plus or minus is accepted but
 * whitespace is not, so "7 " fails.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ShortBodyConverter implements Converter<ResponseBody, Short> {
    public static final ShortBodyConverter INSTANCE = new ShortBodyConverter();

    @Override
    public Short convert(ResponseBody value) throws IOException {
        // Values outside -32768..32767 throw NumberFormatException, even when otherwise numeric.
        return Short.valueOf(value.string());
    }
}
