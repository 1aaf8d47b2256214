/*
 * Previews one video and makes rotated copies of it through the compress engine, then saves the
 * chosen version. Each rotation starts from the original in mVideoPath, so choosing 90 and then
 * 180 yields a copy turned 180 degrees, not 270. sVideoPath is reused to hold whichever file is
 * loaded: the latest rotated output, or the original again after ivRecover. Confirm copies that
 * file into public storage and then into the private /Product folder, and deletes it only if it is
 * a rotated copy. A 500 ms handler loop, started and stopped around playback, keeps the time text
 * and seek bar in step.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;

import util.DateFormatUtil;
import util.FileOps;

import engine.CompressEngines;

import engineapi.VideoCompressListener;

import engineimpl.VideoCompressorImpl;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoRotateBinding;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

import timing.DurationTextUtil;

public class VideoRotateActivity extends BaseAc<ActivityVideoRotateBinding> {

    /**
     * Set by the caller before launch, then overwritten by each successful rotation and restored
     * by ivRecover. The timer, seek and completion handlers all read it as the currently loaded
     * file.
     */
    public static String sVideoPath;

    /**
     * The original source path, taken once in initView. It is the input to every rotation and the
     * test for whether the saved file may be deleted.
     */
    private String mVideoPath;
    private Handler mHandler;

    /**
     * Reposts itself every 500 ms until stopTime removes it. The time text and seek bar change
     * only while the view is playing.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss",
                    new StringBuilder(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), "mm:ss") + "/"),
                    mDataBinding.tvTime);
                mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_rotate;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlContainer);
        // Captured before any rotation can replace sVideoPath.
        mVideoPath = sVideoPath;
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        });

        mHandler = new Handler();
        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder("00:00/"), mDataBinding.tvTime);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeking to 1 ms makes the view render a first frame before playback.
        mDataBinding.videoView.seekTo(1);
        // Shows the full length as the elapsed time, rewinds to 1 ms and stops the timer.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss",
                    new StringBuilder(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss") + "/"),
                    mDataBinding.tvTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Gives the seek bar a millisecond range for whichever file was just loaded,
                // including each rotated output.
                mDataBinding.sbProgress.setMax(mp.getDuration());
                mDataBinding.sbProgress.setProgress(mp.getCurrentPosition());
            }
        });
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only on release; the total length is built into the format pattern after
                // the "/".
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                mDataBinding.tvTime.setText(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(),
                    "mm:ss/" + DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")));
            }
        });
        mDataBinding.ivNinety.setOnClickListener(this);
        mDataBinding.ivTwoSevenZero.setOnClickListener(this);
        mDataBinding.ivOneEigZero.setOnClickListener(this);
        mDataBinding.ivRecover.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivNinety:
                // clearSelect, then highlighting the tapped button, leaves exactly one of the four
                // options selected.
                clearSelect();
                mDataBinding.ivNinety.setSelected(true);
                // The angle in degrees is passed straight to the engine.
                videoRotate(90);
                break;
            case R.id.ivOneEigZero:
                clearSelect();
                mDataBinding.ivOneEigZero.setSelected(true);
                videoRotate(180);
                break;
            case R.id.ivTwoSevenZero:
                clearSelect();
                mDataBinding.ivTwoSevenZero.setSelected(true);
                videoRotate(270);
                break;
            case R.id.ivRecover:
                // Go back to the unrotated source video
                clearSelect();
                mDataBinding.ivRecover.setSelected(true);
                // Points back at the original, so confirm will not delete it.
                sVideoPath = mVideoPath;
                mDataBinding.videoView.setVideoPath(sVideoPath);
                mDataBinding.videoView.start();
                startTime();
                break;
            case R.id.ivConfirm:
                // Copies to public storage first, then from that Uri into the private /Product
                // folder. The delete comes after, so the file still exists while it is being read;
                // only a rotated copy is deleted, never the source.
                FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, sVideoPath), FileUtil.generateFilePath("/Product", ".mp4"));
                if (!sVideoPath.equals(mVideoPath)) {
                    FileOps.delete(sVideoPath);
                }
                // The save runs on the click thread before this toast, and the activity then
                // closes with RESULT_OK.
                ToastUtils.showShort(getString(R.string.save_success));
                setResult(RESULT_OK);
                onBackPressed();
                break;
            case R.id.ivPlay:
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

    /**
     * Always rotates mVideoPath. A success swaps the preview to the output file and starts playing
     * it. On error the previous file stays loaded and only a toast and the closed dialog show.
     */
    private void videoRotate(int rotation) {
        showDialog(getString(R.string.rotate));
        ((VideoCompressorImpl) CompressEngines.engine).rotate(mVideoPath, rotation, false, new VideoCompressListener() {
            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.rotate) + progress + "%");
            }

            @Override
            public void onSuccess(String path) {
                dismissDialog();
                sVideoPath = path;
                mDataBinding.videoView.setVideoPath(sVideoPath);
                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                mDataBinding.videoView.start();
                startTime();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(R.string.rotate_failure);
                dismissDialog();
            }
        });
    }

    /**
     * Clears the highlight on all four rotation and recover buttons.
     */
    private void clearSelect() {
        mDataBinding.ivNinety.setSelected(false);
        mDataBinding.ivTwoSevenZero.setSelected(false);
        mDataBinding.ivOneEigZero.setSelected(false);
        mDataBinding.ivRecover.setSelected(false);
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending update so it no longer runs against the destroyed views.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewinds to 1 ms on each resume so a frame is shown again.
        mDataBinding.videoView.seekTo(1);
    }
}
