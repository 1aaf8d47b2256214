package flc.ast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import devicemedia.MediaStoreProvider;
import flc.ast.activity.HomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app, starts the launcher screen, lets it settle and
 * saves a PNG of its window. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        TestKit.writePng(bitmap, file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
