package flc.ast;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import akdg.qlkdn.qufq.R;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.MoreActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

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
    }

    @Test
    public void moreIconsOpenTheirGrids() {
        int[][] cases = {{R.id.ivStickerMore, R.id.rvSticker, 30, 3}, {R.id.ivBgMore, R.id.rvBg, 12, 3},
                {R.id.ivCutMore, R.id.rvCut, 8, 2}};
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int[] c : cases) {
            home.findViewById(c[0]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
            RecyclerView rv = more.findViewById(c[1]);
            assertEquals(c[2], rv.getAdapter().getItemCount());
            assertEquals(c[3], ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        }
    }
}
