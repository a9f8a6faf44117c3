package com.bytedance.ug.sdk.share.api.ui;

import android.graphics.Bitmap;

/**
 * A dialog that shows the image to share and lets the user save it to the album.
 */
public interface IImageTokenDialog {

    /**
     * Shows the image; the dialog calls onConfirm when the user saves it.
     */
    void show(Bitmap image, OnImageDialogListener listener);

    /**
     * What the user did in the dialog.
     */
    interface OnImageDialogListener {
        /**
         * This is the only event reported; closing the dialog without saving calls nothing here.
         */
        void onConfirm();
    }
}
