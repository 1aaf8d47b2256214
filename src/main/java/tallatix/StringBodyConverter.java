package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class StringBodyConverter implements f_2<ResponseBody, String> {
    public static final StringBodyConverter INSTANCE = new StringBodyConverter();

    @Override
    public String a(ResponseBody value) throws IOException {
        // Reads the whole body into memory and closes it, so it cannot be read again.
        return value.string();
    }
}
