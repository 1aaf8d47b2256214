/*
 * Converts a whole response body into a Boolean: Boolean.valueOf gives true only for "true" in any
 * case, and false for anything else.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class BooleanBodyConverter implements Converter<ResponseBody, Boolean> {
    public static final BooleanBodyConverter INSTANCE = new BooleanBodyConverter();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
        return Boolean.valueOf(value.string());
    }
}
