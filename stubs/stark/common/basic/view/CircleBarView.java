// Stand-in for the maker's circular progress bar view: a ring whose arc grows to progress/max.
package stark.common.basic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax = 100;
    private float mProgress;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setMaxNum(float max) {
        mMax = max;
    }

    /** Animates the ring from its current value to progress over time ms. */
    public void setProgressNum(float progress, int time) {
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, progress);
        animator.setDuration(time);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        canvas.drawArc(mRect, -90, 360 * mProgress / mMax, false, mPaint);
    }
}
