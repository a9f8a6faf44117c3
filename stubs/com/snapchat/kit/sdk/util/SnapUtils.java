// Stand-in for Snap Creative Kit's SnapUtils: whether the Snapchat app is installed.
package com.snapchat.kit.sdk.util;

import android.content.pm.PackageManager;

public final class SnapUtils {

    private SnapUtils() {
    }

    public static boolean isSnapchatInstalled(PackageManager packageManager, String packageName) {
        if (packageManager == null || packageName == null) {
            return false;
        }
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
