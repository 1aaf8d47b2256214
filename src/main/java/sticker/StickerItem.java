package sticker;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** One sticker on the sticker view: its picture, bounds in view coordinates and rotation in degrees. */
public class StickerItem {
    public Bitmap bitmap;
    public RectF bounds;
    public float rotation;

    public StickerItem(Bitmap bitmap, RectF bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
