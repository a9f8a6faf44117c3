/*
 * Forwards activity results to the CallbackManager held in MessengerCallbackManagerHolder, so a
 * Messenger dialog's outcome reaches MessengerShareAction's callback; once the manager has been
 * cleared, results are dropped.
 */
package app.optional.share;

import android.content.Intent;

import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;
import com.facebook.CallbackManager;

public class MessengerShareHandler implements IShareHandler {

    @Override
    public void handleShareResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = MessengerCallbackManagerHolder.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
