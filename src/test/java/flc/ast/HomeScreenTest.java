/*
 * Robolectric tests that drive the home screen as a user would. They check the sizes of its four
 * lists, that each more icon opens MoreActivity with the matching grid, that the video tab leads
 * through the album to VideoClipsActivity and that the record entries open their screens. They
 * also check that the chosen tab survives recreation and that the mine tab lists saved videos
 * newest first and opens the player. Some tests make real clips by running ffmpeg through TestKit,
 * so ffmpeg must be on the PATH.
 */
package flc.ast;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import akdg.qlkdn.qufq.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.MoreActivity;
import flc.ast.activity.PicEditRecordActivity;
import flc.ast.activity.ScreenRecordActivity;
import flc.ast.activity.VideoClipsActivity;
import flc.ast.activity.VideoDetailActivity;
import util.PathUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Reads how many items the adapter of the RecyclerView with this id holds.
     */
    private static int count(HomeActivity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsItsFourLists() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(6, count(activity, R.id.rvFilter));
        assertEquals(30, count(activity, R.id.rvSticker));
        assertEquals(12, count(activity, R.id.rvBg));
        assertEquals(8, count(activity, R.id.rvCut));
        // each filter preview opens the album on a filter of its own
        TestKit.grantMediaPermissions();
        RecyclerView filters = activity.findViewById(R.id.rvFilter);
        Set<Integer> chosen = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            // Scrolling and then idling lays out the holder at i. findViewHolderForAdapterPosition
            // returns null for a position that is not laid out.
            filters.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            filters.findViewHolderForAdapterPosition(i).itemView.performClick();
            // sChoosePos is a static field read after each click. Six distinct values show that
            // each preview chose its own filter.
            chosen.add(AlbumActivity.sChoosePos);
        }
        assertEquals(6, chosen.size());
    }

    @Test
    public void moreIconsOpenTheirGrids() {
        // Each row holds the icon id, the grid id in MoreActivity, the expected item count and the
        // expected span count.
        int[][] cases = {{R.id.ivStickerMore, R.id.rvSticker, 30, 3}, {R.id.ivBgMore, R.id.rvBg, 12, 3},
                {R.id.ivCutMore, R.id.rvCut, 8, 2}};
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int[] c : cases) {
            home.findViewById(c[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start from its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
            // Building MoreActivity from that intent gives it whatever extras the icon put in.
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
            RecyclerView rv = more.findViewById(c[1]);
            assertEquals(c[2], rv.getAdapter().getItemCount());
            assertEquals(c[3], ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        }
    }

    /**
     * Clicks, runs the posted tasks, then returns the class name of the next started activity. It
     * throws if no activity was started.
     */
    private static String started(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void videoTabEntryReachesTrimThroughAlbum() throws Exception {
        // Makes a one-second 64x48 lavfi test video and picks it through the clips entry of the
        // video tab.
        AlbumActivity album = TestKit.pickFromVideoTab(R.id.tvClips, "-f", "lavfi", "-i", "testsrc=d=1:s=64x48", "-pix_fmt", "yuv420p");
        assertEquals(VideoClipsActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // A static path field that the album sets when it starts the clip screen.
        assertEquals(new File(movies, "v.mp4").getPath(), VideoClipsActivity.sVideoPath);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The video tab is shown before the screen record entry is clicked.
        home.findViewById(R.id.tvVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenRecordActivity.class.getName(), started(home, R.id.tvScreenRecord));
    }

    @Test
    public void recreatedHomeMarksTheShownTab() {
        // setup runs the activity through create, start and resume.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(controller.get().findViewById(R.id.tvPic).isSelected());
        // The tab is changed before recreation, so the assertions test that the selection is
        // restored rather than the default.
        controller.get().findViewById(R.id.tvMine).performClick();
        HomeActivity home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.tvMine).isSelected());
        assertFalse(home.findViewById(R.id.tvVideo).isSelected());
        assertFalse(home.findViewById(R.id.tvPic).isSelected());
        assertNotNull(home.findViewById(R.id.tvPicRecord));
    }

    @Test
    public void mineTabListsSavedVideosNewestFirstAndPlaysOne() throws Exception {
        // Runs before the mine list loads any video thumbnails.
        TestKit.loadNativeFdHelpers();
        File dir = new File(PathUtil.getRootPath() + "/Product");
        // Clears the product folder so that files left by other runs do not change the counts.
        FileUtils.deleteAllInDir(dir);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(home, R.id.rvProduct));
        dir.mkdirs();
        // v1 lasts 1 s and v2 lasts 2 s. Their modified times end up as 1_600_000_001_000 and
        // 1_600_000_002_000, so v2 is newer and must come first.
        for (int s = 1; s <= 2; s++) {
            File f = new File(dir, "v" + s + ".mp4");
            assertEquals(0, TestKit.clip(f, "testsrc=d=" + s + ":s=64x48"));
            // Times are set explicitly because two files written in the same second could share a
            // modified time.
            f.setLastModified(1_600_000_000_000L + s * 1000L);
        }
        // the list is read again when the tab shows
        home.findViewById(R.id.tvPic).performClick();
        // Switching away and back makes the tab read the folder again.
        home.findViewById(R.id.tvMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(home, R.id.rvProduct));
        RecyclerView rv = home.findViewById(R.id.rvProduct);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // "00:02" in row 0 shows that the first row is the 2 s file, v2.
        assertEquals("00:02", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        row.performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The click passes the path and name through static fields of VideoDetailActivity.
        assertEquals(new File(dir, "v2.mp4").getPath(), VideoDetailActivity.videoPreviewUrl);
        assertEquals("v2.mp4", VideoDetailActivity.videoPlayTitle);
        assertEquals(PicEditRecordActivity.class.getName(), started(home, R.id.tvPicRecord));
    }
}
