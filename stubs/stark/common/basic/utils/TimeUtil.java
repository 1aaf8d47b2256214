// Stand-in for the maker's time formatting helper.
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {
    /**
     * A duration in ms as HH:mm:ss.
     */
    public static String getHHmmss(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
