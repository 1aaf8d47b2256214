/*
 * Gathers the views of a picture tab: two FrameLayout containers, four RecyclerViews named for
 * filters, stickers, backgrounds and cuts, three ImageViews whose names end in More for the
 * sticker, bg and cut lists, and four further image buttons, all found by id from the root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentPicBinding extends ViewDataBinding {
    /**
     * Typed as FrameLayout, so code can add child views to these containers directly.
     */
    public final FrameLayout event1Container;
    public final FrameLayout event5Container;
    public final RecyclerView rvFilter;
    public final RecyclerView rvSticker;
    public final RecyclerView rvBg;
    public final RecyclerView rvCut;
    public final ImageView ivStickerMore;
    public final ImageView ivBgMore;
    public final ImageView ivCutMore;
    public final ImageView ivNine;
    public final ImageView ivLandScape;
    public final ImageView ivLong;
    public final ImageView ivFreedom;

    /**
     * Thirteen lookups run once against root; an id missing from the layout leaves its field null.
     */
    public FragmentPicBinding(View root) {
        super(null, root, 0);
        event1Container = root.findViewById(R.id.event1Container);
        event5Container = root.findViewById(R.id.event5Container);
        rvFilter = root.findViewById(R.id.rvFilter);
        rvSticker = root.findViewById(R.id.rvSticker);
        rvBg = root.findViewById(R.id.rvBg);
        rvCut = root.findViewById(R.id.rvCut);
        ivStickerMore = root.findViewById(R.id.ivStickerMore);
        ivBgMore = root.findViewById(R.id.ivBgMore);
        ivCutMore = root.findViewById(R.id.ivCutMore);
        ivNine = root.findViewById(R.id.ivNine);
        ivLandScape = root.findViewById(R.id.ivLandScape);
        ivLong = root.findViewById(R.id.ivLong);
        ivFreedom = root.findViewById(R.id.ivFreedom);
    }
}
