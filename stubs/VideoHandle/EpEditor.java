// Stand-in for the FFmpeg wrapper library's editor: builds an ffmpeg command line and runs the
// system ffmpeg off the main thread; callbacks arrive on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;

public class EpEditor {

    public static class OutputOption {
        final String path;
        /** 0 keeps the source value */
        public int width, height, bitRate;

        public OutputOption(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>();
        float total;
        if (video.clipStart >= 0) {
            cmd.addAll(Arrays.asList("-ss", num(video.clipStart), "-t", num(video.clipDuration)));
            total = video.clipDuration;
        } else {
            total = MediaUtil.getDuration(video.path) / 1000f;
        }
        cmd.addAll(Arrays.asList("-i", video.path));
        StringBuilder f = new StringBuilder("[0:v]null");
        if (video.rotation == 90) f.append(",transpose=1");
        if (video.rotation == 180) f.append(",hflip,vflip");
        if (video.rotation == 270) f.append(",transpose=2");
        if (video.mirror) f.append(",hflip");
        if (video.filter != null) f.append(',').append(video.filter);
        if (option.width > 0 && option.height > 0) {
            f.append(",scale=").append(option.width / 2 * 2).append(':').append(option.height / 2 * 2);
        }
        f.append("[v0]");
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw d = video.draws.get(i);
            cmd.addAll(Arrays.asList("-i", d.path));
            String a = num(d.rotate) + "*PI/180";
            f.append(String.format(Locale.US, ";[%d:v]scale=%d:%d,format=rgba", i + 1, (int) d.width, (int) d.height));
            if (d.rotate != 0) f.append(",rotate=").append(a).append(":c=none:ow=rotw(").append(a).append("):oh=roth(").append(a).append(')');
            f.append(String.format(Locale.US, "[d%d];[v%d][d%d]overlay=x=%s-w/2:y=%s-h/2[v%d]", i, i, i,
                    num(d.x + d.width / 2), num(d.y + d.height / 2), i + 1));
        }
        f.append(String.format(Locale.US, ";[v%d]format=yuv420p[vout]", video.draws.size()));
        cmd.addAll(Arrays.asList("-filter_complex", f.toString(), "-map", "[vout]", "-map", "0:a?"));
        run(cmd, option, total, listener);
    }

    /** Joins the videos in order, each fitted into the first one's size. */
    public static void merge(List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        MediaMetadataInfo info = MediaUtil.getMediaMetadataInfo(videos.get(0).path);
        if (info == null) {
            post(listener, -1);
            return;
        }
        int w = info.getWidth() / 2 * 2, h = info.getHeight() / 2 * 2;
        boolean audio = true;
        float total = 0;
        for (EpVideo v : videos) {
            audio &= !probe("-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", v.path).trim().isEmpty();
            total += MediaUtil.getDuration(v.path) / 1000f;
        }
        List<String> cmd = new ArrayList<>();
        StringBuilder f = new StringBuilder(), c = new StringBuilder();
        for (int i = 0; i < videos.size(); i++) {
            cmd.addAll(Arrays.asList("-i", videos.get(i).path));
            f.append(String.format(Locale.US, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                    + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p[v%d];", i, w, h, w, h, i));
            c.append("[v").append(i).append(']').append(audio ? "[" + i + ":a]" : "");
        }
        f.append(c).append("concat=n=").append(videos.size()).append(":v=1:a=").append(audio ? 1 : 0).append("[vout]");
        cmd.addAll(Arrays.asList("-filter_complex", f + (audio ? "[aout]" : ""), "-map", "[vout]"));
        if (audio) cmd.addAll(Arrays.asList("-map", "[aout]"));
        run(cmd, option, total, listener);
    }

    /** Only the mode the app uses: picture and sound change speed together. */
    public enum PTS { ALL }

    /** Writes videoin played times as fast to out: 2 halves its length, 0.5 doubles it. */
    public static void changePTS(String videoin, String out, float times, PTS pts, OnEditorListener listener) {
        run(Arrays.asList("-i", videoin, "-filter:v", "setpts=" + num(1 / times) + "*PTS", "-filter:a", "atempo=" + num(times)),
                new OutputOption(out), MediaUtil.getDuration(videoin) / 1000f / times, listener);
    }

    private static void run(final List<String> args, final OutputOption option, final float total, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-loglevel", "error", "-nostats", "-progress", "pipe:1"));
                cmd.addAll(args);
                if (option.bitRate > 0) cmd.addAll(Arrays.asList("-b:v", String.valueOf(option.bitRate)));
                cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", "-movflags", "+faststart", option.path));
                StringBuilder err = new StringBuilder();
                int code = -1;
                try {
                    new File(option.path).getParentFile().mkdirs();
                    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    for (String line; (line = r.readLine()) != null; ) {
                        if (line.startsWith("out_time_us=") && total > 0) {
                            try {
                                post(listener, Math.min(1f, Long.parseLong(line.substring(12)) / 1e6f / total));
                            } catch (NumberFormatException ignored) {
                            }
                        } else if (!line.contains("=")) {
                            err.append(line).append('\n');
                        }
                    }
                    code = p.waitFor();
                } catch (Exception e) {
                    err.append(e);
                }
                if (code != 0) Log.e("EpEditor", cmd + "\n" + err);
                post(listener, code == 0 ? 2 : -1);
            }
        }).start();
    }

    /** progress in [0, 1]; 2 means success, -1 failure */
    private static void post(final OnEditorListener listener, final float value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (value > 1) {
                    listener.onProgress(1);
                    listener.onSuccess();
                } else if (value < 0) {
                    listener.onFailure();
                } else {
                    listener.onProgress(value);
                }
            }
        });
    }

    /** Runs ffprobe on the given arguments and returns its output ("" on failure). */
    public static String probe(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        StringBuilder out = new StringBuilder();
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String line; (line = r.readLine()) != null; ) {
                out.append(line).append('\n');
            }
            p.waitFor();
        } catch (Exception e) {
            return "";
        }
        return out.toString();
    }

    private static String num(float v) {
        return String.format(Locale.US, "%.3f", v);
    }
}
