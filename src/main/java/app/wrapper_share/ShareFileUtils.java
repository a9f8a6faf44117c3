package app.wrapper_share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import app.optional.share.BitmapSaver;

/**
 * The album directory, saving a bitmap there and telling the gallery about a new file.
 */
public class ShareFileUtils {

    /**
     * The public Pictures directory, created when missing.
     */
    public static String getAlbumDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The path is returned whatever mkdirs returns.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG named fileName in the directory; true on success.
     */
    public static boolean saveBitmap(Bitmap bitmap, String directory, String fileName) {
        // Only the two names are checked; the bitmap goes to BitmapSaver as given.
        if (directory == null || fileName == null) {
            return false;
        }
        // No extension is added here, so fileName must carry its own, such as .jpg.
        return BitmapSaver.save(bitmap, new File(directory, fileName).getAbsolutePath());
    }

    /**
     * Sends the media scanner broadcast for the file when broadcast is true, so the gallery shows
     * it.
     */
    public static void notifyAlbum(Context context, String path, boolean broadcast) {
        // With broadcast false this does nothing, so callers can pass their own setting straight
        // through.
        if (context == null || path == null || !broadcast) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(FileUriUtils.fromPath(path));
        context.sendBroadcast(intent);
    }
}
