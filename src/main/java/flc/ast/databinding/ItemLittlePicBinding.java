/*
 * Holds the one ImageView of a small picture list item, looked up by id from the item's root view.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class ItemLittlePicBinding extends ViewDataBinding {
    public final ImageView ivPic;

    public ItemLittlePicBinding(View root) {
        super(null, root, 0);
        ivPic = root.findViewById(R.id.ivPic);
    }
}
