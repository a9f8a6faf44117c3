package com.bytedance.ug.sdk.share.api.ui;

import app.wrapper_share.TokenInfoData;

/**
 * A dialog that shows a recognized token's info (title, description) and lets the user open it.
 */
public interface IRecognizeTokenDialog {

    /**
     * Shows the token info; the dialog calls the listener's onConfirm when the user accepts it.
     */
    void show(TokenInfoData tokenInfo, OnTokenDialogListener listener);

    /**
     * Told when the user accepts the token.
     */
    interface OnTokenDialogListener {
        /**
         * Only acceptance is reported; a dialog dismissed without accepting calls nothing on the
         * listener.
         */
        void onConfirm();
    }
}
