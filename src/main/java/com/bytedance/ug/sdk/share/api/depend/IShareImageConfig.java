package com.bytedance.ug.sdk.share.api.depend;

import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;

/**
 * Loads an image (a local path or a URL) as a bitmap.
 */
public interface IShareImageConfig {
    /**
     * The bitmap, or the failure, arrives through the callback, never as a return value.
     */
    void getImageBitmap(String imagePath, GetImageCallback callback);
}
