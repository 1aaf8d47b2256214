package bean;

import android.graphics.Bitmap;

/**
 * One tile of a split picture.
 */
public class PictureSplit {
    public Bitmap bitmap;

    public PictureSplit(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
