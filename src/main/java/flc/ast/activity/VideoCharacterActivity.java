/*
 * Lets the user type a caption, pick its colour from a fixed palette and burn it into a preview
 * video as a full-frame image overlay. initView wires the video player, seek bar, colour list and
 * buttons, and initData fills the palette and copies the edit box text into mContent. A Handler
 * loop refreshes the time text and seek bar every 500 ms during playback; play/pause, completion
 * and onDestroy start or stop it. On confirm, save renders the caption view to a PNG, overlays it
 * with EpEditor at the size recorded in onPrepared, then copies the result to public storage and
 * to a private Product folder.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import text.TextBuilderUtil;

import akdg.qlkdn.qufq.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSubtitleAdapter;
import flc.ast.databinding.ActivityVideoCharacterBinding;

import timing.DurationTextUtil;

import bean.SubtitleBean;

import java.util.ArrayList;
import java.util.List;

import util.DateFormatUtil;
import util.FileOps;
import util.BitmapUtil;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

public class VideoCharacterActivity extends BaseAc<ActivityVideoCharacterBinding> {

    /**
     * Created in initView; only used to post and remove mTaskUpdateTime.
     */
    private Handler mHandler;
    /**
     * Filled in onPrepared from the decoded stream; save uses them as the overlay size, so they
     * are still 0 if save runs before the player is prepared.
     */
    private int videoHeight, videoWidth;
    /**
     * Trimmed caption text, null until the edit box first changes; ivFontConfirm shows it in the
     * caption view.
     */
    private String mContent;
    /**
     * Source video path read by playback, timing and export; initView reads it, so the caller must
     * set it before the activity is created.
     */
    public static String sVideoPath;
    private List<SubtitleBean> mSubtitleBeans;
    private VideoSubtitleAdapter mVideoFontAdapter;
    /**
     * Index of the selected palette entry; 0 matches the white entry that getColorData creates
     * already selected.
     */
    private int mFontPos = 0;

    /**
     * Re-posts itself every 500 ms until removed, so the loop keeps running while paused but only
     * updates views while playing; the text passed in is the current position plus a slash, such
     * as 01:05/, for setDurationText to complete.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder()
                    .append(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), "mm:ss")).append("/"), mDataBinding.timeText);
                // The seek bar max is the duration in ms from onPrepared, so progress is the
                // playback position in ms.
                mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_character;
    }

    // Renders the subtitle view to a PNG and draws it over the whole video.
    private void save() {
        showDialog(getString(R.string.add_suptitle));
        // Hides the help box first so it is not drawn into the bitmap taken on the next line.
        mDataBinding.subtitleView.setShowHelpBox(false);
        Bitmap bitmap = BitmapUtil.fromView(mDataBinding.subtitleView);
        String imgPath = FileUtil.generateFilePath("/image", ".png");
        BitmapUtil.save(bitmap, FileOps.toFile(imgPath), Bitmap.CompressFormat.PNG, 100, false);
        // Drawn at 0,0 with the video's own size, so the view image is stretched to the frame; for
        // a 1920x1080 video the PNG is scaled to 1920x1080 whatever the view's size.
        EpDraw ePDraw = new EpDraw(imgPath, 0, 0, videoWidth, videoHeight, false);
        ePDraw.setRotate(0);
        String outputPath = FileUtil.generateFilePath("/videoEdit", ".mp4");
        EpVideo epVideo = new EpVideo(sVideoPath);
        epVideo.addDraw(ePDraw);
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outputPath);
        // The callbacks touch dialogs and views, so each one hands its work to the UI thread.
        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The edited file goes to public storage first, that Uri is copied into
                        // the private Product folder, and the intermediate videoEdit file is then
                        // deleted.
                        Uri videoUri = FileP2pUtil.copyPrivateVideoToPublic(mContext, outputPath);
                        String newPath = FileUtil.generateFilePath("/Product", ".mp4");
                        FileP2pUtil.copyToPrivate(videoUri, newPath);
                        ToastUtils.showShort(R.string.save_success);
                        FileOps.delete(outputPath);
                        // RESULT_OK tells the caller a new video was saved.
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.video_subtitle_fail);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                // Shows the dialog again on every progress tick, on the main thread like the other
                // callbacks. The progress value is not displayed.
                runOnUiThread(() -> showDialog(getString(R.string.subtitle_ing)));
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        // Clears the old entry's flag before setting the new one, so exactly one stays selected;
        // clicking the selected item clears and resets the same flag, leaving it selected.
        mDataBinding.subtitleView.setTextColor(Color.parseColor(mVideoFontAdapter.getItem(position).color));
        mVideoFontAdapter.getItem(mFontPos).selected = false;
        mVideoFontAdapter.getItem(position).selected = true;
        mFontPos = position;
        // Full refresh so both the old and the new item redraw.
        mVideoFontAdapter.notifyDataSetChanged();
    }

    /**
     * Twelve fixed colours; only the first, white, starts selected.
     */
    private void getColorData() {
        mSubtitleBeans.add(new SubtitleBean("#FFFFFF", true));
        mSubtitleBeans.add(new SubtitleBean("#000000", false));
        mSubtitleBeans.add(new SubtitleBean("#FFA1A1", false));
        mSubtitleBeans.add(new SubtitleBean("#FFC055", false));
        mSubtitleBeans.add(new SubtitleBean("#F9F746", false));
        mSubtitleBeans.add(new SubtitleBean("#94C087", false));
        mSubtitleBeans.add(new SubtitleBean("#6DDAD9", false));
        mSubtitleBeans.add(new SubtitleBean("#4475CF", false));
        mSubtitleBeans.add(new SubtitleBean("#3664B2", false));
        mSubtitleBeans.add(new SubtitleBean("#7432C1", false));
        mSubtitleBeans.add(new SubtitleBean("#871B92", false));
        mSubtitleBeans.add(new SubtitleBean("#C3C3C3", false));
        mVideoFontAdapter.setList(mSubtitleBeans);
    }

    private void startTime() {
        // Runs the first tick at once; later ticks re-post themselves.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes the pending tick, which ends the self-re-posting loop.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        getColorData();
        mDataBinding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input counts as empty when ivFontConfirm reads it.
                mContent = s.toString().trim();
            }
        });
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mSubtitleBeans = new ArrayList<>();
        mVideoFontAdapter = new VideoSubtitleAdapter();
        mDataBinding.fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.fontList.setAdapter(mVideoFontAdapter);
        mHandler = new Handler();
        // Starts the time text as 00:00/ followed by the total that setDurationText adds.
        DurationTextUtil.setDurationText(sVideoPath, "mm:ss", TextBuilderUtil.newBuilder("00:00/"), mDataBinding.timeText);
        mDataBinding.videoView.setVideoPath(sVideoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end, shows total/total, restores the play icon, rewinds to 1 ms and stops
                // the update loop.
                DurationTextUtil.setDurationText(sVideoPath, "mm:ss", new StringBuilder()
                        .append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).append("/"), mDataBinding.timeText);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabf);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Recorded here for save, which uses them as the overlay size.
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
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
                // Seeks only when the thumb is released, not while it is dragged.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                // The total duration is appended to the format pattern itself, so the result reads
                // position/total, such as 01:05/03:20.
                mDataBinding.timeText.setText(DateFormatUtil.format(mDataBinding.videoView.getCurrentPosition(), TextBuilderUtil
                    .newBuilder("mm:ss/").append(DateFormatUtil.format(MediaUtil.getDuration(sVideoPath), "mm:ss")).toString()));
            }
        });
        mVideoFontAdapter.setOnItemClickListener(this);
        // Hidden until ivFontConfirm puts text in it.
        mDataBinding.subtitleView.setVisibility(View.GONE);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivFontConfirm.setOnClickListener(this);
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
            case R.id.ivFontConfirm:
                // An empty or missing caption becomes four spaces, so the caption view still gets
                // text.
                if (mContent == null || mContent.equals("")) {
                    mDataBinding.subtitleView.setText("    ");
                } else {
                    mDataBinding.subtitleView.setText(mContent);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the confirm button's window token.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mDataBinding.subtitleView.setVisibility(View.VISIBLE);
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
