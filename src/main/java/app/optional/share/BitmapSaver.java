package app.optional.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file as a JPEG.
 */
public class BitmapSaver {

    /**
     * Writes the bitmap as a JPEG to the path, creating its directory; true on success.
     */
    public static boolean save(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
