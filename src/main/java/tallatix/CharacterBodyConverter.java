package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class CharacterBodyConverter implements f_2<ResponseBody, Character> {
    public static final CharacterBodyConverter INSTANCE = new CharacterBodyConverter();

    @Override
    public Character a(ResponseBody value) throws IOException {
        String body = value.string();
        // Exactly one char is required; an empty body reports length 0 in the exception.
        if (body.length() == 1) {
            return Character.valueOf(body.charAt(0));
        }
        throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
    }
}
