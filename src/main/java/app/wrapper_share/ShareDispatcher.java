/*
 * Static entry point of the share layer. init stores the application context, registers one
 * lifecycle tracker per application, and builds the fixed channel table lazily. showPanel and
 * share both build a ShareParams whose panel items point back at it. Both may then fetch back-end
 * share info on a worker thread and continue on the main thread. showPanel ends by showing the
 * panel handler, and share ends in shareToChannel. That method picks the channel depend by channel
 * type and then chooses a system share, the image token dialog or the channel's own share by
 * strategy. The channel table is shared static state and is reset only when init receives a
 * different application.
 */
package app.wrapper_share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.PanelItemsCallback;
import com.bytedance.ug.sdk.share.api.depend.IShareNetworkConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareUIConfig;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.impl.share.api.IShare;
import com.bytedance.ug.sdk.share.impl.share.api.IShareChannelDepend;
import com.bytedance.ug.sdk.share.impl.share.api.IShareHandler;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;
import com.bytedance.ug.sdk.share.keep.impl.FacebookShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.ImageShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.ImageTokenConfigImpl;
import com.bytedance.ug.sdk.share.keep.impl.InstagramShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.KakaoShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.LineShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.LongImageShareImpl;
import com.bytedance.ug.sdk.share.keep.impl.VKShareImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.optional.share.MessengerChannelDepend;
import app.optional.share.SharePanelItemHandler;
import app.optional.share.ShareParamsHolder;
import app.optional.share.SnapchatChannelDepend;
import app.optional.share.TwitterChannelDepend;
import app.optional.share.WhatsAppChannelDepend;

/**
 * Entry of the share core: sets it up, shows the share panel, and hands share content to its
 * channel. Share info from the back end may fill the content first.
 */
public class ShareDispatcher {

    /**
     * The application the tracker was registered on. Comparing against it keeps repeated init
     * calls with the same application from registering a second tracker.
     */
    private static Application trackedApplication;
    /**
     * Null means the table hasn't been built yet, or that init reset it for a new application.
     */
    private static Map<ShareChannelType, IShareChannelDepend> channelDepends;

    private ShareDispatcher() {
    }

    /**
     * Keeps the app context, follows the resumed activity and, when the token switch is on, checks
     * the album for an image token on each resume.
     */
    public static synchronized void init(Application application) {
        if (application == null) {
            return;
        }
        // Runs on every init call, even when the application is the same one as before.
        AppContextHolder.getInstance().init(application);
        if (application != trackedApplication) {
            application.registerActivityLifecycleCallbacks(new TopActivityTracker());
            trackedApplication = application;
            // Cleared so that the next line rebuilds the table with the new application's context.
            channelDepends = null;
        }
        // Builds the table now. If no app context is available yet it stays null, and the next
        // access tries again.
        getChannelDepends();
    }

    public static void init(Application application, ShareSdkConfig shareSdkConfig) {
        init(application);
        ShareSdkManager.getInstance().setShareSdkConfig(shareSdkConfig);
    }

    /**
     * Shows the panel with one item per registered channel that isn't filtered out.
     */
    public static void showPanel(SharePanelContent panelContent) {
        if (panelContent == null || panelContent.getActivity() == null) {
            return;
        }
        Activity activity = panelContent.getActivity();
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        IShareUIConfig uiConfig = config == null ? null : config.getUiConfig();
        // Without a UI config, or without a panel from it, the method returns silently and no
        // callback is told.
        final ISharePanel panel = uiConfig == null ? null : uiConfig.getSharePanel(activity);
        if (panel == null) {
            return;
        }
        final ShareContent shareContent = panelContent.getShareContent();

        // The items are built before the params so that the params can hold them. attachParams
        // then links each item back to the params.
        List<List<IPanelItem>> panelItems = createPanelItems(uiConfig);
        final ShareParams shareParams = new ShareParams.Builder(activity)
            .setShareContent(shareContent)
            .setPanelId(panelContent.getPanelId())
            .setResourceId(panelContent.getResourceId())
            .setRequestData(panelContent.getRequestData())
            .setPanelItems(panelItems)
            .setPanelActionCallback(panelContent.getPanelActionCallback())
            .setEventCallback(shareContent == null ? null : shareContent.getEventCallback())
            .setSharePanel(panel)
            .build();
        // Must come after build, because the params didn't exist before. It reads group 0, which
        // createPanelItems always adds.
        attachParams(shareParams);

        final PanelItemsCallback itemsCallback = panelContent.getPanelItemsCallback();
        if (itemsCallback != null) {
            // Gets the panel and items first, then the content as it was before any back-end data
            // is merged in.
            itemsCallback.resetPanelItem(panel, panelItems);
            itemsCallback.resetPanelItemOriginalData(shareContent);
        }

        // Fetches only when there is content, the panel doesn't opt out and the manager allows it.
        // Otherwise the panel shows at once with the local content.
        if (shareContent != null && !panelContent.isDisableGetShareInfo()
            && ShareSdkManager.getInstance().isGetShareInfoEnabled()) {
            fetchShareInfo(shareContent, panelContent.getPanelId(), panelContent.getResourceId(),
                panelContent.getRequestData(), new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after fillShareInfo, so the callback sees the
                        // merged values. It also runs when the request failed, with the content
                        // unchanged.
                        if (itemsCallback != null) {
                            itemsCallback.resetPanelItemServerData(shareContent);
                        }
                        new SharePanelItemHandler(shareParams, panel).show();
                    }
                });
        } else {
            new SharePanelItemHandler(shareParams, panel).show();
        }
    }

    /**
     * Shares the request's content on its channel with no panel.
     */
    public static void share(ShareRequest request) {
        if (request == null || request.getShareContent() == null) {
            return;
        }
        // Set before the share starts, whether or not share info is fetched.
        ShareLoadingHelper.setExposedPanelActionCallback(request.getExposedPanelActionCallback());
        final ShareContent shareContent = request.getShareContent();
        // The activity given here is tried first in shareToChannel, before the top activity and
        // then the app context. The items use the UI config when there is one, and otherwise each
        // channel's own name and icon.
        final ShareParams shareParams = new ShareParams.Builder(request.getActivity())
            .setShareContent(shareContent)
            .setPanelId(request.getPanelId())
            .setResourceId(request.getResourceId())
            .setRequestData(request.getRequestData())
            .setPanelItems(createPanelItems(ShareSdkManager.getInstance().getShareSdkConfig() == null
                ? null : ShareSdkManager.getInstance().getShareSdkConfig().getUiConfig()))
            .setEventCallback(shareContent.getEventCallback())
            .build();
        // Links the items to these params, as showPanel does, even though no panel is shown.
        attachParams(shareParams);

        // Content was checked for null above, so only the opt-out and the manager switch decide
        // whether to fetch.
        if (!request.isDisableGetShareInfo() && ShareSdkManager.getInstance().isGetShareInfoEnabled()) {
            fetchShareInfo(shareContent, request.getPanelId(), request.getResourceId(), request.getRequestData(),
                new Runnable() {
                    @Override
                    public void run() {
                        shareToChannel(shareContent, shareParams);
                    }
                });
        } else {
            shareToChannel(shareContent, shareParams);
        }
    }

    /**
     * Hands the content to the channel of its channel type, by its strategy: SYSTEM with a channel
     * package sends a plain system share to that app, IMAGE shows the image token dialog, anything
     * else goes through the channel. A channel with no depend reports 10014. params may be null.
     */
    public static void shareToChannel(ShareContent shareContent, ShareParams shareParams) {
        if (shareContent == null) {
            return;
        }
        // Replaced on every call, even when params is null, so the channel always sees this call's
        // params.
        shareContent.setShareInfo(new ShareInfo(new ShareParamsHolder(shareParams)));
        // Stored before the channel lookup, so the holder points at this share's callback even
        // when the share then fails with 10014.
        ShareCallbackHolder.getInstance().setShareEventCallback(shareContent.getEventCallback());

        ShareChannelType channelType = shareContent.getChannelType();
        // An unset channel type and an unregistered one both lead to a null depend. For example,
        // WX is in the enum but not in the table, so it reports 10014. Before init the table is
        // empty, so every type does.
        IShareChannelDepend depend = channelType == null ? null : getChannelDepends().get(channelType);
        if (depend == null) {
            ShareResult.sendErrorResult(10014, shareContent);
            return;
        }
        // The context is taken in this order: the params' activity, then the manager's top
        // activity, then the app context.
        Activity activity = shareParams == null ? null : shareParams.getActivity();
        if (activity == null) {
            activity = ShareSdkManager.getInstance().getTopActivity();
        }
        Context context = activity != null ? activity : ShareSdkManager.getInstance().getAppContext();

        ShareStrategyType strategy = shareContent.getShareStrategy();
        // A SYSTEM strategy whose depend has an empty package name falls through to the channel
        // branch.
        if (strategy == ShareStrategyType.SYSTEM && !TextUtils.isEmpty(depend.getPackageName())) {
            shareBySystem(context, depend.getPackageName(), shareContent);
        } else if (strategy == ShareStrategyType.IMAGE) {
            // The depend only had to exist to reach this line. The dialog is shown from the
            // content alone.
            new ImageTokenConfigImpl().showImageTokenDialog(context, shareContent);
        } else {
            IShare share = depend.getChannel(context);
            // A registered depend can still give no channel for this context, and that case
            // reports the same 10014.
            if (share == null) {
                ShareResult.sendErrorResult(10014, shareContent);
                return;
            }
            share.share(shareContent);
        }
    }

    /**
     * One item per registered channel that isn't filtered out; text and icon from the UI config
     * when it gives them, else the channel's.
     */
    private static List<List<IPanelItem>> createPanelItems(IShareUIConfig uiConfig) {
        // The items follow the insertion order of the channel table, since it is a LinkedHashMap.
        List<IPanelItem> channelItems = new ArrayList<>();
        for (Map.Entry<ShareChannelType, IShareChannelDepend> entry : getChannelDepends().entrySet()) {
            IShareChannelDepend depend = entry.getValue();
            if (depend.needFiltered()) {
                continue;
            }
            String text = uiConfig == null ? null : uiConfig.getShareIconText(entry.getKey());
            // Only null falls back to the channel's name. An empty string from the UI config is
            // kept.
            if (text == null) {
                text = depend.getChannelName();
            }
            int icon = uiConfig == null ? 0 : uiConfig.getShareIconResource(entry.getKey());
            // Zero means the UI config gave no icon, so the channel's own icon is used.
            if (icon == 0) {
                icon = depend.getChannelIcon();
            }
            channelItems.add(new SharePanelItem(entry.getKey(), text, icon));
        }
        // Exactly one group is added, even when every channel is filtered out and the group is
        // empty.
        List<List<IPanelItem>> panelItems = new ArrayList<>();
        panelItems.add(channelItems);
        return panelItems;
    }

    /**
     * The items share with the params of the panel they are on.
     */
    private static void attachParams(ShareParams shareParams) {
        // The cast holds for lists from createPanelItems, which creates only SharePanelItem
        // objects.
        for (IPanelItem item : shareParams.getPanelItems().get(0)) {
            ((SharePanelItem) item).setShareParams(shareParams);
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered handler sees every result, so each handler must tell its own request
        // codes apart.
        for (IShareChannelDepend depend : getChannelDepends().values()) {
            IShareHandler handler = depend.getChannelHandler();
            if (handler != null) {
                handler.handleShareResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The channels, created once with the app context of the last init; empty before init.
     */
    private static synchronized Map<ShareChannelType, IShareChannelDepend> getChannelDepends() {
        // Returns an empty map without storing it, so a later call builds the table once an app
        // context exists.
        if (channelDepends == null) {
            Context context = ShareSdkManager.getInstance().getAppContext();
            if (context == null) {
                return Collections.emptyMap();
            }
            Map<ShareChannelType, IShareChannelDepend> depends = new LinkedHashMap<>();
            depends.put(ShareChannelType.FACEBOOK, new FacebookShareImpl(context));
            depends.put(ShareChannelType.MESSENGER, new MessengerChannelDepend(context));
            depends.put(ShareChannelType.INSTAGRAM, new InstagramShareImpl(context));
            depends.put(ShareChannelType.WHATSAPP, new WhatsAppChannelDepend(context));
            depends.put(ShareChannelType.TWITTER, new TwitterChannelDepend(context));
            depends.put(ShareChannelType.SNAPCHAT, new SnapchatChannelDepend(context));
            depends.put(ShareChannelType.LINE, new LineShareImpl(context));
            depends.put(ShareChannelType.KAKAO, new KakaoShareImpl(context));
            depends.put(ShareChannelType.VK, new VKShareImpl(context));
            depends.put(ShareChannelType.IMAGE_SHARE, new ImageShareImpl(context));
            depends.put(ShareChannelType.SYSTEM, new LongImageShareImpl(context));
            // Made unmodifiable because the same map is returned to every caller.
            channelDepends = Collections.unmodifiableMap(depends);
        }
        return channelDepends;
    }

    /**
     * The system share to the channel's app, as a plain action for that package does it: 10011
     * when the app isn't installed, else its text, link and image or video in an ACTION_SEND.
     */
    private static void shareBySystem(Context context, final String packageName, ShareContent shareContent) {
        BaseShareAction action = new BaseShareAction(context) {
            @Override
            protected String getTargetPackageName() {
                return packageName;
            }

            @Override
            public boolean doShare(ShareContent content) {
                // This resolves to the two-argument shareBySystem inherited from BaseShareAction,
                // not to this three-argument method, and it uses the action's own context.
                return shareBySystem(mContext, content);
            }

            @Override
            public boolean isAvailable() {
                return AppInstallUtils.isInstalled(packageName);
            }
        };
        // 10011 is sent when the package isn't installed. When doShare returns false, the action's
        // own errorCode is sent instead.
        if (!action.isAvailable()) {
            ShareResult.sendErrorResult(10011, shareContent);
        } else if (!action.doShare(shareContent)) {
            ShareResult.sendErrorResult(action.errorCode, shareContent);
        }
    }

    /**
     * Asks the back end for share info off the main thread, then fills the content and runs next on
     * the main thread (also when the request fails).
     */
    private static void fetchShareInfo(final ShareContent shareContent, final String panelId,
                                       final String resourceId, final String requestData, final Runnable next) {
        // Bound to the main looper, so next runs on the main thread whatever thread the caller
        // used.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        ShareSdkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A blocking network call on the manager's executor. It returns null on any
                // failure.
                final JSONObject data = requestShareInfo(shareContent, panelId, resourceId, requestData);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fillShareInfo(shareContent, data);
                        // Runs even when data is null, so the panel or the share always goes on.
                        next.run();
                    }
                });
            }
        });
    }

    /**
     * POSTs {panel_id, resource_id, request_data, channel} to host + "/share/info"; the "data" of a
     * status 0 answer, else null.
     */
    private static JSONObject requestShareInfo(ShareContent shareContent, String panelId, String resourceId,
                                               String requestData) {
        ShareSdkConfig config = ShareSdkManager.getInstance().getShareSdkConfig();
        IShareNetworkConfig networkConfig = config == null ? null : config.getNetworkConfig();
        // With no host no request is made, and callers continue with the content unchanged.
        if (networkConfig == null || TextUtils.isEmpty(networkConfig.getHost())) {
            return null;
        }
        try {
            String channel = ShareChannelType.getChannel(shareContent.getChannelType());
            JSONObject body = new JSONObject();
            // Nulls become empty strings, so all four keys are always present in the body.
            body.put("panel_id", panelId == null ? "" : panelId);
            body.put("resource_id", resourceId == null ? "" : resourceId);
            body.put("request_data", requestData == null ? "" : requestData);
            body.put("channel", channel == null ? "" : channel);
            String response = networkConfig.executePost(20480, networkConfig.getHost() + "/share/info", body);
            if (TextUtils.isEmpty(response)) {
                return null;
            }
            JSONObject json = new JSONObject(response);
            // A missing status reads as -1 and is treated as a failure, the same as any non-zero
            // status.
            if (json.optInt("status", -1) != 0) {
                return null;
            }
            return json.optJSONObject("data");
        } catch (Exception e) {
            ShareLog.e("share info failed: " + e);
            return null;
        }
    }

    /**
     * The non-empty title, text, target_url and image_url replace the content's.
     */
    private static void fillShareInfo(ShareContent shareContent, JSONObject data) {
        if (data == null) {
            return;
        }
        // Empty strings and JSON nulls leave a field as it is. For example,
        // {"title":"","text":"Hi"} replaces only the text.
        String title = optString(data, "title");
        if (!TextUtils.isEmpty(title)) {
            shareContent.setTitle(title);
        }
        String text = optString(data, "text");
        if (!TextUtils.isEmpty(text)) {
            shareContent.setText(text);
        }
        String targetUrl = optString(data, "target_url");
        if (!TextUtils.isEmpty(targetUrl)) {
            shareContent.setTargetUrl(targetUrl);
        }
        String imageUrl = optString(data, "image_url");
        if (!TextUtils.isEmpty(imageUrl)) {
            shareContent.setImageUrl(imageUrl);
        }
    }

    private static String optString(JSONObject json, String name) {
        // isNull is true for a missing key or a JSON null. Checking it stops optString from
        // turning a JSON null into the string "null".
        return json.isNull(name) ? null : json.optString(name);
    }

    /**
     * Keeps the resumed activity as the top activity and starts the image token check on resume.
     */
    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            ShareSdkManager manager = ShareSdkManager.getInstance();
            // Set on every resume, so the newest resumed activity is the top activity.
            manager.setTopActivity(activity);
            // Skipped while a token dialog is showing, so a resume doesn't start a second check
            // under the open dialog.
            if (manager.isTokenEnabled() && !TokenStateManager.getInstance().isTokenShowing()) {
                manager.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the executor, off the main thread, because the check scans the
                        // album.
                        new ImageTokenConfigImpl().checkImageToken();
                    }
                });
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current top. Destroying an older
            // activity leaves the newer one in place.
            if (ShareSdkManager.getInstance().getTopActivity() == activity) {
                ShareSdkManager.getInstance().setTopActivity(null);
            }
        }

        /**
         * The remaining callbacks do nothing; they exist only because the interface declares them.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
