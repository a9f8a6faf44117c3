/*
 * Saves a share's bitmap to the device album. saveWithPermission requests permissions through
 * ShareMediaUtils and, once they are granted, runs saveToAlbum and reports the outcome to an
 * ImageSaveCallback. saveToAlbum first tries an optional save to a configured path, then writes a
 * timestamped JPEG into the album directory, notifies the album and media scanner, records the
 * file and stores its path on the content.
 */
package com.bytedance.ug.sdk.share.image.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bytedance.ug.sdk.share.api.callback.RequestPermissionsCallback;

import app.optional.share.BitmapSaver;
import app.wrapper_share.SavedImageRecorder;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareEventReporter;
import app.wrapper_share.ShareFileUtils;
import app.wrapper_share.ShareMediaUtils;
import app.wrapper_share.ShareMonitor;

import java.io.File;

public class ImageSaveUtils {

    /**
     * Gets the final outcome: false for missing input or denied permission, otherwise
     * saveToAlbum's result.
     */
    public interface ImageSaveCallback {
        void onResult(boolean succeed);
    }

    public static boolean saveToAlbum(Context context, ShareContent shareContent) {
        if (shareContent == null || shareContent.getImage() == null) {
            return false;
        }
        Bitmap bitmap = shareContent.getImage();
        // The outcome of this extra save is ignored; the album write below decides the return
        // value.
        saveBitmap(shareContent, bitmap);
        // The millisecond clock names the file; e.g. a save at 1234 ms is named
        // share_image_1234.jpeg.
        String fileName = "share_image_" + System.currentTimeMillis() + ".jpeg";
        String directory = ShareFileUtils.getAlbumDirectory();
        if (ShareFileUtils.saveBitmap(bitmap, directory, fileName)) {
            String bitmapPath = directory + File.separator + fileName;
            ShareFileUtils.notifyAlbum(context, bitmapPath, true);
            MediaScannerConnection.scanFile(context, new String[]{bitmapPath}, new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg")}, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            // Stores the full path on the content so callers can read it from shareContent
            // afterwards.
            SavedImageRecorder.getInstance().record(fileName, false);
            shareContent.setImagePath(bitmapPath);
            return true;
        }
        return false;
    }


    /**
     * Saves to the getSaveInfo path, falling back to getFallbackSaveInfo, only when saving is
     * enabled for the content's source channel and a path exists. A skipped save returns false,
     * and any Throwable is swallowed, giving false unless the save had already succeeded.
     */
    public static boolean saveBitmap(ShareContent shareContent, Bitmap bitmap) {
        String path = "";
        boolean saveSuccess = false;

        if (shareContent.getSaveInfo() != null) {
            path = shareContent.getSaveInfo().getPath();
        } else if (shareContent.getFallbackSaveInfo() != null) {
            path = shareContent.getFallbackSaveInfo().getPath();
        }

        try {
            if (isSaveEnabled(shareContent) && !TextUtils.isEmpty(path)) {
                long startTime = System.currentTimeMillis();
                saveSuccess = BitmapSaver.save(bitmap, path);

                //集中上报
                ShareEventReporter.reportImageSave(shareContent, saveSuccess, path);
                ShareMonitor.monitorImageSave(saveSuccess, System.currentTimeMillis() - startTime);
            }
        } catch (Throwable ignored) {

        }

        return saveSuccess;
    }

    /**
     * SEPARATE_SAVE_CHANNEL content follows its own switch; every other source uses the general
     * image-save switch.
     */
    private static boolean isSaveEnabled(ShareContent shareContent) {
        if (shareContent.getFromChannel() == ShareChannelType.SEPARATE_SAVE_CHANNEL) {
            return ShareSdkManager.getInstance().isSeparateChannelSaveEnabled();
        }
        return ShareSdkManager.getInstance().isImageSaveEnabled();
    }

    /**
     * With a missing activity, content or bitmap it fires the callback with false and returns
     * false; otherwise it returns true once the permission request is made, and the result arrives
     * later.
     */
    public static boolean saveWithPermission(Activity activity, ShareContent shareContent, ImageSaveCallback callback) {
        if (activity == null || shareContent == null || shareContent.getImage() == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return false;
        }

        ShareMediaUtils.requestPermissions(activity, shareContent, new RequestPermissionsCallback() {
            @Override
            public void onGranted() {
                boolean result = saveToAlbum(activity, shareContent);
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onDenied(String permission) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
        return true;
    }
}
