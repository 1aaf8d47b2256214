/*
 * Binds a product list item: an ImageView and three TextViews named for duration, name and update
 * time, each found by id from the item root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemProductStyleBinding extends ViewDataBinding {
    public final ImageView ivProduct;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvUpdateTime;

    /**
     * Four lookups, done once per item view.
     */
    public ItemProductStyleBinding(View root) {
        super(null, root, 0);
        ivProduct = root.findViewById(R.id.ivProduct);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvName = root.findViewById(R.id.tvName);
        tvUpdateTime = root.findViewById(R.id.tvUpdateTime);
    }
}
