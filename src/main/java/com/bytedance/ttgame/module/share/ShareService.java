/*
 * Parses the "share" section of the SDK config and, in the main process when it is enabled, starts
 * ShareDispatcher and ShareModelHelper with a ShareSdkConfig built from adapters. Panel requests
 * and direct shares first get default strategies and a Messenger H5 thumbnail check. They are then
 * handed to ShareDispatcher, followed by a secure-service report and an analytics log. TTShareData
 * requests are converted into a panel or share model and sent down the same paths. Silent shares
 * wrap the caller's event callback and reach ShareChannelProvider only when isToutiaoChannel is
 * true.
 */
package com.bytedance.ttgame.module.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ug.sdk.share.api.callback.ExposedPanelActionCallback;
import com.bytedance.ug.sdk.share.api.callback.IExecuteListener;
import com.google.gson.Gson;
import com.ss.android.common.lib.AppLogNewUtils;

import app.optional.share.ShareChannelProvider;
import app.optional.share.ShareModelHelper;
import app.optional.share.TTShareConfig;
import app.optional.share.ShareConfigAdapter;
import app.optional.share.ShareDownloadConfig;
import app.optional.share.ShareNetworkDepend;
import app.optional.share.TTShareNetworkConfigImpl;
import app.optional.share.ShareLoggerDepend;
import app.optional.share.ShareAppConfigAdapter;
import app.optional.share.ShareDownloadConfigAdapter;
import app.optional.share.ShareEmptyDepend;
import app.optional.share.ShareImageConfigAdapter;
import app.optional.share.ShareKeyConfigAdapter;
import app.optional.share.ShareNetworkConfigAdapter;
import app.optional.share.SharePermissionConfigAdapter;
import app.optional.share.ShareUIConfigImpl;
import app.optional.share.ShareModelConverter;
import app.wrapper_share.ShareRequest;
import app.wrapper_share.ShareDispatcher;
import app.wrapper_share.ShareSdkConfig;
import app.wrapper_share.ShareContent;

import org.json.JSONObject;

import timber.log.Timber;

public class ShareService implements IShareService {

    public static final String TAG = "gsdk_share_service";

    /**
     * Created once when the class loads, from the monitor service found through ModuleManager, and
     * tagged with TAG.
     */
    public static IModuleLogger moduleLogger = ModuleManager.INSTANCE
        .getService(ISdkMonitorLogService.class)
        .newModuleLogger(TAG);

    /**
     * Static state filled by onInit and read later by init for dimAmount. It stays null when the
     * raw config has no "share" key, because the fallback string "null" makes Gson return null.
     */
    public static TTShareConfig shareConfig;

    @Override
    public void onInit(Context application, @NonNull SdkConfig dataConfig) {
        // This parsing and the appId copy below run in every process, so shareConfig is populated
        // even where the process check later stops initialization.
        shareConfig = new Gson()
            .fromJson(dataConfig.rawConfig.optString("share", JSONObject.NULL.toString()), TTShareConfig.class);
        if (shareConfig != null) {
            shareConfig.appId = dataConfig.appId;
        }
        // 非主进程初始化disallow
        if (!ProcessUtils.isInMainProcess(application)) {
            return;
        }

        if (dataConfig != null && shareConfig != null && shareConfig.enable) {
            moduleLogger.i("init", String.valueOf(shareConfig));

            // The Context must really be an Application, or the cast throws ClassCastException.
            init((Application) application, new ShareConfigAdapter(shareConfig));
        }
    }

    private void init(Application application, ITTShareConfig config) {
        // ShareDispatcher is initialized twice, first with only the application and then with the
        // built config. The order is kept as written.
        ShareDispatcher.init(application);
        // Only the app and key configs come from the ITTShareConfig argument. The other parts use
        // fixed local implementations, and the UI config reads the static shareConfig rather than
        // the parameter.
        ShareSdkConfig shareSdkConfig = new ShareSdkConfig.Builder()
            .setAppConfig(new ShareAppConfigAdapter(config.getAppConfig()))
            .setDownloadConfig(new ShareDownloadConfigAdapter(new ShareDownloadConfig()))
            .setKeyConfig(new ShareKeyConfigAdapter(config.getKeyConfig()))
            .setNetworkConfig(new ShareNetworkConfigAdapter(new TTShareNetworkConfigImpl()))
            .setImageConfig(new ShareImageConfigAdapter(new ShareNetworkDepend()))
            .setEmptyDepend(new ShareEmptyDepend())
            .setPermissionConfig(new SharePermissionConfigAdapter(new ShareLoggerDepend()))
            .setUiConfig(new ShareUIConfigImpl(shareConfig.dimAmount))
            .build();
        ShareDispatcher.init(application, shareSdkConfig);
        // ShareModelHelper receives the same built config instance as the dispatcher.
        ShareModelHelper.init(application, shareSdkConfig);
    }

    /**
     * 展示分享面板。
     */
    @Override
    public void showPanel(final Activity activity, TTPanelContent params) {
        moduleLogger.i("showPanel", "activity:" + activity + " params:" + params);
        if (params != null) {
            // Defaults are applied to the nested share model before the channel override and
            // thumbnail check, so both see the final strategy.
            setDefaultStrategy(params.shareContent);

            if (!isToutiaoChannel()) {
                // Outside the toutiao channel, share-info fetching is turned off on the panel as
                // well as on the model.
                params.disableGetShareInfo = true;
            }
            if (!checkH5ThumbnailUrl(params.shareContent)) {
                // Returning here also skips the share_intent log below. A null params object still
                // reaches that log, but no panel is shown.
                return;
            }

            ShareDispatcher.showPanel(new ShareModelConverter(params).getPanel());
            ModuleManager.INSTANCE.getService(ISecureService.class).reportNow("share");
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("share_intent",
            new JSONObject());
    }

    @Override
    public void share(final Activity activity, final TTShareModel params) {
        moduleLogger.i("share", "activity:" + activity + " params:" + params);
        // A null activity or model ends the call without any callback or log.
        if (activity == null || params == null) {
            return;
        }

        setDefaultStrategy(params);

        if (!checkH5ThumbnailUrl(params)) {
            return;
        }

        // The same "direct" value tags both the converted ShareContent and the click_share log, so
        // the two stay consistent.
        String from = "direct";

        final ShareContent shareContent = ShareModelConverter.toShareContent(params, from);
        // No panel list is passed, so this request goes straight to the share type set on the
        // model.
        ShareRequest shareRequest = new ShareRequest.Builder(activity)
            .setRequestData(params.getRequestData())
            .setPanelId(params.getPanelId())
            .setResourceId(params.getResourceId())
            .setShareContent(shareContent)
            .setDisableGetShareInfo(params.isDisableGetShareInfo())
            .setPanelList(null)
            .setForceUpdate(params.isForceUpdate())
            .setExposedPanelActionCallback(new ExposedPanelActionCallback() {
                @Override
                public boolean showLoading() {
                    return false;
                }

                @Override
                public boolean dismissLoading() {
                    return false;
                }

                @Override
                public boolean interceptPanelClick(ShareContent shareContent, IExecuteListener iExecuteListener) {
                    return false;
                }
            })
            .build();
        ShareDispatcher.share(shareRequest);
        ModuleManager.INSTANCE.getService(ISecureService.class).reportNow("share");
        // JSONObject.put declares a checked JSONException. A failure here only prints a stack
        // trace, since the share has already been dispatched.
        try {
            JSONObject clickObj = new JSONObject();
            clickObj.put("channel", TTShareItemType.getChannel(params.getShareType()));
            clickObj.put("from", from);

            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(
                "click_share", clickObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可以在后台直接分享
     *
     * @return true 为可以静默分享
     */
    @Override
    public boolean shareBehindEnable() {
        // Returns true when the login way is exactly "douyin" or the aweme name is non-empty, with
        // TextUtils.isEmpty treating null as empty. For example, login way "guest" with a null
        // aweme name gives false.
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class)
            .getLoginWay();
        return "douyin".equals(loginWay) || !TextUtils.isEmpty(
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAwemeName());
    }

    @Override
    public void shareContent(TTShareData shareData, boolean popPanel) {
        // The activity comes from the data object and is passed on as is. A null activity makes
        // share return early, while showPanel goes on without checking it.
        Activity activity = shareData.getActivity();

        if (popPanel) {
            // A null result from the converter drops the request without any callback.
            TTPanelContent panelContentModel = ShareModelConverter.toPanelContent(shareData);
            if (panelContentModel == null) {
                return;
            }
            showPanel(activity, panelContentModel);
        } else {
            TTShareModel shareModel = ShareModelConverter.toShareModelFromData(shareData);
            if (shareModel == null) {
                return;
            }
            share(activity, shareModel);
        }
    }

    @Override
    public void shareContentSilent(TTShareData shareData, boolean isWithAnchor) {
        if (shareData == null) {
            return;
        }

        // Both a null data object and a failed conversion end the call silently.
        TTShareModel shareModel = ShareModelConverter.toShareModelFromData(shareData);
        if (shareModel == null) {
            return;
        }
        Activity activity = shareData.getActivity();
        shareContentBehind(activity, shareModel, isWithAnchor);
    }

    /**
     * The model is changed in place: once this runs, its event callback is the logging wrapper
     * rather than the caller's own.
     */
    public void shareContentBehind(final Activity activity, TTShareModel params, boolean isWithAnchor) {
        moduleLogger.i("shareContentBehind",
            "activity:" + activity + " params:" + params + " isToutiao:" + isToutiaoChannel() + " withAnchor:"
                + isWithAnchor);

        // The original callback is captured before it is replaced; without one, events reach no one.
        TTShareEventCallback originalCallback = params.getEventCallBack() != null
            ? params.getEventCallBack() : new TTShareEventCallback.EmptyShareEventCallBack();
        // The wrapper logs each share result and then forwards all four event kinds to the
        // original callback unchanged.
        TTShareEventCallback.EmptyShareEventCallBack callBack = new TTShareEventCallback.EmptyShareEventCallBack() {
            @Override
            public void onShareResultEvent(TTShareResult result) {
                moduleLogger.i("shareContentBehind:result", String.valueOf(result));
                originalCallback.onShareResultEvent(result);
            }

            @Override
            public void onDownloadEvent(TTShareDownloadStatus status, String fileName, TTShareModel shareContent) {
                originalCallback.onDownloadEvent(status, fileName, shareContent);
            }

            @Override
            public void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareContent, String extraMsg) {
                originalCallback.onPermissionGrantedEvent(permissionType, shareContent, extraMsg);
            }

            @Override
            public void onStatusEvent(TTShareStatus status) {
                originalCallback.onStatusEvent(status);
            }
        };
        params.setEventCallBack(callBack);

        if (isToutiaoChannel()) {
            ShareChannelProvider.instance.get()
                .shareContentBehind(activity, params, isWithAnchor);
        } else {
            // Outside the toutiao channel no share is attempted, and the caller receives this
            // result synchronously through the wrapper. It carries code 11003 and the error
            // message set below.
            TTShareResult result = new TTShareResult(
                11003,
                params.getShareType());
            result.errorMsg = "only channel toutiao can share behind";
            params.getEventCallBack().onShareResultEvent(result);
        }

        // The mgame_click_share event is sent whatever the channel, including when the share was
        // refused just above.
        try {
            JSONObject clickObj = new JSONObject();
            clickObj.put("channel", TTShareItemType.getChannel(params.getShareType()));
            clickObj.put("from", "direct");

            AppLogNewUtils.onEventV3("mgame_click_share", clickObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for a null model or a Messenger share of H5 content whose thumbnail URL
     * is null. An empty string still passes, and the 10023 result is sent only if a callback is
     * set.
     */
    private boolean checkH5ThumbnailUrl(TTShareModel params) {
        if (params == null) {
            return false;
        }
        if (params.getShareType() == TTShareItemType.MESSENGER) {
            if (params.getShareContentType() == TTShareContentType.H5) {
                if (params.getThumbnailUrl() == null) {
                    if (params.getEventCallBack() != null) {
                        TTShareResult result = new TTShareResult(
                            10023,
                            params.getShareType());
                        params.getEventCallBack().onShareResultEvent(result);
                    }
                    Timber.e("ThumbnailUrl is null");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed straight to ShareDispatcher, which must already be
        // initialized for them to be handled.
        ShareDispatcher.handleActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to PermissionMediator rather than to ShareDispatcher.
        PermissionMediator.dispatchPermissionResult(context, requestCode, permissions, grantResults);
    }

    /**
     * This changes the model only outside the toutiao channel, and an existing non-empty strategy
     * is kept. For example, a Douyin share with no strategy keeps its share-info flag and gets
     * "sdk", while any other type gets share-info disabled and "sys".
     */
    private void setDefaultStrategy(TTShareModel shareModel) {
        if (shareModel == null) {
            return;
        }
        boolean isToutiaoChannel = isToutiaoChannel();

        // 头条渠道, 唤起抖音逻辑与非头条渠道相反
        if (!isToutiaoChannel && shareModel.getShareType() != TTShareItemType.DOUYIN) {
            shareModel.setIsDisableGetShareInfo(true);
        }
        if (!isToutiaoChannel && TextUtils.isEmpty(shareModel.getShareStrategy())) {
            if (shareModel.getShareType() == TTShareItemType.DOUYIN) {
                shareModel.setShareStrategy("sdk");  // prior using sdk flow
            } else {
                shareModel.setShareStrategy("sys"); // prior using sys flow
            }
        }
    }

    private boolean isToutiaoChannel() {
        String channel = "bsdkintl";
        // The SDK config is fetched again on every call, so the answer follows the current config
        // rather than a cached value.
        SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        if (config != null) {
            // CN flavor builds compare the channel with "bsdkintl", and other builds compare it
            // with "GooglePlay". A missing config yields false.
            return FlavorUtilKt.isCnFlavor() ? channel.equals(config.channel) : "GooglePlay".equals(config.channel);
        }
        return false;
    }
}
