/*
 * Keeps the picture detail screen's title bar, back button and picture view, found by id under
 * root when built; ids missing from the layout leave fields null.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityPicDetailBinding extends ViewDataBinding {
    public final RelativeLayout titleBar;
    public final ImageView ivBack;
    public final ImageView ivPic;

    public ActivityPicDetailBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        ivPic = root.findViewById(R.id.ivPic);
    }
}
