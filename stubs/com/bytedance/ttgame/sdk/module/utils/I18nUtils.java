// Stand-in for the game SDK host's I18nUtils: region checks for international builds.
package com.bytedance.ttgame.sdk.module.utils;

import java.util.Locale;

public final class I18nUtils {

    private I18nUtils() {
    }

    /** Whether the device is in America: the default locale's country is US. */
    public static boolean isAmerica() {
        return "US".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
