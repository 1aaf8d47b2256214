/*
 * Lets the user preview a video, place sticker bitmaps over it, and burn one sticker into a new
 * MP4. initView wires the player, seek bar and sticker list, and a Handler loop refreshes the time
 * label and seek bar during playback. Tapping a list item records its resource and adds its bitmap
 * to the sticker view. The confirm button then writes that bitmap to a PNG, converts the on-screen
 * sticker bounds and rotation into video coordinates, and passes both to EpEditor. On success the
 * result is copied to public and product storage, and the activity closes with RESULT_OK.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import strings.PathJoiner;
import text.TextBuilderUtil;

import akdg.qlkdn.qufq.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoStickerAdapter;
import flc.ast.databinding.ActivityVideoStickerBinding;

import timing.DurationTextUtil;

import sticker.StickerItem;

import bean.StickerBean2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import util.DateFormatUtil;
import util.ScanCallback;
import util.FileOps;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ViewUtil;

public class VideoStickerActivity extends BaseAc<ActivityVideoStickerBinding> {

    /**
     * Source video for preview and export. It is static, so it is shared across instances;
     * initView reads it, and showVideoSticker may replace it with the previous export.
     */
    public static String sVideoPath;
    private List<StickerBean2> mVideoStickerBeans;
    private VideoStickerAdapter mVideoStickerAdapter;
    private Handler mHandler;
    private ProgressDialog mProgressDialog;
    /**
     * Path of the most recent export output. It is null until the first export, after which it
     * becomes the input for the next one.
     */
    private String addStickerPath;
    /**
     * Resource id of the last tapped sticker. Null means nothing has been picked, which blocks
     * saving in onClickCallback.
     */
    private Integer clickSticker;
    /**
     * rotateAngle and item are filled from the sticker view's bank in showVideoSticker and hold
     * the entry iterated last.
     */
    private float rotateAngle;
    /**
     * Intrinsic video size, set in onPrepared; it stays zero until the player is prepared.
     */
    private int videoWidth;
    private int videoHeight;
    private StickerItem item;

    /**
     * Self-reposting ticker that reschedules itself every 500 ms even while paused, so only
     * stopTime ends it. While playing, it writes "current/total" to the label and mirrors the
     * position onto the seek bar.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                StringBuilder builder = new StringBuilder()
                    .append(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), "mm:ss")).append("/");
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", builder, mDataBinding.tvTime);
                mDataBinding.sbVideo.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Writes the sticker drawable to a temporary PNG in internal files and places it using the
     * last sticker's bounds and rotation. It then runs EpEditor; the dialog cannot be cancelled,
     * so the user waits for onSuccess or onFailure.
     */
    private void showVideoSticker(int stickerRes) {
        mProgressDialog.setProgress(0);
        mProgressDialog.setTitle(getString(R.string.dialog_sticker_tips));
        mProgressDialog.show();
        // The resource must be a BitmapDrawable for this cast to hold.
        Bitmap sticker = ((BitmapDrawable) mContext.getResources().getDrawable(stickerRes)).getBitmap();
        // The file name is fixed, so each export rewrites the same temporary PNG, which onSuccess
        // deletes.
        String stickerPath = PathJoiner.join(new StringBuilder().append(mContext.getFilesDir()), File.separator,
            "image_test.png");
        OutputStream outputStream;
        try {
            outputStream = new FileOutputStream(stickerPath);
            // PNG is lossless, so the quality argument of 100 has no effect.
            sticker.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loop keeps only the final entry in the LinkedHashMap's insertion order. With several
        // stickers placed, the export uses the bounds and rotation of the one added last.
        LinkedHashMap<Integer, StickerItem> stickers = mDataBinding.stickerView.getBank();
        for (Integer integer : stickers.keySet()) {
            item = stickers.get(integer);
            rotateAngle = item.rotation;
        }
        // Maps the sticker's view-space bounds to video pixels using the size from onPrepared. The
        // left and top values are truncated to int for EpDraw.
        RectF realRect = ViewUtil.getRealRect(mDataBinding.videoView, videoWidth, videoHeight, item.bounds);
        EpDraw draw = new EpDraw(stickerPath, (int) realRect.left, (int) realRect.top, realRect.width(),
            realRect.height(), false);
        draw.setRotate(rotateAngle);
        // When an earlier export exists, its output becomes the input, so stickers build up on the
        // previous result rather than the first video.
        if (addStickerPath != null) {
            sVideoPath = addStickerPath;
        }
        // A fresh output path is generated before exec, so the file being read as input is not the
        // one being written.
        addStickerPath = FileUtil.generateFilePath("/appPrivateAlbum", ".mp4");
        EpVideo video = new EpVideo(sVideoPath);
        video.addDraw(draw);
        EpEditor.exec(video, new EpEditor.OutputOption(addStickerPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileOps.delete(stickerPath);
                        mProgressDialog.dismiss();
                        // The private output is copied to public storage, and that returned copy
                        // is copied again to a generated "/Product" path.
                        FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, addStickerPath),
                            FileUtil.generateFilePath("/Product", ".mp4"));
                        ToastUtils.showShort(getString(R.string.save_success));
                        // Rescans the private album folder so the new file is indexed before the
                        // activity closes with RESULT_OK.
                        FileOps.scan(FileOps.getDir("/appPrivateAlbum"), new ScanCallback());
                        setResult(Activity.RESULT_OK);
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, getString(R.string.sticker_fail), Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                // The value is scaled to the dialog's 0–100 range; for example, 0.42 becomes 42.
                mProgressDialog.setProgress((int) (v * 100));
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the last tapped resource is kept for export, although every tap adds another bitmap
        // to the sticker view.
        clickSticker = mVideoStickerAdapter.getItem(position).resId;
        showSticker(mVideoStickerAdapter.getItem(position).resId);
    }

    /**
     * Fills the fixed list of eight sticker drawables, all unselected. It needs the list and
     * adapter created in initView.
     */
    private void getStickerData() {
        mVideoStickerBeans.clear();
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker1, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker2, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker3, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker4, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker5, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker6, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker7, false));
        mVideoStickerBeans.add(new StickerBean2(R.drawable.sticker8, false));
        mVideoStickerAdapter.setList(mVideoStickerBeans);
    }

    private void showSticker(Integer iconResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconResId);
        mDataBinding.stickerView.addSticker(bitmap);
    }

    /**
     * post runs the ticker at once. removeCallbacks in stopTime drops every pending post of this
     * runnable.
     */
    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        // A horizontal bar with a max of 100 matches the percentages set in onProgress. Back
        // presses and outside taps cannot hide it during an export.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        getStickerData();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        mVideoStickerBeans = new ArrayList<>();

        mVideoStickerAdapter = new VideoStickerAdapter();
        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvSticker.setAdapter(mVideoStickerAdapter);

        mHandler = new Handler();
        //视频预览
        StringBuilder builder = TextBuilderUtil.newBuilder("00:00/");
        // The label starts as "00:00/" followed by the total duration.
        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", builder, mDataBinding.tvTime);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeking to 1 ms puts the view at the start so it can show a frame before playback;
        // onResume repeats this.
        mDataBinding.videoView.seekTo(1);

        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the label shows total/total, the play icon resets, the
                // position returns to the start and the ticker stops.
                StringBuilder builder = new StringBuilder()
                    .append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).append("/");
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", builder, mDataBinding.tvTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        //视频准备完毕回调，为了获取视频总时长
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The seek bar works in milliseconds: its max is the duration, and the ticker sets
                // its progress from getCurrentPosition.
                mDataBinding.sbVideo.setMax(mediaPlayer.getDuration());
                mDataBinding.sbVideo.setProgress(mediaPlayer.getCurrentPosition());
                videoHeight = mediaPlayer.getVideoHeight();
                videoWidth = mediaPlayer.getVideoWidth();
            }
        });
        mDataBinding.sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The video seeks only when the thumb is released; onProgressChanged is empty, so
                // dragging alone does not move playback.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                // The label reads the position right after seekTo, and the total duration is
                // placed in the format pattern after the slash.
                mDataBinding.tvTime.setText(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(),
                    TextBuilderUtil.newBuilder("mm:ss/")
                        .append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).toString()));
            }
        });

        mVideoStickerAdapter.setOnItemClickListener(this);

        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivConfirm:
                // Saving is refused with a toast until a sticker has been tapped.
                if (clickSticker == null) {
                    Toast.makeText(mContext, "请选择贴纸后再进行保存", Toast.LENGTH_SHORT).show();
                } else {
                    showVideoSticker(clickSticker);
                }
                break;
            case R.id.ivPlay:
                // The icon, playback and ticker change together, so the ticker runs only while
                // playing.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_sticker;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending ticker so the handler stops touching views after destroy.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen puts the preview at the start frame; the play icon and ticker
        // are not reset here.
        mDataBinding.videoView.seekTo(1);
    }
}
