// Stand-in for the maker's basic library media helper: reads duration and size with ffprobe.
package stark.common.basic.utils;

import VideoHandle.EpEditor;
import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {

    /** Duration in ms, 0 when unreadable. */
    public static int getDuration(String path) {
        try {
            return Math.round(Float.parseFloat(EpEditor.probe("-show_entries", "format=duration", "-of", "csv=p=0", path).trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Width, height and bitrate of the first video stream, null when unreadable. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        String[] v = EpEditor.probe("-select_streams", "v:0", "-show_entries", "stream=width,height:format=bit_rate",
                "-of", "default=nw=1", path).split("\n");
        int w = 0, h = 0, b = 0;
        for (String line : v) {
            String[] kv = line.split("=");
            if (kv.length < 2 || !kv[1].matches("\\d+")) continue;
            if (kv[0].equals("width")) w = Integer.parseInt(kv[1]);
            if (kv[0].equals("height")) h = Integer.parseInt(kv[1]);
            if (kv[0].equals("bit_rate")) b = Integer.parseInt(kv[1]);
        }
        return w == 0 ? null : new MediaMetadataInfo(w, h, b);
    }
}
