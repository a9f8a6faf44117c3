// Stand-in for Snap Creative Kit's SnapMediaSizeException: a media file Snapchat won't take
// (missing or too large).
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {

    public SnapMediaSizeException(String message) {
        super(message);
    }
}
