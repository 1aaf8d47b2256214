/*
 * Checks that the text, sticker and filter screens burn their edit into the pixels of the saved
 * video. It extracts the first frame with ffmpeg and counts pixels close to a target colour. open
 * empties /Product, builds the screen from its static sVideoPath and prepares the video view at
 * 320x240 for 1000 ms. savedFrame polls until the screen finishes, then decodes the only product.
 * Failure paths are checked by toast, dialog state and whether the screen stays open.
 */
package flc.ast.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import VideoHandle.EpEditor;
import flc.ast.TestKit;
import stark.common.basic.utils.MediaUtil;

/** Video text, sticker and filter burn into every frame of a clip. */
@RunWith(RobolectricTestRunner.class)
public class VideoOverlayTest {

    private static File ffmpeg(String name, String... args) throws Exception {
        // A name ending in png gets a .png suffix so that ffmpeg writes an image; every other name
        // is written as .mp4.
        File out = File.createTempFile(name, name.endsWith("png") ? ".png" : ".mp4");
        out.deleteOnExit();
        assertEquals(0, TestKit.ffmpeg(out, args));
        return out;
    }

    private static String clip() throws Exception {
        return ffmpeg("clip", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=1:r=10", "-pix_fmt", "yuv420p").getPath();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        FileUtils.deleteAllInDir(PathUtils.getFilesPathExternalFirst() + "/Product");
        T activity = Robolectric.buildActivity(cls).setup().get();
        TestKit.prepareVideo(activity.findViewById(R.id.videoView), 320, 240, 1000);
        idle();
        return activity;
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the save, then returns the first frame of the single saved product. */
    private static Bitmap savedFrame(Activity activity) throws Exception {
        // Polls up to 600 rounds of 50 ms, about 30 s in real time, and stops early once the
        // screen finishes; the product count is asserted either way.
        for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        File[] products = new File(PathUtils.getFilesPathExternalFirst() + "/Product").listFiles();
        assertEquals(1, products.length);
        return frame(products[0].getPath());
    }

    private static Bitmap frame(String video) throws Exception {
        // -frames:v 1 writes only the first frame, as PNG.
        byte[] png = Files.readAllBytes(ffmpeg("frame.png", "-i", video, "-frames:v", "1").toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static int count(Bitmap bm, int color) {
        int n = 0;
        for (int x = 0; x < bm.getWidth(); x++) {
            for (int y = 0; y < bm.getHeight(); y++) {
                int p = bm.getPixel(x, y);
                // A pixel counts when the summed channel difference is under 60; for example (250,
                // 245, 75) against #F9F746, which is (249, 247, 70), differs by 1 + 2 + 5 = 8 and
                // counts.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60) n++;
            }
        }
        return n;
    }

    @Test
    public void textIsBurnedInPickedColour() throws Exception {
        VideoCharacterActivity.sVideoPath = clip();
        VideoCharacterActivity activity = open(VideoCharacterActivity.class);
        TextView subtitle = activity.findViewById(R.id.subtitleView);
        activity.findViewById(R.id.ivFontConfirm).performClick();
        // Confirming an empty box shows four spaces as the text.
        assertEquals("    ", subtitle.getText().toString());
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("HH");
        RecyclerView colours = activity.findViewById(R.id.fontList);
        // Colour row 4 is the one the assertions below expect as #F9F746.
        colours.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.findViewById(R.id.ivFontConfirm).performClick();
        idle();
        activity.findViewById(R.id.ivConfirm).performClick();
        int yellow = Color.parseColor("#F9F746");
        // The source clip has no yellow, so any yellow in the product comes from the burned text.
        assertEquals(0, count(frame(VideoCharacterActivity.sVideoPath), yellow));
        Bitmap frame = savedFrame(activity);
        // More than 30 matching pixels is enough for two letters and allows for blur from
        // encoding.
        assertTrue(count(frame, yellow) > 30);
        assertEquals(0, count(frame, Color.WHITE)); // the help box is left out
    }

    @Test
    public void lastStickerIsBurnedAtItsPlace() throws Exception {
        VideoStickerActivity.sVideoPath = clip();
        VideoStickerActivity activity = open(VideoStickerActivity.class);
        RecyclerView stickers = activity.findViewById(R.id.rvSticker);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        stickers.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        activity.findViewById(R.id.ivConfirm).performClick();
        Bitmap frame = savedFrame(activity);
        // sticker5 (yellow, 48 px in the view) is centred in the view, and so in the fitted video:
        // the yellow run of the centre column spans its mapped height. sticker1 (orange) is not burned.
        View view = activity.findViewById(R.id.videoView);
        // The fit scale is the smaller of width / 320 and height / 240, and 24 view pixels divided
        // by it gives half the sticker in video pixels; for example a 640x400 view gives min(2,
        // 1.67) = 1.67, so half is about 14.4.
        float half = 24 / Math.min(view.getWidth() / 320f, view.getHeight() / 240f);
        int first = -1, last = -1;
        for (int y = 0; y < 240; y++) {
            // A 1x1 crop at column 160 makes count return 1 or 0 for that single pixel.
            if (count(Bitmap.createBitmap(frame, 160, y, 1, 1), Color.parseColor("#E6E62E")) == 1) {
                last = y;
                if (first < 0) first = y;
            }
        }
        // The yellow should span half a sticker either side of row 120, within 4 px for scaling
        // and compression.
        assertEquals(120 - half, first, 4);
        assertEquals(120 + half, last, 4);
        // The orange of the first-clicked sticker is absent, so only the last pick is burned.
        assertEquals(0, count(frame, Color.parseColor("#E6532E")));
    }

    @Test
    public void confirmWithoutStickerAsksForOne() throws Exception {
        VideoStickerActivity.sVideoPath = clip();
        VideoStickerActivity activity = open(VideoStickerActivity.class);
        activity.findViewById(R.id.ivConfirm).performClick();
        assertEquals("请选择贴纸后再进行保存", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedStickerExportClosesItsDialog() throws Exception {
        // An empty temp file makes the export fail.
        File broken = File.createTempFile("broken", ".mp4");
        broken.deleteOnExit();
        VideoStickerActivity.sVideoPath = broken.getPath();
        VideoStickerActivity activity = open(VideoStickerActivity.class);
        ((RecyclerView) activity.findViewById(R.id.rvSticker)).findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.ivConfirm).performClick();
        // Polls for the first toast for about 30 s.
        for (int i = 0; i < 600 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(activity.getString(R.string.sticker_fail), ShadowToast.getTextOfLatestToast());
        // The latest dialog, the one the export opened, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filterFromVideoTabInvertsEveryFrameAndKeepsSound() throws Exception {
        AlbumActivity album = TestKit.pickFromVideoTab(R.id.tvFilter, "-f", "lavfi", "-i", "color=c=red:s=64x48:d=2",
                "-f", "lavfi", "-i", "sine=d=2", "-shortest", "-pix_fmt", "yuv420p");
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        FileUtils.deleteAllInDir(PathUtils.getFilesPathExternalFirst() + "/Product");
        Activity activity = Robolectric.buildActivity(VideoFilterActivity.class, open).setup().get();
        RecyclerView filters = activity.findViewById(R.id.rvFilter);
        // Item 8 of the 12 filters gets a view holder only after scrollToPosition and a layout
        // pass.
        assertEquals(12, filters.getAdapter().getItemCount());
        filters.scrollToPosition(8);
        idle();
        filters.findViewHolderForAdapterPosition(8).itemView.performClick();
        activity.findViewById(R.id.ivConfirm).performClick();
        Bitmap frame = savedFrame(activity);
        // Every one of the 64 * 48 pixels is near cyan, which is red inverted: (255 - 255, 255 -
        // 0, 255 - 0).
        assertEquals(64 * 48, count(frame, Color.CYAN));
        String saved = new File(PathUtils.getFilesPathExternalFirst() + "/Product").listFiles()[0].getPath();
        assertEquals(2000, MediaUtil.getDuration(saved), 150);
        assertTrue(EpEditor.probe("-show_entries", "stream=codec_type", "-of", "csv=p=0", saved).contains("audio"));
        // The picked clip is still red in every pixel.
        assertEquals(64 * 48, count(frame(VideoFilterActivity.sVideoPath), Color.RED));
        shadowOf(album).receiveResult(open, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(album.isFinishing());
    }

    @Test
    public void originalFilterFromVideoTabSavesAnUnchangedCopyAndKeepsThePickedClip() throws Exception {
        AlbumActivity album = TestKit.pickFromVideoTab(R.id.tvFilter, "-f", "lavfi", "-i", "color=c=red:s=64x48:d=2", "-pix_fmt", "yuv420p");
        FileUtils.deleteAllInDir(PathUtils.getFilesPathExternalFirst() + "/Product");
        Activity activity = Robolectric.buildActivity(VideoFilterActivity.class,
                shadowOf(album).getNextStartedActivityForResult().intent).setup().get();
        // The bytes are read before confirming, so the comparisons below show that neither the
        // picked file nor the saved copy changed.
        byte[] picked = Files.readAllBytes(new File(VideoFilterActivity.sVideoPath).toPath());
        activity.findViewById(R.id.ivConfirm).performClick();
        // Called only to wait for the finish and assert that there is a single product.
        savedFrame(activity);
        File saved = new File(PathUtils.getFilesPathExternalFirst() + "/Product").listFiles()[0];
        assertArrayEquals(picked, Files.readAllBytes(new File(VideoFilterActivity.sVideoPath).toPath()));
        assertArrayEquals(picked, Files.readAllBytes(saved.toPath()));
    }
}
