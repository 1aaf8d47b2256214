/*
 * Checks the video detail screen and two list adapters. The detail screen plays the path and title
 * from VideoDetailActivity's static fields, which must be set before the activity is built. It
 * pauses and resumes with the activity lifecycle, and it reports an unplayable path with an error
 * state and a toast. The product and speed adapters bind their rows' texts, durations and colours.
 * Clips are real MP4 files made by TestKit.clip, and the player's length is given to
 * ShadowMediaPlayer by hand.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import bean.ProductBean;
import bean.VideoSpeedBean;
import flc.ast.TestKit;
import flc.ast.adapter.ProductAdapter;
import flc.ast.adapter.VideoSpeedAdapter;
import flc.ast.databinding.ItemProductStyleBinding;
import flc.ast.databinding.ItemVideoSpeedBinding;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailRowsTest {

    private static String clip() throws Exception {
        File out = File.createTempFile("clip", ".mp4");
        // The exit code is asserted to be 0, so a failed encode stops the test here instead of at
        // a later assertion.
        assertEquals(0, TestKit.clip(out, "color=c=red:s=160x120:d=2:r=10"));
        return out.getPath();
    }

    /**
     * Static so the detail tests can drive pause and resume after open returns only the player.
     */
    private static ActivityController<VideoDetailActivity> controller;

    private static StandardGSYVideoPlayer open(String url) {
        VideoDetailActivity.videoPreviewUrl = url;
        VideoDetailActivity.videoPlayTitle = "我的视频";
        controller = Robolectric.buildActivity(VideoDetailActivity.class).setup();
        // Draining the main looper runs posted startup work, such as starting playback, before the
        // player's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.videoPlayer);
    }

    @Test
    public void detailPlaysClip() throws Exception {
        String path = clip();
        // Robolectric's MediaPlayer decodes nothing; it is told the clip's length instead.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        StandardGSYVideoPlayer player = open(path);
        assertEquals("我的视频", player.getTitleTextView().getText().toString());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // No toast was shown, so the error path did not run.
        assertNull(ShadowToast.getLatestToast());
        // the app going to the background pauses the clip, coming back plays on
        controller.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        controller.resume();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void detailReportsMissingFile() {
        // The path does not exist and no MediaInfo is registered for it; the screen is expected to
        // end in CURRENT_STATE_ERROR and toast 播放出错.
        StandardGSYVideoPlayer player = open("/nonexistent/missing.mp4");
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_ERROR, player.getCurrentState());
        assertEquals("播放出错", TestKit.toast());
    }

    @Test
    public void productRowShowsClip() throws Exception {
        String path = clip();
        long time = 1700000000000L;
        // The file time is pinned so the expected label can be formatted from the same instant
        // with the same pattern.
        new File(path).setLastModified(time);
        ProductAdapter adapter = new ProductAdapter();
        adapter.setList(Arrays.asList(new ProductBean(path, "旅行")));
        Context context = RuntimeEnvironment.getApplication();
        // The holder is created with view type 0 on a bare parent, and bindViewHolder then fills
        // it for position 0.
        BaseDataBindingHolder<ItemProductStyleBinding> holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        ItemProductStyleBinding row = holder.getDataBinding();
        // The 2 s clip shows as minutes and seconds, 00:02.
        assertEquals("00:02", row.tvDuration.getText().toString());
        assertEquals("旅行", row.tvName.getText().toString());
        // The default locale and time zone are used on both sides, so the expected text matches on
        // any machine.
        String date = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(time));
        assertEquals("更新于" + date, row.tvUpdateTime.getText().toString());
    }

    @Test
    public void speedRowsHighlightSelected() {
        VideoSpeedAdapter adapter = new VideoSpeedAdapter();
        adapter.setList(Arrays.asList(new VideoSpeedBean("0.5X", false), new VideoSpeedBean("1.0X", true)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each pair holds a background colour and a text colour; row 0 is the unselected bean and
        // row 1 the selected one.
        int[][] colours = {{0xFFEFEFEF, 0xFF6C6C6C}, {0xFFFF7795, Color.WHITE}};
        for (int i = 0; i < 2; i++) {
            // A fresh holder is made for each position so one row's colours cannot carry over to
            // the next.
            BaseDataBindingHolder<ItemVideoSpeedBinding> holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            ItemVideoSpeedBinding row = holder.getDataBinding();
            assertEquals(adapter.getItem(i).text, row.tvText.getText().toString());
            assertEquals(colours[i][0], ((ColorDrawable) row.rlSpeed.getBackground()).getColor());
            assertEquals(colours[i][1], row.tvText.getCurrentTextColor());
        }
    }
}
