package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ByteBodyConverter implements f_2<ResponseBody, Byte> {
    public static final ByteBodyConverter INSTANCE = new ByteBodyConverter();

    @Override
    public Byte a(ResponseBody value) throws IOException {
        // Non-numeric text or values outside -128..127 throw NumberFormatException.
        return Byte.valueOf(value.string());
    }
}
