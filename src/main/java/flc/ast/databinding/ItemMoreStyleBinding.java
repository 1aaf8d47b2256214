/*
 * Holds the single ImageView named ivStyle of a list item, looked up by id once from the item's
 * root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ItemMoreStyleBinding extends ViewDataBinding {
    public final ImageView ivStyle;

    public ItemMoreStyleBinding(View root) {
        super(null, root, 0);
        ivStyle = root.findViewById(R.id.ivStyle);
    }
}
