package listener;

/**
 * Follows a file upload to the device: progress in percent, then success, failure with its code,
 * or cancel.
 */
public interface SendListener {
    void onProgress(int percent);

    void onSuccess();

    /**
     * The code says why the upload failed; FileTransferListener.onFail has no such argument.
     */
    void onFail(int code);

    void onCancel();
}
