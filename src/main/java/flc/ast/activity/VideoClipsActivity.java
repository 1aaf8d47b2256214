/*
 * Lets the user choose a start and end on a clip track under a preview video and exports that
 * range. initView sets the track view to clip mode over the whole video and wires the player, seek
 * bar and buttons. The track view reports slider moves through ClipTrackListener, which stores the
 * range in tailorStartTime and tailorEndTime. A Handler loop refreshes the time text and seek bar
 * every 500 ms during playback. On confirm, save passes the range to the compressor engine, shows
 * its progress as a percentage, then copies the output to public storage and to a private Product
 * folder.
 */
package flc.ast.activity;

import text.TextBuilderUtil;

import akdg.qlkdn.qufq.R;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoClipsBinding;

import track.ClipTrackListener;

import timing.DurationTextUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import util.DateFormatUtil;
import util.FileOps;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import engine.CompressEngines;

import engineapi.VideoCompressListener;

import engineimpl.VideoCompressorImpl;

public class VideoClipsActivity extends BaseAc<ActivityVideoClipsBinding> implements ClipTrackListener {

    private Handler mHandler;
    /**
     * Range from the track sliders in the track view's units; both stay 0 until a slider moves,
     * which save treats as no selection.
     */
    private long tailorStartTime, tailorEndTime;
    /**
     * Source video path read by the track, player and export; the caller sets it before the
     * activity is created.
     */
    public static String sVideoPath;

    /**
     * Re-posts itself every 500 ms until removed; it only updates the time text and seek bar while
     * the video is playing.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder()
                    .append(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), "mm:ss")).append("/"), mDataBinding.timeText);
                mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_clips;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK even when nothing was saved.
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
        mHandler = new Handler();
        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", TextBuilderUtil.newBuilder("00:00/"), mDataBinding.timeText);
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.getClipVideoTrackView().setBorderColor(Color.parseColor("#EFEFEF"));
        // The track covers the whole video, from 0 to its duration.
        mDataBinding.trackView.setVideo(sVideoPath, MediaUtil.getDuration(sVideoPath), true, 0, MediaUtil.getDuration(sVideoPath), 1.f);
        // Slider moves arrive in the ClipTrackListener methods below.
        mDataBinding.trackView.setClipVideoListener(this);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder()
                        .append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).append("/"), mDataBinding.timeText);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                // Rewinds to 1 ms and stops the update loop once playback ends.
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDataBinding.seekBar.setMax(mp.getDuration());
                mDataBinding.seekBar.setProgress(mp.getCurrentPosition());
            }
        });
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released; the total is appended to the format
                // pattern, so the text reads position/total.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                mDataBinding.timeText.setText(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), TextBuilderUtil
                    .newBuilder("mm:ss/").append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).toString()));
            }
        });
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    private void save() {
        // Either slider callback writes both fields, so this blocks only until a slider reports a
        // nonzero value.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            Toast.makeText(mContext, R.string.not_move, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opens at 0 percent; onProgress repeats the same text with each new value,
        // such as 42.
        showDialog(getString(R.string.preview) + "0" + getString(R.string.percent));
        // CompressEngines.engine must be a VideoCompressorImpl, or the cast throws
        // ClassCastException.
        ((VideoCompressorImpl) CompressEngines.engine).compress(sVideoPath, tailorStartTime, tailorEndTime, new VideoCompressListener() {
            @Override
            public void onError(String message) {
                dismissDialog();
                ToastUtils toastUtils = new ToastUtils();
                toastUtils.setGravity(Gravity.CENTER, 0, 0);
                toastUtils.show(R.string.preview_failure);
            }

            @Override
            public void onProgress(int progress) {
                showDialog(getString(R.string.preview) + progress + getString(R.string.percent));
            }

            @Override
            public void onSuccess(final String outputPath) {
                // doBackground copies the output to public storage and emits its Uri to accept.
                RxUtil.create(new RxUtil.Callback<Uri>() {
                    @Override
                    public void doBackground(ObservableEmitter<Uri> emitter) {
                        Uri uri = FileP2pUtil.copyPrivateVideoToPublic(mContext, outputPath);
                        emitter.onNext(uri);
                    }

                    @Override
                    public void accept(Uri uri) {
                        if (uri == null) {
                            // The public copy failed, so nothing is saved and the screen stays.
                            dismissDialog();
                            ToastUtils.showShort(R.string.failure);
                            return;
                        }
                        // The public copy is also copied into the private Product folder, and the
                        // compressor's output file is then deleted.
                        String p = FileUtil.generateFilePath("/Product", ".mp4");
                        FileP2pUtil.copyToPrivate(uri, p);
                        dismissDialog();
                        ToastUtils.showShort(R.string.save_success);
                        FileOps.delete(outputPath);
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void clipLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {
        // Both slider callbacks store the same pair, so the range always reflects the latest
        // positions of both sliders.
        tailorStartTime = startPointerSeekTime;
        tailorEndTime = endPointerSeekTime;
    }

    @Override
    public void clipRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {
        tailorStartTime = startPointerSeekTime;
        tailorEndTime = endPointerSeekTime;
    }

    /**
     * The split and crop callbacks below are left empty; the track view is set to CLIP mode.
     */
    @Override
    public void splitSecondSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void splitFirstSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime) {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                save();
                break;
            case R.id.ivPlay:
                // Toggles playback; the icon and the update loop switch with it.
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
    public void onDestroy() {
        super.onDestroy();
        // The tick re-posts itself unconditionally, so it has to be removed here or it keeps
        // running after the activity is destroyed.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);
    }
}
