package com.bytedance.ug.sdk.share.impl.callback;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a share content's image once it is loaded, or the failure.
 */
public interface ImageShareBitmapCallback {
    /**
     * Called with the loaded image; see onShareFailed for the other outcome.
     */
    void onShareSuccess(Bitmap bitmap);

    /**
     * Carries no cause, so the caller learns only that no bitmap is available.
     */
    void onShareFailed();
}
