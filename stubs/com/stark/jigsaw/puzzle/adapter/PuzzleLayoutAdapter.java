// Stand-in for the jigsaw library's layout picker adapter: each row (the given item layout, whose
// root is a PuzzleView) previews one layout; a tap hands that layout to the listener.
package com.stark.jigsaw.puzzle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.jigsaw.puzzle.PuzzleLayout;
import com.stark.jigsaw.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int mItemLayout;
    private List<PuzzleLayout> mListDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout);
    }

    public PuzzleLayoutAdapter(int itemLayout) {
        mItemLayout = itemLayout;
    }

    public void setListDatas(List<PuzzleLayout> listDatas) {
        mListDatas = listDatas;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PuzzleLayout layout = mListDatas.get(position);
        ((PuzzleView) holder.itemView).setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(layout));
    }

    @Override
    public int getItemCount() {
        return mListDatas.size();
    }
}
