/*
 * Abstract binding for a video sticker list item; a subclass supplies its one RoundImageView,
 * which the protected constructor stores in a final field.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemVideoStickerBinding extends ViewDataBinding {
    public final RoundImageView ivSticker;

    protected ItemVideoStickerBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView ivSticker) {
        super(bindingComponent, root, localFieldCount);
        this.ivSticker = ivSticker;
    }
}
