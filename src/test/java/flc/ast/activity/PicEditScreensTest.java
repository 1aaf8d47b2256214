/*
 * Each test writes a solid picture, passes it to one of three edit screens through a static path
 * field and waits on the main looper for it to load. The sticker, background and filter screens
 * are covered. The test then taps adapter rows, confirms and reads the one PNG the confirm added
 * to /PhotoEdit. Pixels are compared with the sticker or background resources or with the filter
 * applied to a single pixel.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.fliter.PhotoProcessing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.TestKit;
import flc.ast.view.StickerView;
import util.PathUtil;

/** The picture sticker, background and filter screens, each saving into /PhotoEdit. */
@RunWith(RobolectricTestRunner.class)
public class PicEditScreensTest {

    /**
     * BROWN is 200,100,50, so inverting it gives 55,155,205.
     */
    private static final int BLUE = Color.BLUE, RED = Color.RED, BROWN = Color.rgb(200, 100, 50);

    private static String picture(int color) throws Exception {
        Bitmap bm = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        return TestKit.tempPng(bm);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each round sleeps for background threads and moves the looper's clock 20 ms, so
            // delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(Activity a, int rvId, int pos) throws InterruptedException {
        RecyclerView rv = a.findViewById(rvId);
        // Scrolling first lets rows beyond the screen, such as position 10, get a view holder.
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Confirms, then returns the one PNG it added to /PhotoEdit. */
    private static Bitmap confirmAndRead(Activity a) throws InterruptedException {
        File dir = new File(PathUtil.getRootPath() + "/PhotoEdit");
        // A snapshot taken first, so only the file this confirm adds is read.
        List<File> before = dir.exists() ? Arrays.asList(dir.listFiles()) : new ArrayList<>();
        a.findViewById(R.id.ivConfirm).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<File> added = new ArrayList<>(Arrays.asList(dir.listFiles()));
        added.removeAll(before);
        // Exactly one new PNG is expected per confirm.
        assertEquals(1, added.size());
        return BitmapFactory.decodeFile(added.get(0).getPath());
    }

    private static int centre(Bitmap bm) {
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
    }

    private static int shown(ImageView iv) {
        // Returns 0 until a bitmap drawable is shown, so the waits keep polling.
        return iv.getDrawable() instanceof BitmapDrawable ? centre(((BitmapDrawable) iv.getDrawable()).getBitmap()) : 0;
    }

    private static int filtered(int color, int filter) {
        Bitmap bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        // Runs the same native filter on a single pixel to get the colour the screen should show.
        PhotoProcessing.filterPhoto(bm, filter);
        return bm.getPixel(0, 0);
    }

    @Test
    public void stickerScreenSavesPreselectedThenPickedSticker() throws Exception {
        PicStickerActivity.sPicPath = picture(BLUE);
        // Position 0 preloads aasticker1; run 1 then taps row 1 to switch to aasticker2.
        PicStickerActivity.sChoosePos = 0;
        int[] expected = new int[2];
        for (int run = 0; run < 2; run++) {
            PicStickerActivity a = Robolectric.buildActivity(PicStickerActivity.class).setup().get();
            StickerView sv = a.findViewById(R.id.stickerView);
            ImageView ivPic = a.findViewById(R.id.ivPic);
            // Waits until one sticker has been placed and the picture has loaded.
            waitFor(() -> sv.getBank().size() == 1 && ivPic.getDrawable() != null);
            if (run == 1) tap(a, R.id.rvSticker, 1);
            int res = run == 0 ? R.drawable.aasticker1 : R.drawable.aasticker2;
            expected[run] = centre(BitmapFactory.decodeResource(a.getResources(), res));
            Bitmap out = confirmAndRead(a);
            assertEquals(expected[run], centre(out));
            // the picture around the sticker
            assertEquals(BLUE, out.getPixel(out.getWidth() / 2, out.getHeight() / 2 + 40));
        }
        // The two stickers must differ, or the check that the pick changed the result would prove
        // nothing.
        assertNotEquals(expected[0], expected[1]);
    }

    @Test
    public void backgroundScreenSavesPictureOverChosenBackgroundAndReplacement() throws Exception {
        PicBackgroundActivity.sPicPath = picture(BLUE);
        // Position 1 is expected to give background b2; run 1 taps row 0 and so expects b1.
        PicBackgroundActivity.mBgPos = 1;
        TestKit.grantMediaPermissions();
        int[] bgs = {R.drawable.b2, R.drawable.b1};
        for (int run = 0; run < 2; run++) {
            PicBackgroundActivity a = Robolectric.buildActivity(PicBackgroundActivity.class).setup().get();
            ImageView ivPic = a.findViewById(R.id.ivPic);
            waitFor(() -> ivPic.getDrawable() != null);
            int picColor = BLUE;
            if (run == 1) {
                tap(a, R.id.rvBg, 0);
                a.findViewById(R.id.ivReplace).performClick();
                ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
                // Replace opens the album for result with request code 100 and entry type 14.
                assertEquals(100, album.requestCode);
                assertEquals(14, AlbumActivity.enterType);
                // Cleared so the wait below only passes once the replacement picture is shown.
                ivPic.setImageDrawable(null);
                shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK,
                    new Intent().putExtra("resultUrl", picture(RED)));
                waitFor(() -> ivPic.getDrawable() != null);
                picColor = RED;
            }
            int bg = BitmapFactory.decodeResource(a.getResources(), bgs[run]).getPixel(30, 40);
            Bitmap out = confirmAndRead(a);
            // The output's corner must show the background and its centre the picture.
            assertEquals(bg, out.getPixel(2, 2));
            assertEquals(picColor, centre(out));
        }
    }

    @Test
    public void filterScreenShowsStoredFilterAndSavesWhatIsShown() throws Exception {
        PicFilterActivity.sEnhancePath = picture(BROWN);
        PicFilterActivity.sFilterPos = 3;
        PicFilterActivity a = Robolectric.buildActivity(PicFilterActivity.class).setup().get();
        ImageView iv = a.findViewById(R.id.imageView);
        // Opening with a stored filter position shows that filter at once.
        waitFor(() -> shown(iv) == filtered(BROWN, 3));
        tap(a, R.id.recyclerView, 0);
        // Row 0 shows the picture unfiltered.
        waitFor(() -> shown(iv) == BROWN);
        // 明亮 (10) brightens every channel, 冷蓝 (6) adds blue and takes red
        tap(a, R.id.recyclerView, 10);
        waitFor(() -> Color.red(shown(iv)) > 200 && Color.green(shown(iv)) > 100 && Color.blue(shown(iv)) > 50);
        tap(a, R.id.recyclerView, 6);
        waitFor(() -> Color.red(shown(iv)) < 200 && Color.blue(shown(iv)) > 50);
        // 反色 (8) inverts
        tap(a, R.id.recyclerView, 8);
        // Each channel of BROWN subtracted from 255: 255-200, 255-100 and 255-50.
        int inverted = Color.rgb(55, 155, 205);
        waitFor(() -> shown(iv) == inverted);
        assertEquals(inverted, centre(confirmAndRead(a)));
    }
}
