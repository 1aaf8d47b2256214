package splitter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import bean.PictureSplit;

/**
 * Cuts a bitmap into a grid of equal tiles.
 */
public class PictureSplitter {

    /**
     * Tiles are width / columns by height / rows; the first rowCount rows are returned, row by
     * row, left to right.
     */
    public static List<PictureSplit> split(Bitmap bitmap, int columns, int rows, int rowCount) {
        List<PictureSplit> list = new ArrayList<>();
        int w = bitmap.getWidth() / columns;
        int h = bitmap.getHeight() / rows;
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columns; c++) {
                list.add(new PictureSplit(Bitmap.createBitmap(bitmap, c * w, r * h, w, h)));
            }
        }
        return list;
    }
}
