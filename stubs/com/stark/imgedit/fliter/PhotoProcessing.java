// Stand-in for the maker's native photo filter library: filter n (1 to 11, as named in
// res/values/arrays.xml) recolours the bitmap in place from its own pixels; 0 leaves it as it is.
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {

    public static void filterPhoto(Bitmap bitmap, int filter) {
        if (filter <= 0 || filter > 11) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i], a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            int y = (r * 299 + g * 587 + b * 114) / 1000;
            int[] o;
            switch (filter) {
                case 1: o = new int[]{y, y, y}; break; // grey
                case 2: o = new int[]{y + 40, y + 20, y - 20}; break; // sepia
                case 3: o = new int[]{(r - 128) * 2 + 128, (g - 128) * 2 + 128, (b - 128) * 2 + 128}; break; // contrast
                case 4: o = new int[]{y + (r - y) * 2, y + (g - y) * 2, y + (b - y) * 2}; break; // vivid
                case 5: o = new int[]{r * 3 / 5, g * 3 / 5, b * 3 / 5}; break; // darker
                case 6: o = new int[]{r - 40, g + 10, b + 40}; break; // cool
                case 7: o = new int[]{r + 40, g + 10, b - 40}; break; // warm
                case 8: o = new int[]{255 - r, 255 - g, 255 - b}; break; // negative
                case 9: o = new int[]{b, g, r}; break; // channel swap
                case 10: o = new int[]{r + 50, g + 50, b + 50}; break; // brighter
                default: o = new int[]{r / 64 * 85, g / 64 * 85, b / 64 * 85}; break; // posterize
            }
            px[i] = a << 24 | clamp(o[0]) << 16 | clamp(o[1]) << 8 | clamp(o[2]);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
