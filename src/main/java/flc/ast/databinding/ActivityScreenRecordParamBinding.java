/*
 * Exposes the views of a recording settings screen: four row views (rlResolute, rlCodeRate,
 * rlFrameRate, rlRecord), four TextViews with matching names, a back button and an outer
 * container, all resolved by id from the root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ActivityScreenRecordParamBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final ImageView ivBack;
    /**
     * The four rows are typed as plain View, so only View methods such as setOnClickListener can
     * be called on them without a cast.
     */
    public final View rlResolute;
    public final View rlCodeRate;
    public final View rlFrameRate;
    public final View rlRecord;
    public final TextView tvResolute;
    public final TextView tvCodeRate;
    public final TextView tvFrameRate;
    public final TextView tvRecord;

    /**
     * Performs all ten lookups once at construction; a missing id yields a null field.
     */
    public ActivityScreenRecordParamBinding(View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        rlResolute = root.findViewById(R.id.rlResolute);
        rlCodeRate = root.findViewById(R.id.rlCodeRate);
        rlFrameRate = root.findViewById(R.id.rlFrameRate);
        rlRecord = root.findViewById(R.id.rlRecord);
        tvResolute = root.findViewById(R.id.tvResolute);
        tvCodeRate = root.findViewById(R.id.tvCodeRate);
        tvFrameRate = root.findViewById(R.id.tvFrameRate);
        tvRecord = root.findViewById(R.id.tvRecord);
    }
}
