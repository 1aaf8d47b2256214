/*
 * Stores one string and applies the edit, which writes it to disk in the background.
 */
package util;

import android.content.SharedPreferences;

public class PrefsWriter {
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
