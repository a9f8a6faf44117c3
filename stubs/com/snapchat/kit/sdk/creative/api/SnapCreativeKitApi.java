// Stand-in for Snap Creative Kit's SnapCreativeKitApi: sends a photo or video to Snapchat. Here
// it is an ACTION_SEND of the file (a file Uri, no FileProvider) to com.snapchat.android.
package com.snapchat.kit.sdk.creative.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

import java.io.File;

public interface SnapCreativeKitApi {

    void send(SnapPhotoContent content);

    void send(SnapVideoContent content);

    /** The implementation SnapCreative.getApi returns. */
    class Default implements SnapCreativeKitApi {
        static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

        private final Context context;

        public Default(Context context) {
            this.context = context;
        }

        @Override
        public void send(SnapPhotoContent content) {
            sendFile(content.getSnapPhotoFile().getFile(), "image/*");
        }

        @Override
        public void send(SnapVideoContent content) {
            sendFile(content.getSnapVideoFile().getFile(), "video/*");
        }

        private void sendFile(File file, String type) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(SNAPCHAT_PACKAGE);
            intent.setType(type);
            // Snap Kit sends a FileProvider content Uri; this file Uri fails on Android 7+ with
            // FileUriExposedException.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("SnapCreativeKit", "Snapchat cannot take the share", e);
            }
        }
    }
}
