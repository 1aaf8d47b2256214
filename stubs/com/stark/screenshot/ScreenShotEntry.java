// Stand-in for the screen-capture library's entry point: it drives the recording service.
package com.stark.screenshot;

import android.app.Service;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class ScreenShotEntry {
    public static final String EXTRA_CMD = "cmd";

    public static void screenRecStartRecord(Class<? extends Service> serviceClass) {
        Utils.getApp().startService(new Intent(Utils.getApp(), serviceClass));
    }

    public static void screenRecExcCmd(Class<? extends Service> serviceClass, RecCommand command) {
        Utils.getApp().startService(new Intent(Utils.getApp(), serviceClass).putExtra(EXTRA_CMD, command.name()));
    }
}
