/*
 * Wraps a string in a new StringBuilder for later appending.
 */
package text;

public class TextBuilderUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
