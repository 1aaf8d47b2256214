/*
 * Lets the user pick one of twelve colour filters for the picture at sEnhancePath and saves the
 * result as a PNG. initView decodes the picture into mCurrentBitmap and starts a half-screen
 * preview. initData then builds the filter list and filters a copy at the remembered position
 * sFilterPos, storing it in mFilterBitmap. Every later choice filters a fresh copy of
 * mCurrentBitmap, so filters never stack. Confirm saves whatever imageView shows. initView must
 * set mCurrentBitmap before initData's filter task reads it.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.imgedit.fliter.PhotoProcessing;

import flc.ast.BaseAc;
import flc.ast.adapter.ImageFilterAdapter;
import flc.ast.databinding.ActivityPicFilterBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PicFilterActivity extends BaseAc<ActivityPicFilterBinding> {

    /**
     * Static, so it must hold the picture path before this screen opens. It is decoded in initView
     * and again whenever position 0 is chosen.
     */
    public static String sEnhancePath;
    /**
     * The unfiltered decoded picture. Each filter task works on a copy of it, so its pixels stay
     * as decoded.
     */
    private Bitmap mCurrentBitmap;
    /**
     * The latest filtered result, or null after position 0 is chosen. initView's preview checks it
     * so the preview does not replace a filtered picture.
     */
    private Bitmap mFilterBitmap;
    private ImageFilterAdapter mFilterAdapter;
    private List<bean.FilterBean> mFilterBeanList;
    /**
     * Static, so the last chosen filter carries into the next opening of this screen, where
     * addFilterData preselects it and initData applies it. It must stay within 0..11.
     */
    public static int sFilterPos = 0;

    /**
     * Rebuilds the twelve entries, pairing each name from R.array.filters with its thumbnail, so
     * the array needs at least twelve names. It then marks sFilterPos as selected, so an
     * out-of-range value throws here.
     */
    private void addFilterData() {
        mFilterBeanList.clear();
        String[] filterNames = getResources().getStringArray(R.array.filters);
        mFilterBeanList.add(new bean.FilterBean(filterNames[0], R.drawable.filters1, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[1], R.drawable.filters2, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[2], R.drawable.filters3, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[3], R.drawable.filters4, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[4], R.drawable.filters5, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[5], R.drawable.filters6, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[6], R.drawable.filters7, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[7], R.drawable.filters8, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[8], R.drawable.filters9, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[9], R.drawable.filters10, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[10], R.drawable.filters11, false));
        mFilterBeanList.add(new bean.FilterBean(filterNames[11], R.drawable.filters12, false));
        mFilterBeanList.get(sFilterPos).selected = true;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clear the old mark before sFilterPos moves to the new position. Reversing these steps
        // would leave the old item marked.
        mFilterAdapter.getItem(sFilterPos).selected = false;
        mFilterAdapter.getItem(position).selected = true;
        sFilterPos = position;
        mFilterAdapter.notifyDataSetChanged();
        // Position 0 shows the picture decoded afresh from sEnhancePath with no filter, on the
        // calling thread, and clears mFilterBitmap.
        if (position == 0) {
            mCurrentBitmap = BitmapUtil.getBitmap(sEnhancePath);
            mFilterBitmap = null;
            mDataBinding.imageView.setImageBitmap(mCurrentBitmap);
        } else {
            showDialog(getString(R.string.handling));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    // Filter a mutable ARGB_8888 copy in place, using the list position as the
                    // filter index. mCurrentBitmap keeps its pixels, so choosing 3 after 5 gives
                    // filter 3 alone.
                    Bitmap bmp = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    PhotoProcessing.filterPhoto(bmp, position);
                    emitter.onNext(bmp);
                }

                @Override
                public void accept(Bitmap bitmap) {
                    dismissDialog();
                    if (bitmap != null) {
                        mFilterBitmap = bitmap;
                        mDataBinding.imageView.setImageBitmap(mFilterBitmap);
                    }
                }
            });
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_filter;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mFilterBeanList = new ArrayList<>();
        mCurrentBitmap = BitmapUtil.getBitmap(sEnhancePath);
        // The preview is requested at half the screen size, e.g. 540×1170 on a 1080×2340 display.
        // On failure the stack trace is printed and nothing is emitted.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                int dst_w = DensityUtil.getWith(mContext) / 2;
                int dst_h = DensityUtil.getHeight(mContext) / 2;
                try {
                    Bitmap bitmap = Glide.with(mContext).asBitmap().load(mCurrentBitmap).submit(dst_w, dst_h).get();
                    emitter.onNext(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void accept(Bitmap bitmap) {
                // The filtered picture from initData may arrive first; the preview must not cover it.
                if (bitmap != null && mFilterBitmap == null) {
                    mDataBinding.imageView.setImageBitmap(bitmap);
                }
            }
        });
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
        addFilterData();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new ImageFilterAdapter();
        mDataBinding.recyclerView.setAdapter(mFilterAdapter);
        mFilterAdapter.setList(mFilterBeanList);
        mFilterAdapter.setOnItemClickListener(this);
        // Applies the remembered filter at sFilterPos on startup, position 0 included, and keeps
        // the result as mFilterBitmap.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap bmp = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
                PhotoProcessing.filterPhoto(bmp, sFilterPos);
                emitter.onNext(bmp);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    mFilterBitmap = bitmap;
                    mDataBinding.imageView.setImageBitmap(mFilterBitmap);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Saves what imageView currently shows, not mFilterBitmap itself. doBackground passes the
        // view to BitmapUtil.fromView, and accept encodes the bitmap as PNG and copies it to a new
        // file path under /PhotoEdit.
        if (id == R.id.ivConfirm) {
            showDialog(getString(R.string.saving));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    emitter.onNext(BitmapUtil.fromView(mDataBinding.imageView));
                }

                @Override
                public void accept(Bitmap bitmap) {
                    if (bitmap != null) {
                        InputStream inputStream = ByteStreamUtil.toStream(BitmapUtil.toBytes(bitmap, Bitmap.CompressFormat.PNG));
                        FileP2pUtil.copyToPrivate(inputStream, FileUtil.generateFilePath("/PhotoEdit", getString(R.string.png)));
                        ToastUtils.showShort(R.string.success);
                        dismissDialog();
                        // RESULT_OK tells the opening screen that a file was written, just before
                        // this screen closes.
                        setResult(Activity.RESULT_OK);
                        onBackPressed();
                    } else {
                        dismissDialog();
                        ToastUtils.showShort(R.string.failure);
                    }
                }
            });
        }
    }
}
