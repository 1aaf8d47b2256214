/*
 * Shows HomeBean image resources in one shared item_more_style layout, resizing the image view for
 * the family picked by the static styleType before showing the bean's image scaled to fit.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemMoreStyleBinding;

import bean.HomeBean;

import util.DimenUtil;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class MoreAdapter extends BaseDBRVAdapter<HomeBean, ItemMoreStyleBinding> {

    /**
     * Static, so one value serves every MoreAdapter instance; set it before rows bind, because
     * convert reads it on each bind.
     */
    public static int styleType;

    public MoreAdapter() {
        super(R.layout.item_more_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemMoreStyleBinding> holder, HomeBean item) {
        super.convert(holder, item);
        ItemMoreStyleBinding dataBinding = holder.getDataBinding();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.ivStyle.getLayoutParams();
        // Values 1, 2 and 3 set the right margin and height from DimenUtil.dp; for example 2 gives
        // DimenUtil.dp(15.0F) and DimenUtil.dp(170.0F). Any other value leaves the recycled params
        // unchanged.
        switch (styleType) {
            case 1:
                layoutParams.setMargins(0, 0, DimenUtil.dp(9.0F), 0);
                layoutParams.height = DimenUtil.dp(91.0F);
                break;
            case 2:
                layoutParams.setMargins(0, 0, DimenUtil.dp(15.0F), 0);
                layoutParams.height = DimenUtil.dp(170.0F);
                break;
            case 3:
                layoutParams.setMargins(0, 0, DimenUtil.dp(13.0F), 0);
                layoutParams.height = DimenUtil.dp(186.0F);
                break;
        }
        // CENTER_INSIDE scales the image down to fit the resized view without cropping and never
        // enlarges it.
        dataBinding.ivStyle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        dataBinding.ivStyle.setImageResource(item.imageRes);
    }
}
