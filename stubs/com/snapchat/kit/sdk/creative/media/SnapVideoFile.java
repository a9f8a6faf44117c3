// Stand-in for Snap Creative Kit's SnapVideoFile: a checked video file (see SnapMediaFactory).
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapVideoFile {
    private final File file;

    SnapVideoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
