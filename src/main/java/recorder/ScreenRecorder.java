/*
 * A single process-wide instance holds the recording state and its start time. start stamps the
 * time and then sets RECORDING, stop returns the state to IDLE, and getDuration measures from the
 * stamp.
 */
package recorder;

import android.os.SystemClock;

import com.stark.screenshot.RecordState;

/**
 * The recording state, moved by the recording service.
 */
public class ScreenRecorder {
    private static final ScreenRecorder INSTANCE = new ScreenRecorder();

    public RecordState state = RecordState.IDLE;
    private long mStartTime;

    public static ScreenRecorder getInstance() {
        return INSTANCE;
    }

    public void start() {
        // elapsedRealtime keeps counting through sleep and is not moved by wall-clock changes.
        mStartTime = SystemClock.elapsedRealtime();
        state = RecordState.RECORDING;
    }

    public void stop() {
        state = RecordState.IDLE;
    }

    /**
     * Milliseconds since recording started, 0 when idle.
     */
    public long getDuration() {
        return state == RecordState.RECORDING ? SystemClock.elapsedRealtime() - mStartTime : 0;
    }
}
