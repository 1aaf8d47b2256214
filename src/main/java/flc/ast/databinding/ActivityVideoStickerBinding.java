/*
 * Holds the views of a video sticker screen: a VideoView with a StickerView, a play button, time
 * label and a SeekBar named sbVideo, a RecyclerView of stickers, and back and confirm buttons,
 * each resolved by id from the root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.view.StickerView;

public class ActivityVideoStickerBinding extends ViewDataBinding {
    public final ViewGroup container;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final VideoView videoView;
    /**
     * The same StickerView class from flc.ast.view that ActivityPicStickerBinding uses, so both
     * screens share one sticker view type.
     */
    public final StickerView stickerView;
    public final ImageView ivPlay;
    public final TextView tvTime;
    public final SeekBar sbVideo;
    public final RecyclerView rvSticker;

    /**
     * Nine lookups run once against root.
     */
    public ActivityVideoStickerBinding(View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        videoView = root.findViewById(R.id.videoView);
        stickerView = root.findViewById(R.id.stickerView);
        ivPlay = root.findViewById(R.id.ivPlay);
        tvTime = root.findViewById(R.id.tvTime);
        sbVideo = root.findViewById(R.id.sbVideo);
        rvSticker = root.findViewById(R.id.rvSticker);
    }
}
