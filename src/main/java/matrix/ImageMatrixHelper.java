package matrix;

import android.graphics.Matrix;

/**
 * Holds the 9 values of an image matrix (bitmap to view); invert() turns them into the
 * inverse mapping, view to bitmap.
 */
public class ImageMatrixHelper {

    private final float[] mValues;

    public ImageMatrixHelper(float[] values) {
        mValues = values.clone();
    }

    public ImageMatrixHelper invert() {
        Matrix m = new Matrix();
        m.setValues(mValues);
        Matrix inverse = new Matrix();
        m.invert(inverse);
        inverse.getValues(mValues);
        return this;
    }

    public float[] getValues() {
        return mValues;
    }
}
