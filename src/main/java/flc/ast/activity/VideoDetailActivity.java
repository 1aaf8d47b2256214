/*
 * Plays a video in a GSY player whose address and title are set on static fields before launch.
 * initView wires up the player, fullscreen toggling through OrientationUtils, and a back button
 * that pauses first. onPause and onResume keep playback in step with the screen's lifecycle, and
 * the activity itself serves as the player's callback listener.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoDetailBinding;

/**
 * Plays videoPreviewUrl under the title videoPlayTitle and receives the player's callbacks through
 * VideoAllCallBack. Only onPlayError reacts; the other callbacks are intentionally empty.
 */
public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> implements VideoAllCallBack {

    /**
     * Built in initView with this activity and the player; the fullscreen button hands its clicks
     * to resolveByClick.
     */
    public OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Both static values are read once in initView, so they must be set before the activity
     * starts; later changes do not affect a running screen.
     */
    public static String videoPreviewUrl;
    public static String videoPlayTitle;

    @Override
    public int onCreate() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);

        //初始化播放器
        videoPlayer = mDataBinding.videoPlayer;
        // true turns on caching while playing, and null leaves the cache folder to the library
        // default.
        videoPlayer.setUp(videoPreviewUrl, true, null, videoPlayTitle);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer, null);
        //设置全屏按钮功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        // Enables touch gestures on the player, which report through the onTouchScreenSeek
        // callbacks below.
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(v -> {
            // Pausing before onBackPressed stops playback before the screen starts closing.
            videoPlayer.onVideoPause();
            onBackPressed();
        });
        videoPlayer.startPlayLogic();
        // Registered only after startPlayLogic, so the activity receives callbacks from this point
        // on.
        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, by the system back key or to the background, pauses playback too.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the playback that onPause paused.
        videoPlayer.onVideoResume();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String s, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String s, Object... objects) {
        // Only a short toast is shown; the player and the screen stay as they are.
        ToastUtils.showShort(R.string.error);
    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {

    }

    @Override
    public void onClickBlank(String s, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {

    }
}
