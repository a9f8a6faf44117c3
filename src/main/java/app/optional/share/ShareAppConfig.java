/*
 * Supplies the share module with app data and feature switches. It reads the app id from the held
 * TTShareConfig and the device id from the main internal service. It returns a fixed JSON object
 * of extra settings and opens URLs with a view intent.
 */
package app.optional.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-side config for the share module.
 */
public class ShareAppConfig extends ITTShareAppConfig {
    /**
     * May be null, in which case getAppId returns an empty string.
     */
    private TTShareConfig config;

    public ShareAppConfig(TTShareConfig config) {
        this.config = config;
    }

    @Override
    public void openPage(Context context, String openUrl) {
        // A null context or an empty URL is ignored rather than launching an intent.
        if (context == null || TextUtils.isEmpty(openUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
        context.startActivity(intent);
    }

    @Override
    public String getAppId() {
        return config == null ? "" : config.appId;
    }

    @Override
    public String getDeviceId() {
        // Looked up on every call, so the value reflects whatever the main service reports at that
        // moment.
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        return mainInternalService.getDeviceId();
    }

    @Override
    public JSONObject getExtraConfig() {
        // A new object is built on every call, so a caller can modify the result without affecting
        // later calls.
        JSONObject jsonObject = new JSONObject();
        try {
            // Fixed switches: token sharing is off, share-info fetching is on, and the download
            // dialog can be cancelled but not by a touch outside it. The hidden watermark is on,
            // check_album_image_num is 5, and the save-image preview dialog is hidden.
            jsonObject.put("enable_token", false);
            jsonObject.put("enable_get_share_info", true);
            jsonObject.put("enable_download_dialog_cancel", true);
            jsonObject.put("enable_download_dialog_cancel_touch_outside", false);
            jsonObject.put("enable_hidden_watermark", true);
            jsonObject.put("check_album_image_num", 5);
            jsonObject.put("hide_save_image_preview_dialog",true);
        } catch (JSONException e) {
            // org.json put rejects only invalid numbers such as NaN, so with these constant values
            // this handler is not expected to run.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
