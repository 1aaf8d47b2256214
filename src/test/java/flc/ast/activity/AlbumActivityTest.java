/*
 * Tests the album picker. Each test seeds shared storage with pictures or clips, sets the picker's
 * static entry fields and opens it. It then taps rows and confirm and checks the toasts, the
 * selection marks and the intent or result the picker hands on. Static fields on the picker and on
 * the sticker screen keep their values between tests, so setUp resets the two flags that the video
 * test turns on. The media provider is registered under "media" so the picker's queries run
 * against the files written here.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import akdg.qlkdn.qufq.R;
import devicemedia.MediaStoreProvider;
import flc.ast.TestKit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360x1000 dp screen, tall enough that the rows the tests tap, up to position 9, are laid
 * out and have view holders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class AlbumActivityTest {
    /**
     * Absolute paths of the pictures written by pictures(), newest first, so index i matches row i
     * of the newest-first album.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The native helpers are loaded before any media is written or queried.
        TestKit.loadNativeFdHelpers();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // These flags are static, so a value set by an earlier test would otherwise leak into this
        // one.
        AlbumActivity.sVideoType = false;
        AlbumActivity.sHasAgain = false;
    }

    /** Writes n pictures into shared Pictures, the last one newest; paths holds them newest first. */
    private void pictures(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "p" + i + ".png");
            TestKit.writePng(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), file);
            // Times rise with i, so the last file is newest: with n = 2, p0 gets 1_600_000_000_000
            // and p1 gets 1_600_000_001_000.
            file.setLastModified(1_600_000_000_000L + i * 1000L);
            // Inserting at the front keeps the newest file at index 0.
            paths.add(0, file.getAbsolutePath());
        }
    }

    private static AlbumActivity open(int enterType) throws Exception {
        // The entry type is static and is read when the screen starts, so it must be set before
        // the activity is built.
        AlbumActivity.enterType = enterType;
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Returns only after the loading view hides, which is when the album rows have been
        // filled.
        TestKit.idleUntil(500, () -> !activity.findViewById(R.id.loadingView).isShown());
        return activity;
    }

    private static void tap(Activity activity, int listId, int position, int viewId) {
        // Runs pending main-thread work so layout and binding from earlier taps are done before a
        // view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(listId);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** utilcode's toasts carry their own view; plain ones only text. */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // A toast without a view is plain text; otherwise TestKit reads the text out of the
        // toast's own view.
        return ShadowToast.getLatestToast().getView() == null ? ShadowToast.getTextOfLatestToast() : TestKit.toast();
    }

    private static boolean checked(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rvAlbum);
        // The selector image's selected state is what marks a row as picked.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivSelector).isSelected();
    }

    @Test
    public void pickedPictureReachesStickerScreen() throws Exception {
        pictures(2);
        // This value is expected to be passed straight on to the sticker screen.
        AlbumActivity.sChoosePos = 3;
        AlbumActivity activity = open(10);
        // Confirming with nothing picked only raises the choose_album toast.
        activity.findViewById(R.id.ivPhoneConfirm).performClick();
        assertEquals(activity.getString(R.string.choose_album), toast());
        tap(activity, R.id.rvAlbum, 1, 0);
        // Tapping row 1 and then row 0 must leave only row 0 marked, so in this entry type a new
        // pick replaces the old one.
        tap(activity, R.id.rvAlbum, 0, 0);
        assertTrue(checked(activity, 0));
        assertFalse(checked(activity, 1));
        activity.findViewById(R.id.ivPhoneConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicStickerActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 holds p1, the newest of the two pictures.
        assertEquals(paths.get(0), PicStickerActivity.sPicPath);
        assertEquals(3, PicStickerActivity.sChoosePos);
    }

    @Test
    public void noMediaShowsEmptyView() throws Exception {
        AlbumActivity activity = open(10);
        assertTrue(activity.findViewById(R.id.emptyView).isShown());
        assertFalse(activity.findViewById(R.id.rvAlbum).isShown());
    }

    @Test
    public void severalPicturesKeepTwoToNine() throws Exception {
        pictures(10);
        // Ten pictures give ten rows for a multi-pick entry type.
        AlbumActivity activity = open(17);
        tap(activity, R.id.rvAlbum, 0, 0);
        activity.findViewById(R.id.ivPhoneConfirm).performClick();
        // A single pick is refused on confirm with the two toast.
        assertEquals(activity.getString(R.string.two), toast());
        // With row 0 already picked, rows 1 to 8 bring the count to nine; the tap on row 9 is
        // refused with the nine_video toast and leaves row 9 unmarked.
        for (int i = 1; i < 10; i++) {
            tap(activity, R.id.rvAlbum, i, 0);
        }
        assertEquals(activity.getString(R.string.nine_video), toast());
        assertFalse(checked(activity, 9));
        // Tapping row 1 again unpicks it, leaving eight.
        tap(activity, R.id.rvAlbum, 1, 0);
        TextView count = activity.findViewById(R.id.tvSelectedCount);
        assertEquals("您已选择了8段素材", count.getText().toString());
        // Deleting the first entry of the selected strip unpicks row 0, leaving rows 2 to 8, which
        // are paths 2 to 8 in the expected list.
        tap(activity, R.id.rvSelected, 0, R.id.iv_deletePic);
        assertFalse(checked(activity, 0));
        activity.findViewById(R.id.ivPhoneConfirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicLongMergeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paths.subList(2, 9), next.getStringArrayListExtra("pin_paths"));
        assertTrue(PicLongMergeActivity.sPicVertical);
    }

    @Test
    public void videoRepickReturnsPathAndTime() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        for (int s = 2; s <= 3; s++) {
            File file = new File(dir, "v" + s + ".mp4");
            // TestKit.clip must return 0; the clips last 2 and 3 seconds.
            assertEquals(0, TestKit.clip(file, "testsrc=duration=" + s + ":size=64x64:rate=10"));
            // v3 gets the later time, so it is row 0.
            file.setLastModified(1_600_000_000_000L + s * 1000L);
        }
        AlbumActivity.sVideoType = true;
        AlbumActivity.sHasAgain = true;
        AlbumActivity activity = open(2);
        RecyclerView rv = activity.findViewById(R.id.rvAlbum);
        TextView duration = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDuration);
        // Row 0's duration label reads the 3-second clip's length.
        assertEquals("00:03", duration.getText().toString());
        tap(activity, R.id.rvAlbum, 0, 0);
        activity.findViewById(R.id.ivPhoneConfirm).performClick();
        // In repick mode confirm finishes the picker with RESULT_OK and extras, rather than
        // starting another screen.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(new File(dir, "v3.mp4").getAbsolutePath(), result.getStringExtra("selectVideoPath"));
        assertEquals("00:03", result.getStringExtra("selectVideoTime"));
    }
}
