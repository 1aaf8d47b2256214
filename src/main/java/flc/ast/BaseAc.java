package flc.ast;

import akdg.qlkdn.qufq.R;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;

import engineapi.VideoCompressListener;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;

/**
 * Base of the app's screens: the bound layout plus the ad slot at the top of each screen.
 */
public abstract class BaseAc<VB extends ViewDataBinding> extends BaseNoModelActivity<VB> {

    protected void getStartEvent1(ViewGroup container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }

    /** Shows path in videoView on its first frame; play starts and pauses it and swaps its icon. */
    protected void preview(final VideoView videoView, final ImageView play, String path) {
        videoView.setVideoPath(path);
        videoView.seekTo(1);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setImageResource(R.drawable.aabf);
                mp.seekTo(1);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    play.setImageResource(R.drawable.aabf);
                    videoView.pause();
                } else {
                    play.setImageResource(R.drawable.aazanting);
                    videoView.start();
                }
            }
        });
    }

    /**
     * Shows the render's progress; its result is saved under /Product and the screen closes with
     * RESULT_OK. On failure a toast shows and the screen stays.
     */
    protected VideoCompressListener saveToProduct() {
        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
        return new VideoCompressListener() {
            @Override
            public void onProgress(int percent) {
                showDialog(getString(R.string.ve_handle_percent_format, percent + "%"));
            }

            @Override
            public void onSuccess(String path) {
                dismissDialog();
                FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, path),
                        FileUtil.generateFilePath("/Product", getString(R.string.video)));
                ToastUtils.showShort(R.string.save_success);
                setResult(RESULT_OK);
                onBackPressed();
            }

            @Override
            public void onError(String msg) {
                dismissDialog();
                ToastUtils.showShort(R.string.failure);
            }
        };
    }
}
