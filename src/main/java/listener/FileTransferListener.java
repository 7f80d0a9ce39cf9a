package listener;

/**
 * Follows a file download from the device: progress in percent, then success, failure or cancel.
 */
public interface FileTransferListener {
    void onProgress(int percent);

    void onSuccess();

    /**
     * Carries no reason, unlike SendListener.onFail, which gets a code.
     */
    void onFail();

    void onCancel();
}
