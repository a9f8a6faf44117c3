package com.bytedance.ug.sdk.share.api.callback;

import android.graphics.Bitmap;

/**
 * Receives a loaded image, or the failure to load it.
 */
public interface GetImageCallback {
    void onSuccess(Bitmap bitmap);

    /**
     * No cause is passed, so a failure carries no exception or message.
     */
    void onFailed();
}
