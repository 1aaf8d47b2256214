/*
 * Drives the screen-recording screens under Robolectric. One test walks the parameter screen's
 * four setting dialogs and checks that the picks reach SettingManager and reappear on a fresh
 * parameter screen. The other starts and stops a recording through ScreenRecordService and checks
 * the button state, clock, stored "ScreenRecord" flag and toasts. Both tests share static state:
 * SettingManager, the ScreenRecorder singleton and PrefsManager. Service commands are only
 * recorded by Robolectric, so runService must follow each start or stop click.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import akdg.qlkdn.qufq.R;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.stark.screenshot.RecordState;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import flc.ast.TestKit;
import recorder.ScreenRecorder;
import util.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {

    /** Opens a settings row, checks the saved choice is marked, then picks another. */
    private static void pick(Activity a, int row, int marked, int choice) {
        a.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Index 2 of getCompoundDrawables is the right-hand drawable, and its presence is the mark
        // of the chosen row, so the saved choice must carry it before any click.
        assertNotNull(((RadioButton) d.findViewById(marked)).getCompoundDrawables()[2]);
        d.findViewById(choice).performClick();
        // The mark is checked on the same dialog object, so it must move to the new row while that
        // dialog is still the latest one.
        assertNotNull(((RadioButton) d.findViewById(choice)).getCompoundDrawables()[2]);
    }

    @Test
    public void settingsReachRecorder() {
        ScreenRecordActivity rec = Robolectric.buildActivity(ScreenRecordActivity.class).setup().get();
        rec.findViewById(R.id.ivParam).performClick();
        // Robolectric records startActivityForResult instead of launching; the recorded intent
        // both builds the parameter screen and is matched again when the result is delivered.
        Intent open = shadowOf(rec).getNextStartedActivityForResult().intent;
        ScreenRecordParamActivity param = Robolectric.buildActivity(ScreenRecordParamActivity.class, open).setup().get();
        // Each call first asserts the currently marked row, so these four lines also fix the
        // defaults as rbOneZero, rb1, rbf3 and rbr1.
        pick(param, R.id.rlResolute, R.id.rbOneZero, R.id.rbSevenTwo);
        pick(param, R.id.rlCodeRate, R.id.rb1, R.id.rb3);
        pick(param, R.id.rlFrameRate, R.id.rbf3, R.id.rbf2);
        pick(param, R.id.rlRecord, R.id.rbr1, R.id.rbr2);
        param.findViewById(R.id.ivBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(param).getResultCode());
        // The result is delivered with null data, so the settings reach the recording side through
        // SettingManager, not through extras.
        shadowOf(rec).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(ResolutionMode.RES_720P, SettingManager.getResolutionMode());
        // rb3 stores 6 * 1024 * 1024 = 6291456, which the fresh screen below shows as 6M.
        assertEquals(6 * 1024 * 1024, SettingManager.getBitrate());
        assertEquals(40, SettingManager.getFrameRate());
        assertTrue(SettingManager.isLandscape());

        // A parameter screen built without an intent still fills its labels from the saved
        // settings.
        Activity again = Robolectric.buildActivity(ScreenRecordParamActivity.class).setup().get();
        assertEquals("720P 6M 40FPS 横屏", TestKit.text(again, R.id.tvResolute) + " "
                + TestKit.text(again, R.id.tvCodeRate) + " " + TestKit.text(again, R.id.tvFrameRate) + " "
                + TestKit.text(again, R.id.tvRecord));
        // The mark now starts on rbSevenTwo, so the dialog reads the saved resolution instead of a
        // fixed default.
        pick(again, R.id.rlResolute, R.id.rbSevenTwo, R.id.rbTwo);
    }

    /** Runs the recording service on the command the screen sent it. */
    private static void runService() {
        // Takes the next recorded startService intent off the queue, so each call consumes one
        // command and must follow exactly one start or stop click.
        Intent cmd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A new service instance is built on every call, and its onCreate and onStartCommand
        // (flags 0, startId 1) run on the command.
        Robolectric.buildService(ScreenRecordService.class, cmd).create().startCommand(0, 1);
    }

    private static void idle(long ms) {
        // Advances the paused main looper by ms and runs every post due in that span, which is
        // what moves the on-screen clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void recordingRules() {
        // Granted up front so the start click goes straight to recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ScreenRecordActivity> first = Robolectric.buildActivity(ScreenRecordActivity.class).setup();
        ScreenRecordActivity a = first.get();
        a.findViewById(R.id.ivAction).performClick();
        runService();
        assertTrue(a.findViewById(R.id.ivAction).isSelected());
        // Right after a start the flag reads "false"; after the successful stop below it reads
        // "true".
        assertEquals("false", PrefsManager.getInstance().sp.getString("ScreenRecord", ""));
        idle(2500);
        // 2500 ms of looper time shows as 00:00:02, because the clock drops the partial second.
        assertEquals("00:00:02", TestKit.text(a, R.id.tvTime));
        a.findViewById(R.id.ivAction).performClick();
        // A stop at 2.5 s is refused with record_limit and the recorder stays RECORDING, while the
        // stop at 5.5 s below succeeds, so a minimum length applies.
        assertEquals(a.getString(R.string.record_limit), TestKit.toast());
        assertEquals(RecordState.RECORDING, ScreenRecorder.getInstance().state);
        // leaving by back while recording stops the left screen's clock
        a.findViewById(R.id.ivBack).performClick();
        first.pause().stop().destroy();

        ScreenRecordActivity b = Robolectric.buildActivity(ScreenRecordActivity.class).setup().get();
        // A screen opened while the recorder is still RECORDING starts with its action button
        // selected.
        assertTrue(b.findViewById(R.id.ivAction).isSelected());
        idle(3000);
        b.findViewById(R.id.ivAction).performClick();
        runService();
        assertEquals(RecordState.IDLE, ScreenRecorder.getInstance().state);
        assertEquals("true", PrefsManager.getInstance().sp.getString("ScreenRecord", ""));
        assertEquals(b.getString(R.string.record_ok), TestKit.toast());
        assertTrue(b.isFinishing());
        // The label on a is unchanged after 3 s more of looper time.
        assertEquals("00:00:02", TestKit.text(a, R.id.tvTime));

        // a stored stop mode whose recording ended elsewhere (the app was closed) opens ready to start
        PrefsManager.getInstance().sp.edit().putString("ScreenRecord", "false").apply();
        ScreenRecordActivity c = Robolectric.buildActivity(ScreenRecordActivity.class).setup().get();
        assertFalse(c.findViewById(R.id.ivAction).isSelected());
        // Starting from c works, so the recorder can start again after a completed stop.
        c.findViewById(R.id.ivAction).performClick();
        runService();
        assertEquals(RecordState.RECORDING, ScreenRecorder.getInstance().state);
    }
}
