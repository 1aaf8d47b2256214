// Stand-in for the FFmpeg wrapper library's input video with its edits (clip, rotation, filter, overlays).
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    float clipStart = -1, clipDuration;
    int rotation;
    boolean mirror;
    String filter;
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    /** Keeps only [start, start + duration), in seconds. */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    /** Turns the picture clockwise by 90, 180 or 270 degrees, optionally mirrored. */
    public EpVideo rotation(int rotation, boolean mirror) {
        this.rotation = rotation;
        this.mirror = mirror;
        return this;
    }

    /** Runs every frame through FFmpeg filter text, e.g. "hue=s=0". */
    public EpVideo addFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
