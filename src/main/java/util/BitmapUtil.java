/*
 * Static helpers that turn views, files and bitmaps into one another: render a laid-out view into
 * a bitmap, compress a bitmap to bytes, decode a file, and save a bitmap to a file.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    /** Draws a laid-out view into a new bitmap of its size; null if it has no size yet. */
    public static Bitmap fromView(View view) {
        // Bitmap.createBitmap throws on a zero size, so an unmeasured view returns null instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is ignored for lossless formats such as PNG.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static Bitmap getBitmap(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null) return false;
        // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws and
        // the method returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Running in finally, the recycle happens even when writing fails, so the caller must
            // not use the bitmap afterwards when recycle is true.
            if (recycle) bitmap.recycle();
        }
    }
}
