/*
 * One speed row: a label such as "1.5X" and its selection mark.
 */
package bean;

public class VideoSpeedBean {
    public String text;
    public boolean selected;

    public VideoSpeedBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
