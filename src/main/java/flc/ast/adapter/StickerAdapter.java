/*
 * Binds StickerBean rows to item_sticker_style through its data binding. After the base class
 * binds the row, convert sets the row image from iconResId, the list icon, not from imageResId.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import bean.StickerBean;
import flc.ast.databinding.ItemStickerStyleBinding;
import stark.common.basic.adapter.BaseDBRVAdapter;

public class StickerAdapter extends BaseDBRVAdapter<StickerBean, ItemStickerStyleBinding> {

    public StickerAdapter() {
        super(R.layout.item_sticker_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemStickerStyleBinding> holder, StickerBean item) {
        super.convert(holder, item);
        holder.getDataBinding().ivStickerImage.setImageResource(item.iconResId);
    }
}
