package flc.ast.activity;

import android.app.Activity;

/**
 * Bare screen that the video album opens; it only holds the picked path.
 */
public class VideoFilterActivity extends Activity {
    public static String sVideoPath;
}
