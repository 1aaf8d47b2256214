/*
 * Tests the long-merge screen, in both directions, and the free puzzle screen. Each test writes
 * three plain-colour pictures of different sizes to the cache. It starts the screen with them,
 * confirms and reads back the newest PNG in the app's PhotoEdit folder. A coarse colour classifier
 * and a run-length scan then check order and proportions with pixel tolerances rather than exact
 * sizes, since the output is scaled.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.jigsaw.pinct.BasePinChangTuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.TestKit;
import util.BitmapUtil;

@RunWith(RobolectricTestRunner.class)
public class MergePuzzleTest {

    /** Red 200x100, green 100x100, blue 150x300. */
    private static ArrayList<String> pictures(Activity ac) throws Exception {
        // Each entry is width, height and colour.
        int[][] specs = {{200, 100, Color.RED}, {100, 100, Color.GREEN}, {150, 300, Color.BLUE}};
        ArrayList<String> paths = new ArrayList<>();
        for (int[] s : specs) {
            Bitmap b = Bitmap.createBitmap(s[0], s[1], Bitmap.Config.ARGB_8888);
            b.eraseColor(s[2]);
            // Files are named by index, 0.png to 2.png, in the host's cache.
            File f = new File(ac.getCacheDir(), paths.size() + ".png");
            TestKit.writePng(b, f);
            paths.add(f.getPath());
        }
        return paths;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Gives background work up to 500 rounds of 20 ms, idling the main looper each round so
        // posted results are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, so work posted during the final sleep is also applied before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Taps confirm, waits for the screen to close and reads the PNG it saved. */
    private static Bitmap confirm(Activity ac) throws Exception {
        ac.findViewById(R.id.ivConfirm).performClick();
        waitFor(ac::isFinishing);
        // the toast carries its text in its own view
        assertEquals(ac.getString(R.string.success), TestKit.toast());
        File[] files = new File(PathUtils.getFilesPathExternalFirst() + "/PhotoEdit").listFiles();
        // Sorted by modification time so the last file is the one this confirm just saved.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return BitmapFactory.decodeFile(files[files.length - 1].getPath());
    }

    private static char colour(int px) {
        int r = Color.red(px), g = Color.green(px), b = Color.blue(px);
        // Pixels that are mostly transparent count as gaps.
        if (Color.alpha(px) < 200) return '-';
        // A pixel is a colour only when one channel is strong and the other two weak; blended edge
        // pixels fall to '-'.
        return r > 200 && g < 60 && b < 60 ? 'R' : g > 200 && r < 60 && b < 60 ? 'G'
                : b > 200 && r < 60 && g < 60 ? 'B' : '-';
    }

    /** Runs of one colour {colour, start, length} down the column (or along the row) at. */
    private static List<int[]> runs(Bitmap bm, boolean down, int at) {
        List<int[]> runs = new ArrayList<>();
        int n = down ? bm.getHeight() : bm.getWidth();
        for (int i = 0; i < n; i++) {
            char c = colour(down ? bm.getPixel(at, i) : bm.getPixel(i, at));
            int[] last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            // A run grows only when the pixel has the same colour and directly follows it (start +
            // length == i); gaps never start a run, so R R - R gives two runs, {R,0,2} and
            // {R,3,1}.
            if (last != null && last[0] == c && last[1] + last[2] == i) last[2]++;
            else if (c != '-') runs.add(new int[]{c, i, 1});
        }
        // Runs under 3 pixels are edge blends and are dropped.
        runs.removeIf(r -> r[2] < 3);
        return runs;
    }

    private static void mergeSaves(boolean vertical, int[] parts) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PicLongMergeActivity.sPicVertical = vertical;
        BasePinChangTuActivity.start(host, PicLongMergeActivity.class, pictures(host), true);
        PicLongMergeActivity ac = Robolectric.buildActivity(PicLongMergeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap png = confirm(ac);
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
        // Scans along the merge direction through the middle of the image.
        List<int[]> along = runs(png, vertical, (vertical ? png.getWidth() : png.getHeight()) / 2);
        assertEquals(3, along.size());
        int across0 = 0;
        for (int i = 0; i < 3; i++) {
            int[] run = along.get(i);
            assertEquals("RGB".charAt(i), run[0]);
            // Pictures scaled to one width keep their height-to-width ratio: 0.5, 1 and 2, so
            // 1:2:4 vertically; at one height widths scale as 2, 1 and 0.5, so 4:2:1 sideways.
            // Each run must be within 3 px of the first run's length times that ratio.
            assertEquals(parts[i] * along.get(0)[2] / (float) parts[0], run[2], 3);
            // A cross-scan through each run's middle must find one run whose length matches the
            // first picture's within 2 px.
            List<int[]> across = runs(png, !vertical, run[1] + run[2] / 2);
            assertEquals(1, across.size());
            if (i == 0) across0 = across.get(0)[2];
            assertEquals(across0, across.get(0)[2], 2);
        }
    }

    @Test
    public void longMergeStacksThePicturesAtOneWidth() throws Exception {
        mergeSaves(true, new int[]{1, 2, 4});
    }

    @Test
    public void sidewaysMergeJoinsThePicturesAtOneHeight() throws Exception {
        mergeSaves(false, new int[]{4, 2, 1});
    }

    private static String colours(Bitmap bm, float[][] points) {
        StringBuilder sb = new StringBuilder();
        for (float[] p : points) sb.append(colour(bm.getPixel((int) (p[0] * bm.getWidth()), (int) (p[1] * bm.getHeight()))));
        return sb.toString();
    }

    @Test
    public void freePuzzleChangesLayoutAndSaves() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The free puzzle reads its pictures from this static list, so it is set before the screen
        // is built.
        FreePuzzleActivity.mPaths = pictures(host);
        FreePuzzleActivity ac = Robolectric.buildActivity(FreePuzzleActivity.class).setup().get();
        // left, middle and right of the middle row, then the bottom middle
        float[][] points = {{0.15f, 0.5f}, {0.5f, 0.5f}, {0.85f, 0.5f}, {0.5f, 0.9f}};
        // three pieces open on slanted columns
        waitFor(() -> colours(BitmapUtil.fromView(ac.findViewById(R.id.puzzleView)), points).equals("RGBG"));
        RecyclerView rv = ac.findViewById(R.id.rvPuzzleStyle);
        // Four layouts are offered for three pieces.
        assertEquals(4, rv.getAdapter().getItemCount());
        // the first straight layout: red and green on top, blue across the bottom
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The first two points both sit in the red piece and the last in the blue one across the
        // bottom.
        assertEquals("RRGB", colours(confirm(ac), new float[][]{{0.25f, 0.25f}, {0.4f, 0.4f}, {0.75f, 0.25f}, {0.5f, 0.9f}}));
    }

    @Test
    public void freePuzzleSkipsAnUnreadablePicture() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = pictures(host);
        File broken = new File(host.getCacheDir(), "broken.png");
        broken.createNewFile();
        // An empty file replaces the green picture, the middle one of the three.
        paths.set(1, broken.getPath());
        FreePuzzleActivity.mPaths = paths;
        FreePuzzleActivity ac = Robolectric.buildActivity(FreePuzzleActivity.class).setup().get();
        // the pictures after it still load: red, then blue in the second piece
        waitFor(() -> colours(BitmapUtil.fromView(ac.findViewById(R.id.puzzleView)),
                new float[][]{{0.15f, 0.5f}, {0.5f, 0.5f}}).equals("RB"));
    }
}
