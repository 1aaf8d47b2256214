/*
 * Shows each SelectedMedia as an item_little_pic row whose image Glide loads from the item's path.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemLittlePicBinding;

import bean.SelectedMedia;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class AlbumChildAdapter extends BaseDBRVAdapter<SelectedMedia, ItemLittlePicBinding> {
    public AlbumChildAdapter() {
        super(R.layout.item_little_pic, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemLittlePicBinding> holder, SelectedMedia item) {
        super.convert(holder, item);
        ItemLittlePicBinding binding = holder.getDataBinding();
        // Binding Glide to the view ties the request to that view's lifecycle and replaces any
        // pending load when the row is recycled.
        Glide.with(binding.ivPic).load(item.path).into(binding.ivPic);
    }
}
