/*
 * Converts dp to pixels with the device density via SizeUtils.dp2px.
 */
package util;

import com.blankj.utilcode.util.SizeUtils;

public class DimenUtil {

    public static int dp(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
