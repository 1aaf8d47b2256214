/*
 * Reports one result as a granted flag, a result code and an intent.
 */
package recorder;

import android.content.Intent;

public interface ScreenRecordCallback {
    void onResult(boolean granted, int resultCode, Intent data);
}
