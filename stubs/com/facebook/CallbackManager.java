// Stand-in for the Facebook SDK's CallbackManager: routes activity results to the callback a
// share dialog registered under its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface CallbackManager {

    /**
     * Hands a result to the callback registered for requestCode: RESULT_OK → onSuccess (with the
     * "post_id" extra), an "error" extra → onError, else onCancel. False when none is registered.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Called by the share dialogs: the callback for results with this request code. */
    void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** The manager Factory makes: one callback per request code. */
    class Impl implements CallbackManager {
        private final Map<Integer, FacebookCallback<Sharer.Result>> callbacks = new ConcurrentHashMap<>();

        @Override
        public void registerCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
            if (callback == null) {
                callbacks.remove(requestCode);
            } else {
                callbacks.put(requestCode, callback);
            }
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            String error = data == null ? null : data.getStringExtra("error");
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
            } else if (error != null) {
                callback.onError(new FacebookException(error));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
