/*
 * Wraps a byte array in an in-memory stream that reads from its start.
 */
package util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteStreamUtil {

    public static InputStream toStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
