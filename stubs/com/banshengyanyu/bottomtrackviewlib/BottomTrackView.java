// Stand-in for the track view library's clip view: a bar over the video's length with a left and
// a right handle; dragging a handle reports the picked range in ms to the listener.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import track.ClipTrackListener;

public class BottomTrackView extends View {

    public static class ClipVideoTrackView {
        int borderColor = Color.WHITE;

        public void setBorderColor(int color) {
            borderColor = color;
        }
    }

    private final ClipVideoTrackView clipView = new ClipVideoTrackView();
    private final Paint paint = new Paint();
    private ClipTrackListener listener;
    private long duration, start, end;
    /** handle being dragged: 1 left, 2 right */
    private int dragging;

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return clipView;
    }

    public void setClipVideoListener(ClipTrackListener listener) {
        this.listener = listener;
    }

    /** Loads the video's length and the initially picked range, all in ms. */
    public void setVideo(String path, long durationMs, boolean clip, long startMs, long endMs, float speed) {
        duration = durationMs;
        start = startMs;
        end = endMs;
        invalidate();
    }

    private float toX(long time) {
        return duration == 0 ? 0 : getWidth() * (float) time / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(clipView.borderColor);
        canvas.drawRect(toX(start), 0, toX(end), getHeight(), paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(toX(start), 0, toX(start) + 12, getHeight(), paint);
        canvas.drawRect(toX(end) - 12, 0, toX(end), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration == 0 || getWidth() == 0) return false;
        long time = Math.max(0, Math.min(duration, (long) (event.getX() / getWidth() * duration)));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = Math.abs(event.getX() - toX(start)) <= Math.abs(event.getX() - toX(end)) ? 1 : 2;
        } else if (dragging != 0 && listener != null) {
            if (dragging == 1) {
                start = Math.min(time, end);
                listener.clipLeftSliderChange(0, start, end, duration, start);
            } else {
                end = Math.max(time, start);
                listener.clipRightSliderChange(0, start, end, duration, end);
            }
            invalidate();
            if (event.getAction() != MotionEvent.ACTION_MOVE) dragging = 0;
        }
        return true;
    }
}
