/*
 * References for the more screen: the top frame, the back button, the title text and three lists,
 * found once by id under root. The fields are final and set only here, so the layout must already
 * be inflated; an id absent from it leaves that field null.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityMoreBinding extends ViewDataBinding {
    public final FrameLayout eventContainer;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvSticker;
    public final RecyclerView rvBg;
    public final RecyclerView rvCut;

    public ActivityMoreBinding(View root) {
        super(null, root, 0);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        rvSticker = root.findViewById(R.id.rvSticker);
        rvBg = root.findViewById(R.id.rvBg);
        rvCut = root.findViewById(R.id.rvCut);
    }
}
