/*
 * Gives typed access to a sticker screen's views, including a picture ImageView, a StickerView and
 * a RecyclerView of stickers, each fetched by id from the root passed in.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import flc.ast.view.StickerView;
import androidx.databinding.ViewDataBinding;

public class ActivityPicStickerBinding extends ViewDataBinding {
    public final ViewGroup eventContainer;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final View imageContainer;
    public final ImageView ivPic;
    public final StickerView stickerView;
    public final RecyclerView rvSticker;
    /**
     * All seven lookups run once here against the same root, and the final fields never change
     * afterwards; an id absent from that view tree leaves its field null.
     */
    public ActivityPicStickerBinding(View root) {
        super(null, root, 0);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        imageContainer = root.findViewById(R.id.imageContainer);
        ivPic = root.findViewById(R.id.ivPic);
        stickerView = root.findViewById(R.id.stickerView);
        rvSticker = root.findViewById(R.id.rvSticker);
    }
}
