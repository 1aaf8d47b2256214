// Stand-in for the screen-capture library's recording settings.
package com.stark.screenshot;

public class SettingManager {
    private static ResolutionMode sResolutionMode = ResolutionMode.RES_1080P;
    private static int sBitrate;
    private static int sFrameRate;
    private static boolean sIsLandscape;

    public static void setResolutionMode(ResolutionMode mode) {
        sResolutionMode = mode;
    }

    public static ResolutionMode getResolutionMode() {
        return sResolutionMode;
    }

    public static void setBitrate(int bitrate) {
        sBitrate = bitrate;
    }

    public static int getBitrate() {
        return sBitrate;
    }

    public static void setFrameRate(int frameRate) {
        sFrameRate = frameRate;
    }

    public static int getFrameRate() {
        return sFrameRate;
    }

    public static void setIsLandscape(boolean landscape) {
        sIsLandscape = landscape;
    }

    public static boolean isLandscape() {
        return sIsLandscape;
    }
}
