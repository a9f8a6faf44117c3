/*
 * Receives share SDK events and forwards them to a game-facing TTShareEventCallback, converting
 * results, content and enums into their TT forms. Each share result is also logged to the main
 * service as "share_result", carrying the stored from tag. Token dialog events are ignored.
 */
package app.optional.share;

import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareDownloadStatus;
import app.wrapper_share.SharePermissionType;
import app.wrapper_share.ShareResult;
import app.wrapper_share.TokenDialogEventType;
import app.wrapper_share.TokenDialogType;
import app.wrapper_share.TokenType;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;

import org.json.JSONObject;

import timber.log.Timber;

public class TTShareEventForwarder implements ShareEventCallback {
    private TTShareEventCallback callback;
    /**
     * Source tag written as the from value of every share_result log.
     */
    private String from;

    public TTShareEventForwarder(TTShareEventCallback callback, String from) {
        this.callback = callback;
        this.from = from;
    }

    @Override
    public void onShareResultEvent(ShareResult shareResult) {
        // Forwarding needs both a callback and a non-null result.
        if (callback != null && shareResult != null) {
            // Unlike ShareEventCallbackAdapter, this maps the channel with
            // ShareItemTypes.toShareItemType, and transaction is not copied.
            TTShareResult ttShareResult = new TTShareResult(shareResult.errorCode, ShareItemTypes.toShareItemType(shareResult.channelType));
            ttShareResult.detailErrorCode = shareResult.detailErrorCode;
            ttShareResult.errorMsg = shareResult.errorMsg;
            ttShareResult.extraBundle = shareResult.extraBundle;
            callback.onShareResultEvent(ttShareResult);
            // Logged only after the callback has returned.
            ShareService.moduleLogger.i("onShareResultEvent", String.valueOf(ttShareResult));
        }

        // Runs even without a callback. A null shareResult throws inside the try and is logged
        // through Timber, so no share_result log is sent then.
        try {
            JSONObject jsonObject = new JSONObject();
            // status is 1 only for error code 10000 and 0 otherwise; for example, code 10001 logs
            // status 0 with error_code 10001.
            jsonObject.put("status", shareResult.errorCode == 10000 ? 1 : 0);
            jsonObject.put("error_code", shareResult.errorCode);
            // Derived through the same channel mapping used for the forwarded result.
            jsonObject.put("channel", TTShareItemType.getChannel(ShareItemTypes.toShareItemType(shareResult.channelType)));
            jsonObject.put("from", from);
            IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            mainInternalService.sendLog("share_result", jsonObject);
        } catch (Exception e) {
            Timber.e("onShareResultEvent", e.getLocalizedMessage());
        }
    }

    @Override
    public void onPermissionEvent(SharePermissionType permissionType, ShareContent shareModel, String permission) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelConverter.toShareModel(shareModel);
            // The SDK's permission string is passed on as the callback's extra message.
            callback.onPermissionGrantedEvent(ShareEventCallbackAdapter.toTTSharePermissionType(permissionType), ttShareModel, permission);
        }
    }

    @Override
    public void onTokenDialogEvent(TokenDialogType dialogType, TokenDialogEventType eventType, TokenType tokenType, ShareContent shareModel) {

    }

    @Override
    public void onDownloadEvent(ShareDownloadStatus downloadStatus, String url, ShareContent shareModel) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelConverter.toShareModel(shareModel);
            // Uses ShareEventCallbackAdapter's static mapping, so a status without a case there
            // reaches the callback as null.
            callback.onDownloadEvent(ShareEventCallbackAdapter.toTTShareDownloadStatus(downloadStatus), url, ttShareModel);
        }
    }
}
