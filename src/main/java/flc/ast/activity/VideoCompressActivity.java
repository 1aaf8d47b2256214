/*
 * Previews a video and lets the user choose a resolution scale and a bitrate scale before
 * compressing it. The source path comes in through the static sVideoPath. initData loads the
 * video's metadata and byte size, and the two sliders then scale those values to update the
 * preview labels and the target bitrate. A VideoView plays the source while a Handler task reposts
 * itself to move the time label and progress bar every 500 ms. Confirming passes the scaled size
 * and bitrate to the shared compress engine, then saves the output and closes with RESULT_OK.
 */
package flc.ast.activity;

import text.TextBuilderUtil;

import akdg.qlkdn.qufq.R;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoCompressBinding;

import timing.DurationTextUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;

import engine.CompressEngines;

import engineapi.VideoCompressListener;

import engineimpl.VideoCompressorImpl;

public class VideoCompressActivity extends BaseAc<ActivityVideoCompressBinding> {
    /**
     * 视频路径
     */
    public static String sVideoPath;

    /**
     * 分辨率缩放比例，[0.1, 1]
     */
    private float mResolutionScale = 1f;
    /**
     * 比特率缩放比例，[0.1, 1]
     */
    private float mBitrateScale = 1f;

    /**
     * 视频宽度
     */
    private int mVideoWidth;
    /**
     * 视频高度
     */
    private int mVideoHeight;

    /**
     * 视频大小
     */
    private long mVideoSize;
    /**
     * 视频比特率
     */
    private int mVideoBitrate;
    /**
     * 原始视频视频比特率
     */
    private int mOriVideoBitrate;

    private MediaMetadataInfo mMetadataInfo;

    private static final int MAX_PROGRESS = 90;

    private Handler mHandler;

    @Override
    public int onCreate() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlContainer);

        mDataBinding.sbResolution.setMax(MAX_PROGRESS);
        // Progress is set before the listener is attached, so no callback fires and
        // mResolutionScale keeps its initial 1f, which matches the full slider.
        mDataBinding.sbResolution.setProgress(MAX_PROGRESS);
        mDataBinding.sbResolution.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mResolutionScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, MAX_PROGRESS);

                // The label reads progress + 10, so the slider's ends 0 and 90 show 10% and 100%,
                // the same ends as the 0.1 and 1.0 range passed above.
                mDataBinding.tvResolutionPercent.setText(TextBuilderUtil.newBuilder("分辨率(").append(progress + 10).append("%)").toString());

                // mMetadataInfo stays null until initData delivers it; before that only the
                // percent label changes and the size estimate is not refreshed.
                if (mMetadataInfo == null) return;
                int videoWidth = (int) (mMetadataInfo.getWidth() * mResolutionScale);
                // Odd sizes are rounded up to even, e.g. 854 * 0.5 = 427 becomes 428.
                if (videoWidth % 2 != 0) {
                    videoWidth++;
                }

                int videoHeight = (int) (mMetadataInfo.getHeight() * mResolutionScale);
                if (videoHeight % 2 != 0) {
                    videoHeight++;
                }

                // The preview is computed from the metadata dimensions, while the confirm step
                // scales mVideoWidth and mVideoHeight read from the MediaPlayer in onPrepared.
                mDataBinding.tvNewResolution.setText(getString(R.string.resolution) + videoWidth + "*" + videoHeight);

                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.sbBitrate.setMax(MAX_PROGRESS);
        mDataBinding.sbBitrate.setProgress(MAX_PROGRESS);
        mDataBinding.sbBitrate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBitrateScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1.0f, MAX_PROGRESS);
                // Example: an original 4,000,000 bps at scale 0.5 gives 2,000,000.
                // mOriVideoBitrate is 0 until the metadata loads, so a move before then yields 0
                // here.
                mVideoBitrate = (int) (mOriVideoBitrate * mBitrateScale);

                mDataBinding.tvBitratePercent.setText(TextBuilderUtil.newBuilder("比特率(").append(progress + 10).append("%)").toString());

                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // With no Looper argument the Handler uses the looper of the thread running initView, and
        // mTaskUpdateTime updates views through it.
        mHandler = new Handler();

        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", TextBuilderUtil.newBuilder("00:00/"), mDataBinding.tvTime);

        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeks to 1 ms; onResume and the completion listener return to the same spot.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the label is rebuilt with the full duration as its prefix, the
                // icon returns to aabf and the updater stops, so the next play starts the task
                // again.
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss",
                        new StringBuilder().append(TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), "mm:ss")).append("/"),
                        mDataBinding.tvTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The bar's range is the duration in milliseconds, so its progress is a playback
                // position that seekTo and the updater can use directly.
                mDataBinding.sbProgress.setMax(mp.getDuration());
                mDataBinding.sbProgress.setProgress(mp.getCurrentPosition());
                // These feed the compress call and stay 0 until playback is prepared.
                mVideoHeight = mp.getVideoHeight();
                mVideoWidth = mp.getVideoWidth();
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
                // Seeking happens only on release, since onProgressChanged does nothing during the
                // drag.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                // The total duration becomes part of the date pattern; its digits, colon and slash
                // are not pattern letters, so they print as written after the formatted position.
                mDataBinding.tvTime.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(),
                        TextBuilderUtil.newBuilder("mm:ss/").append(TimeUtils.millis2String(MediaUtil.getDuration(sVideoPath), "mm:ss")).toString()));
            }
        });
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out also reports RESULT_OK, the same code the success path sets.
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }

    private void startTime() {
        // Runs the task on the next loop pass; it then reposts itself every 500 ms until stopTime
        // removes it.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes any pending post of the task, which ends the repeat cycle.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // While paused the task skips the update but still reposts, so only stopTime stops it.
            if (mDataBinding.videoView.isPlaying()) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss",
                        new StringBuilder().append(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss")).append("/"),
                        mDataBinding.tvTime);
                mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(mTaskUpdateTime, 500);
        }
    };

    @Override
    public void onClickCallback(View v) {
        // ivConfirm and ivPlay are the views that register this activity as their click listener.
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            // The dialog starts at 0%; onProgress calls showDialog again with each new percent.
            showDialog(getString(R.string.ve_handle_percent_format, "0%"));
            // Truncated, then odd sizes rounded up to even as in the preview. For example,
            // 64 * 0.3 = 19.2 gives 20.
            int newWidth = (int) (mVideoWidth * mResolutionScale);
            int newHeight = (int) (mVideoHeight * mResolutionScale);
            newWidth += newWidth % 2;
            newHeight += newHeight % 2;
            ((VideoCompressorImpl) CompressEngines.engine).compress(sVideoPath, newWidth, newHeight, mVideoBitrate, new VideoCompressListener() {
                @Override
                public void onSuccess(String path) {
                    dismissDialog();
                    // The output is first copied to public media storage, and the returned Uri is
                    // the source of a second copy into a generated private path under /Product.
                    Uri publicUri = FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                    FileP2pUtil.copyToPrivate(publicUri, FileUtil.generateFilePath("/Product", getString(R.string.video)));
                    ToastUtils.showShort(R.string.save_success);
                    // setResult comes before onBackPressed so the result is in place when the
                    // activity finishes.
                    setResult(RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void onError(String msg) {
                    // The message is ignored; the screen stays open so the settings can be changed
                    // and confirmed again.
                    dismissDialog();
                    ToastUtils.showShort(getString(R.string.ve_compress_fail_tip));
                }

                @Override
                public void onProgress(int percent) {
                    showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
                }
            });
        } else if (id == R.id.ivPlay) {
            // The icon shows aabf while stopped and aazanting while playing, and the updater runs
            // only in the playing state.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mDataBinding.videoView.pause();
                stopTime();
            } else {
                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                mDataBinding.videoView.start();
                startTime();
            }
        }
    }

    /**
     * 更新文件大小预提示
     */
    private void updateCompressFileSize() {
        // Each scale reduces the estimate linearly: 10,000,000 bytes at 0.5 and 0.5 gives
        // 2,500,000, shown with 2 decimals as about 2.38MB. Before the size loads, mVideoSize is 0
        // and so is the estimate.
        long size = (long) (mVideoSize * mResolutionScale * mBitrateScale);
        String strFileSize = ConvertUtils.byte2FitMemorySize(size, 2);
        mDataBinding.tvNewSize.setText(getString(R.string.filesize) + strFileSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns to 1 ms every time the screen resumes, including the first time.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the task would keep reposting itself every 500 ms after the screen is gone.
        stopTime();
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo>() {
            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
                // The metadata lookup and the file length are both done in doBackground;
                // mVideoSize is set here directly rather than through the emitted value.
                MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(sVideoPath);
                mVideoSize = FileUtils.getLength(sVideoPath);
                emitter.onNext(mediaMetadataInfo);
            }

            @Override
            public void accept(MediaMetadataInfo mediaMetadataInfo) {
                mMetadataInfo = mediaMetadataInfo;
                if (mMetadataInfo != null) {
                    // The target follows the bitrate slider, which may have moved while loading.
                    mOriVideoBitrate = mMetadataInfo.getBitrate();
                    mVideoBitrate = (int) (mOriVideoBitrate * mBitrateScale);

                    // tvResolution shows the source resolution and tvNewResolution the compressed one.
                    // They match until the resolution slider moves.
                    mDataBinding.tvResolution.setText(getString(R.string.resolution) + mMetadataInfo.getWidth() +
                            "*" + mMetadataInfo.getHeight());
                    mDataBinding.tvNewResolution.setText(getString(R.string.resolution) + mMetadataInfo.getWidth() +
                            "*" + mMetadataInfo.getHeight());
                }

                // The size labels are set even when the metadata is null, using the length read in
                // the background.
                String strFileSize = ConvertUtils.byte2FitMemorySize(mVideoSize, 2);
                // tvSize keeps the source size and tvNewSize holds the estimate, which starts equal to it.
                mDataBinding.tvSize.setText(getString(R.string.filesize) + strFileSize);
                mDataBinding.tvNewSize.setText(getString(R.string.filesize) + strFileSize);
            }
        });
    }
}
