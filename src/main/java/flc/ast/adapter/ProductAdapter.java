/*
 * Shows each saved ProductBean as a row with a Glide thumbnail, an mm:ss duration, its name and a
 * last-modified time. The duration and modification time are read from the file at the item's path
 * on every bind.
 */
package flc.ast.adapter;

import text.TextBuilderUtil;

import akdg.qlkdn.qufq.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemProductStyleBinding;

import bean.ProductBean;

import util.DateFormatUtil;
import util.FileOps;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.basic.utils.MediaUtil;

public class ProductAdapter extends BaseDBRVAdapter<ProductBean, ItemProductStyleBinding> {

    public ProductAdapter() {
        super(R.layout.item_product_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemProductStyleBinding> holder, ProductBean item) {
        super.convert(holder, item);
        ItemProductStyleBinding dataBinding = holder.getDataBinding();
        Glide.with(dataBinding.ivProduct.getContext()).load(item.path).into(dataBinding.ivProduct);
        dataBinding.tvDuration.setText(DateFormatUtil.format(MediaUtil.getDuration(item.path), "mm:ss"));
        dataBinding.tvName.setText(item.name);
        long time = FileOps.getModifiedTime(item.path);
        String date = DateFormatUtil.format(time, "yyyy.MM.dd HH:mm");
        // The modification time is formatted as year.month.day hour:minute and appended after a
        // fixed label.
        dataBinding.tvUpdateTime.setText(TextBuilderUtil.newBuilder("更新于").append(date).toString());
    }

}
