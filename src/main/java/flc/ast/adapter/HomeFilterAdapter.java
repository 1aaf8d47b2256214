/*
 * Lists HomeBean image resources with a multi-type adapter built from an empty provider and
 * FilterStyleProvider. Rows of view type 1 are inflated from item_filter_style, and the bean's
 * image resource is set on their ivImage view.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.HomeBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import provider.StyleItemProvider;

public class HomeFilterAdapter extends StkProviderMultiAdapter<HomeBean> {

    public HomeFilterAdapter() {
        addItemProvider(new StkEmptyProvider<>(150));
        addItemProvider(new FilterStyleProvider());
    }

    private class FilterStyleProvider extends StyleItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_filter_style;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The item arrives as Object, so this cast throws a ClassCastException for anything
            // that is not a HomeBean.
            HomeBean bean = (HomeBean) item;
            ImageView ivImage = helper.getView(R.id.ivImage);
            ivImage.setImageResource(bean.imageRes);
        }
    }
}
