/*
 * Forwards permission results from the game-facing TTRequestPermissionCallback to the share SDK's
 * RequestPermissionsCallback, including the name of the denied permission.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;
import com.bytedance.ug.sdk.share.api.callback.RequestPermissionsCallback;

public class RequestPermissionsCallbackAdapter implements TTRequestPermissionCallback {
    /**
     * Nullable; a null callback turns both grant and deny reports into no-ops.
     */
    private RequestPermissionsCallback callback;

    public RequestPermissionsCallbackAdapter(RequestPermissionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public void onDenied(String perm) {
        if (callback != null) {
            callback.onDenied(perm);
        }
    }
}
