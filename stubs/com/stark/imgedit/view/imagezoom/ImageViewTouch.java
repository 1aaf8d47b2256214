// Stand-in for the maker's zoomable image view: pinch zooms the image when scaling is enabled.
package com.stark.imgedit.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {

    private boolean mScaleEnabled = true;
    private final ScaleGestureDetector mDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                mSuppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScaleEnabled ? mDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
