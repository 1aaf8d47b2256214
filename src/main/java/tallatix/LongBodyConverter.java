package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class LongBodyConverter implements f_2<ResponseBody, Long> {
    public static final LongBodyConverter INSTANCE = new LongBodyConverter();

    @Override
    public Long a(ResponseBody value) throws IOException {
        // Accepts a leading sign; text outside the 64-bit range throws NumberFormatException.
        return Long.valueOf(value.string());
    }
}
