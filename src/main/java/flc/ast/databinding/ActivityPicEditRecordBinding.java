/*
 * Holds the edit record screen's views, found by id under root once: the title bar, back and clear
 * buttons, the record list and an empty-state layout. The base call passes no component and no
 * observed fields.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityPicEditRecordBinding extends ViewDataBinding {
    public final RelativeLayout titleBar;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView rvRecord;
    public final LinearLayout llEmpty;

    public ActivityPicEditRecordBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        ivClear = root.findViewById(R.id.ivClear);
        rvRecord = root.findViewById(R.id.rvRecord);
        llEmpty = root.findViewById(R.id.llEmpty);
    }
}
