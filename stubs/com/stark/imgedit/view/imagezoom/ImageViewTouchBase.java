// Stand-in for the maker's zoomable image view base: draws its drawable through a matrix that
// depends on the display type, and hands that matrix out.
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    /** Display types. */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    private DisplayType mDisplayType = DisplayType.NONE;
    protected final Matrix mSuppMatrix = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        mSuppMatrix.reset();
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mSuppMatrix.reset();
        updateMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
    }

    /** The matrix that draws the drawable (bitmap pixels) in view coordinates. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        if (d != null && mDisplayType == DisplayType.FIT_TO_SCREEN && getWidth() > 0 && getHeight() > 0) {
            m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        m.postConcat(mSuppMatrix);
        return m;
    }

    protected void updateMatrix() {
        setImageMatrix(getImageViewMatrix());
    }
}
