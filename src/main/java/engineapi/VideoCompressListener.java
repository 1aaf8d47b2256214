/*
 * Callbacks of one video job: whole-percent progress, the output path on success, or an error
 * text.
 */
package engineapi;

public interface VideoCompressListener {
    void onProgress(int progress);

    void onSuccess(String path);

    void onError(String msg);
}
