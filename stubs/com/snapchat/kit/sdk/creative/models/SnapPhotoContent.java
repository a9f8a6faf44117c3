// Stand-in for Snap Creative Kit's SnapPhotoContent: a photo to send to Snapchat.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;

public final class SnapPhotoContent {
    private final SnapPhotoFile snapPhotoFile;

    public SnapPhotoContent(SnapPhotoFile snapPhotoFile) {
        this.snapPhotoFile = snapPhotoFile;
    }

    public SnapPhotoFile getSnapPhotoFile() {
        return snapPhotoFile;
    }
}
