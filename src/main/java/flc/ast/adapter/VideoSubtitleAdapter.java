/*
 * Shows SubtitleBean colour swatches: the first row always shows the white rounded shape, later
 * rows tint their swatch with the bean's colour string, and the bean's selected flag shows or
 * hides a selection mark.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemVideoFontBinding;

import bean.SubtitleBean;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoSubtitleAdapter extends BaseDBRVAdapter<SubtitleBean, ItemVideoFontBinding> {
    public VideoSubtitleAdapter() {
        super(R.layout.item_video_font, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoFontBinding> holder, SubtitleBean item) {
        super.convert(holder, item);
        ItemVideoFontBinding dataBinding = holder.getDataBinding();
        // Position 0 ignores item.color and swaps in the shape_white_corners background instead of
        // tinting.
        if (holder.getAdapterPosition() == 0) {
            dataBinding.ivColor.setBackgroundResource(R.drawable.shape_white_corners);
        } else {
            // Other rows need ivColor's background to be a GradientDrawable and item.color to be a
            // string Color.parseColor accepts, or this throws. mutate() keeps each row's colour its own.
            GradientDrawable gradientDrawable = (GradientDrawable) dataBinding.ivColor.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(item.color));
        }
        // Visibility is set in both branches so a recycled row does not keep an earlier row's
        // selection mark.
        if (item.selected) {
            dataBinding.ivColorSel.setVisibility(View.VISIBLE);
        } else {
            dataBinding.ivColorSel.setVisibility(View.GONE);
        }
    }
}
