/*
 * Keeps the process-wide state the share wrapper reads: the SDK config set at init, a weak handle
 * on the top activity, and one daemon background thread. Most calls read the current config afresh
 * and fall back to a neutral answer (null, false, 0, "" or a failure callback) when the config or
 * the needed sub-config is missing. Switches come from the app config's extra JSON and keys from
 * the key config's JSON. scanQrCode turns an image file into QR text with ZXing.
 */
package app.wrapper_share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.api.depend.IShareAppConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareImageConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareKeyConfig;
import com.bytedance.ug.sdk.share.api.depend.ISharePermissionConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareUIConfig;
import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IRecognizeTokenDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Holds the share SDK config and the resumed activity, and answers the switches, keys, dialogs and
 * helpers the channels and the token scan ask for. Work off the main thread runs on one background
 * executor.
 */
public class ShareSdkManager {

    private static final String TAG = "ShareSdkManager";

    private static final ShareSdkManager INSTANCE = new ShareSdkManager();

    /**
     * Volatile so a config set on one thread is seen by readers on others, such as the background
     * executor.
     */
    private volatile ShareSdkConfig shareSdkConfig;
    /**
     * A weak reference, so holding the top activity here does not keep a destroyed activity in
     * memory. getTopActivity() returns null once it has been collected.
     */
    private volatile WeakReference<Activity> topActivityRef;
    /**
     * One thread runs every task passed to execute(), in submission order. It is a daemon thread,
     * so it does not by itself keep the VM running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "share-sdk");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ShareSdkManager() {
    }

    public static ShareSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null before ShareDispatcher.init(Application, ShareSdkConfig).
     */
    public ShareSdkConfig getShareSdkConfig() {
        return shareSdkConfig;
    }

    void setShareSdkConfig(ShareSdkConfig shareSdkConfig) {
        this.shareSdkConfig = shareSdkConfig;
    }

    public Context getAppContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public Activity getTopActivity() {
        // Read into a local once, so a concurrent setTopActivity(null) between the check and get()
        // cannot cause a NullPointerException.
        WeakReference<Activity> ref = topActivityRef;
        return ref == null ? null : ref.get();
    }

    void setTopActivity(Activity activity) {
        topActivityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public void execute(Runnable runnable) {
        // A null task is dropped here rather than reaching the executor, which would throw on it.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    public void loadImage(String url, GetImageCallback callback) {
        IShareImageConfig imageConfig = shareSdkConfig == null ? null : shareSdkConfig.getImageConfig();
        // Without an image config the callback is told of failure at once, so a caller waiting on
        // it is not left hanging.
        if (imageConfig == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        imageConfig.getImageBitmap(url, callback);
    }

    public ISharePanel createSharePanel(Activity activity, ShareContent shareContent) {
        IShareUIConfig uiConfig = getUiConfig();
        return uiConfig == null ? null : uiConfig.getSharePanel(activity);
    }

    public IImageTokenDialog getImageTokenDialog(Activity activity) {
        IShareUIConfig uiConfig = getUiConfig();
        return uiConfig == null ? null : uiConfig.getImageTokenDialog(activity);
    }

    public IRecognizeTokenDialog getRecognizeTokenDialog(Activity activity, TokenInfoData tokenInfo) {
        IShareUIConfig uiConfig = getUiConfig();
        return uiConfig == null ? null : uiConfig.getRecognizeTokenDialog(activity, tokenInfo);
    }

    public boolean hasPermission(Context context, String permission) {
        ISharePermissionConfig permissionConfig = shareSdkConfig == null ? null : shareSdkConfig.getPermissionConfig();
        // With no permission config the answer is false, so a missing config reads as permission
        // not granted.
        return permissionConfig != null && permissionConfig.hasPermission(context, permission);
    }

    public String getTwitterConsumerKey() {
        return getKey("twitter_consumer_key");
    }

    public String getTwitterConsumerSecret() {
        return getKey("twitter_consumer_secret");
    }

    public String getMessengerPageId() {
        return getKey("messenger_page_id");
    }

    public boolean isDirectSaveEnabled() {
        // Each switch below reads one key of the extra config. It is off (false, or 0 for the scan
        // limit) when the key is absent or there is no config.
        return getExtraConfig().optBoolean("hide_save_image_preview_dialog", false);
    }

    public boolean isImageSaveEnabled() {
        return getExtraConfig().optBoolean("enable_image_save", false);
    }

    public boolean isSeparateChannelSaveEnabled() {
        return getExtraConfig().optBoolean("enable_separate_channel_save", false);
    }

    public int getImageTokenScanLimit() {
        return getExtraConfig().optInt("check_album_image_num", 0);
    }

    public boolean isHiddenImageTokenEnabled() {
        return getExtraConfig().optBoolean("enable_hidden_watermark", false);
    }

    public boolean isQrScanTokenEnabled() {
        return getExtraConfig().optBoolean("enable_qrcode_token", false);
    }

    boolean isTokenEnabled() {
        return getExtraConfig().optBoolean("enable_token", false);
    }

    boolean isGetShareInfoEnabled() {
        return getExtraConfig().optBoolean("enable_get_share_info", false);
    }

    /**
     * Decodes the image file and reads a QR code from it; "" when the file or the code can't be
     * read.
     */
    public String scanQrCode(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.loadBitmap(path);
            if (bitmap == null) {
                return "";
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, rows laid end to end: a 100 x 50 bitmap gives 5000 values.
            // getPixels uses width as the row stride, so row r starts at index r * width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // ZXing works on luminance rather than colour. The hybrid binarizer turns those values
            // into the black-and-white matrix the QR reader decodes.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result = new QRCodeReader().decode(binaryBitmap, hints);
            return result == null || result.getText() == null ? "" : result.getText();
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on every path after the return value is computed, freeing the bitmap's pixel
            // memory; the text already read does not depend on it.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public boolean isTokenProcessed(Activity activity, TokenInfoData tokenInfo) {
        return tokenInfo != null && ImageTokenCache.getInstance().isTokenProcessed(tokenInfo.getToken());
    }

    public void handleQrToken(Activity activity, String token) {
        IShareAppConfig appConfig = shareSdkConfig == null ? null : shareSdkConfig.getAppConfig();
        if (appConfig != null) {
            // The QR token text is handed to the app config to open. Without an app config nothing
            // happens.
            appConfig.openPage(activity, token);
        }
    }

    public void reportTokenResult(boolean success, String tokenType, String reason) {
        ShareLog.d(TAG, "token result success:" + success + " type:" + tokenType + " reason:" + reason);
    }

    private IShareUIConfig getUiConfig() {
        return shareSdkConfig == null ? null : shareSdkConfig.getUiConfig();
    }

    /**
     * The app config's extra config, never null.
     */
    private JSONObject getExtraConfig() {
        IShareAppConfig appConfig = shareSdkConfig == null ? null : shareSdkConfig.getAppConfig();
        JSONObject extra = appConfig == null ? null : appConfig.getExtraConfig();
        // A fresh empty object stands in for a missing one, so callers' opt lookups fall back to
        // their defaults instead of failing on null.
        return extra == null ? new JSONObject() : extra;
    }

    /**
     * A key of the key config, "" when absent.
     */
    private String getKey(String name) {
        IShareKeyConfig keyConfig = shareSdkConfig == null ? null : shareSdkConfig.getKeyConfig();
        JSONObject keys = keyConfig == null ? null : keyConfig.getKeys();
        // isNull is true both for a missing key and for a JSON null. Checking it first keeps
        // optString from returning the text "null" for a JSON null.
        if (keys == null || keys.isNull(name)) {
            return "";
        }
        return keys.optString(name, "");
    }
}
