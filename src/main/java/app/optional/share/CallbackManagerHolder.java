/*
 * Process-wide singleton that carries a CallbackManager from FacebookShareAction, which stores it
 * when built, to FacebookShareHandler, which forwards activity results to it.
 */
package app.optional.share;

import com.facebook.CallbackManager;

public class CallbackManagerHolder {
    private CallbackManager callbackManager;

    private CallbackManagerHolder() {
    }

    /**
     * Holds the single instance, created when Holder is first initialized; getInstance triggers
     * that.
     */
    static class Holder {
        private static CallbackManagerHolder instance = new CallbackManagerHolder();
    }

    public static CallbackManagerHolder getInstance() {
        return CallbackManagerHolder.Holder.instance;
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
