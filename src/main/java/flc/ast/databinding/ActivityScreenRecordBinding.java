/*
 * Holds the views of a screen-recording screen (action, back and parameter buttons and a time
 * label), found by id under the given root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityScreenRecordBinding extends ViewDataBinding {
    public final ViewGroup eventContainer;
    public final ImageView ivAction;
    public final ImageView ivBack;
    public final ImageView ivParam;
    public final TextView tvTime;

    /**
     * Searches only the subtree of root, so root must be the inflated layout that holds these ids.
     */
    public ActivityScreenRecordBinding(View root) {
        super(null, root, 0);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivAction = root.findViewById(R.id.ivAction);
        ivBack = root.findViewById(R.id.ivBack);
        ivParam = root.findViewById(R.id.ivParam);
        tvTime = root.findViewById(R.id.tvTime);
    }
}
