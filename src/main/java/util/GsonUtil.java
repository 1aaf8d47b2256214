/*
 * One shared Gson turns values into JSON and reads JSON back into a given Type.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtil {
    /**
     * A Gson instance is thread-safe, so one serves every call.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Null for an empty or unreadable string.
     */
    public static Object fromJson(String json, Type type) {
        // Only parse errors are caught, and any other exception still reaches the caller.
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
