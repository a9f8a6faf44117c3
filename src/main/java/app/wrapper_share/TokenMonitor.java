/*
 * Writes one debug log line for each image-token step under one tag. It only logs and keeps no
 * state, so calls can come from any thread in any order.
 */
package app.wrapper_share;

/**
 * Logs the image-token steps (detections and fetch results) for monitoring.
 */
public class TokenMonitor {

    private static final String TAG = "TokenMonitor";

    private TokenMonitor() {
    }

    public static void onHiddenTokenDetected() {
        ShareLog.d(TAG, "hidden token detected");
    }

    public static void onQrTokenDetected() {
        ShareLog.d(TAG, "qr token detected");
    }

    public static void onTokenFetchResult(boolean success) {
        ShareLog.d(TAG, "token fetch " + (success ? "succeeded" : "failed"));
    }
}
