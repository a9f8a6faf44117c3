/*
 * Shows and hides a single loading indicator from any thread. Both public calls run their work on
 * the main looper. They first offer the step to the static ExposedPanelActionCallback, and fall
 * back to one static ProgressDialog on the top activity only when that callback is null or returns
 * false.
 */
package app.wrapper_share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.share.api.callback.ExposedPanelActionCallback;

/**
 * The loading indicator while a share waits for an image: the request's
 * ExposedPanelActionCallback may show it itself; when it returns false, a ProgressDialog on the
 * top activity.
 */
public class ShareLoadingHelper {

    /**
     * Volatile because it can be set from any thread while the Runnables read it on the main
     * thread. Each Runnable copies it to a local once, so the null check and the call see the same
     * object.
     */
    private static volatile ExposedPanelActionCallback exposedPanelActionCallback;
    private static ProgressDialog progressDialog;

    public static void setExposedPanelActionCallback(ExposedPanelActionCallback callback) {
        exposedPanelActionCallback = callback;
    }

    public static void showLoading(ShareContent content) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ExposedPanelActionCallback callback = exposedPanelActionCallback;
                if (callback != null && callback.showLoading()) {
                    return;
                }
                Activity activity = ShareSdkManager.getInstance().getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Closing an earlier dialog first means a repeated showLoading never leaves an
                // open dialog that no field points to.
                dismissDialog();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public static void dismissLoading() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ExposedPanelActionCallback callback = exposedPanelActionCallback;
                if (callback != null && callback.dismissLoading()) {
                    return;
                }
                dismissDialog();
            }
        });
    }

    private static void dismissDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                // The dialog's activity is already gone.
                ShareLog.e(e.toString());
            }
            // Cleared even when dismiss threw, so later calls don't touch that dialog again.
            progressDialog = null;
        }
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted work runs later and in post order, so a show then a dismiss from a background
            // thread still run in that order.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
