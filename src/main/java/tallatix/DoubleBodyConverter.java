package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class DoubleBodyConverter implements f_2<ResponseBody, Double> {
    public static final DoubleBodyConverter INSTANCE = new DoubleBodyConverter();

    @Override
    public Double a(ResponseBody value) throws IOException {
        // Surrounding whitespace is trimmed; unparsable text throws NumberFormatException rather
        // than IOException.
        return Double.valueOf(value.string());
    }
}
