/*
 * Abstract binding for a sticker list item whose only view, a RoundImageView, is not looked up
 * here but handed in by a subclass through the protected constructor.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemStickerStyleBinding extends ViewDataBinding {
    public final RoundImageView ivStickerImage;

    protected ItemStickerStyleBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView ivStickerImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivStickerImage = ivStickerImage;
    }
}
