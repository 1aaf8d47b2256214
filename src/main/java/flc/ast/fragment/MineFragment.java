/*
 * Lists saved video files and opens a player for the tapped one, next to a link to picture
 * records. initView creates the adapter and attaches listeners once, onResume rebuilds the list
 * from the folder on disk each time, and an item tap hands the chosen file's path and name to
 * VideoDetailActivity through its static fields.
 */
package flc.ast.fragment;

import akdg.qlkdn.qufq.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.PicEditRecordActivity;
import flc.ast.activity.VideoDetailActivity;
import flc.ast.adapter.ProductAdapter;
import flc.ast.databinding.FragmentMineBinding;

import bean.ProductBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.FileOps;
import util.PathUtil;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * Mine tab: the picture records entry, and the videos saved under "/Product", newest first,
 * read again each time the tab shows. Tapping a video plays it.
 */
public class MineFragment extends BaseNoModelFragment<FragmentMineBinding> {

    /**
     * Created in initView and given a fresh list on each onResume.
     */
    private ProductAdapter mProductAdapter;

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        mProductAdapter = new ProductAdapter();
        mDataBinding.rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvProduct.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
        mDataBinding.tvPicRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        List<File> files = FileOps.getFileList(PathUtil.getRootPath() + "/Product");
        // Sorts newest first by comparing f2 before f1: with f1 modified at 100 and f2 at 200,
        // compare(200, 100) is positive, so f2 comes first. Long.compare avoids the overflow that
        // subtracting two long times and casting to int could cause.
        Collections.sort(files, (f1, f2) -> Long.compare(FileOps.getModifiedTime(f2.getPath()), FileOps.getModifiedTime(f1.getPath())));
        List<ProductBean> beans = new ArrayList<>();
        for (File file : files) {
            // Each bean keeps the full path for playback and the file name, which later becomes
            // the player title.
            beans.add(new ProductBean(file.getPath(), file.getName()));
        }
        mProductAdapter.setList(beans);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvPicRecord) {//图片记录
            startActivity(PicEditRecordActivity.class);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ProductBean bean = mProductAdapter.getItem(position);
        // Path and title travel through static fields rather than Intent extras, so both must be
        // set before startActivity.
        VideoDetailActivity.videoPreviewUrl = bean.path;
        VideoDetailActivity.videoPlayTitle = bean.name;
        startActivity(VideoDetailActivity.class);
    }
}
