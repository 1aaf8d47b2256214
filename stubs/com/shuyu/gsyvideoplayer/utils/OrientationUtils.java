// Stand-in for the video player library's orientation helper: resolveByClick() toggles full
// screen by turning the activity to landscape and back.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private boolean mFullscreen;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player, Object option) {
        mActivity = activity;
    }

    public void resolveByClick() {
        mFullscreen = !mFullscreen;
        mActivity.setRequestedOrientation(mFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
