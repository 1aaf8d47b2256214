// Stand-in for the FFmpeg wrapper library's picture overlay (an image drawn over a video).
package VideoHandle;

public class EpDraw {
    final String path;
    final int x, y;
    final float width, height;
    float rotate;

    public EpDraw(String path, int x, int y, float width, float height, boolean animation) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
