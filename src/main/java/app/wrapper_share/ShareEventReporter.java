package app.wrapper_share;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the share events to the app log.
 */
public class ShareEventReporter {

    /**
     * "share_image_save": the channel, status 1 or 0, and the path saved to.
     */
    public static void reportImageSave(ShareContent content, boolean success, String path) {
        try {
            JSONObject params = new JSONObject();
            // With no content the channel is null, and JSONObject.put with a null value removes
            // the key, so the event goes out without a channel; a null path is dropped the same
            // way.
            params.put("channel", content == null ? null : ShareChannelType.getChannel(content.getFromChannel()));
            params.put("status", success ? 1 : 0);
            params.put("path", path);
            AppLogNewUtils.onEventV3("share_image_save", params);
        } catch (JSONException e) {
            ShareLog.e(e.toString());
        }
    }
}
