package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {
    /**
     * Formats a point in time in the local zone; values under a day are durations and are
     * formatted in UTC so that "mm:ss" shows minutes and seconds in every zone.
     */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (millis < 24 * 3600 * 1000L) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }
}
