// Stand-in for the maker's private/public file copy library: copies between the app's private
// folders and shared storage (Pictures, Movies).
package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileP2pUtil {

    /** Writes the stream to path (parent folders made) and closes it; false on failure. */
    public static boolean copyToPrivate(InputStream in, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyToPrivate(Uri uri, String path) {
        if (uri == null) return false;
        try {
            return copyToPrivate(Utils.getApp().getContentResolver().openInputStream(uri), path);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Uri copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(Environment.DIRECTORY_PICTURES, path);
    }

    /** Copies the video into shared Movies, under a new name if its own is taken, and returns the new file's Uri (null on failure). */
    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(Environment.DIRECTORY_MOVIES, path);
    }

    /** Like a media store insert, never writes over a file there: a taken name becomes "name (n).ext". */
    private static Uri copyToPublic(String type, String path) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(type);
        String name = src.getName();
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        File dst = new File(dir, name);
        for (int n = 1; dst.exists(); n++) {
            dst = new File(dir, name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        try {
            return copyToPrivate(new FileInputStream(src), dst.getAbsolutePath()) ? Uri.fromFile(dst) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
