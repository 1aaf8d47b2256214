package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import akdg.qlkdn.qufq.R;
import devicemedia.MediaStoreProvider;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeActivity;

/** Helpers the screen tests share. */
public class TestKit {

    /** Writes bm to file as a PNG. */
    public static void writePng(Bitmap bm, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Writes bm to a new temporary PNG in the app's cache and returns its path. */
    public static String tempPng(Bitmap bm) throws IOException {
        File f = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        writePng(bm, f);
        return f.getPath();
    }

    /** Sleeps 20 ms and idles the main looper, up to tries times, until done; returns done. */
    public static boolean idleUntil(int tries, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The text of the latest toast; the app's toasts carry it in their own view. */
    public static String toast() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Robolectric's native fd helpers must first run on the main thread: first run on a Glide
     * worker (video thumbnails) they abort the VM.
     */
    public static void loadNativeFdHelpers() throws IOException {
        try (FileInputStream in = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Runs ffmpeg -y -v error with args, writing out; returns its exit code. */
    public static int ffmpeg(File out, String... args) throws IOException, InterruptedException {
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-v";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        cmd[cmd.length - 1] = out.getPath();
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }

    /** Makes a test clip at out from an ffmpeg lavfi source, e.g. "testsrc=d=1:s=64x48"; returns the exit code. */
    public static int clip(File out, String source) throws IOException, InterruptedException {
        return ffmpeg(out, "-f", "lavfi", "-i", source, "-pix_fmt", "yuv420p");
    }

    /** Stands for the player reporting its video, which Robolectric's VideoView never prepares. */
    public static void prepareVideo(VideoView view, int width, int height, int duration) {
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getVideoWidth() { return width; }
            @Override public int getVideoHeight() { return height; }
            @Override public int getDuration() { return duration; }
            @Override public int getCurrentPosition() { return 0; }
        });
    }

    /**
     * Writes shared Movies/v.mp4 with ffmpeg args, then as a user from the launcher: video tab, the
     * entry, the album's first video, confirm. Returns the album, which has started the entry's screen.
     */
    public static AlbumActivity pickFromVideoTab(int entry, String... args) throws Exception {
        loadNativeFdHelpers();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        grantMediaPermissions();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        if (ffmpeg(new File(movies, "v.mp4"), args) != 0) throw new IOException("ffmpeg failed");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(500, () -> !album.findViewById(R.id.loadingView).isShown());
        RecyclerView rv = album.findViewById(R.id.rvAlbum);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.findViewById(R.id.ivPhoneConfirm).performClick();
        return album;
    }
}
