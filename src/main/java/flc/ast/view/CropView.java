/*
 * Draws a blue frame split into a three-by-three grid and lets the user move or resize it by
 * touch. setCropRect sets both the limit and the starting frame, onTouchEvent edits mRect within
 * mBounds, and getCropRect reads back a copy.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crop frame over an image: dragging inside moves it, dragging near a corner resizes it; it
 * stays inside the bounds given with setCropRect.
 */
public class CropView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final RectF mRect = new RectF();
    private float mLastX, mLastY;
    /**
     * Index of the corner grabbed on the last ACTION_DOWN: 0 top-left, 1 top-right, 2 bottom-left,
     * 3 bottom-right, or -1 for a move of the whole frame.
     */
    private int mCorner = -1;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
    }

    /** Sets both the frame and the area it may cover, in view coordinates. */
    public void setCropRect(RectF rect) {
        mBounds.set(rect);
        mRect.set(rect);
        invalidate();
    }

    /** A copy of the frame in view coordinates. */
    public RectF getCropRect() {
        return new RectF(mRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mRect, mPaint);
        for (int i = 1; i < 3; i++) {
            // i = 1 and 2 give the two inner lines in each direction; for a frame from 0 to 300
            // wide they fall at x = 100 and 200.
            float x = mRect.left + mRect.width() * i / 3, y = mRect.top + mRect.height() * i / 3;
            canvas.drawLine(x, mRect.top, x, mRect.bottom, mPaint);
            canvas.drawLine(mRect.left, y, mRect.right, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY(), touch = 24 * getResources().getDisplayMetrics().density;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mCorner = -1;
            float[][] corners = {{mRect.left, mRect.top}, {mRect.right, mRect.top},
                    {mRect.left, mRect.bottom}, {mRect.right, mRect.bottom}};
            for (int i = 0; i < 4; i++) {
                // Later matches overwrite earlier ones, so on a frame small enough that two
                // corners are within reach, the higher index wins.
                if (Math.abs(x - corners[i][0]) < touch && Math.abs(y - corners[i][1]) < touch) mCorner = i;
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = x - mLastX, dy = y - mLastY, min = 2 * touch;
            if (mCorner < 0) {
                // Clamps the shift so the frame stays in bounds: with bounds 0 to 1000, frame 100
                // to 400 and dx = -150, dx becomes -100 and the frame lands at 0 to 300.
                dx = Math.max(mBounds.left - mRect.left, Math.min(mBounds.right - mRect.right, dx));
                dy = Math.max(mBounds.top - mRect.top, Math.min(mBounds.bottom - mRect.bottom, dy));
                mRect.offset(dx, dy);
            } else {
                // Even corners move the left edge and odd ones the right; indices below 2 move the
                // top and the rest the bottom. Each edge stays inside mBounds and at least min (48
                // dp) from the opposite edge.
                if (mCorner % 2 == 0) mRect.left = Math.max(mBounds.left, Math.min(mRect.right - min, mRect.left + dx));
                else mRect.right = Math.min(mBounds.right, Math.max(mRect.left + min, mRect.right + dx));
                if (mCorner < 2) mRect.top = Math.max(mBounds.top, Math.min(mRect.bottom - min, mRect.top + dy));
                else mRect.bottom = Math.min(mBounds.bottom, Math.max(mRect.top + min, mRect.bottom + dy));
            }
            invalidate();
        }
        // Updated on every event, including ACTION_DOWN, so the first move's delta is measured
        // from the press point.
        mLastX = x;
        mLastY = y;
        // Returning true consumes ACTION_DOWN, which lets the later move events of the gesture
        // reach this view.
        return true;
    }
}
