// Stand-in for the maker's view utility: maps a rect in a video view to the video's pixels,
// where the video is fitted (kept in aspect, centred) inside the view.
package stark.common.basic.utils;

import android.graphics.RectF;
import android.view.View;

public class ViewUtil {
    public static RectF getRealRect(View view, int videoWidth, int videoHeight, RectF rect) {
        float scale = Math.min(view.getWidth() / (float) videoWidth, view.getHeight() / (float) videoHeight);
        float dx = (view.getWidth() - videoWidth * scale) / 2;
        float dy = (view.getHeight() - videoHeight * scale) / 2;
        return new RectF((rect.left - dx) / scale, (rect.top - dy) / scale,
                (rect.right - dx) / scale, (rect.bottom - dy) / scale);
    }
}
