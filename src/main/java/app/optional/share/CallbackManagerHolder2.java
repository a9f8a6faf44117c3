package app.optional.share;

import com.facebook.CallbackManager;

/**
 * Process-wide holder for the callback manager of the most recently created Messenger action.
 */
public class CallbackManagerHolder2 {

    private CallbackManager callbackManager;

    private CallbackManagerHolder2() {

    }

    /**
     * Lazy holder idiom, where the instance is created on first getInstance call.
     */
    static class InstanceHolder {
        private static CallbackManagerHolder2 instance = new CallbackManagerHolder2();
    }

    public static CallbackManagerHolder2 getInstance() {
        return InstanceHolder.instance;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void clearCallbackManager() {
        this.callbackManager = null;
    }
}
