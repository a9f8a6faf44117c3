// Stand-in for Snap Creative Kit's SnapVideoContent: a video to send to Snapchat.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public final class SnapVideoContent {
    private final SnapVideoFile snapVideoFile;

    public SnapVideoContent(SnapVideoFile snapVideoFile) {
        this.snapVideoFile = snapVideoFile;
    }

    public SnapVideoFile getSnapVideoFile() {
        return snapVideoFile;
    }
}
