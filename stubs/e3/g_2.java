// Stand-in for the video player library's orientation helper: c() toggles full screen by
// turning the activity to landscape and back.
package e3;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class g_2 {
    private final Activity mActivity;
    private boolean mFullscreen;

    public g_2(Activity activity, StandardGSYVideoPlayer player, Object option) {
        mActivity = activity;
    }

    public void c() {
        mFullscreen = !mFullscreen;
        mActivity.setRequestedOrientation(mFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
