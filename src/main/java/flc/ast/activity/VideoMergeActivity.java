/*
 * Lets the user build an ordered list of video clips, preview any of them, and join them into one
 * saved video. The list starts with the clip in sVideoPath. More clips come back from
 * AlbumActivity through onActivityResult. Neighbouring clips can be swapped through the adapter's
 * onViewClick callback. mVideoSplitBeanList is shared with VideoSplitAdapter, and its order is the
 * merge order. mPlayingPath tells the timer, completion and seek handlers which clip's length to
 * show. save() sends every path to the merge engine, copies the result into public storage and
 * then into the private /Product folder, and deletes the merged temporary file.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.VideoSplitBean;

import com.blankj.utilcode.util.ToastUtils;

import util.DateFormatUtil;
import util.FileOps;

import engine.CompressEngines;

import engineapi.VideoCompressListener;

import engineimpl.VideoCompressorImpl;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSplitAdapter;
import flc.ast.databinding.ActivityVideoMergeBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import timing.DurationTextUtil;

public class VideoMergeActivity extends BaseAc<ActivityVideoMergeBinding> implements VideoSplitAdapter.SplitClickListener {

    /**
     * Must be set by the caller before launch. initView reads it as the first list entry and as
     * the first clip the player loads.
     */
    public static String sVideoPath;

    /**
     * Index of the last clip tapped for preview. It is only used inside onViewClick to look up
     * that clip's path and duration.
     */
    private int mCurrentPlayPosition;
    /** The clip the player holds: sVideoPath until another clip is previewed. */
    private String mPlayingPath;
    /**
     * Created in initView. startTime and stopTime post and remove the same runnable on it.
     */
    private Handler mHandler;
    private VideoSplitAdapter mVideoSplitAdapter;
    /**
     * Passed to the adapter by reference, so changes made here appear once notifyDataSetChanged
     * runs. Nothing removes entries, so it always holds at least the starting clip.
     */
    private List<VideoSplitBean> mVideoSplitBeanList;

    /**
     * Reposts itself every 500 ms even while paused, so only stopTime ends the loop. Text and seek
     * bar change only while playing. For example, at 65000 ms the prefix "01:05/" is handed to
     * DurationTextUtil along with mPlayingPath.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                DurationTextUtil.setDurationText(mPlayingPath, "mm:ss",
                    new StringBuilder(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), "mm:ss") + "/"),
                    mDataBinding.tvTime);
                mDataBinding.sbProgress.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_merge;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlContainer);
        mVideoSplitBeanList = new ArrayList<>();
        mVideoSplitAdapter = new VideoSplitAdapter(mContext, mVideoSplitBeanList);

        // The starting clip's length is formatted as mm:ss, so 125000 ms becomes "02:05".
        mVideoSplitBeanList.add(new VideoSplitBean(sVideoPath,
            DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss"), false));

        // Sets RESULT_OK before leaving; onBackPressed sets it again.
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
        mDataBinding.rvVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvVideoList.setAdapter(mVideoSplitAdapter);
        mHandler = new Handler();

        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder("00:00/"), mDataBinding.tvTime);

        mPlayingPath = sVideoPath;
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeking to 1 ms makes the view render a frame of the clip before playback starts.
        mDataBinding.videoView.seekTo(1);
        // Shows the clip's full length as the elapsed time, rewinds to 1 ms and stops the timer.
        // It uses mPlayingPath so a previewed clip reports its own length rather than the starting
        // clip's.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                DurationTextUtil.setDurationText(mPlayingPath, "mm:ss",
                    new StringBuilder(DateFormatUtil.format(MediaUtil.getDuration(mPlayingPath), "mm:ss") + "/"),
                    mDataBinding.tvTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar range is the clip length in milliseconds, the same unit the timer
                // and onStopTrackingTouch use.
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

            // Seeks only when the thumb is released, not while dragging. The total length is built
            // into the format pattern itself, after the "/".
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                mDataBinding.tvTime.setText(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(),
                    "mm:ss/" + DateFormatUtil.format(MediaUtil.getDuration(mPlayingPath), "mm:ss")));
            }
        });

        // Routes the adapter's add, preview and swap clicks to onViewClick.
        mVideoSplitAdapter.listener = this;

        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(int action, View v, int position, List<VideoSplitBean> videoSplitBeans) {
        // Action 1 is the add request: after the permission is granted, AlbumActivity is
        // configured through its static fields and opened with request code 100, which
        // onActivityResult checks. On denial nothing happens.
        if (action == 1) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.mem_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        AlbumActivity.enterType = 2;
                        AlbumActivity.sHasAgain = true;
                        startActivityForResult(new Intent(mContext, AlbumActivity.class), 100);
                    }

                    @Override
                    public void onDenied(boolean alwaysDenied) {
                    }
                }).request();
        } else if (action == 2) {
            // Action 2 carries the id of the tapped child view: the image previews that clip, and
            // the change button swaps it with its neighbour.
            if (v.getId() == R.id.ivVideoSplitImage) {
                // The timer is stopped before startTime posts it again, so only one update loop
                // runs for the new clip.
                stopTime();
                mCurrentPlayPosition = position;
                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                mDataBinding.tvTime.setText("00:00/" + mVideoSplitBeanList.get(mCurrentPlayPosition).duration);
                mPlayingPath = mVideoSplitBeanList.get(mCurrentPlayPosition).path;
                mDataBinding.videoView.setVideoPath(mPlayingPath);
                mDataBinding.videoView.start();
                startTime();
            } else if (v.getId() == R.id.ivVideoSplitChange) {
                // For [A, B, C], tapping change on B (position 1) gives [A, C, B]. The last entry
                // has no next neighbour, so it only gets a toast.
                if (mVideoSplitBeanList.size() > 1) {
                    // Swap the clicked video with the one after it
                    if (position != mVideoSplitBeanList.size() - 1) {
                        Collections.swap(mVideoSplitBeanList, position, position + 1);
                        mVideoSplitAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "该视频为最后一个，无法替换视频顺序", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "最少要有两个视频才能替换视频顺序", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from request 100 is accepted. The picked path and the duration
        // text from the extras are appended as the new last clip.
        if (RESULT_OK == resultCode && requestCode == 100 && data != null) {
            String selectVideoPath = data.getStringExtra("selectVideoPath");
            String selectVideoTime = data.getStringExtra("selectVideoTime");
            mVideoSplitBeanList.add(new VideoSplitBean(selectVideoPath, selectVideoTime, false));
            mVideoSplitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit reports RESULT_OK, whether or not anything was saved.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            save();
        } else if (id == R.id.ivPlay) {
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

    private void save() {
        // The list can never be empty, so size 1 is the only case with too few clips to merge.
        if (mVideoSplitBeanList.size() == 1) {
            Toast.makeText(mContext, "至少拼接两个视频", Toast.LENGTH_SHORT).show();
        } else {
            // Paths are gathered in the list's current order, so swaps made earlier decide the
            // merge order.
            ArrayList<String> videoPaths = new ArrayList<>();
            for (VideoSplitBean videoSplitBean : mVideoSplitBeanList) {
                videoPaths.add(videoSplitBean.path);
            }
            // The progress dialog starts at 0% and onProgress refreshes it with each reported
            // percentage.
            showDialog("正在拼接视频" + 0 + "%");
            ((VideoCompressorImpl) CompressEngines.engine).merge(videoPaths, new VideoCompressListener() {
                @Override
                public void onProgress(int progress) {
                    showDialog("正在拼接视频" + progress + "%");
                }

                @Override
                public void onSuccess(final String path) {
                    // The copy into public storage runs in doBackground, and accept then handles
                    // the returned Uri.
                    RxUtil.create(new RxUtil.Callback<Uri>() {

                        @Override
                        public void doBackground(ObservableEmitter<Uri> emitter) {
                            emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, path));
                        }

                        @Override
                        public void accept(Uri uri) {
                            dismissDialog();
                            if (uri == null) {
                                // The public copy failed, so nothing is saved and the screen stays.
                                ToastUtils.showShort(R.string.failure);
                                return;
                            }
                            //保存
                            FileP2pUtil.copyToPrivate(uri, FileUtil.generateFilePath("/Product", ".mp4"));
                            ToastUtils.showShort(R.string.save_success);
                            // The merged output is deleted only after both copies, because it is
                            // the source of the first copy.
                            FileOps.delete(path);
                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    });
                }

                // On failure the dialog closes and a centred toast shows. The list is kept, so the
                // user can reorder the clips or change them and try again.
                @Override
                public void onError(String msg) {
                    dismissDialog();
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("视频拼接失败，请换个视频尝试");
                }
            });
        }
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * Removes any pending run of the update runnable, which ends its self-reposting loop.
     */
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no update stays queued against the destroyed views.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rewinds to 1 ms on every resume, for example when returning from AlbumActivity, so the
        // view shows a frame again.
        mDataBinding.videoView.seekTo(1);
    }
}
