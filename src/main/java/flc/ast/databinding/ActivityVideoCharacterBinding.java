/*
 * Binds a video text screen: a VideoView with a SubtitleView, a play button, time label and
 * SeekBar, an EditText for the text, a RecyclerView named fontList with its own confirm button,
 * and a title bar with back and confirm buttons.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.view.SubtitleView;

public class ActivityVideoCharacterBinding extends ViewDataBinding {
    public final ViewGroup titleBar;
    public final ImageView backButton;
    public final VideoView videoView;
    /**
     * A custom view from flc.ast.view, typed as such so its own methods can be called without a
     * cast.
     */
    public final SubtitleView subtitleView;
    public final ImageView ivPlay;
    public final TextView timeText;
    public final SeekBar seekBar;
    public final EditText contentEdit;
    public final ImageView ivFontConfirm;
    public final RecyclerView fontList;
    public final ImageView ivConfirm;

    /**
     * Resolves all eleven fields here from root by id and passes zero observed local fields to
     * ViewDataBinding.
     */
    public ActivityVideoCharacterBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        backButton = root.findViewById(R.id.backButton);
        videoView = root.findViewById(R.id.videoView);
        subtitleView = root.findViewById(R.id.subtitleView);
        ivPlay = root.findViewById(R.id.ivPlay);
        timeText = root.findViewById(R.id.timeText);
        seekBar = root.findViewById(R.id.seekBar);
        contentEdit = root.findViewById(R.id.contentEdit);
        ivFontConfirm = root.findViewById(R.id.ivFontConfirm);
        fontList = root.findViewById(R.id.fontList);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
