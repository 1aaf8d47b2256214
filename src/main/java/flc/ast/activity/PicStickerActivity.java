/*
 * Lets the user put one of thirty fixed stickers over a picture and save the combined image. The
 * caller sets the static sPicPath and sChoosePos before opening this screen. initView builds a
 * four-column grid and an empty list. initData fills that list, loads the picture with Glide and,
 * after 500 ms, places the sticker at sChoosePos on the sticker view. Tapping a grid item swaps
 * the sticker, and the confirm button renders imageContainer to a bitmap, writes it as PNG and
 * returns RESULT_OK.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.StickerAdapter;
import flc.ast.databinding.ActivityPicStickerBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import bean.StickerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PicStickerActivity extends BaseAc<ActivityPicStickerBinding> {

    /**
     * Created in initView. getStickerData and the item click both use it, so neither may run
     * before initView.
     */
    private StickerAdapter mStickerAdapter;
    /**
     * Holds the same beans that are handed to the adapter, and the delayed task in initData
     * indexes it with sChoosePos.
     */
    private List<StickerBean> mStickerBeans;

    /**
     * Glide loads this path into ivPic in initData. Because it is static, it must be set before
     * this screen starts, and it stays set after the screen closes.
     */
    public static String sPicPath;
    /**
     * Index into the thirty-entry list, valid only from 0 to 29; any other value makes the delayed
     * task's get throw IndexOutOfBoundsException.
     */
    public static int sChoosePos;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        StickerBean stickerBean = mStickerAdapter.getItem(position);

        // Decodes the tapped bean's imageResId and replaces whatever sticker the view already
        // held, so the last tap wins.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerBean.imageResId);

        mDataBinding.stickerView.setSticker(bitmap);

    }

    private void getStickerData() {
        // Clearing first keeps a second call from doubling the list to sixty entries.
        mStickerBeans.clear();

        mStickerBeans.add(new StickerBean(R.drawable.aasticker1, R.drawable.s1));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker2, R.drawable.s2));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker3, R.drawable.s3));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker4, R.drawable.s4));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker5, R.drawable.s5));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker6, R.drawable.s6));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker7, R.drawable.s7));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker8, R.drawable.s8));
        mStickerBeans.add(new StickerBean(R.drawable.aasticker9, R.drawable.s9));
        mStickerBeans.add(new StickerBean(R.drawable.sticker10, R.drawable.s10));
        mStickerBeans.add(new StickerBean(R.drawable.sticker11, R.drawable.s11));
        mStickerBeans.add(new StickerBean(R.drawable.sticker12, R.drawable.s12));
        mStickerBeans.add(new StickerBean(R.drawable.sticker13, R.drawable.s13));
        mStickerBeans.add(new StickerBean(R.drawable.sticker14, R.drawable.s14));
        mStickerBeans.add(new StickerBean(R.drawable.sticker15, R.drawable.s15));
        mStickerBeans.add(new StickerBean(R.drawable.sticker16, R.drawable.s16));
        mStickerBeans.add(new StickerBean(R.drawable.sticker17, R.drawable.s17));
        mStickerBeans.add(new StickerBean(R.drawable.sticker18, R.drawable.s18));
        mStickerBeans.add(new StickerBean(R.drawable.sticker19, R.drawable.s19));
        mStickerBeans.add(new StickerBean(R.drawable.sticker20, R.drawable.s20));
        mStickerBeans.add(new StickerBean(R.drawable.sticker21, R.drawable.s21));
        mStickerBeans.add(new StickerBean(R.drawable.sticker22, R.drawable.s22));
        mStickerBeans.add(new StickerBean(R.drawable.sticker23, R.drawable.s23));
        mStickerBeans.add(new StickerBean(R.drawable.sticker24, R.drawable.s24));
        mStickerBeans.add(new StickerBean(R.drawable.sticker25, R.drawable.s25));
        mStickerBeans.add(new StickerBean(R.drawable.sticker26, R.drawable.s26));
        mStickerBeans.add(new StickerBean(R.drawable.sticker27, R.drawable.s27));
        mStickerBeans.add(new StickerBean(R.drawable.sticker28, R.drawable.s28));
        mStickerBeans.add(new StickerBean(R.drawable.sticker29, R.drawable.s29));
        mStickerBeans.add(new StickerBean(R.drawable.sticker30, R.drawable.s30));
        // Each bean pairs two drawable ids, and only imageResId is read in this class.
        mStickerAdapter.setList(mStickerBeans);

    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_sticker;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mStickerAdapter = new StickerAdapter();
        mStickerBeans = new ArrayList<>();
        // With four columns, the thirty entries fill seven full rows and two cells of an eighth.
        mDataBinding.rvSticker.setLayoutManager(new GridLayoutManager(this, 4));
        mDataBinding.rvSticker.setAdapter(mStickerAdapter);
        mStickerAdapter.setOnItemClickListener(this);

        mDataBinding.ivConfirm.setOnClickListener(this);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mStickerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getStickerData();

        // Glide loads asynchronously, so ivPic may still be empty when the sticker is placed.
        Glide.with(this).load(sPicPath).into(mDataBinding.ivPic);

        // getStickerData must have run above because the task reads mStickerBeans. The 500 ms
        // delay counts from this call, and the task runs on the Timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs once, so the Timer's thread is ended with it.
                timer.cancel();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mStickerBeans.get(sChoosePos).imageResId);
                mDataBinding.stickerView.setSticker(bitmap);
            }
        }, 500);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivConfirm) {
            showDialog(getString(R.string.saving));
            // The help tools are switched off before the capture and not switched back on: a
            // successful save leaves the screen, and after a failure they stay off.
            mDataBinding.stickerView.setShowHelpToolFlag(false);
            // doBackground emits the rendered container and accept receives it. A null render
            // takes the failure path, which shows only a toast and keeps the screen open.
            RxUtil.create(new RxUtil.Callback<Bitmap>() {

                @Override
                public void accept(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Compresses to PNG bytes, wraps them as a stream and copies them to a new
                        // path built from "/PhotoEdit" and the png string resource.
                        FileP2pUtil.copyToPrivate(ByteStreamUtil.toStream(BitmapUtil.toBytes(bitmap, Bitmap.CompressFormat.PNG)), FileUtil.generateFilePath("/PhotoEdit", getString(R.string.png)));
                        ToastUtils.showShort(R.string.success);
                        dismissDialog();
                        // RESULT_OK tells the caller that a file was written before this screen
                        // closes.
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else {
                        dismissDialog();
                        ToastUtils.showShort(R.string.failure);
                    }
                }

                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    // Renders the whole imageContainer view, not ivPic alone, into one bitmap.
                    emitter.onNext(BitmapUtil.fromView(mDataBinding.imageContainer));
                }
            });
        }
    }
}
