/*
 * Converts share requests in both directions between the TT models (TTShareModel, TTShareData,
 * TTPanelContent) and the wrapper_share types (ShareContent, SharePanelContent). An instance is
 * built from a TTPanelContent and holds the finished SharePanelContent. The static methods do
 * one-object conversions that other classes also call; for example, SharePermissionConfigAdapter
 * turns ShareContent back into a TTShareModel. Content types map by name between the two enums,
 * channels go through a channel-name string, and strategies go through fixed strings such as
 * "sdk". An empty panel id is filled from ShareService.shareConfig by writing into the input
 * object.
 */
package app.optional.share;

import android.text.TextUtils;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.ShareExtraContent;
import app.wrapper_share.SharePanelContent;
import app.wrapper_share.ShareStrategyType;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.ShareService;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.module.share.impl.R;

import java.util.ArrayList;

public class ShareModelConverter {

    /**
     * Set once in the constructor and only read afterwards through getPanel.
     */
    private SharePanelContent panel;

    /**
     * content must be non-null. Its panelId field is overwritten in place when empty, so the
     * caller's object holds the configured id afterwards.
     */
    public ShareModelConverter(TTPanelContent content) {
        // fall back to the configured panel id
        if (TextUtils.isEmpty(content.panelId)){
            content.panelId = ShareService.shareConfig.panelId;
        }
        // The cancel text is read through the app context from IMainInternalService, not through
        // content.activity. The embedded share model is converted with from set to "panel", and
        // that tag reaches the TTShareEventForwarder built in toShareContent. The panel action
        // callback adapter gets both the callback and the original TTShareModel.
        this.panel = new SharePanelContent.Builder(content.activity)
                .setCancelText(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getString(R.string.gsdk_share_cancel))
                .setDisableGetShareInfo(content.disableGetShareInfo)
                .setPanelActionCallback(new PanelActionCallbackAdapter(content.onPanelActionCallback, content.shareContent))
                .setShareContent(toShareContent(content.shareContent, "panel"))
                .setPanelId(content.panelId)
                .setResourceId(content.resourceId)
                .setRequestData(content.data)
                .setDisableGetShareInfo(content.disableGetShareInfo)
                .setPanelItemsCallback(new PanelItemsCallbackAdapter(content.panelItemsCallback))
                .build();
    }

    public SharePanelContent getPanel() {
        return panel;
    }

    /**
     * Returns null for a null model. Otherwise it builds a new ShareContent and may write the
     * configured panel id into shareModel. The from tag is used only by the event forwarder.
     */
    public static ShareContent toShareContent(TTShareModel shareModel, String from) {
        if (shareModel == null){
            return null;
        }
        // This writes into the caller's model, although the panel id is not copied into the
        // ShareContent built below.
        if (TextUtils.isEmpty(shareModel.getPanelId())){
            shareModel.setPanelId(ShareService.shareConfig.panelId);
        }
        ShareContent.Builder builder = new ShareContent.Builder();
        // Both the share content type and the system share type come from the same TT content
        // type. That value must be non-null because toContentType switches on it.
        builder.setImage(shareModel.getImage())
                .setHiddenImageUrl(shareModel.getHiddenImageUrl())
                .setImageUrl(shareModel.getImageUrl())
                .setQrcodeImageUrl(shareModel.getQrcodeImageUrl())
                .setTargetUrl(shareModel.getTargetUrl())
                .setTitle(shareModel.getTitle())
                .setVideoUrl(shareModel.getVideoUrl())
                .setShareContentType(toContentType(shareModel.getShareContentType()))
                .setSystemShareType(toContentType(shareModel.getShareContentType()))
                .setText(shareModel.getText());

        String hashTag = shareModel.getHashTag();
        ArrayList<String> extraParams = shareModel.getExtraParams();
        TTDYMicroAppInfo dyMicroAppInfo = shareModel.getDyMicroAppInfo();
        TTDYAnchorAppInfo dyAnchorAppInfo = shareModel.getDyAnchorAppInfo();

        // ShareModelHelper packs the hashtag, the extra params and the DY micro-app and anchor
        // info into a fresh ShareExtraContent, which is always attached, even when all four are
        // null.
        ShareExtraContent extra = new ShareExtraContent();
        ShareModelHelper.buildExtraData(hashTag, extraParams, dyMicroAppInfo, dyAnchorAppInfo, extra);
        builder.setExtraContent(extra);

        // The channel is set only when a share type exists. The share type becomes a channel-name
        // string through TTShareItemType, and ShareChannelType.fromChannel parses that string.
        // Otherwise the builder keeps its default.
        if (shareModel.getShareType() != null){
            String dest = TTShareItemType.getChannel(shareModel.getShareType());

            builder.setChannelType(ShareChannelType.fromChannel(dest));
        }

        if (shareModel.getShareStrategy() != null){
            builder.setShareStrategy(ShareStrategyType.fromValue(shareModel.getShareStrategy()));
        }

        // The event callback is always wrapped, even when getEventCallBack returns null.
        builder.setEventCallback(new TTShareEventForwarder(shareModel.getEventCallBack(), from));

        return builder.build();
    }

    /**
     * Copies the media, text and URL fields onto an existing ShareContent in place, and does
     * nothing if either argument is null. Unlike toShareContent, it leaves the content type, extra
     * content, event callback and panel id untouched, and it does not fill the model's panel id.
     */
    public static void fillShareContent(TTShareModel shareModel, ShareContent shareContent) {
        if (shareModel == null || shareContent == null){
            return;
        }
        shareContent.setImage(shareModel.getImage());
        shareContent.setHiddenImageUrl(shareModel.getHiddenImageUrl());
        shareContent.setImageUrl(shareModel.getImageUrl());
        shareContent.setQrcodeImageUrl(shareModel.getQrcodeImageUrl());
        shareContent.setTargetUrl(shareModel.getTargetUrl());
        shareContent.setTitle(shareModel.getTitle());
        shareContent.setVideoUrl(shareModel.getVideoUrl());
        shareContent.setText(shareModel.getText());

        if (shareModel.getShareType() != null){
            String dest = TTShareItemType.getChannel(shareModel.getShareType());

            shareContent.setChannelType(ShareChannelType.fromChannel(dest));
        }

        if (shareModel.getShareStrategy() != null){
            shareContent.setShareStrategy(ShareStrategyType.fromValue(shareModel.getShareStrategy()));
        }
    }

    /**
     * The reverse of toShareContent; returns null for null input. Some field names change: the
     * image URL becomes the thumbnail URL, and the target URL becomes the link URL.
     */
    public static TTShareModel toShareModel(ShareContent shareContent) {
        if (shareContent == null){
            return null;
        }
        TTShareModel.Builder builder = new TTShareModel.Builder();
        // The ShareContent's content type must be non-null because toShareContentType switches on
        // it.
        builder.setImage(shareContent.getImage())
                .setHiddenImageUrl(shareContent.getHiddenImageUrl())
                .setThumbnailUrl(shareContent.getImageUrl())
                .setQrcodeImageUrl(shareContent.getQrcodeImageUrl())
                .setLinkUrl(shareContent.getTargetUrl())
                .setTitle(shareContent.getTitle())
                .setVideoUrl(shareContent.getVideoUrl())
                .setShareContentType(toShareContentType(shareContent.getShareContentType()))
                .setText(shareContent.getText());

        // The extra data from ShareExtraContent is unpacked into the builder by ShareModelHelper,
        // only when extra content exists.
        if (shareContent.getExtraContent() != null){
            ShareModelHelper.fillShareModel(builder, shareContent.getExtraContent().getExtraData());
        }

        // ShareItemTypes maps the channel back to a TT share type. Without a channel, the share
        // type stays unset.
        if (shareContent.getChannelType() != null){
            builder.setShareType(ShareItemTypes.toShareItemType(shareContent.getChannelType()));
        }

        // Always wraps the event callback, including a null one.
        builder.setEventCallBack(new ShareEventCallbackAdapter(shareContent.getEventCallback()));

        // Each listed strategy becomes a fixed string; for example, SYSTEM_OPT becomes "sys_opt".
        // A null strategy or any unlisted value leaves the builder's strategy unset.
        ShareStrategyType shareStrategy = shareContent.getShareStrategy();
        if (shareStrategy != null){
            switch (shareStrategy){
                case SDK:
                    builder.setShareStrategy("sdk");
                    break;
                case SYSTEM:
                    builder.setShareStrategy("sys");
                    break;
                case TOKEN:
                    builder.setShareStrategy("token");
                    break;
                case SYSTEM_OPT:
                    builder.setShareStrategy("sys_opt");
                    break;
                case IMAGE:
                    builder.setShareStrategy("image");
                    break;
                case VIDEO:
                    builder.setShareStrategy("video");
                    break;
                default:
                    break;
            }
        }
        return builder.build();
    }

    /**
     * Returns null when toShareModelFromData gives no model. That happens for null data and for
     * the content types it does not build. Besides the model, only the activity, panel id and
     * panel action callback are copied.
     */
    public static TTPanelContent toPanelContent(TTShareData shareData) {
        TTShareModel shareModel = toShareModelFromData(shareData);
        if (shareModel == null){
            return null;
        }
        TTPanelContentBuilder builder = new TTPanelContentBuilder(shareData.getActivity())
                .withShareContent(shareModel)
                .withPanelId(shareData.getPanelId())
                .withPanelActionCallback(shareData.getPanelActionCallback());
        
        return builder.build();
    }

    /**
     * Builds a model only for H5, IMAGE, TEXT and VIDEO content. ALL, MINI_APP, TEXT_IMAGE and
     * FILE leave shareModel null, so callers get null for them. Each built model sets its matching
     * only-share flag, the strategy, the share type and the event callback.
     */
    public static TTShareModel toShareModelFromData(TTShareData shareData) {
        if (shareData == null || shareData.getShareContentModel() == null){
            return null;
        }
        TTShareModel shareModel = null;
        switch (shareData.getShareContentModel().getShareContentType()){
            case ALL:
                break;
            case H5:
                // H5 maps desc to the text, the web page URL to the link URL and the image URL to
                // the thumbnail.
                shareModel = new TTShareModel.Builder()
                        .setTitle(shareData.getShareContentModel().getTitle())
                        .setText(shareData.getShareContentModel().getDesc())
                        .setLinkUrl(shareData.getShareContentModel().getWebPageUrl())
                        .setShareStrategy(shareData.getShareStrategy())
                        .setThumbnailUrl(shareData.getShareContentModel().getImageUrl())
                        .setIsOnlyShareH5(true)
                        .setShareType(shareData.getShareContentModel().getShareType())
                        .setEventCallBack(shareData.getEventCallBack())
                        .build();
                break;
            case IMAGE:
                // The single image URL is used as both the image URL and the hidden image URL.
                shareModel = new TTShareModel.Builder()
                        .setShareStrategy(shareData.getShareStrategy())
                        .setIsOnlyShareImage(true)
                        .setImageUrl(shareData.getShareContentModel().getImageUrl())
                        .setHiddenImageUrl(shareData.getShareContentModel().getImageUrl())
                        .setShareType(shareData.getShareContentModel().getShareType())
                        .setEventCallBack(shareData.getEventCallBack())
                        .build();
                break;
            case MINI_APP:
                break;
            case TEXT:
                // TEXT carries only the title; getDesc is not read.
                shareModel = new TTShareModel.Builder()
                        .setTitle(shareData.getShareContentModel().getTitle())
                        .setShareStrategy(shareData.getShareStrategy())
                        .setIsOnlyShareText(true)
                        .setShareType(shareData.getShareContentModel().getShareType())
                        .setEventCallBack(shareData.getEventCallBack())
                        .build();
                break;
            case VIDEO:
                // VIDEO reads the hashtag and the micro-app and anchor info from
                // getShareDouYinExtendModel, so that model must be non-null here.
                shareModel = new TTShareModel.Builder()
                        .setShareStrategy(shareData.getShareStrategy())
                        .setIsOnlyShareVideo(true)
                        .setVideoUrl(shareData.getShareContentModel().getVideoUrl())
                        .setHashTag(shareData.getShareContentModel().getShareDouYinExtendModel().getHashTag())
                        .setTTDYMicroAppInfo(shareData.getShareContentModel().getShareDouYinExtendModel().getDyMicroAppInfo())
                        .setTTDYAnchorAppInfo(shareData.getShareContentModel().getShareDouYinExtendModel().getDyAnchorAppInfo())
                        .setShareType(shareData.getShareContentModel().getShareType())
                        .setEventCallBack(shareData.getEventCallBack())
                        .build();
                break;
            case TEXT_IMAGE:
                break;
            case FILE:
                break;
        }

        return shareModel;
    }

    /**
     * Maps each TTShareContentType to the ShareContentType of the same name. The final return of
     * ALL is reached only for a constant not listed in the switch, and a null argument makes the
     * switch throw NullPointerException.
     */
    public static ShareContentType toContentType(TTShareContentType shareContentType){
        switch (shareContentType){
            case ALL:
                return ShareContentType.ALL;
            case H5:
                return ShareContentType.H5;
            case IMAGE:
                return ShareContentType.IMAGE;
            case MINI_APP:
                return ShareContentType.MINI_APP;
            case TEXT:
                return ShareContentType.TEXT;
            case VIDEO:
                return ShareContentType.VIDEO;
            case FILE:
                return ShareContentType.FILE;
            case TEXT_IMAGE:
                return ShareContentType.TEXT_IMAGE;
        }

        return ShareContentType.ALL;
    }

    /**
     * Mirror of toContentType: same-name mapping, ALL for any unlisted constant, and
     * NullPointerException on null.
     */
    public static TTShareContentType toShareContentType(ShareContentType contentType){
        switch (contentType){
            case ALL:
                return TTShareContentType.ALL;
            case H5:
                return TTShareContentType.H5;
            case TEXT:
                return TTShareContentType.TEXT;
            case IMAGE:
                return TTShareContentType.IMAGE;
            case VIDEO:
                return TTShareContentType.VIDEO;
            case FILE:
                return TTShareContentType.FILE;
            case TEXT_IMAGE:
                return TTShareContentType.TEXT_IMAGE;
            case MINI_APP:
                return TTShareContentType.MINI_APP;
        }
        return TTShareContentType.ALL;
    }
}
