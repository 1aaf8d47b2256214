/*
 * Places the picture at sPicPath over one of twelve background images and saves the combined
 * container as a PNG. initView sets up the horizontal background list, initData fills it and shows
 * the picture and the background at mBgPos, and tapping a background swaps it. The replace button
 * opens AlbumActivity for a result with request code 100, and the returned path replaces the shown
 * picture. Confirm captures picContainer with the replace button hidden, writes it under
 * /PhotoEdit and returns RESULT_OK.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.BgAdapter;
import flc.ast.databinding.ActivityPicBackgroundBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class PicBackgroundActivity extends BaseAc<ActivityPicBackgroundBinding> {

    /**
     * Path of the picture to show, set by the starting screen.
     */
    public static String sPicPath;
    private List<Integer> mBgList;
    private BgAdapter mBgAdapter;
    /**
     * Index of the background shown first; it is read from the adapter, so it must be 0 to 11.
     */
    public static int mBgPos;

    /**
     * Twelve resource ids in order, so position 0 is b1 and position 11 is b12.
     */
    private void getBgData() {
        mBgList.add(R.drawable.b1);
        mBgList.add(R.drawable.b2);
        mBgList.add(R.drawable.b3);
        mBgList.add(R.drawable.b4);
        mBgList.add(R.drawable.b5);
        mBgList.add(R.drawable.b6);
        mBgList.add(R.drawable.b7);
        mBgList.add(R.drawable.b8);
        mBgList.add(R.drawable.b9);
        mBgList.add(R.drawable.b10);
        mBgList.add(R.drawable.b11);
        mBgList.add(R.drawable.b12);
        mBgAdapter.setList(mBgList);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mBgList = new ArrayList<>();
        mBgAdapter = new BgAdapter();
        mDataBinding.rvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvBg.setAdapter(mBgAdapter);
        mBgAdapter.setOnItemClickListener(this);

        mDataBinding.ivReplace.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void initData() {
        getBgData();

        Glide.with(this).load(sPicPath).into(mDataBinding.ivPic);
        // getItem reads the list just filled by getBgData, so this must run after it.
        mDataBinding.ivBg.setImageResource(mBgAdapter.getItem(mBgPos));
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_background;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100) {
            // Only the shown image changes; sPicPath still holds the first path.
            String path = data.getStringExtra("resultUrl");
            Glide.with(this).load(path).into(mDataBinding.ivPic);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is a drawable resource id, set straight onto the background view.
        mDataBinding.ivBg.setImageResource(mBgAdapter.getItem(position));
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            // keep the button out of the captured image
            mDataBinding.ivReplace.setVisibility(View.GONE);
            showDialog(getString(R.string.saving));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    // picContainer is captured, so both the background and the picture end up in
                    // the saved image.
                    emitter.onNext(BitmapUtil.fromView(mDataBinding.picContainer));
                }

                @Override
                public void accept(Bitmap bitmap) {
                    if (bitmap != null) {
                        FileP2pUtil.copyToPrivate(ByteStreamUtil.toStream(BitmapUtil.toBytes(bitmap, Bitmap.CompressFormat.PNG)),
                            FileUtil.generateFilePath("/PhotoEdit", getString(R.string.png)));
                        ToastUtils.showShort(R.string.success);
                        dismissDialog();
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else {
                        dismissDialog();
                        ToastUtils.showShort(R.string.failure);
                    }
                    // Runs after both branches, so the replace button comes back whether the save
                    // worked or not.
                    mDataBinding.ivReplace.setVisibility(View.VISIBLE);
                }
            });
        } else if (id == R.id.ivReplace) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.photo_replace_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // enterType 14 marks this pick for AlbumActivity; its result returns to
                        // onActivityResult under request code 100.
                        AlbumActivity.enterType = 14;
                        AlbumActivity.sVideoType = false;
                        startActivityForResult(new Intent(mContext, AlbumActivity.class), 100);
                    }
                })
                .request();
        }
    }

}
