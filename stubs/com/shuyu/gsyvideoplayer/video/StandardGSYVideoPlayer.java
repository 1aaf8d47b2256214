// Stand-in for the video player library's standard player view: a title bar with back and full
// screen controls over a surface, playing through the platform's MediaPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mFullscreen;
    private final SurfaceView mSurface;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private String mUrl;
    private VideoAllCallBack mCallback;
    private int mState = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurface = new SurfaceView(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_media_previous);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mFullscreen = new ImageView(context);
        mFullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bar.addView(mBack);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mFullscreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setBackgroundColor(Color.BLACK);
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mHolder = null;
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Sets the source and the title; caching is not offered.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mTitle.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    /** Touch gestures (seek, volume, light) are not offered. */
    public void setIsTouchWiget(boolean touchWidget) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callback) {
        mCallback = callback;
    }

    public int getCurrentState() {
        return mState;
    }

    /**
     * Starts playing; results arrive on the main thread, as the platform's do.
     */
    public void startPlayLogic() {
        release();
        mState = CURRENT_STATE_PREPAREING;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mp.start();
            mState = CURRENT_STATE_PLAYING;
            if (mCallback != null) {
                mCallback.onPrepared(mUrl);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            // After the last frame this stub goes back to CURRENT_STATE_NORMAL, while the library
            // has a separate auto-complete state (6), so here getCurrentState cannot tell a
            // finished video from one never started.
            mState = CURRENT_STATE_NORMAL;
            if (mCallback != null) {
                mCallback.onAutoComplete(mUrl);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        try {
            mPlayer.setDataSource(mUrl);
            if (mHolder != null) {
                mPlayer.setDisplay(mHolder);
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            mHandler.post(this::onError);
        }
    }

    private void onError() {
        release();
        mState = CURRENT_STATE_ERROR;
        if (mCallback != null) {
            mCallback.onPlayError(mUrl);
        }
    }

    public void onVideoPause() {
        if (mPlayer != null && mState == CURRENT_STATE_PLAYING) {
            mPlayer.pause();
            mState = CURRENT_STATE_PAUSE;
        }
    }

    /** Plays on from where onVideoPause stopped. */
    public void onVideoResume() {
        if (mPlayer != null && mState == CURRENT_STATE_PAUSE) {
            mPlayer.start();
            mState = CURRENT_STATE_PLAYING;
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
