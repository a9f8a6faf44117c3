package app.wrapper_share;

import java.util.Locale;

/**
 * Tells remote URLs from local paths.
 */
public class SharePathUtils {

    /**
     * True for an http or https URL.
     */
    public static boolean isRemoteUrl(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
