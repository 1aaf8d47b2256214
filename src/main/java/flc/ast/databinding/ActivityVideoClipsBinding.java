/*
 * Holds the views of a video clipping screen: a VideoView, a play button, a SeekBar and time
 * label, a BottomTrackView from an external track-view library, and a title bar with back and
 * confirm buttons, each found by id from the root.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import akdg.qlkdn.qufq.R;

import androidx.databinding.ViewDataBinding;

public class ActivityVideoClipsBinding extends ViewDataBinding {
    public final ViewGroup titleBar;
    public final ImageView backButton;
    public final ImageView ivConfirm;
    public final VideoView videoView;
    public final ImageView ivPlay;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final BottomTrackView trackView;

    /**
     * The eight lookups happen once; an id not present under root leaves the matching field null.
     */
    public ActivityVideoClipsBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        backButton = root.findViewById(R.id.backButton);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        videoView = root.findViewById(R.id.videoView);
        ivPlay = root.findViewById(R.id.ivPlay);
        seekBar = root.findViewById(R.id.seekBar);
        timeText = root.findViewById(R.id.timeText);
        trackView = root.findViewById(R.id.trackView);
    }
}
