// Stand-in for the jigsaw library's puzzle view: draws each picture cropped to fill its area of
// the layout; without pictures it shows the areas as grey tiles (a layout preview).
package com.stark.jigsaw.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    private PuzzleLayout mLayout;
    private final List<Bitmap> mPieces = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mBounds = new RectF();
    private final RectF mDst = new RectF();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLine.setStyle(Paint.Style.STROKE);
        mLine.setColor(Color.WHITE);
        mLine.setStrokeWidth(2);
    }

    /** Shows a new layout; pieces are added again afterwards. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        mLayout = layout;
        mPieces.clear();
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        mPieces.addAll(bitmaps);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLayout == null) {
            return;
        }
        List<float[]> areas = mLayout.getAreas();
        for (int i = 0; i < areas.size(); i++) {
            float[] a = areas.get(i);
            mPath.reset();
            mPath.moveTo(a[0] * getWidth(), a[1] * getHeight());
            for (int k = 2; k < a.length; k += 2) {
                mPath.lineTo(a[k] * getWidth(), a[k + 1] * getHeight());
            }
            mPath.close();
            if (i >= mPieces.size()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawPath(mPath, mPaint);
                canvas.drawPath(mPath, mLine);
                continue;
            }
            Bitmap bmp = mPieces.get(i);
            mPath.computeBounds(mBounds, true);
            float s = Math.max(mBounds.width() / bmp.getWidth(), mBounds.height() / bmp.getHeight());
            float hw = bmp.getWidth() * s / 2, hh = bmp.getHeight() * s / 2;
            mDst.set(mBounds.centerX() - hw, mBounds.centerY() - hh, mBounds.centerX() + hw, mBounds.centerY() + hh);
            canvas.save();
            canvas.clipPath(mPath);
            canvas.drawBitmap(bmp, null, mDst, mPaint);
            canvas.restore();
        }
    }
}
