/*
 * Turns one media store query into SelectMediaEntity items of path, display name and, for videos,
 * duration. Any type other than 2 reads images.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's pictures (type 1) or videos (type 2) from the media store, newest first.
 */
public class MediaQueryUtil {
    public static List<SelectMediaEntity> query(Context context, int type) {
        boolean video = type == 2;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The column order matters, because the loop reads the columns by index 0, 1 and 2.
        String[] projection = video ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION} : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        List<SelectMediaEntity> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor yields an empty list. Try-with-resources skips closing a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                // Images have no duration column and get 0.
                list.add(new SelectMediaEntity(cursor.getString(0), cursor.getString(1), video ? cursor.getLong(2) : 0));
            }
        }
        return list;
    }
}
