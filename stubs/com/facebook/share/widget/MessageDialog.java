// Stand-in for the Facebook share SDK's MessageDialog: shares to Messenger (com.facebook.orca) by
// an ACTION_SEND started for a result (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

public final class MessageDialog extends FacebookDialogBase {

    public static final int REQUEST_CODE = 0xFB02;

    public MessageDialog(Activity activity) {
        super(activity, "com.facebook.orca", REQUEST_CODE);
    }
}
