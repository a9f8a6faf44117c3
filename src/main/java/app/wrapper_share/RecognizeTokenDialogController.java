package app.wrapper_share;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.depend.IShareAppConfig;
import com.bytedance.ug.sdk.share.api.ui.IRecognizeTokenDialog;

/**
 * Shows a recognized token's info in the given dialog; when the user confirms, opens the token's
 * open_url through the app config and remembers the token as processed.
 */
public class RecognizeTokenDialogController {

    private final Activity activity;
    private final TokenInfoData tokenInfo;
    private final IRecognizeTokenDialog dialog;

    public RecognizeTokenDialogController(Activity activity, TokenInfoData tokenInfo,
                                          IRecognizeTokenDialog dialog) {
        this.activity = activity;
        this.tokenInfo = tokenInfo;
        this.dialog = dialog;
    }

    /**
     * Shows the dialog; nothing happens without a dialog, an activity or token info.
     */
    public void show() {
        if (dialog == null || activity == null || tokenInfo == null) {
            return;
        }
        // Only onConfirm is handled; a dialog closed without confirming leaves the token
        // unprocessed.
        dialog.show(tokenInfo, new IRecognizeTokenDialog.OnTokenDialogListener() {
            @Override
            public void onConfirm() {
                openToken();
            }
        });
    }

    private void openToken() {
        String openUrl = tokenInfo.getOpenUrl();
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        IShareAppConfig appConfig = config == null ? null : config.getAppConfig();
        if (appConfig != null && !TextUtils.isEmpty(openUrl)) {
            appConfig.openPage(activity, openUrl);
        }
        // Marked even when nothing was opened because the app config or URL was missing, so a
        // confirmed token counts as processed either way.
        ImageTokenCache.getInstance().markTokenProcessed(tokenInfo.getToken());
    }
}
