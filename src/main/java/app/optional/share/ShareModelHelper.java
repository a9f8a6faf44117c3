/*
 * Converts share extras between the panel API's model and the wrapper's ShareExtraData.
 * buildExtraData packs a hashtag, extra params and micro-app info and hands the result to a
 * consumer, while fillShareModel unpacks such an object onto a TTShareModel.Builder. Micro-app
 * info is copied field by field, covering id, title, description and URL, between TTDYMicroAppInfo
 * and MicroAppInfo in both directions.
 */
package app.optional.share;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import app.wrapper_share.ExtraDataConsumer;
import app.wrapper_share.ShareExtraData;
import app.wrapper_share.ShareSdkConfig;

import java.util.ArrayList;

public class ShareModelHelper {

    public static void init(Application application, ShareSdkConfig config) {

    }

    /**
     * Only MicroAppInfo is copied into the extra data. anchorAppInfo is accepted but never read.
     * Extra params are stored even when null.
     */
    public static void buildExtraData(String hashTag,
        ArrayList<String> extraParams, TTDYMicroAppInfo microAppInfo, TTDYAnchorAppInfo anchorAppInfo, final ExtraDataConsumer consumer) {
        ShareExtraData data = new ShareExtraData();
        // A null or empty hashtag leaves the field unset rather than storing it.
        if (!TextUtils.isEmpty(hashTag)) {
            data.setHashTag(hashTag);
        }
        if (microAppInfo != null) {
            MicroAppInfo appInfo = new MicroAppInfo();
            appInfo.setAppId(microAppInfo.getAppId());
            appInfo.setAppTitle(microAppInfo.getAppTitle());
            appInfo.setDescription(microAppInfo.getDescription());
            appInfo.setAppUrl(microAppInfo.getAppUrl());
            data.setMicroAppInfo(appInfo);
        }
        data.setExtraParams(extraParams);
        // With a null consumer the built data is discarded.
        if (consumer != null) {
            consumer.accept(data);
        }
    }

    /**
     * Does nothing unless extraData is a ShareExtraData. This is the reverse of buildExtraData:
     * it copies the extra params, hashtag and micro-app fields back onto the builder.
     */
    public static void fillShareModel(TTShareModel.Builder builder, Object extraData) {
        if (extraData == null || !(extraData instanceof ShareExtraData)) {
            return;
        }
        ShareExtraData data = (ShareExtraData) extraData;
        // Unlike buildExtraData, the params and hashtag are passed to the builder even when null
        // or empty.
        builder.setExtraParams(data.getExtraParams());
        builder.setHashTag(data.getHashTag());
        MicroAppInfo appInfo = data.getMicroAppInfo();
        // The micro-app setter is called only when info is present; otherwise the builder is not
        // touched for it.
        if (appInfo != null) {
            TTDYMicroAppInfo microAppInfo = new TTDYMicroAppInfo();
            microAppInfo.setAppId(appInfo.getAppId());
            microAppInfo.setAppTitle(appInfo.getAppTitle());
            microAppInfo.setDescription(appInfo.getDescription());
            microAppInfo.setAppUrl(appInfo.getAppUrl());
            builder.setTTDYMicroAppInfo(microAppInfo);
        }
    }
}
