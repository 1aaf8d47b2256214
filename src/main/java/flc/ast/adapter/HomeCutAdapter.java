/*
 * Lists HomeBean image resources through a multi-type adapter that registers an empty provider and
 * then CutStyleProvider. Rows of view type 1 go to CutStyleProvider, which inflates
 * item_cut_image_style and shows the bean's image resource in a plain ImageView.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.HomeBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

import provider.StyleItemProvider;

public class HomeCutAdapter  extends StkProviderMultiAdapter<HomeBean> {

    public HomeCutAdapter() {
        addItemProvider(new StkEmptyProvider<>(186));
        addItemProvider(new CutStyleProvider());
    }

    private class CutStyleProvider extends StyleItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_cut_image_style;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Only HomeBean items may reach this provider, since any other object makes this cast
            // throw a ClassCastException.
            HomeBean bean = (HomeBean) item;
            ImageView ivCutImage = helper.getView(R.id.ivCutImage);
            ivCutImage.setImageResource(bean.imageRes);
        }
    }
}
