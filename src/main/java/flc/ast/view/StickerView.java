/*
 * Keeps stickers in a map in insertion order and draws them in that order, so later stickers lie
 * on top, with a white frame on the current one while the help flag is on. setSticker and
 * addSticker both go through place, which reposts itself to the main looper when called from
 * another thread, so place changes the map and current sticker only on the main thread. A new
 * sticker is centred and at most half the view wide, and stickers placed before the first layout
 * are centred again in onSizeChanged. A touch down picks the current sticker, and each move drags
 * it by the distance from the previous point.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import sticker.StickerItem;

/**
 * Shows stickers over what lies beneath it. A touch selects the top sticker under the finger and
 * drags it; the help frame marks the selected one. Stickers may be given from any thread.
 */
public class StickerView extends View {

    /**
     * Keys come from mNextId and never repeat, so put never overwrites an entry. Iteration follows
     * insertion, which sets both the draw order and the hit order in onTouchEvent.
     */
    private final LinkedHashMap<Integer, StickerItem> mBank = new LinkedHashMap<>();
    private final Paint mHelpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows by one for each placed sticker and is not reset when setSticker clears the map.
     */
    private int mNextId;
    private StickerItem mCurrent;
    private boolean mShowHelpTool = true;
    /**
     * The previous event's point, so that ACTION_MOVE can offset by the difference.
     */
    private float mLastX, mLastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(4);
        mHelpPaint.setColor(Color.WHITE);
    }

    /** Replaces all stickers with this one. */
    public void setSticker(Bitmap bitmap) {
        place(bitmap, true);
    }

    public void addSticker(Bitmap bitmap) {
        place(bitmap, false);
    }

    private void place(Bitmap bitmap, boolean clear) {
        // Off the main thread, the same call is reposted with the same arguments and this call
        // returns without changing anything.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> place(bitmap, clear));
            return;
        }
        if (clear) mBank.clear();
        // The new sticker becomes current, so the help frame moves to it.
        mCurrent = new StickerItem(bitmap, centred(bitmap));
        mBank.put(mNextId++, mCurrent);
        mShowHelpTool = true;
        invalidate();
    }

    /** Centred, at most half the view's width. */
    private RectF centred(Bitmap bitmap) {
        // The scale only ever shrinks. In a 1080 px view, an 800 px bitmap gets 540 / 800 = 0.675,
        // while a 400 px one keeps 1. Before layout the width is 0, so the scale is 1 and the
        // rectangle is centred on the origin until onSizeChanged.
        float scale = getWidth() > 0 ? Math.min(1f, getWidth() / 2f / bitmap.getWidth()) : 1f;
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stickers given before the first layout are centred once the size is known.
        if (oldw == 0) {
            // This runs only on the first layout. It also undoes any dragging already done to
            // these stickers.
            for (StickerItem item : mBank.values()) item.bounds.set(centred(item.bitmap));
        }
    }

    /**
     * Returns the live map, so changes made by the caller show at the next draw.
     */
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return mBank;
    }

    public void setShowHelpToolFlag(boolean show) {
        mShowHelpTool = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : mBank.values()) {
            canvas.save();
            // Rotating about the bounds' centre turns the frame with the bitmap. Save and restore
            // keep one sticker's rotation from reaching the next.
            canvas.rotate(item.rotation, item.bounds.centerX(), item.bounds.centerY());
            // A null source rectangle draws the whole bitmap scaled into the bounds.
            canvas.drawBitmap(item.bitmap, null, item.bounds, null);
            if (mShowHelpTool && item == mCurrent) canvas.drawRect(item.bounds, mHelpPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mCurrent = null;
            // The loop does not break, so the last match in insertion order wins, which is the
            // topmost sticker drawn.
            for (StickerItem item : mBank.values()) {
                if (item.bounds.contains(x, y)) mCurrent = item;
            }
            // Tapping empty space clears the selection and hides the frame.
            mShowHelpTool = mCurrent != null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mCurrent != null) {
            mCurrent.bounds.offset(x - mLastX, y - mLastY);
        }
        // Updated for every action, including down, so the first move is measured from the down
        // point.
        mLastX = x;
        mLastY = y;
        invalidate();
        // Returning false on a down that hit nothing means this view gets no more events of that
        // gesture.
        return mCurrent != null;
    }
}
