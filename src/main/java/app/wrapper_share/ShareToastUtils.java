package app.wrapper_share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bytedance.ug.sdk.share.api.depend.IShareUIConfig;

/**
 * Toasts of the share code: the UI config may show them itself; when it does not (it returns
 * false, or there is no config), a plain Toast shows the text.
 */
public class ShareToastUtils {

    public static void showToast(Context context, int extra, int textRes) {
        IShareUIConfig uiConfig = getUiConfig();
        // A return of true means the UI config showed the toast itself. False falls through to a
        // plain toast.
        if (uiConfig != null && uiConfig.showToast(context, extra, textRes)) {
            return;
        }
        // extra only reaches the UI config; the plain toast ignores it.
        showPlainToast(context, textRes);
    }

    public static void showIconToast(Context context, int extra, int iconRes, int textRes) {
        IShareUIConfig uiConfig = getUiConfig();
        if (uiConfig != null && uiConfig.showToastWithIcon(context, extra, iconRes, textRes)) {
            return;
        }
        // In the fallback the icon is dropped and only the text shows.
        showPlainToast(context, textRes);
    }

    private static IShareUIConfig getUiConfig() {
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        return config == null ? null : config.getUiConfig();
    }

    /**
     * Shows the toast on the main thread, whatever thread the caller is on.
     */
    private static void showPlainToast(final Context context, final int textRes) {
        // Without a context no toast is shown and the call returns quietly.
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
            }
        };
        // A Toast needs a thread with a Looper. Posting to the main looper lets background callers
        // show one too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
