package tallatix;

import c6.f_2;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class FloatBodyConverter implements f_2<ResponseBody, Float> {
    public static final FloatBodyConverter INSTANCE = new FloatBodyConverter();

    @Override
    public Float a(ResponseBody value) throws IOException {
        // Values beyond float range become Infinity instead of failing; surrounding whitespace is
        // trimmed.
        return Float.valueOf(value.string());
    }
}
