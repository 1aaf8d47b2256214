// Stand-in for the maker's body segmentation service client. The server can't be reached, so the
// cut-out is computed here: pixels close to the top-left corner colour become transparent.
package stark.common.apis;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import callback.HumanSegCallback;

public class HumanApi {

    private static final int TOLERANCE = 48;

    /** Works off the main thread and answers on it. */
    public void hmBodySegBmp(Object owner, Bitmap bitmap, HumanSegCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            main.post(() -> callback.onResult(false, "no picture", null));
            return;
        }
        new Thread(() -> {
            Bitmap out = cutOut(bitmap);
            main.post(() -> callback.onResult(true, "ok", out));
        }).start();
    }

    private static Bitmap cutOut(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int bg = px[0];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            if (Math.abs(Color.red(c) - Color.red(bg)) + Math.abs(Color.green(c) - Color.green(bg))
                    + Math.abs(Color.blue(c) - Color.blue(bg)) <= TOLERANCE) {
                px[i] = Color.TRANSPARENT;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
