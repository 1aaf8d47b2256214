package util;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Receives the media scanner's answers for FileOps.scan; nothing more is done with them.
 */
public class ScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
