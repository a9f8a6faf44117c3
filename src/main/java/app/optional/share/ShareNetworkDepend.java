package app.optional.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareImageConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.wrapper_share.ImageUtils;
import app.wrapper_share.ShareLog;
import app.wrapper_share.SharePathUtils;

/**
 * Loads share images off the main thread: a local path is decoded, an http or https URL fetched
 * and decoded. The callback gets the bitmap, or onFailed, on the main thread.
 */
public class ShareNetworkDepend implements ITTShareImageConfig {

    private static final int TIMEOUT_MILLIS = 15000;

    @Override
    public void getImageBitmap(final String imagePath, final TTGetImageCallback callback) {
        if (callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(imagePath);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            callback.onSuccess(bitmap);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }, "share-image-load").start();
    }

    private static Bitmap load(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        try {
            if (!SharePathUtils.isRemoteUrl(imagePath)) {
                return ImageUtils.loadBitmap(imagePath);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(imagePath).openConnection();
            try {
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Throwable e) {
            // A failed fetch, or an image too large to decode, gives no bitmap.
            ShareLog.e(e.toString());
            return null;
        }
    }
}
