/*
 * Tests the cut-out background screen and the grid split screen. Each test builds its picture in
 * memory and passes it to the screen through a static path field. It then waits on the main looper
 * for the screen to load and confirms. It reads back the PNGs the confirm added to /PhotoEdit by
 * comparing the folder's listing before and after, then checks pixel colours against the cells or
 * backgrounds it expects.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.TestKit;
import flc.ast.view.CropView;
import util.PathUtil;

/** The cut-out screen and the nine-grid split screen. */
@RunWith(RobolectricTestRunner.class)
public class CutGridTest {

    /**
     * One colour per 100-pixel cell of the 3x3 test picture, in row-major order; the last is a
     * custom brown so all nine differ.
     */
    private static final int[] CELLS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.BLACK, Color.GRAY, Color.rgb(200, 100, 50)};

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails the test if the condition is still false when TestKit.idleUntil gives up, with 250
        // passed as its limit.
        assertTrue(TestKit.idleUntil(250, done));
    }

    /** Confirms, then returns the PNGs it added to /PhotoEdit, by name. */
    private static File[] confirmAndList(Activity a) throws InterruptedException {
        File dir = new File(PathUtil.getRootPath() + "/PhotoEdit");
        // A snapshot taken first, because /PhotoEdit can still hold files from earlier tests and
        // only the new ones count.
        List<File> before = dir.exists() ? Arrays.asList(dir.listFiles()) : new ArrayList<>();
        a.findViewById(R.id.ivConfirm).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Keeps only files missing from the snapshot; sorting them by path puts the tiles in
        // file-name order, which the tile checks rely on.
        File[] files = dir.listFiles(f -> !before.contains(f));
        Arrays.sort(files);
        return files;
    }

    @Test
    public void cutOutShowsShapeOverChosenBackground() throws Exception {
        Bitmap pic = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        pic.eraseColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        // A red 80x80 square at the centre of a white 200x200 picture, so the cut should keep only
        // the square.
        new Canvas(pic).drawRect(60, 60, 140, 140, p);
        PicCutBgActivity.sPicPath = TestKit.tempPng(pic);
        // Background position 1 is expected to be drawable c3, which the check below compares
        // against.
        PicCutBgActivity.mCutBgPos = 1;
        PicCutBgActivity a = Robolectric.buildActivity(PicCutBgActivity.class).setup().get();
        ViewGroup fl = a.findViewById(R.id.flCutBg);
        // Two children in the frame are taken as the sign that the cut-out has been placed over
        // the background.
        waitFor(() -> fl.getChildCount() == 2);
        // The hint dialog shown while cutting must be closed once the result is shown.
        assertFalse(a.mDialogHint.isShowing());
        File[] files = confirmAndList(a);
        assertEquals(1, files.length);
        Bitmap out = BitmapFactory.decodeFile(files[0].getPath());
        Bitmap bg = BitmapFactory.decodeResource(a.getResources(), R.drawable.c3);
        // The centre of the saved image lies inside the red square.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        // the picture's white around the shape is gone: the background shows through
        assertEquals(bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2), out.getPixel(5, out.getHeight() / 2));
    }

    @Test
    public void unreadablePictureShowsErrorDialogThatCloses() throws Exception {
        // An empty temp file cannot be decoded as a picture.
        File f = File.createTempFile("bad", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        PicCutBgActivity.sPicPath = f.getPath();
        PicCutBgActivity a = Robolectric.buildActivity(PicCutBgActivity.class).setup().get();
        // Once the hint dialog closes, the latest dialog is the error dialog.
        waitFor(() -> !a.mDialogHint.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.findViewById(R.id.ivErrorConfirm).performClick();
        assertFalse(error.isShowing());
        // Closing the error dialog leaves the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void nineGridWritesTilesInOrderAndFourGridFour() throws Exception {
        Bitmap pic = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(pic);
        for (int i = 0; i < 9; i++) {
            Paint p = new Paint();
            p.setColor(CELLS[i]);
            // Cell i sits at column i % 3 and row i / 3; for i = 5 that is x 200 to 300 and y 100
            // to 200.
            c.drawRect(i % 3 * 100, i / 3 * 100, i % 3 * 100 + 100, i / 3 * 100 + 100, p);
        }
        PicNineGridActivity.sPhotoPath = TestKit.tempPng(pic);
        // Run 0 keeps the default split into nine tiles; run 1 switches to four with ivFour, from
        // the same picture.
        for (int run = 0; run < 2; run++) {
            PicNineGridActivity a = Robolectric.buildActivity(PicNineGridActivity.class).setup().get();
            CropView crop = a.findViewById(R.id.cropView);
            // A crop frame with non-zero width means the picture has loaded and the frame has been
            // placed.
            waitFor(() -> crop.getCropRect().width() > 0);
            if (run == 1) a.findViewById(R.id.ivFour).performClick();
            File[] files = confirmAndList(a);
            assertEquals(run == 0 ? 9 : 4, files.length);
            for (int i = 0; i < 9 && run == 0; i++) {
                Bitmap tile = BitmapFactory.decodeFile(files[i].getPath());
                // Each tile's centre must be its cell's colour, which proves the tiles are written
                // in row-major order.
                assertEquals(CELLS[i], tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
            }
            if (run == 1) {
                Bitmap last = BitmapFactory.decodeFile(files[3].getPath());
                // In the 2x2 split the last tile is the bottom-right quarter, so its corner pixel
                // lies in cell 8.
                assertEquals(CELLS[8], last.getPixel(last.getWidth() - 1, last.getHeight() - 1));
            }
        }
    }

    private static String plain(int w, int h, int color) throws Exception {
        Bitmap pic = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        pic.eraseColor(color);
        return TestKit.tempPng(pic);
    }

    @Test
    public void replaceSplitsTheNewPicture() throws Exception {
        // Granted here so that the replace button opens the album instead of asking for
        // permission.
        TestKit.grantMediaPermissions();
        PicNineGridActivity.sPhotoPath = plain(300, 300, Color.RED);
        ActivityController<PicNineGridActivity> c = Robolectric.buildActivity(PicNineGridActivity.class).setup();
        c.get().findViewById(R.id.ivReplace).performClick();
        ShadowActivity.IntentForResult started = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);
        // Replace opens the album for result with request code 200 and entry type 14.
        assertEquals(14, AlbumActivity.enterType);
        // The album answers with the new picture's path in the resultUrl extra.
        shadowOf(c.get()).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("resultUrl", plain(300, 300, Color.BLUE)));
        // After the result the screen is recreated, and the split must then come from the blue
        // picture rather than the red one.
        PicNineGridActivity a = c.recreate().get();
        CropView crop = a.findViewById(R.id.cropView);
        waitFor(() -> crop.getCropRect().width() > 0);
        for (File f : confirmAndList(a)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeFile(f.getPath()).getPixel(10, 10));
        }
    }

    @Test
    public void cropBelowOnePixelFailsAndClosesItsDialog() throws Exception {
        // a 3x3 picture fills the view, so the smallest frame covers less than one pixel
        PicNineGridActivity.sPhotoPath = plain(3, 3, Color.RED);
        PicNineGridActivity a = Robolectric.buildActivity(PicNineGridActivity.class).setup().get();
        CropView crop = a.findViewById(R.id.cropView);
        waitFor(() -> crop.getCropRect().width() > 0);
        // Drags from the frame's bottom-right corner to its top-left, which shrinks the frame as
        // far as it will go.
        RectF r = crop.getCropRect();
        long t = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.right, r.bottom, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, r.left, r.top, 0));
        a.findViewById(R.id.ivConfirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog shown on confirm closes, a failure toast appears and the screen
        // stays open.
        waitFor(() -> !dialog.isShowing());
        assertEquals(a.getString(R.string.failure), TestKit.toast());
        assertFalse(a.isFinishing());
    }
}
