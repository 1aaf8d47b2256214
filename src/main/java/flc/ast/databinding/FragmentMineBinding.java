/*
 * Holds the two views MineFragment uses: the picture record entry and the product RecyclerView.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentMineBinding extends ViewDataBinding {
    public final TextView tvPicRecord;
    public final RecyclerView rvProduct;

    /**
     * Both are found once by id under root.
     */
    public FragmentMineBinding(View root) {
        super(null, root, 0);
        tvPicRecord = root.findViewById(R.id.tvPicRecord);
        rvProduct = root.findViewById(R.id.rvProduct);
    }
}
