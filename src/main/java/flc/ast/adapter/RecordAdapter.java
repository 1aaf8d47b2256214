/*
 * Fills item_record rows from File objects through a plain view holder instead of data binding.
 * Glide loads the file itself as the thumbnail, and the name shown is File.getName(), the last
 * path segment without its folders.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

/**
 * Rows of the edit records: thumbnail, file name and a "more" button.
 */
public class RecordAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.ivRecordImg));
        holder.setText(R.id.tvRecordName, item.getName());
    }
}
