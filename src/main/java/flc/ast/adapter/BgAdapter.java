/*
 * Shows a list of drawable resource ids as item_bg_style rows, each row putting its id straight
 * into ivBg.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemBgStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class BgAdapter extends BaseDBRVAdapter<Integer, ItemBgStyleBinding> {
    @Override
    public void convert(BaseDataBindingHolder<ItemBgStyleBinding> holder, Integer item) {
        super.convert(holder, item);
        ItemBgStyleBinding dataBinding = holder.getDataBinding();
        // The Integer is unboxed here, so a null item throws a NullPointerException before any
        // image is set.
        dataBinding.ivBg.setImageResource(item);
    }

    public BgAdapter() {
        super(R.layout.item_bg_style, 0);
    }
}
