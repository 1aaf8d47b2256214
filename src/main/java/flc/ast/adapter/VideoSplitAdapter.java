/*
 * Shows VideoSplitBean thumbnails followed by one trailing add slot, all inflated from
 * item_video_merge and held in SplitViewHolder. getItemCount and getItemViewType agree that the
 * last position is type 1 and earlier ones are type 2. onBindViewHolder uses that type to hide or
 * show the change button and to wire clicks. Clicks go to the public listener field with the type,
 * view, position and shared items list, so the listener must be assigned before a row can be
 * tapped.
 */
package flc.ast.adapter;

import akdg.qlkdn.qufq.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import bean.VideoSplitBean;

import java.util.List;

import stark.common.basic.view.RoundImageView;

public class VideoSplitAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept by reference, so edits to the caller's list show up once the adapter is notified.
     */
    public List<VideoSplitBean> items;
    public VideoSplitAdapter.SplitClickListener listener;

    public VideoSplitAdapter(Context context, List<VideoSplitBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // the trailing extra item (or the only item when empty) is the add slot
        if (items == null || items.size() == 0 || position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // Null or empty gives one row, the add slot; otherwise one extra row follows the items, so
        // three items give a count of 4 with the add slot at position 3.
        if (items == null || items.size() == 0) {
            return 1;
        }
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_merge, parent, false);
        return new SplitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SplitViewHolder splitHolder = (SplitViewHolder) holder;
        // The type is recomputed from the position, so position 3 of a three-item list takes the
        // add branch and never indexes items.
        int type = getItemViewType(position);
        if (type == 1) {
            splitHolder.changeButton.setVisibility(View.GONE);
            splitHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(1, v, position, items);
                }
            });
        } else {
            Glide.with(context)
                    .load(items.get(position).path)
                    .into(splitHolder.image);
            splitHolder.changeButton.setVisibility(View.VISIBLE);
            splitHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image and the change button both report type 2, so the listener tells
                    // them apart by the View it receives.
                    listener.onViewClick(2, v, position, items);
                }
            });
            splitHolder.changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(2, v, position, items);
                }
            });
        }
    }

    public static class SplitViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView image;
        public ImageView changeButton;

        public SplitViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivVideoSplitImage);
            changeButton = itemView.findViewById(R.id.ivVideoSplitChange);
        }
    }

    public interface SplitClickListener {
        void onViewClick(int type, View v, int position, List<VideoSplitBean> items);
    }
}
