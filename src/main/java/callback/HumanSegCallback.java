package callback;

import androidx.annotation.Nullable;

/**
 * Answer of the body segmentation: on success obj is the cut-out Bitmap, else null.
 */
public interface HumanSegCallback {
    void onResult(boolean success, String msg, @Nullable Object obj);
}
