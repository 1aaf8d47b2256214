package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ShortBodyConverter implements f_2<ResponseBody, Short> {
    public static final ShortBodyConverter INSTANCE = new ShortBodyConverter();

    @Override
    public Short a(ResponseBody value) throws IOException {
        // Values outside -32768..32767 throw NumberFormatException, even when otherwise numeric.
        return Short.valueOf(value.string());
    }
}
