/*
 * Turns a response body into a Byte by reading its whole text and parsing it as decimal;
 * surrounding whitespace is not trimmed, so "5\n" also fails.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ByteBodyConverter implements Converter<ResponseBody, Byte> {
    public static final ByteBodyConverter INSTANCE = new ByteBodyConverter();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
        // Non-numeric text or values outside -128..127 throw NumberFormatException.
        return Byte.valueOf(value.string());
    }
}
