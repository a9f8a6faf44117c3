// Stand-in for the Facebook share SDK's ShareDialog: shares to the Facebook app
// (com.facebook.katana) by an ACTION_SEND started for a result (see FacebookDialogBase).
package com.facebook.share.widget;

import android.app.Activity;

public final class ShareDialog extends FacebookDialogBase {

    public static final int REQUEST_CODE = 0xFB01;

    public ShareDialog(Activity activity) {
        super(activity, "com.facebook.katana", REQUEST_CODE);
    }
}
