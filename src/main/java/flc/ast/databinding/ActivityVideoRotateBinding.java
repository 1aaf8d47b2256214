/*
 * Holds the views of a video rotation screen: a VideoView with play button, progress SeekBar and
 * time label, back and confirm buttons, and four TextViews named ivRecover, ivNinety, ivOneEigZero
 * and ivTwoSevenZero, each found by id from the root.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import akdg.qlkdn.qufq.R;

import androidx.databinding.ViewDataBinding;

public class ActivityVideoRotateBinding extends ViewDataBinding {
    public final ViewGroup rlContainer;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final VideoView videoView;
    public final ImageView ivPlay;
    public final SeekBar sbProgress;
    public final TextView tvTime;
    /**
     * These four are typed as TextView, so their labels can be changed with setText.
     */
    public final TextView ivRecover;
    public final TextView ivNinety;
    public final TextView ivOneEigZero;
    public final TextView ivTwoSevenZero;

    /**
     * All eleven lookups run once here, with no binding component and no observed local fields.
     */
    public ActivityVideoRotateBinding(View root) {
        super(null, root, 0);
        rlContainer = root.findViewById(R.id.rlContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        videoView = root.findViewById(R.id.videoView);
        ivPlay = root.findViewById(R.id.ivPlay);
        sbProgress = root.findViewById(R.id.sbProgress);
        tvTime = root.findViewById(R.id.tvTime);
        ivRecover = root.findViewById(R.id.ivRecover);
        ivNinety = root.findViewById(R.id.ivNinety);
        ivOneEigZero = root.findViewById(R.id.ivOneEigZero);
        ivTwoSevenZero = root.findViewById(R.id.ivTwoSevenZero);
    }
}
