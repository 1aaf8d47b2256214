/*
 * Shows each FilterBean as a named thumbnail and marks the bean whose selected flag is set with
 * pink text and a visible selection overlay.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemFilterBinding;

import bean.FilterBean;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ImageFilterAdapter extends BaseDBRVAdapter<FilterBean, ItemFilterBinding> {
    public ImageFilterAdapter() {
        super(R.layout.item_filter, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemFilterBinding> holder, FilterBean item) {
        super.convert(holder, item);
        ItemFilterBinding binding = holder.getDataBinding();
        binding.tvName.setText(item.name);
        binding.ivImage.setImageResource(item.imageRes);

        // Both branches set colour and visibility because rows are recycled; INVISIBLE rather than
        // GONE keeps the overlay's space, so unselected rows keep the same size as the selected
        // one.
        if (item.selected) {
            binding.tvName.setTextColor(Color.parseColor("#FF7795"));
            binding.rlSelected.setVisibility(View.VISIBLE);
        } else {
            binding.tvName.setTextColor(Color.parseColor("#999999"));
            binding.rlSelected.setVisibility(View.INVISIBLE);
        }
    }
}
