package app.wrapper_share;

/**
 * The stages of a file download reported to the share event callback.
 */
public enum ShareDownloadStatus {
    START,
    /**
     * Both FAILED and CANCELED reach the share callback as onShareFailed.
     */
    FAILED,
    SUCCESS,
    CANCELED
}
