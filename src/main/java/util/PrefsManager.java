package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's one SharedPreferences file.
 */
public class PrefsManager {
    public final SharedPreferences sp;

    private PrefsManager() {
        sp = Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The platform caches the preferences per file, so every instance reads and writes the same
     * data; a fresh wrapper follows the current application.
     */
    public static PrefsManager getInstance() {
        return new PrefsManager();
    }
}
