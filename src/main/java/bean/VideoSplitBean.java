/*
 * One clip row: the video's file path, its duration as display text and whether the row is
 * selected.
 */
package bean;

public class VideoSplitBean {
    public String path;
    /** formatted duration, e.g. "00:05" */
    public String duration;
    public boolean selected;

    public VideoSplitBean(String path, String duration, boolean selected) {
        this.path = path;
        this.duration = duration;
        this.selected = selected;
    }
}
