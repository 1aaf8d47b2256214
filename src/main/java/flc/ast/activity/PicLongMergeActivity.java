/*
 * Shows a long picture stitched by the BasePinChangTuActivity base class, vertically or
 * horizontally according to sPicVertical, and saves it as a PNG. getScaleImageView hands the base
 * class the view to draw into. initData queues a message whose handler calls doPinTu and then
 * reveals that view. Confirm renders the view to a bitmap and copies it to a new file under
 * /PhotoEdit.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.stark.jigsaw.pinct.BasePinChangTuActivity;

import flc.ast.databinding.ActivityPicLongMergeBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.InputStream;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicLongMergeActivity extends BasePinChangTuActivity<ActivityPicLongMergeBinding> {

    @Override
    public SubsamplingScaleImageView getScaleImageView() {
        return mDataBinding.imageView;
    }

    /**
     * Static and read in initView and the handler, so it must be set before this screen opens. It
     * picks both the title text and the direction passed to doPinTu.
     */
    public static boolean sPicVertical;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_long_merge;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.titleBar);
        StatusBarUtils.with(this).init();
        StatusBarUtils.setStatusBarTranslate(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mDataBinding.titleTextView.setText(sPicVertical ? R.string.longmerge : R.string.landcape);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivConfirm.setOnClickListener(this);

    }

    /**
     * Created during field initialisation, so it handles messages on the thread that built the
     * activity. Message 0 is the only one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                doPinTu(sPicVertical);
                mDataBinding.imageView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void initData() {
        // Queued rather than called directly, so doPinTu runs after initData returns, on a later
        // pass of the message loop.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Success writes the PNG, sets RESULT_OK and closes. A null capture only dismisses the
        // dialog and shows the failure toast, leaving the screen open.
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
