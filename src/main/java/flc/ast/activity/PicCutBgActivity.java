/*
 * Cuts the person out of the photo at sPicPath, lays the cut-out over one of eight bundled
 * backgrounds, and saves the combined view as a PNG. initData opens a progress dialog that cannot
 * be cancelled, starts body segmentation and shows the background chosen by mCutBgPos. The
 * segmentation callback either hands the cut-out to CutBgTask, which adds it to flCutBg and closes
 * the dialog, or stops the spinner and shows an error dialog. The caller must set both static
 * fields before this screen starts.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicCutBgBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import util.BitmapUtil;
import util.ByteStreamUtil;

import callback.HumanSegCallback;

import stark.common.apis.ApiManager;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.CircleBarView;

public class PicCutBgActivity extends BaseAc<ActivityPicCutBgBinding> {

    private List<Integer> mCutBgList;
    /**
     * Static index into mCutBgList, chosen before this screen opens; with eight entries the valid
     * values are 0 to 7.
     */
    public static int mCutBgPos;
    public static String sPicPath;

    private ObjectAnimator rotateAniOne;
    Dialog mDialogHint;
    private Dialog mDialogError;

    /**
     * The add order decides what each index shows: c2 is added last, so index 1 gives c3 and index
     * 7 gives c2. Each call appends to the list, so this runs once per screen.
     */
    private void getCutBgData() {
        mCutBgList.add(R.drawable.c1);
        mCutBgList.add(R.drawable.c3);
        mCutBgList.add(R.drawable.c4);
        mCutBgList.add(R.drawable.c5);
        mCutBgList.add(R.drawable.c6);
        mCutBgList.add(R.drawable.c7);
        mCutBgList.add(R.drawable.c8);
        mCutBgList.add(R.drawable.c2);
    }

    /**
     * Decodes the photo at sPicPath and passes it to the segmentation service, which reports back
     * later in onResult. Both branches use rotateAniOne and mDialogHint, so showEditDialog has to
     * run first.
     */
    private void getManPhoto() {
        ApiManager.humanApi().hmBodySegBmp(this, BitmapUtil.getBitmap(sPicPath), new HumanSegCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object obj) {
                // Only obj decides the outcome: success and msg are not read, and a null bitmap
                // leads to the error dialog.
                Bitmap bm = (Bitmap) obj;
                if (bm != null) {
                    RxUtil.create(new CutBgTask(this,bm));
                }else {
                    rotateAniOne.cancel();
                    mDialogHint.dismiss();
                    showErrorDialog();
                }
            }
        });
    }

    /**
     * Builds the blocking progress dialog. The ring turns once every 3000 ms at constant speed and
     * repeats until cancelled, while the bar fills to 40 of 100 over the same 3000 ms. Its width
     * is 80% of the screen, e.g. 864 px on a 1080 px display.
     */
    private void showEditDialog() {
        mDialogHint = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_hit_file, null);
        CircleBarView circleBar = inflate.findViewById(R.id.CircleBar);
        rotateAniOne = ObjectAnimator.ofFloat(circleBar, "rotation", 0.0F, 360.0F);
        rotateAniOne.setDuration(3000);
        rotateAniOne.setInterpolator(new LinearInterpolator());
        rotateAniOne.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAniOne.setRepeatMode(ObjectAnimator.RESTART);
        rotateAniOne.start();
        circleBar.setMaxNum(100);
        circleBar.setProgressNum(40.0f, 3000);
        mDialogHint.setContentView(inflate);
        Window window = mDialogHint.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (outMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        // Not cancelable, so it closes only when segmentation ends, either in CutBgTask.accept or
        // in the error branch.
        mDialogHint.setCancelable(false);
        mDialogHint.show();
    }

    /**
     * Error dialog sized like the progress dialog; its confirm image only dismisses it and leaves
     * the screen open.
     */
    private void showErrorDialog() {
        mDialogError = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_man_error_file, null);
        ImageView ivConfirm = dialogView.findViewById(R.id.ivErrorConfirm);
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogError.dismiss();
            }
        });
        mDialogError.setContentView(dialogView);
        Window window = mDialogError.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (outMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        mDialogError.show();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_cut_bg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ring spins without end, so it is stopped when the screen closes during segmentation.
        rotateAniOne.cancel();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mCutBgList = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Order matters here. The dialog and animator must exist before segmentation can report
        // back, and the list must be filled before mCutBgPos indexes it. This relies on mCutBgList
        // having been created in initView.
        showEditDialog();
        getManPhoto();
        getCutBgData();
        mDataBinding.ivCutBg.setImageResource(mCutBgList.get(mCutBgPos));
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivConfirm) {
            // Saving renders flCutBg, so the file holds whatever that layout shows, including the
            // cut-out added by CutBgTask. It is written as PNG bytes to a newly generated path in
            // the PhotoEdit folder.
            showDialog(getString(R.string.saving));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> e) {
                    e.onNext(BitmapUtil.fromView(mDataBinding.flCutBg));
                }

                @Override
                public void accept(Bitmap bitmap) {
                    if (bitmap != null) {
                        FileP2pUtil.copyToPrivate(ByteStreamUtil.toStream(BitmapUtil.toBytes(bitmap, Bitmap.CompressFormat.PNG)),
                                FileUtil.generateFilePath("/PhotoEdit",getString(R.string.png)));
                        ToastUtils.showShort(R.string.success);
                        dismissDialog();
                        // RESULT_OK tells the opener that a new file was saved, before this screen
                        // closes.
                        setResult(RESULT_OK);
                        onBackPressed();
                    }else {
                        dismissDialog();
                        ToastUtils.showShort(R.string.failure);
                    }
                }
            });
        }
    }

    /**
     * Shows the cut-out over the background in flCutBg and closes the progress dialog. The first
     * argument is the segmentation callback that creates it.
     */
    class CutBgTask implements RxUtil.Callback<Bitmap> {
        private final Bitmap mBitmap;

        CutBgTask(HumanSegCallback owner, Bitmap bitmap) {
            mBitmap = bitmap;
        }

        @Override
        public void doBackground(ObservableEmitter<Bitmap> emitter) {
            emitter.onNext(mBitmap);
        }

        /**
         * Adds the cut-out as a full-size child. Because it is added last, it draws above the
         * views already in flCutBg.
         */
        @Override
        public void accept(Bitmap bitmap) {
            ImageView ivCut = new ImageView(mContext);
            ivCut.setImageBitmap(bitmap);
            mDataBinding.flCutBg.addView(ivCut, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            rotateAniOne.cancel();
            mDialogHint.dismiss();
        }
    }
}
