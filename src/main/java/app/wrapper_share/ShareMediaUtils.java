package app.wrapper_share;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.callback.RequestPermissionsCallback;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.depend.ISharePermissionConfig;

/**
 * The storage permission that saving to the album needs.
 */
public class ShareMediaUtils {

    /**
     * This is the only permission checked and requested.
     */
    private static final String PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * onGranted at once when the write permission is held; otherwise the permission config asks
     * for it, and the content's event callback hears of the request and its answer. With no
     * permission config the answer is onDenied.
     */
    public static void requestPermissions(Activity activity, final ShareContent content,
                                          final RequestPermissionsCallback callback) {
        // This check comes before the activity check, so a held permission grants even with a null
        // activity. No event is sent on this path.
        if (ShareSdkManager.getInstance().hasPermission(activity, PERMISSION)) {
            callback.onGranted();
            return;
        }
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        ISharePermissionConfig permissionConfig = config == null ? null : config.getPermissionConfig();
        // The denial goes straight to the callback, with no SHOW event.
        if (activity == null || permissionConfig == null) {
            callback.onDenied(PERMISSION);
            return;
        }
        // SHOW goes out before the request, and GRANTED or DENIED after the answer.
        notifyPermission(SharePermissionType.SHOW, content, PERMISSION);
        permissionConfig.requestPermissions(activity, new String[]{PERMISSION}, content,
                new RequestPermissionsCallback() {
                    @Override
                    public void onGranted() {
                        // onGranted carries no name, so the event reports PERMISSION itself.
                        notifyPermission(SharePermissionType.GRANTED, content, PERMISSION);
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // Reports the permission name the config passed back.
                        notifyPermission(SharePermissionType.DENIED, content, permission);
                        callback.onDenied(permission);
                    }
                });
    }

    private static void notifyPermission(SharePermissionType type, ShareContent content, String permission) {
        ShareEventCallback eventCallback = content == null ? null : content.getEventCallback();
        if (eventCallback != null) {
            eventCallback.onPermissionEvent(type, content, permission);
        }
    }
}
