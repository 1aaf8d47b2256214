// Stand-in for the screen-capture library's commands to its recording service.
package com.stark.screenshot;

public enum RecCommand {
    STOP_REC
}
