/*
 * Lists HomeBean image resources through a multi-type adapter whose constructor registers an empty
 * provider and then BgStyleProvider. Rows of view type 1 are drawn by BgStyleProvider, which puts
 * the bean's image resource into the RoundImageView of item_background_style.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.HomeBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

import provider.StyleItemProvider;

public class HomeBgAdapter extends StkProviderMultiAdapter<HomeBean> {

    public HomeBgAdapter() {
        addItemProvider(new StkEmptyProvider<>(170));
        addItemProvider(new BgStyleProvider());
    }

    private class BgStyleProvider extends StyleItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_background_style;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The cast assumes every item reaching this provider is a HomeBean; anything else
            // throws a ClassCastException.
            HomeBean bean = (HomeBean) item;
            RoundImageView ivBgImage = helper.getView(R.id.ivBgImage);
            ivBgImage.setImageResource(bean.imageRes);
        }
    }
}
