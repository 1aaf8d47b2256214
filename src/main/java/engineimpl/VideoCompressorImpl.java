/*
 * Runs video edits through the VideoHandle library and reports them to a VideoCompressListener.
 * Each public operation first obtains a new output path under /videoEdit ending in .mp4. Clip,
 * re-encode, rotate and filter build an EpVideo carrying the edit and hand it to exec; speed and
 * merge call the matching EpEditor method directly. The listen adapter ties the output option to
 * the caller's listener, so success reports the path chosen before the run.
 */
package engineimpl;

import java.util.ArrayList;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;
import engineapi.VideoCompressEngine;
import engineapi.VideoCompressListener;
import stark.common.basic.utils.FileUtil;

/** Each operation writes a new MP4 in private storage through VideoHandle. */
public class VideoCompressorImpl implements VideoCompressEngine {

    /** Keeps [startTime, endTime) in ms. */
    public void compress(String path, long startTime, long endTime, VideoCompressListener listener) {
        // Milliseconds become seconds, and the second argument is a length, not an end: start 2500
        // and end 7500 give clip(2.5, 5.0), which is five seconds starting at 2.5 s.
        exec(new EpVideo(path).clip(startTime / 1000f, (endTime - startTime) / 1000f), 0, 0, 0, listener);
    }

    /** Re-encodes at width x height and bitrate (0 keeps the source value). */
    public void compress(String path, int width, int height, int bitrate, VideoCompressListener listener) {
        exec(new EpVideo(path), width, height, bitrate, listener);
    }

    public void rotate(String path, int degrees, boolean mirror, VideoCompressListener listener) {
        exec(new EpVideo(path).rotation(degrees, mirror), 0, 0, 0, listener);
    }

    /** Plays the video times as fast, picture and sound together. */
    public void speed(String path, float times, VideoCompressListener listener) {
        // Speed skips exec, so the option gets no width, height or bitrate. changePTS writes to
        // the option's path, and the same option goes to listen, so onSuccess reports that file.
        EpEditor.OutputOption option = new EpEditor.OutputOption(FileUtil.generateFilePath("/videoEdit", ".mp4"));
        EpEditor.changePTS(path, option.getPath(), times, EpEditor.PTS.ALL, listen(option, listener));
    }

    /** Runs every frame through FFmpeg filter text. */
    public void filter(String path, String filter, VideoCompressListener listener) {
        exec(new EpVideo(path).addFilter(filter), 0, 0, 0, listener);
    }

    /**
     * Each path becomes its own EpVideo in list order, and the whole list is joined into one new
     * output file.
     */
    public void merge(List<String> paths, VideoCompressListener listener) {
        List<EpVideo> videos = new ArrayList<>();
        for (String p : paths) {
            videos.add(new EpVideo(p));
        }
        EpEditor.OutputOption option = new EpEditor.OutputOption(FileUtil.generateFilePath("/videoEdit", ".mp4"));
        EpEditor.merge(videos, option, listen(option, listener));
    }

    private void exec(EpVideo video, int width, int height, int bitrate, VideoCompressListener listener) {
        EpEditor.OutputOption option = new EpEditor.OutputOption(FileUtil.generateFilePath("/videoEdit", ".mp4"));
        option.width = width;
        option.height = height;
        option.bitRate = bitrate;
        EpEditor.exec(video, option, listen(option, listener));
    }

    /**
     * option is captured so that onSuccess can hand back the path fixed before the job started;
     * any failure is reduced to one fixed message.
     */
    private OnEditorListener listen(final EpEditor.OutputOption option, final VideoCompressListener listener) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(option.getPath());
            }

            @Override
            public void onFailure() {
                listener.onError("ffmpeg failed");
            }

            @Override
            public void onProgress(float progress) {
                // The float is scaled by 100 and truncated by the cast, so 0.456 arrives as 45.
                listener.onProgress((int) (progress * 100));
            }
        };
    }
}
