package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;

/**
 * Loads an image, local path or URL, as a bitmap.
 */
public interface ITTShareImageConfig {

    void getImageBitmap(String imagePath, TTGetImageCallback callback);
}
