package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemVideoStickerBinding;

import bean.StickerBean2;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoStickerAdapter extends BaseDBRVAdapter<StickerBean2, ItemVideoStickerBinding> {
    public VideoStickerAdapter() {
        super(R.layout.item_video_sticker, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoStickerBinding> holder, StickerBean2 item) {
        super.convert(holder, item);
        ItemVideoStickerBinding dataBinding = holder.getDataBinding();
        // Each sticker is loaded by resource id through Glide. This load replaces any pending request on
        // a recycled row.
        Glide.with(dataBinding.ivSticker).load(item.resId).into(dataBinding.ivSticker);
    }
}
