/*
 * Crops a picture with a movable frame and saves the cropped area as a nine-piece or four-piece
 * grid of PNG files. initView loads the picture at sPhotoPath scaled to half the screen and fits
 * it to the view with zoom disabled. It then posts CropInitRunnable so the crop frame starts over
 * the shown picture. ivNine and ivFour set mSaveNine. Confirm maps the frame back through the
 * inverted view matrix, crops, splits and saves each piece. ivReplace opens the album and, when a
 * result comes back, restarts the screen with the new path.
 */
package flc.ast.activity;

import splitter.PictureSplitter;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPicNineGridBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import bean.PictureSplit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import matrix.ImageMatrixHelper;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class PicNineGridActivity extends BaseAc<ActivityPicNineGridBinding> {


    /**
     * Static, so it must hold a path before the screen opens. onActivityResult overwrites it
     * before calling recreate.
     */
    public static String sPhotoPath;
    /**
     * True for the nine-piece grid and false for four. The default true matches ivNine's initial
     * selection.
     */
    private boolean mSaveNine = true;
    /**
     * Holds the pieces from the last split and is replaced on each confirm.
     */
    private List<PictureSplit> pictureSplitList = new ArrayList<>();
    private Dialog alertDialog;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what==0) {
                if (alertDialog != null && !alertDialog.isShowing())
                    alertDialog.show();
            }else {
                if(alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_pic_nine_grid;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);

        // Matches mSaveNine's initial true, so the highlighted button and the saved layout agree.
        mDataBinding.ivNine.setSelected(true);

        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                int reqWidth = DensityUtil.getWith(mContext) / 2;
                int reqHeight = DensityUtil.getHeight(mContext) / 2;
                try {
                    // Decodes the full picture, then asks Glide for a copy sized to half the
                    // screen, e.g. 540×1170 on a 1080×2340 display.
                    Bitmap bitmap = Glide.with(mContext).asBitmap().load(BitmapUtil.getBitmap(sPhotoPath)).submit(reqWidth, reqHeight).get();
                    emitter.onNext(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.imageView.setImageBitmap(bitmap);
                    // With zoom off, the view matrix that confirm inverts stays as fit-to-screen
                    // set it.
                    mDataBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    mDataBinding.imageView.setScaleEnabled(false);
                    // Posted so it runs after the view has laid out the new bitmap and set its
                    // matrix.
                    mDataBinding.imageView.post(new CropInitRunnable(this));
                } else {
                    ToastUtils.showShort(R.string.failure);
                }
            }
        });

        mDataBinding.ivNine.setOnClickListener(this);
        mDataBinding.ivFour.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivReplace.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // initView's task shows the picture.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the one used when opening AlbumActivity for ivReplace. Any
        // other result is ignored. The screen restarts on the new picture.
        if (resultCode == RESULT_OK && requestCode == 200) {
            sPhotoPath = data.getStringExtra("resultUrl");
            recreate();
        }
    }

    @Override
    public void onClickCallback(View v) {
        // ivNine and ivFour only toggle selection and mSaveNine. Nothing is cut until ivConfirm.
        switch (v.getId()) {
            case R.id.ivNine:
                mDataBinding.ivNine.setSelected(true);
                mDataBinding.ivFour.setSelected(false);
                mSaveNine = true;
                break;
            case R.id.ivFour:
                mDataBinding.ivNine.setSelected(false);
                mDataBinding.ivFour.setSelected(true);
                mSaveNine = false;
                break;
            case R.id.ivConfirm:
                // Kept in alertDialog so accept can dismiss it on either outcome.
                alertDialog = new AlertDialog.Builder(mContext).setMessage("正在操作，请稍等...").setCancelable(false).create();
                alertDialog.show();
                RxUtil.create(new RxUtil.Callback<Bitmap>() {
                    @Override
                    public void doBackground(ObservableEmitter<Bitmap> emitter) {
                        RectF rectF = mDataBinding.cropView.getCropRect();
                        Matrix imageMatrix = mDataBinding.imageView.getImageViewMatrix();
                        float[] floats = new float[9];
                        imageMatrix.getValues(floats);
                        // Map the crop rectangle from view coordinates into bitmap coordinates
                        ImageMatrixHelper helper = new ImageMatrixHelper(floats).invert();
                        // Example: fit-to-screen at scale 0.5 with offset (20, 40) gives an
                        // inverse of scale 2 with offset (-40, -80). A frame from (20, 40) to
                        // (320, 340) then becomes (0, 0) to (600, 600).
                        Matrix matrix = new Matrix();
                        matrix.setValues(helper.getValues());
                        matrix.mapRect(rectF);
                        // The int casts drop fractional pixels. createBitmap throws
                        // IllegalArgumentException if the mapped rectangle reaches outside the
                        // decoded bitmap or has zero width or height; accept then gets null.
                        Bitmap bitmap = Bitmap.createBitmap(BitmapUtil.getBitmap(sPhotoPath), (int) rectF.left, (int) rectF.top, (int) rectF.width(), (int) rectF.height());
                        emitter.onNext(bitmap);
                    }

                    @Override
                    public void accept(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The split arguments are 3s for the nine-piece choice and 2s for
                            // four. Each piece is encoded as PNG and copied to its own new file
                            // path under /PhotoEdit.
                            if (mSaveNine) {
                                pictureSplitList = PictureSplitter.split(bitmap, 3, 3, 3);
                            } else {
                                pictureSplitList = PictureSplitter.split(bitmap, 2, 2, 2);
                            }

                            for (PictureSplit pictureSplit : pictureSplitList) {
                                InputStream inputStream = ByteStreamUtil.toStream(BitmapUtil.toBytes(pictureSplit.bitmap,Bitmap.CompressFormat.PNG));
                                FileP2pUtil.copyToPrivate(inputStream, FileUtil.generateFilePath("/PhotoEdit",".png"));
                            }

                            alertDialog.dismiss();
                            ToastUtils.showShort(getString(R.string.save_success));
                            // RESULT_OK is set only after the loop has written every piece, then
                            // the screen closes.
                            setResult(Activity.RESULT_OK);
                            onBackPressed();
                        } else {
                            alertDialog.dismiss();
                            ToastUtils.showShort(R.string.failure);
                        }
                    }
                });
                break;
            case R.id.ivReplace:
                // The album opens only after the image permission is granted. enterType 14 and
                // sVideoType false are set before launch, and request code 200 is what
                // onActivityResult checks.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.req_photo_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                AlbumActivity.enterType = 14;
                                AlbumActivity.sVideoType = false;
                                startActivityForResult(new Intent(mContext, AlbumActivity.class), 200);
                            }
                        }).request();
                break;
        }
    }

    /**
     * Sets the crop frame over the picture as shown. The argument is the loading task that posts it.
     */
    class CropInitRunnable implements Runnable {

        /**
         * The argument is neither stored nor used.
         */
        CropInitRunnable(RxUtil.Callback<Bitmap> owner) {
        }

        @Override
        public void run() {
            // Maps the drawable's intrinsic bounds through the view matrix to get the picture's
            // on-screen rectangle, and the crop frame starts exactly there. Example: a 540×1170
            // drawable at scale 0.8 with offset (0, 50) gives (0, 50) to (432, 986).
            Drawable drawable = mDataBinding.imageView.getDrawable();
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDataBinding.imageView.getImageViewMatrix().mapRect(rect);
            mDataBinding.cropView.setCropRect(rect);
        }
    }
}
