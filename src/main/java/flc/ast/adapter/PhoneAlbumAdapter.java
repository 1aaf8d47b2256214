/*
 * Shows device media entries in a multi-type list built from an empty provider and
 * AlbumItemProvider. Rows of view type 1 get a Glide thumbnail loaded from the entry's path, a
 * selector mirroring its checked flag, and a duration label that appears only for videos.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import util.DateFormatUtil;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.MimeUtils;

import provider.StyleItemProvider;

public class PhoneAlbumAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PhoneAlbumAdapter() {
        addItemProvider(new StkEmptyProvider<>(126));
        addItemProvider(new AlbumItemProvider());
    }

    private class AlbumItemProvider extends StyleItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_album_style;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            SelectMediaEntity bean = (SelectMediaEntity) item;
            ImageView ivAlbumImage = helper.getView(R.id.ivAlbumImage);
            Glide.with(ivAlbumImage).load(bean.getPath()).into(ivAlbumImage);
            ImageView ivSelector = helper.getView(R.id.ivSelector);
            TextView tvDuration = helper.getView(R.id.tvDuration);

            // The selected state follows isChecked on every bind, so a checked mark never carries
            // over to a recycled row.
            ivSelector.setSelected(bean.isChecked());
            // Video detection is made from the path string handed to MimeUtils. For a video the
            // duration is shown with the mm:ss pattern; otherwise the label is removed from the
            // layout with GONE.
            boolean videoMimeType = MimeUtils.isVideoMimeType(bean.getPath());
            if (videoMimeType) {
                tvDuration.setVisibility(View.VISIBLE);
                tvDuration.setText(DateFormatUtil.format(bean.getDuration(), "mm:ss"));
            } else {
                tvDuration.setVisibility(View.GONE);
            }
        }
    }
}
