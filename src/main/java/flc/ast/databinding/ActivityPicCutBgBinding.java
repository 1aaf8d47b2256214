/*
 * Looks up the cut-out screen's title bar, back and confirm buttons, and a frame and image, all by
 * id under root at construction. titleBar is typed as ViewGroup, so any layout class at that id
 * fits.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ActivityPicCutBgBinding extends ViewDataBinding {
    public final ViewGroup titleBar;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final FrameLayout flCutBg;
    public final ImageView ivCutBg;

    public ActivityPicCutBgBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        flCutBg = root.findViewById(R.id.flCutBg);
        ivCutBg = root.findViewById(R.id.ivCutBg);
    }
}
