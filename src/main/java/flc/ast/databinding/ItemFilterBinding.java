/*
 * Binds a filter list item: an image, a name label and a view named rlSelected typed as plain
 * View, each found by id from the item root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public class ItemFilterBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final View rlSelected;
    public final TextView tvName;
    public ItemFilterBinding(View root) {
        super(null, root, 0);
        ivImage = root.findViewById(R.id.ivImage);
        rlSelected = root.findViewById(R.id.rlSelected);
        tvName = root.findViewById(R.id.tvName);
    }
}
