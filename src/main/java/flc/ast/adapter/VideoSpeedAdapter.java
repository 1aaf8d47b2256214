/*
 * Shows each VideoSpeedBean's text as a chip, filling the selected chip pink with white text and
 * every other chip light grey with dark grey text.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemVideoSpeedBinding;

import bean.VideoSpeedBean;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoSpeedAdapter extends BaseDBRVAdapter<VideoSpeedBean, ItemVideoSpeedBinding> {
    public VideoSpeedAdapter() {
        super(R.layout.item_video_speed, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoSpeedBinding> holder, VideoSpeedBean item) {
        super.convert(holder, item);
        ItemVideoSpeedBinding dataBinding = holder.getDataBinding();
        dataBinding.tvText.setText(item.text);
        // Colours are reset in both branches so a recycled chip never keeps the previous row's
        // selection look.
        if (item.selected) {
            dataBinding.rlSpeed.setBackgroundColor(Color.parseColor("#FF7795"));
            dataBinding.tvText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            dataBinding.rlSpeed.setBackgroundColor(Color.parseColor("#EFEFEF"));
            dataBinding.tvText.setTextColor(Color.parseColor("#6C6C6C"));
        }
    }
}
