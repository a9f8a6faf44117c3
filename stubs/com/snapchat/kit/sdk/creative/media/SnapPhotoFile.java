// Stand-in for Snap Creative Kit's SnapPhotoFile: a checked photo file (see SnapMediaFactory).
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapPhotoFile {
    private final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
