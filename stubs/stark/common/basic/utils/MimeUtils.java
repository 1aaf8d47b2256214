// Stand-in for the maker's basic library MIME helper: tells a video file by its name.
package stark.common.basic.utils;

import java.net.URLConnection;

public class MimeUtils {
    public static boolean isVideoMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video/");
    }
}
