// Stand-in for the device's media store (authority "media"): answers MediaStore image and video
// table queries from the picture and video files under shared storage. Runs and tests register it
// with Robolectric, e.g. Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package devicemedia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DURATION};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Uri content://media/external/images/media or .../video/media; selection is not supported. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any second path segment other than video, audio and files included, gets pictures here;
        // the real media store answers those from their own tables.
        String kind = "video".equals(uri.getPathSegments().get(1)) ? "video/" : "image/";
        List<File> files = new ArrayList<>();
        // Shared storage root (under Robolectric getExternalStorageDirectory points elsewhere).
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                // Like the real media store, app-specific folders are not indexed.
                if (!child.getName().equals("Android")) {
                    collect(child, kind, files);
                }
            }
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            // Only one column name and an optional DESC are read here, while the real media store
            // accepts any SQL ORDER BY clause.
            Comparator<File> comparator = Comparator.comparing(f -> (Comparable) value(f, order[0]));
            files.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File file, String kind, List<File> out) {
        if (file.getName().startsWith(".")) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, kind, out);
            }
        } else {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type != null && type.startsWith(kind)) {
                out.add(file);
            }
        }
    }

    private static Object value(File file, String column) {
        switch (column) {
            case MediaStore.MediaColumns._ID:
                // Ids come from the path's hash here, while the real media store assigns row ids
                // as it indexes files.
                return file.getAbsolutePath().hashCode() & 0x7fffffffL;
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            case MediaStore.MediaColumns.MIME_TYPE:
                return URLConnection.guessContentTypeFromName(file.getName());
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            // Both dates are the file's modification time in seconds here; the real DATE_ADDED
            // records when the file was indexed.
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.DURATION:
                return duration(file);
            default:
                return null;
        }
    }

    /** Duration in ms read with ffprobe; 0 for pictures or when unreadable. */
    private static long duration(File file) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return (long) (Double.parseDouble(reader.readLine().trim()) * 1000);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
