/*
 * A TextView that, after drawing its text, strokes a white rectangle 2 dp wide around its own
 * bounds while the help box flag is on. setShowHelpBox switches the flag and redraws.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A line of text over the whole video, framed while editing (the help box). */
public class SubtitleView extends TextView {
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowHelpBox = true;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.WHITE);
    }

    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowHelpBox) {
            // The stroke is centred on the rectangle's edge, so an inset of half its width keeps
            // it fully inside the view. For example, density 3 gives a 6 px stroke and a 3 px
            // inset.
            float w = mBoxPaint.getStrokeWidth() / 2;
            canvas.drawRect(w, w, getWidth() - w, getHeight() - w, mBoxPaint);
        }
    }
}
