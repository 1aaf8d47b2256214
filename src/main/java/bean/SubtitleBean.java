package bean;

/** One colour swatch of the video text screen: a colour string for Color.parseColor and its mark. */
public class SubtitleBean {
    public String color;
    public boolean selected;

    public SubtitleBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
