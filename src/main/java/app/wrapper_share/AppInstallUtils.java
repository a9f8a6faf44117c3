package app.wrapper_share;

import android.content.Context;
import android.text.TextUtils;

/**
 * Tells whether an app is installed on the device.
 */
public class AppInstallUtils {

    /**
     * True when the app context's PackageManager knows the package; false without a context.
     */
    public static boolean isInstalled(String packageName) {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
