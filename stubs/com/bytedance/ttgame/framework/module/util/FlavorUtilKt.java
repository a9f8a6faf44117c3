// Stand-in for the game SDK host's FlavorUtilKt: which build flavour runs, domestic ("cn") or
// international ("i18n"). Here it is read from the system property gsdk.flavor (default "i18n").
package com.bytedance.ttgame.framework.module.util;

/**
 * Build flavour checks. The flavour is the system property {@code gsdk.flavor}: "cn" or "i18n".
 */
public final class FlavorUtilKt {

    private FlavorUtilKt() {
    }

    private static String flavor() {
        return System.getProperty("gsdk.flavor", "i18n").trim();
    }

    public static boolean isCnFlavor() {
        return "cn".equalsIgnoreCase(flavor());
    }

    public static boolean isI18nFlavor() {
        return "i18n".equalsIgnoreCase(flavor());
    }
}
