package app.wrapper_share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads local images and gives the Uri of local files.
 */
public class ImageUtils {

    /**
     * The decoded image at the path, or null when it can't be read.
     */
    public static Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // decodeFile gives null for a missing or undecodable file.
            return BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            // An image too large to decode is skipped like an unreadable one.
            return null;
        }
    }

    /**
     * The file Uri of a local path; null for an empty path, or when checkExists is set and the
     * file is missing.
     */
    public static Uri getImageUri(Context context, String path, boolean checkExists) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Without checkExists the Uri is built even for a file that doesn't exist.
        if (checkExists && !file.exists()) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
