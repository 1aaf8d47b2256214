/*
 * Gathers the views of a video compression screen: a VideoView with play button and progress
 * SeekBar, two SeekBars named for bitrate and resolution, and TextViews named for the current and
 * new resolution, size, percentages and time, all resolved by id from the root.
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

public class ActivityVideoCompressBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final ImageView ivPlay;
    public final ViewGroup rlContainer;
    public final SeekBar sbBitrate;
    public final SeekBar sbResolution;
    public final SeekBar sbProgress;
    public final TextView tvBitratePercent;
    public final TextView tvNewResolution;
    public final TextView tvNewSize;
    public final TextView tvTime;
    /**
     * tvResolution and tvSize sit beside tvNewResolution and tvNewSize, giving separate labels for
     * the values named as the source and as the new output.
     */
    public final TextView tvResolution;
    public final TextView tvSize;
    public final TextView tvResolutionPercent;
    public final VideoView videoView;

    /**
     * Runs fifteen findViewById calls against root, one per field, so the lookup cost is paid once
     * rather than on each access.
     */
    public ActivityVideoCompressBinding(View root) {
        super(null, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        ivPlay = root.findViewById(R.id.ivPlay);
        rlContainer = root.findViewById(R.id.rlContainer);
        sbBitrate = root.findViewById(R.id.sbBitrate);
        sbResolution = root.findViewById(R.id.sbResolution);
        sbProgress = root.findViewById(R.id.sbProgress);
        tvBitratePercent = root.findViewById(R.id.tvBitratePercent);
        tvNewResolution = root.findViewById(R.id.tvNewResolution);
        tvNewSize = root.findViewById(R.id.tvNewSize);
        tvTime = root.findViewById(R.id.tvTime);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvSize = root.findViewById(R.id.tvSize);
        tvResolutionPercent = root.findViewById(R.id.tvResolutionPercent);
        videoView = root.findViewById(R.id.videoView);
    }
}
