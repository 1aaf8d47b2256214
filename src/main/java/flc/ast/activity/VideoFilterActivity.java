/*
 * Keeps the chosen filter as an index, mFilterPos, which is shared by the list, the FILTERS table
 * and the confirm step. initData builds one row per FILTERS entry and marks the row at mFilterPos,
 * and a row click moves the mark. On confirm, index 0 copies the file as it is, and any other
 * index sends FILTERS[index] to the shared engine. Both routes end in saveToProduct, which closes
 * the screen with RESULT_OK after the copy to /Product.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import bean.FilterBean;

import engine.CompressEngines;

import engineimpl.VideoCompressorImpl;

import flc.ast.BaseAc;
import flc.ast.adapter.ImageFilterAdapter;
import flc.ast.databinding.ActivityVideoFilterBinding;

/**
 * Previews sVideoPath, lets the user pick one of the picture filters, and on confirm saves the
 * video with that filter on every frame, sound kept, under /Product. The picked file is left as
 * it is.
 */
public class VideoFilterActivity extends BaseAc<ActivityVideoFilterBinding> {

    /**
     * Must hold the video's path before the screen opens, because initView previews it and confirm
     * renders from it. Being static, it keeps the last value across screens.
     */
    public static String sVideoPath;

    /**
     * FFmpeg filter text per entry of R.array.filters, each doing what the picture filter of that
     * name does; entry 0 (原图) saves an unchanged copy.
     */
    private static final String[] FILTERS = {null, "hue=s=0", "hue=s=0,lutrgb=r=val+40:g=val+20:b=val-20",
            "lutrgb=r=2*val-128:g=2*val-128:b=2*val-128", "eq=saturation=2", "lutrgb=r=val*0.6:g=val*0.6:b=val*0.6",
            "lutrgb=r=val-40:g=val+10:b=val+40", "lutrgb=r=val+40:g=val+10:b=val-40", "lutrgb=r=negval:g=negval:b=negval",
            "colorchannelmixer=rr=0:rb=1:br=1:bb=0", "lutrgb=r=val+50:g=val+50:b=val+50",
            "lutrgb=r=floor(val/64)*85:g=floor(val/64)*85:b=floor(val/64)*85"};

    private ImageFilterAdapter mFilterAdapter;
    private int mFilterPos = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_video_filter;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlContainer);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        preview(mDataBinding.videoView, mDataBinding.ivPlay, sVideoPath);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // names and images are indexed by FILTERS position, so both need at least FILTERS.length
        // entries, twelve, or the loop throws. Their order must also match the filter text.
        String[] names = getResources().getStringArray(R.array.filters);
        int[] images = {R.drawable.filters1, R.drawable.filters2, R.drawable.filters3, R.drawable.filters4,
                R.drawable.filters5, R.drawable.filters6, R.drawable.filters7, R.drawable.filters8,
                R.drawable.filters9, R.drawable.filters10, R.drawable.filters11, R.drawable.filters12};
        List<FilterBean> filters = new ArrayList<>();
        for (int i = 0; i < FILTERS.length; i++) {
            filters.add(new FilterBean(names[i], images[i], i == mFilterPos));
        }
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new ImageFilterAdapter();
        mDataBinding.rvFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setList(filters);
        mFilterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old mark is cleared before the new one is set, so a click on the row that is already
        // marked leaves it marked.
        mFilterAdapter.getItem(mFilterPos).selected = false;
        mFilterAdapter.getItem(position).selected = true;
        mFilterPos = position;
        mFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivConfirm) {
            if (mFilterPos == 0) {
                // Index 0 has no filter text, so the original path goes straight to onSuccess,
                // which also dismisses the progress dialog that saveToProduct just opened.
                saveToProduct().onSuccess(sVideoPath);
            } else {
                ((VideoCompressorImpl) CompressEngines.engine).filter(sVideoPath, FILTERS[mFilterPos], saveToProduct());
            }
        }
    }
}
