package app.wrapper_share;

/**
 * Logs the outcome and duration of share steps.
 */
public class ShareMonitor {

    public static void monitorImageSave(boolean success, long duration) {
        // This is only written to the debug log; duration is in the caller's unit.
        ShareLog.d("monitor", "image_save success=" + success + " duration=" + duration);
    }

    /**
     * status 0 is a shown panel, 1 a failure.
     */
    public static void reportPanelShow(int status, long duration) {
        ShareLog.d("monitor", "panel_show status=" + status + " duration=" + duration);
    }
}
