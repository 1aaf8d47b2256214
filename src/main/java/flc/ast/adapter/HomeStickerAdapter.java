/*
 * Lists HomeBean image resources with a multi-type adapter that registers an empty provider
 * followed by StickerStyleProvider. That provider claims view type 1, inflates item_sticker_style
 * and sets the bean's image resource on a RoundImageView.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.HomeBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

import provider.StyleItemProvider;

public class HomeStickerAdapter extends StkProviderMultiAdapter<HomeBean> {

    public HomeStickerAdapter() {
        addItemProvider(new StkEmptyProvider<>(91));
        addItemProvider(new StickerStyleProvider());
    }

    private class StickerStyleProvider extends StyleItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sticker_style;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The cast requires every item handed to this provider to be a HomeBean; any other
            // object throws a ClassCastException here.
            HomeBean bean = (HomeBean) item;
            RoundImageView ivStickerImage = helper.getView(R.id.ivStickerImage);
            ivStickerImage.setImageResource(bean.imageRes);
        }
    }
}
