/*
 * Tests the saved-edits list screen. setUp clears the /PhotoEdit folder, writes three red PNGs
 * with staggered modification times and opens the screen. Each test then drives row menus and
 * dialogs and checks the files on disk, the adapter's order and the empty view. Opening the
 * detail, downloading, renaming, deleting one file and clearing all are covered.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.TestKit;
import flc.ast.adapter.RecordAdapter;
import util.PathUtil;

@RunWith(RobolectricTestRunner.class)
public class PicEditRecordActivityTest {

    private File dir;
    private PicEditRecordActivity activity;

    // Three saved PNGs, an hour apart: pic1 newest, then pic2, then pic0.
    @Before
    public void setUp() throws Exception {
        dir = new File(PathUtil.getRootPath() + "/PhotoEdit");
        dir.mkdirs();
        // Leftovers from earlier tests are removed so the list holds only the three files written
        // here.
        for (File f : dir.listFiles()) f.delete();
        long now = System.currentTimeMillis();
        // Modification times by file: pic1 1 h ago is newest, then pic2 at 2 h and pic0 at 3 h.
        int[] hoursAgo = {3, 1, 2};
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "pic" + i + ".png");
            Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bm.eraseColor(Color.RED);
            TestKit.writePng(bm, f);
            f.setLastModified(now - hoursAgo[i] * 3600_000L);
        }
        // Built only after the files exist, since the screen lists the folder when it starts.
        activity = Robolectric.buildActivity(PicEditRecordActivity.class).setup().get();
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (File f : adapter().getData()) names.add(f.getName());
        return names;
    }

    private RecordAdapter adapter() {
        return (RecordAdapter) ((RecyclerView) activity.findViewById(R.id.rvRecord)).getAdapter();
    }

    private View row(int pos) {
        RecyclerView rv = activity.findViewById(R.id.rvRecord);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void tap(View v) {
        v.performClick();
        // Idles the main looper so dialogs and list updates caused by the click are in place
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapInDialog(int id) {
        // The dialog that was opened last, which is the one the previous tap showed.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    // utilcode's ToastUtils shows its text in a custom view.
    private void assertToast(int res) {
        assertEquals(activity.getString(res), TestKit.toast());
    }

    private int emptyVisibility() {
        return activity.findViewById(R.id.llEmpty).getVisibility();
    }

    @Test
    public void listsNewestFirstOpensDetailAndDownloads() throws Exception {
        assertEquals(Arrays.asList("pic1.png", "pic2.png", "pic0.png"), listed());
        assertEquals(View.GONE, emptyVisibility());

        tap(row(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the path through a static field rather than the intent.
        assertEquals(new File(dir, "pic1.png").getPath(), PicDetailActivity.sPicPath);
        PicDetailActivity detail = Robolectric.buildActivity(PicDetailActivity.class, next).setup().get();
        ImageView iv = detail.findViewById(R.id.ivPic);
        // Waits with 100 as TestKit.idleUntil's limit; the assert below fails if the image has not
        // loaded by then.
        TestKit.idleUntil(100, () -> iv.getDrawable() != null);
        assertNotNull(iv.getDrawable());

        // Row 1 is pic2; the download copies it to the public Pictures folder under the same name.
        tap(row(1).findViewById(R.id.ivRecordMore));
        tapInDialog(R.id.tvDownload);
        File pub = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pub, "pic2.png").isFile());
        assertToast(R.string.download_success);

        for (File f : dir.listFiles()) f.delete();
        // A fresh screen over an empty folder must show the empty view.
        activity = Robolectric.buildActivity(PicEditRecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, emptyVisibility());
    }

    @Test
    public void renameRefusesEmptyAndTakenNames() {
        // Row 1 is pic2, the file to rename.
        tap(row(1).findViewById(R.id.ivRecordMore));
        tapInDialog(R.id.tvEditRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etModifyName);

        // A blank name is refused with the name toast.
        tap(rename.findViewById(R.id.ivRenameConfirm));
        assertToast(R.string.name);
        name.setText("pic0");
        // pic0 is taken because pic0.png exists, so the dialog stays open and pic2.png keeps its
        // name.
        tap(rename.findViewById(R.id.ivRenameConfirm));
        assertToast(R.string.alread_exist);
        assertTrue(rename.isShowing());
        assertTrue(new File(dir, "pic2.png").exists());

        // The new name gets .png added, and the renamed file keeps its place in the list.
        name.setText("trip");
        tap(rename.findViewById(R.id.ivRenameConfirm));
        assertFalse(rename.isShowing());
        assertFalse(new File(dir, "pic2.png").exists());
        assertTrue(new File(dir, "trip.png").isFile());
        assertEquals(Arrays.asList("pic1.png", "trip.png", "pic0.png"), listed());
    }

    @Test
    public void deletesOneThenClearsAll() {
        // Deleting row 0, pic1, takes the menu's delete entry and then a confirm dialog.
        tap(row(0).findViewById(R.id.ivRecordMore));
        tapInDialog(R.id.tvEditDelete);
        tapInDialog(R.id.tvDeleteConfirm);
        assertFalse(new File(dir, "pic1.png").exists());
        assertEquals(Arrays.asList("pic2.png", "pic0.png"), listed());

        // Clear all also needs a confirm and leaves the folder empty.
        tap(activity.findViewById(R.id.ivClear));
        tapInDialog(R.id.tvAllConfirm);
        assertEquals(0, dir.listFiles().length);
        assertToast(R.string.clear_ok);
        assertEquals(View.VISIBLE, emptyVisibility());

        // With nothing left, clear only shows the clear_not toast.
        tap(activity.findViewById(R.id.ivClear));
        assertToast(R.string.clear_not);
    }
}
