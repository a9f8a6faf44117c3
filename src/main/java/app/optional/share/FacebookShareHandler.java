/*
 * Forwards activity results to the CallbackManager currently in CallbackManagerHolder so a pending
 * ShareDialog's callback fires; when no manager is stored the result is ignored.
 */
package app.optional.share;

import android.content.Intent;

import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;

public class FacebookShareHandler implements IShareHandler {
    @Override
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        if (CallbackManagerHolder.getInstance().getCallbackManager() != null) {
            CallbackManagerHolder.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
