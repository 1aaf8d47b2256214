/*
 * Lets Retrofit read and write bodies declared as String or as a boxed or primitive scalar.
 * responseBodyConverter returns the shared converter instance for the declared type, and
 * requestBodyConverter returns one shared RequestBodyConverter for the same set of types.
 * Returning null tells Retrofit this factory does not handle the type, so it goes on to the next
 * registered factory.
 */
package retrofit2.converter.scalars;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ScalarConverterFactory extends Converter.Factory {
    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Types are compared by identity against both the boxed class and the primitive TYPE, so a
        // parameterized type such as List<String> never matches and falls through to null.
        if (type == String.class) {
            return StringBodyConverter.INSTANCE;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            return BooleanBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == Byte.TYPE) {
            return ByteBodyConverter.INSTANCE;
        }
        if (type == Character.class || type == Character.TYPE) {
            return CharacterBodyConverter.INSTANCE;
        }
        if (type == Double.class || type == Double.TYPE) {
            return DoubleBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == Float.TYPE) {
            return FloatBodyConverter.INSTANCE;
        }
        if (type == Integer.class || type == Integer.TYPE) {
            return IntegerBodyConverter.INSTANCE;
        }
        if (type == Long.class || type == Long.TYPE) {
            return LongBodyConverter.INSTANCE;
        }
        if (type == Short.class || type == Short.TYPE) {
            return ShortBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Accepts the same seventeen types as the response side: String, plus the boxed and
        // primitive forms of eight scalar types.
        if (type == String.class || type == Boolean.TYPE || type == Boolean.class || type == Byte.TYPE || type == Byte.class || type == Character.TYPE || type == Character.class || type == Double.TYPE || type == Double.class || type == Float.TYPE || type == Float.class || type == Integer.TYPE || type == Integer.class || type == Long.TYPE || type == Long.class || type == Short.TYPE || type == Short.class) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }
}
