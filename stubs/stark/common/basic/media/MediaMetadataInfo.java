// Stand-in for the maker's basic library: a video's size and bitrate, as read by MediaUtil.
package stark.common.basic.media;

public class MediaMetadataInfo {
    private final int width, height, bitrate;

    public MediaMetadataInfo(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }
}
