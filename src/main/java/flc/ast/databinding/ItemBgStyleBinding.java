/*
 * Holds the single ImageView of a background list item, found by id under the item's root view.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

public class ItemBgStyleBinding extends ViewDataBinding {
    public final ImageView ivBg;
    public ItemBgStyleBinding(View root) {
        super(null, root, 0);
        ivBg = root.findViewById(R.id.ivBg);
    }
}
