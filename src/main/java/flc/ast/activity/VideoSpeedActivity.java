package flc.ast.activity;

import android.app.Activity;

/**
 * Bare screen that the video album opens; it only holds the picked path.
 */
public class VideoSpeedActivity extends Activity {
    public static String sVideoPath;
}
