package bean;

/** One sticker of the video sticker screen: its drawable and its mark. */
public class StickerBean2 {
    public int resId;
    public boolean selected;

    public StickerBean2(int resId, boolean selected) {
        this.resId = resId;
        this.selected = selected;
    }
}
