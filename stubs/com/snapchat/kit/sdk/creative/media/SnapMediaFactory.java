// Stand-in for Snap Creative Kit's SnapMediaFactory: wraps files as Snap media after checking
// that they exist and are within the size limits (15 MB for a photo, 300 MB for a video).
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;

import java.io.File;

public interface SnapMediaFactory {

    SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException;

    SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException;

    /** The implementation SnapCreative.getMediaFactory returns. */
    class Default implements SnapMediaFactory {
        public static final long MAX_PHOTO_BYTES = 15L * 1024 * 1024;
        public static final long MAX_VIDEO_BYTES = 300L * 1024 * 1024;

        @Override
        public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
            return new SnapPhotoFile(check(file, MAX_PHOTO_BYTES));
        }

        @Override
        public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException {
            return new SnapVideoFile(check(file, MAX_VIDEO_BYTES));
        }

        private static File check(File file, long maxBytes) throws SnapMediaSizeException {
            if (file == null || !file.isFile()) {
                throw new SnapMediaSizeException("media file not found: " + file);
            }
            if (file.length() > maxBytes) {
                throw new SnapMediaSizeException("media file is " + file.length() + " bytes, over " + maxBytes);
            }
            return file;
        }
    }
}
