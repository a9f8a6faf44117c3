/*
 * Process-wide singleton that keeps the Facebook CallbackManager published by the most recently
 * built MessengerShareAction. MessengerShareHandler reads it to pass on activity results, and
 * MessengerShareAction clears it once a result has been delivered.
 */
package app.optional.share;

import com.facebook.CallbackManager;

public class MessengerCallbackManagerHolder {

    private CallbackManager callbackManager;

    private MessengerCallbackManagerHolder() {

    }

    /**
     * Lazy holder idiom: the JVM creates the instance when this nested class is first loaded, and
     * class loading makes that creation thread-safe.
     */
    static class InstanceHolder {
        private static MessengerCallbackManagerHolder instance = new MessengerCallbackManagerHolder();
    }

    public static MessengerCallbackManagerHolder getInstance() {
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
