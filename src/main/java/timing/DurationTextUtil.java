package timing;

import android.widget.TextView;

import stark.common.basic.utils.MediaUtil;
import util.DateFormatUtil;

public class DurationTextUtil {

    /** Shows prefix + the duration of the video at path, formatted with pattern. */
    public static void setDurationText(String path, String pattern, StringBuilder prefix, TextView textView) {
        textView.setText(prefix.append(DateFormatUtil.format(MediaUtil.getDuration(path), pattern)));
    }
}
