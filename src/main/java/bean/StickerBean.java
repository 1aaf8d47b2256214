package bean;

/** A sticker: imageResId is placed on the picture, iconResId is shown in the list. */
public class StickerBean {
    public int imageResId;
    public int iconResId;

    public StickerBean(int imageResId, int iconResId) {
        this.imageResId = imageResId;
        this.iconResId = iconResId;
    }
}
