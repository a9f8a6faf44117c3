// Stand-in for the game SDK host's PermissionMediator: asks the activity for runtime permissions
// and hands the answer, which the game forwards from onRequestPermissionsResult, to the listener.
package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runtime permission requests. Each request gets its own request code and keeps its listener
 * until {@link #dispatchPermissionResult} brings the result for that code.
 */
public final class PermissionMediator {

    /** The first request code; later requests count up from it. */
    public static final int REQUEST_CODE_BASE = 0x5300;

    private static final Map<Integer, PermissionListener> PENDING = new ConcurrentHashMap<>();
    private static int nextOffset;

    private PermissionMediator() {
    }

    /** The answer to one permission request. */
    public interface PermissionListener {
        void onGranted();

        void onDenied(String permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        int requestCode;
        synchronized (PermissionMediator.class) {
            requestCode = REQUEST_CODE_BASE + nextOffset;
            nextOffset = (nextOffset + 1) & 0xff;
        }
        if (listener != null) {
            PENDING.put(requestCode, listener);
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Hands a result to the listener waiting on its request code (results for other codes are
     * ignored): all granted → onGranted, else onDenied with the first permission not granted. An
     * empty result (the request was interrupted) counts as denied.
     */
    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions,
        int[] grantResults) {
        PermissionListener listener = PENDING.remove(requestCode);
        if (listener == null) {
            return;
        }
        if (grantResults == null || grantResults.length == 0) {
            listener.onDenied(permissions != null && permissions.length > 0 ? permissions[0] : null);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied(permissions != null && i < permissions.length ? permissions[i] : null);
                return;
            }
        }
        listener.onGranted();
    }
}
