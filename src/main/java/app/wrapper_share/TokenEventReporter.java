package app.wrapper_share;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the image-token events (a token found in an image, the result of fetching its info) to
 * the app log.
 */
public class TokenEventReporter {

    private TokenEventReporter() {
    }

    public static void onHiddenTokenDetected() {
        reportDetected("hidden_mark");
    }

    public static void onQrTokenDetected() {
        reportDetected("qr_code");
    }

    /**
     * @param success whether the token info was fetched
     * @param tokenType the token's kind, e.g. "hidden_mark"
     * @param reason "success", or why it failed ("expired", "other_app", "failed", "unknown")
     */
    public static void onTokenFetchResult(boolean success, String tokenType, String reason) {
        JSONObject params = new JSONObject();
        try {
            // status is sent as 1 or 0, not as a boolean.
            params.put("status", success ? 1 : 0);
            params.put("token_type", tokenType);
            // In org.json, putting a null value removes the key, so a null tokenType or reason is
            // left out of the event.
            params.put("reason", reason);
        } catch (JSONException e) {
            // A failed put is only logged. The event is still sent with whatever params were
            // added.
            ShareLog.e(e.toString());
        }
        AppLogNewUtils.onEventV3("share_token_fetch_result", params);
    }

    private static void reportDetected(String tokenType) {
        JSONObject params = new JSONObject();
        try {
            params.put("token_type", tokenType);
        } catch (JSONException e) {
            ShareLog.e(e.toString());
        }
        // All detections share one event name, and token_type tells them apart.
        AppLogNewUtils.onEventV3("share_token_detected", params);
    }
}
