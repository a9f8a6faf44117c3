package com.bytedance.ug.sdk.share.impl.network.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.depend.IShareNetworkConfig;

import org.json.JSONObject;

import app.wrapper_share.ShareLog;
import app.wrapper_share.ShareSdkConfig;
import app.wrapper_share.ShareSdkManager;

/**
 * Asks the share back end for a token's info: POST {token, token_type} to the network config's
 * host + "/share/token/info". Status 0 hands the "data" object (as JSON) to onSuccess; any other
 * status goes to onFailed; no answer or a bad one is onFailed(1). Run it off the main thread; the
 * callback is called on the main thread, since it may show a dialog.
 */
public class FetchTokenInfoThread implements Runnable {

    private static final String PATH = "/share/token/info";
    private static final int TIMEOUT = 20480;
    /**
     * Also the default when the reply has no "status" field, so a reply without one counts as a
     * failure, not a success.
     */
    private static final int STATUS_FAILED = 1;

    private final String token;
    private final String type;
    private final FetchTokenCallback callback;

    public FetchTokenInfoThread(String token, String type, FetchTokenCallback callback) {
        this.token = token;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
            IShareNetworkConfig network = config == null ? null : config.getNetworkConfig();
            String host = network == null ? null : network.getHost();
            // Without a host nothing is sent; the caller still gets one failure.
            if (TextUtils.isEmpty(host)) {
                postFailed(STATUS_FAILED);
                return;
            }
            JSONObject body = new JSONObject();
            body.put("token", token);
            body.put("token_type", type);
            String response = network.executePost(TIMEOUT, host + PATH, body);
            if (TextUtils.isEmpty(response)) {
                postFailed(STATUS_FAILED);
                return;
            }
            JSONObject json = new JSONObject(response);
            int status = json.optInt("status", STATUS_FAILED);
            JSONObject data = json.optJSONObject("data");
            if (status != 0) {
                postFailed(status);
            } else if (data == null) {
                postFailed(STATUS_FAILED);
            } else {
                postSuccess(data.toString());
            }
        } catch (Exception e) {
            ShareLog.e(e.toString());
            postFailed(STATUS_FAILED);
        }
    }

    /**
     * With a null callback the request still runs and its result is dropped.
     */
    private void postSuccess(final String data) {
        if (callback == null) {
            return;
        }
        // A Handler bound to the main looper posts from any thread, including a worker that has no
        // looper of its own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    private void postFailed(final int status) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(status);
            }
        });
    }

    /**
     * The result of the fetch, called on the main thread.
     */
    public interface FetchTokenCallback {
        void onSuccess(String response);

        void onFailed(int errCode);
    }
}
