package bean;

/**
 * One pick of the album: name, path, checked flag, time of the pick and duration in ms.
 */
public class SelectedMedia {
    public String name;
    public String path;
    public boolean checked;
    public String date;
    public long duration;

    public SelectedMedia(String name, String path, boolean checked, String date, long duration) {
        this.name = name;
        this.path = path;
        this.checked = checked;
        this.date = date;
        this.duration = duration;
    }
}
