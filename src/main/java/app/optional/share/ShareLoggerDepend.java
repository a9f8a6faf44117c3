package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTSharePermissionConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks permissions and asks for the missing ones through the host's PermissionMediator.
 */
public class ShareLoggerDepend implements ITTSharePermissionConfig {

    /**
     * The check checkSelfPermission does, which needs API 23.
     */
    @Override
    public boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * onGranted when every permission is held or granted; otherwise onDenied with the first one
     * denied.
     */
    @Override
    public void requestPermissions(Activity activity, String[] permissions, TTShareModel shareModel,
                                   final TTRequestPermissionCallback callback) {
        if (callback == null || permissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (activity == null) {
            callback.onDenied(missing.get(0));
            return;
        }
        PermissionMediator.requestPermissions(activity, missing.toArray(new String[0]),
                new PermissionMediator.PermissionListener() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(String permission) {
                        callback.onDenied(permission);
                    }
                });
    }
}
