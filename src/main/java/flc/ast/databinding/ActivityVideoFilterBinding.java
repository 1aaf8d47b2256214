/*
 * Binds a video filter screen: a VideoView and play button in a container, back and confirm
 * buttons, and a RecyclerView of filters, each fetched by id from the root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityVideoFilterBinding extends ViewDataBinding {
    public final ViewGroup rlContainer;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final VideoView videoView;
    public final ImageView ivPlay;
    public final RecyclerView rvFilter;

    /**
     * Each of the six fields is set exactly once here and is final afterwards.
     */
    public ActivityVideoFilterBinding(View root) {
        super(null, root, 0);
        rlContainer = root.findViewById(R.id.rlContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        videoView = root.findViewById(R.id.videoView);
        ivPlay = root.findViewById(R.id.ivPlay);
        rvFilter = root.findViewById(R.id.rvFilter);
    }
}
