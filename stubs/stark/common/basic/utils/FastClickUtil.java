// Stand-in for the maker's double-tap guard.
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static long sLastClick = -1000;

    /**
     * True when the previous call was less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - sLastClick;
        sLastClick = now;
        return gap >= 0 && gap < 500;
    }
}
