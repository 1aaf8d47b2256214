/*
 * Shows one image, loaded by Glide from the path in sPicPath, with a back button that closes the
 * screen.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicDetailBinding;

public class PicDetailActivity extends BaseAc<ActivityPicDetailBinding> {

    /**
     * Static input that the caller sets before starting this screen; PicEditRecordActivity sets it
     * to the path of the tapped record.
     */
    public static String sPicPath;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        Glide.with(this).load(sPicPath).into(mDataBinding.ivPic);
    }
}
