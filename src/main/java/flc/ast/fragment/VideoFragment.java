/*
 * Starts the video tools. Each edit entry requests media permission and, once it is granted, opens
 * AlbumActivity after setting its static fields to video mode, that entry's type number and
 * sHasAgain false. The screen record entry opens ScreenRecordActivity directly.
 */
package flc.ast.fragment;

import akdg.qlkdn.qufq.R;

import android.view.View;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.ScreenRecordActivity;
import flc.ast.databinding.FragmentVideoBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Video tab: one entry per video screen. Each first asks for media access, then starts
 * AlbumActivity in video mode with the screen's enter type placed in its static fields.
 */
public class VideoFragment extends BaseNoModelFragment<FragmentVideoBinding> {

    /**
     * Only onGranted is overridden, so a denied request starts nothing from here. The three
     * statics are written before startActivity because they are how the type reaches
     * AlbumActivity, and sHasAgain is reset each time so a value left by an earlier launch does
     * not carry over.
     */
    private void chooseVideo(final int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.req_photo_tips))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    AlbumActivity.sVideoType = true;
                    AlbumActivity.enterType = type;
                    AlbumActivity.sHasAgain = false;
                    startActivity(AlbumActivity.class);
                }
            }).request();
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView() {
        mDataBinding.tvClips.setOnClickListener(this);
        mDataBinding.tvMerge.setOnClickListener(this);
        mDataBinding.tvCharacter.setOnClickListener(this);
        mDataBinding.tvSpeed.setOnClickListener(this);
        mDataBinding.tvFilter.setOnClickListener(this);
        mDataBinding.tvRotate.setOnClickListener(this);
        mDataBinding.tvSticker.setOnClickListener(this);
        mDataBinding.tvCompress.setOnClickListener(this);
        mDataBinding.tvScreenRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // Maps entries to type numbers 1 to 8 in order from tvClips to tvCompress; for example,
        // tvSpeed passes 4. tvScreenRecord skips both the album and the permission request.
        int id = v.getId();
        if (id == R.id.tvClips) {//视频剪辑
            chooseVideo(1);
        } else if (id == R.id.tvMerge) {//视频拼接
            chooseVideo(2);
        } else if (id == R.id.tvCharacter) {//视频文字
            chooseVideo(3);
        } else if (id == R.id.tvSpeed) {//视频变速
            chooseVideo(4);
        } else if (id == R.id.tvFilter) {//视频滤镜
            chooseVideo(5);
        } else if (id == R.id.tvRotate) {//视频旋转
            chooseVideo(6);
        } else if (id == R.id.tvSticker) {//视频贴纸
            chooseVideo(7);
        } else if (id == R.id.tvCompress) {//视频压缩
            chooseVideo(8);
        } else if (id == R.id.tvScreenRecord) {//录屏
            startActivity(ScreenRecordActivity.class);
        }
    }
}
