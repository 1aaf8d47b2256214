package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class IntegerBodyConverter implements f_2<ResponseBody, Integer> {
    public static final IntegerBodyConverter INSTANCE = new IntegerBodyConverter();

    @Override
    public Integer a(ResponseBody value) throws IOException {
        // Whitespace is not trimmed, so a body like "42\n" throws NumberFormatException.
        return Integer.valueOf(value.string());
    }
}
