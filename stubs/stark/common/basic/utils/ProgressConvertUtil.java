// Stand-in for the maker's basic library: maps a slider position onto a value range.
package stark.common.basic.utils;

public class ProgressConvertUtil {

    /** progress 0..maxProgress maps linearly onto min..max */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
