/*
 * Converts a response body into a Character, accepting only text exactly one UTF-16 char long and
 * failing with IOException otherwise.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class CharacterBodyConverter implements Converter<ResponseBody, Character> {
    public static final CharacterBodyConverter INSTANCE = new CharacterBodyConverter();

    @Override
    public Character convert(ResponseBody value) throws IOException {
        // A code point above U+FFFF decodes to two chars, so it is rejected too.
        String body = value.string();
        // Exactly one char is required; an empty body reports length 0 in the exception.
        if (body.length() == 1) {
            return Character.valueOf(body.charAt(0));
        }
        throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
    }
}
