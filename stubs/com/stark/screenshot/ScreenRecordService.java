// Stand-in for the screen-capture library's recording service. It keeps the recording state;
// capturing the screen itself is the device's.
package com.stark.screenshot;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import recorder.ScreenRecorder;

public class ScreenRecordService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String cmd = intent == null ? null : intent.getStringExtra(ScreenShotEntry.EXTRA_CMD);
        if (RecCommand.STOP_REC.name().equals(cmd)) {
            ScreenRecorder.getInstance().stop();
            stopSelf();
        } else if (ScreenRecorder.getInstance().state == RecordState.IDLE) {
            ScreenRecorder.getInstance().start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
