/*
 * Runs the trim, compress, merge, rotate and speed screens end to end on small ffmpeg clips in the
 * cache directory. Each saved result is checked by size and duration through MediaUtil, or by
 * ffprobe through EpEditor. Edits finish asynchronously, so await polls a condition in real time
 * while draining the main looper, and gives up after 60 s. clearProducts empties the external
 * /Product folder before every test so that saved can expect exactly one file. Input paths reach
 * each screen through its static sVideoPath, which is set before the activity is built.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import akdg.qlkdn.qufq.R;
import flc.ast.TestKit;
import VideoHandle.EpEditor;
import flc.ast.adapter.VideoSpeedAdapter;
import stark.common.basic.utils.MediaUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trim, compress, merge, rotate and speed on tiny clips made by ffmpeg; results measured with ffprobe. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    @Before
    public void clearProducts() {
        FileUtils.deleteAllInDir(PathUtils.getFilesPathExternalFirst() + "/Product");
    }

    private static String clip(String name, int seconds, String size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each call names its file, so a.mp4 and b.mp4 in the merge test are separate clips.
        TestKit.clip(f, "testsrc=d=" + seconds + ":s=" + size);
        return f.getPath();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Each round checks done first, then asserts the deadline and idles the looper, then
        // sleeps 20 ms, so callbacks posted by the finished work run before done is checked again.
        for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the screen's one saved video in /Product and returns ffprobe's "w,h,duration". */
    private static String saved() throws Exception {
        File dir = new File(PathUtils.getFilesPathExternalFirst() + "/Product");
        // dir.list() is null until the folder exists, so both conditions are needed.
        await(() -> dir.list() != null && dir.list().length == 1);
        File f = dir.listFiles()[0];
        return probe(f.getPath());
    }

    private static String probe(String path) {
        int[] wh = {MediaUtil.getMediaMetadataInfo(path).getWidth(), MediaUtil.getMediaMetadataInfo(path).getHeight()};
        // The duration is rounded to tenths of a second: for example 1980 ms / 100 = 19.8, which
        // rounds to 20, and / 10 gives 2.0.
        return wh[0] + "x" + wh[1] + "," + Math.round(MediaUtil.getDuration(path) / 100f) / 10f;
    }

    private static void drag(View v, float fromX, float toX) {
        // All three events share one timestamp and y = 5, and only x changes, so the view sees a
        // single horizontal drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void trimSavesPickedRange() throws Exception {
        VideoClipsActivity.sVideoPath = clip("a.mp4", 4, "64x48");
        Activity a = Robolectric.buildActivity(VideoClipsActivity.class).setup().get();
        View track = a.findViewById(R.id.trackView);
        // The left handle moves from 0 to a quarter of the width and the right handle from the
        // full width to three quarters, so the 4 s clip keeps 4 * (3/4 - 1/4) = 2.0 s.
        drag(track, 0, track.getWidth() / 4f);
        drag(track, track.getWidth(), track.getWidth() * 3 / 4f);
        a.findViewById(R.id.ivConfirm).performClick();
        assertEquals("64x48,2.0", saved());
    }

    @Test
    public void trimWithoutMoveShowsToast() throws Exception {
        VideoClipsActivity.sVideoPath = clip("a.mp4", 1, "64x48");
        Activity a = Robolectric.buildActivity(VideoClipsActivity.class).setup().get();
        // Confirming with untouched handles gives the not_move toast instead of a save.
        a.findViewById(R.id.ivConfirm).performClick();
        assertEquals(a.getString(R.string.not_move), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compressSavesScaledVideo() throws Exception {
        VideoCompressActivity.sVideoPath = clip("a.mp4", 1, "64x48");
        Activity a = Robolectric.buildActivity(VideoCompressActivity.class).setup().get();
        // The resolution label fills in asynchronously, so it is polled until it shows the source
        // size.
        await(() -> TestKit.text(a, R.id.tvResolution).endsWith("64*48"));
        assertTrue(TestKit.text(a, R.id.tvSize).matches(".*[0-9.]+KB"));
        TestKit.prepareVideo(a.findViewById(R.id.videoView), 64, 48, 1000);
        // 30% of 64x48 is 19.2x14.4: the odd width is rounded up to even, as shown
        ((SeekBar) a.findViewById(R.id.sbResolution)).setProgress(20);
        ((SeekBar) a.findViewById(R.id.sbBitrate)).setProgress(40);
        assertTrue(TestKit.text(a, R.id.tvNewResolution).endsWith("20*14"));
        assertTrue(TestKit.text(a, R.id.tvResolutionPercent).contains("30%"));
        a.findViewById(R.id.ivConfirm).performClick();
        // The saved file matches the shown 20x14 and keeps its 1.0 s length; the effect of the
        // bitrate bar is not measured.
        assertEquals("20x14,1.0", saved());
    }

    @Test
    public void mergeJoinsClipsInListOrder() throws Exception {
        VideoMergeActivity.sVideoPath = clip("a.mp4", 1, "64x48");
        String second = clip("b.mp4", 2, "80x60");
        TestKit.grantMediaPermissions();
        Activity a = Robolectric.buildActivity(VideoMergeActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvVideoList);
        // Idling lets the list lay out so that findViewHolderForAdapterPosition can return row 1,
        // which already exists with one clip, as the count check below confirms.
        shadowOf(Looper.getMainLooper()).idle();
        // leaving the album by its back arrow without a pick keeps the list
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivVideoSplitImage).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        album.findViewById(R.id.ivBack).performClick();
        // The album's own result code and intent are passed back unchanged, so whatever its back
        // arrow sets is what the merge screen handles.
        shadowOf(a).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(a.isFinishing());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivVideoSplitImage).performClick();
        open = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(a).receiveResult(open, Activity.RESULT_OK,
                new Intent().putExtra("selectVideoPath", second).putExtra("selectVideoTime", "00:02"));
        shadowOf(Looper.getMainLooper()).idle();
        // Change on row 0 swaps the two clips, so b.mp4 moves first.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivVideoSplitChange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Change on the last row only toasts and leaves the swapped order as it is.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivVideoSplitChange).performClick();
        assertEquals("该视频为最后一个，无法替换视频顺序", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivConfirm).performClick();
        // the 80x60 clip now comes first and sets the size
        assertEquals("80x60,3.0", saved());
    }

    @Test
    public void mergeWithOneClipShowsToasts() throws Exception {
        VideoMergeActivity.sVideoPath = clip("a.mp4", 1, "64x48");
        Activity a = Robolectric.buildActivity(VideoMergeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.rvVideoList)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ivVideoSplitChange).performClick();
        assertEquals("最少要有两个视频才能替换视频顺序", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivConfirm).performClick();
        // With a single clip, both the reorder and the merge are refused by toast.
        assertEquals("至少拼接两个视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatePreviewsAndSavesShownVideo() throws Exception {
        String source = clip("a.mp4", 1, "64x48");
        VideoRotateActivity.sVideoPath = source;
        Activity a = Robolectric.buildActivity(VideoRotateActivity.class).setup().get();
        a.findViewById(R.id.ivNinety).performClick();
        // A 90-degree turn renders a new file and points sVideoPath at it, so the probe shows
        // 64x48 turned to 48x64.
        await(() -> !VideoRotateActivity.sVideoPath.equals(source));
        assertEquals("48x64,1.0", probe(VideoRotateActivity.sVideoPath));
        a.findViewById(R.id.ivRecover).performClick();
        // Recover sets sVideoPath straight back to the source without rendering.
        assertEquals(source, VideoRotateActivity.sVideoPath);
        a.findViewById(R.id.ivTwoSevenZero).performClick();
        await(() -> !VideoRotateActivity.sVideoPath.equals(source));
        a.findViewById(R.id.ivConfirm).performClick();
        // 270 degrees also swaps width and height, and the final check shows the source file is
        // kept.
        assertEquals("48x64,1.0", saved());
        assertTrue(new File(source).exists());
    }

    @Test
    public void speedFromVideoTabSavesTwiceAsFastWithSound() throws Exception {
        // The extra ffmpeg arguments add a sine audio track and cut both streams to the shorter
        // one, giving a 2 s clip with sound.
        AlbumActivity album = TestKit.pickFromVideoTab(R.id.tvSpeed, "-f", "lavfi", "-i", "testsrc=d=2:s=64x48",
                "-f", "lavfi", "-i", "sine=d=2", "-shortest", "-pix_fmt", "yuv420p");
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        Activity a = Robolectric.buildActivity(VideoSpeedActivity.class, open).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvSpeed);
        // Row 1 is the preselected speed.
        assertTrue(((VideoSpeedAdapter) rv.getAdapter()).getItem(1).selected);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        // After clicking row 3 exactly one row stays selected; with 2 s in and about 1 s out, that
        // row doubles the speed.
        assertEquals(1, ((VideoSpeedAdapter) rv.getAdapter()).getData().stream().filter(b -> b.selected).count());
        a.findViewById(R.id.ivConfirm).performClick();
        File product = new File(PathUtils.getFilesPathExternalFirst() + "/Product");
        await(a::isFinishing);
        String saved = product.listFiles()[0].getPath();
        // A 150 ms tolerance allows for the encoded length drifting by a frame or so.
        assertEquals(1000, MediaUtil.getDuration(saved), 150);
        // ffprobe restricted to audio streams prints "audio", so the sound survives the speed
        // change.
        assertEquals("audio", EpEditor.probe("-select_streams", "a", "-show_entries", "stream=codec_type", "-of", "csv=p=0", saved).trim());
        // The picked clip keeps its own 2 s length.
        assertEquals(2000, MediaUtil.getDuration(VideoSpeedActivity.sVideoPath), 150);
        // Passing the speed screen's result back to the album makes the album finish too.
        shadowOf(album).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(album.isFinishing());
    }

    @Test
    public void failedRenderShowsToastAndStays() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        // An empty broken.mp4 makes the render fail.
        FileUtils.createFileByDeleteOldFile(broken);
        VideoSpeedActivity.sVideoPath = broken.getPath();
        Activity a = Robolectric.buildActivity(VideoSpeedActivity.class).setup().get();
        a.findViewById(R.id.ivConfirm).performClick();
        // The loop waits for the first toast instead of finishing, because a failed render leaves
        // the screen open.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("失败", TestKit.toast());
        assertFalse(a.isFinishing());
        // list() is not null here, so /Product exists but holds no file.
        assertEquals(0, new File(PathUtils.getFilesPathExternalFirst() + "/Product").list().length);
    }
}
