/*
 * Keeps the chosen speed as a row index, mSpeedPos, which is shared by the list and the confirm
 * step. The labels are the only speed data: confirm turns the marked row's text back into a number
 * and hands it to the engine's speed operation, and saveToProduct takes the result. 1X gets no
 * special case and still renders a new file.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import bean.VideoSpeedBean;

import engine.CompressEngines;

import engineimpl.VideoCompressorImpl;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSpeedAdapter;
import flc.ast.databinding.ActivityVideoSpeedBinding;

/**
 * Previews sVideoPath, lets the user pick a speed, and on confirm saves the video played at that
 * speed, picture and sound together, under /Product. The picked file is left as it is.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {

    /**
     * Must be set before the screen opens, because initView and confirm both read it.
     */
    public static String sVideoPath;

    private VideoSpeedAdapter mSpeedAdapter;
    /** The selected row; 1 is 1X. */
    private int mSpeedPos = 1;

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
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
        List<VideoSpeedBean> speeds = new ArrayList<>();
        for (String text : new String[]{"0.5X", "1X", "1.5X", "2X"}) {
            // speeds.size() is the index the label is about to take, so only "1X", at index 1,
            // starts marked.
            speeds.add(new VideoSpeedBean(text, speeds.size() == mSpeedPos));
        }
        mDataBinding.rvSpeed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSpeedAdapter = new VideoSpeedAdapter();
        mDataBinding.rvSpeed.setAdapter(mSpeedAdapter);
        mSpeedAdapter.setList(speeds);
        mSpeedAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unmark before marking, so a click on the row that is already marked keeps it marked.
        mSpeedAdapter.getItem(mSpeedPos).selected = false;
        mSpeedAdapter.getItem(position).selected = true;
        mSpeedPos = position;
        mSpeedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        // Each label must stay a number followed by X or parseFloat throws; "2X" gives 2.
        if (v.getId() == R.id.ivConfirm) {
            // "1.5X" plays 1.5 times as fast.
            float times = Float.parseFloat(mSpeedAdapter.getItem(mSpeedPos).text.replace("X", ""));
            ((VideoCompressorImpl) CompressEngines.engine).speed(sVideoPath, times, saveToProduct());
        }
    }
}
