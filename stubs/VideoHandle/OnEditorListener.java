// Stand-in for the FFmpeg wrapper library's result callback.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress from 0 to 1 */
    void onProgress(float progress);
}
