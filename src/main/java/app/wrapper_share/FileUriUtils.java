package app.wrapper_share;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Turns a file path into a file Uri.
 */
public class FileUriUtils {

    /**
     * The file Uri of the path, or null for an empty path.
     */
    public static Uri fromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The file need not exist; nothing here checks for it.
        return Uri.fromFile(new File(path));
    }
}
