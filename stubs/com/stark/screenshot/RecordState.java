// Stand-in for the screen-capture library's recording state.
package com.stark.screenshot;

public enum RecordState {
    IDLE, RECORDING
}
