package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

/**
 * The share module's service as games call it: show the share panel, share directly, share
 * silently, and pass activity results back to the share channels.
 */
public interface IShareService {

    void onInit(Context context, SdkConfig sdkConfig);

    void showPanel(Activity activity, TTPanelContent panelContent);

    void share(Activity activity, TTShareModel shareModel);

    boolean shareBehindEnable();

    void shareContent(TTShareData shareData, boolean popPanel);

    void shareContentSilent(TTShareData shareData, boolean isWithAnchor);

    /**
     * Call this from the host activity's onActivityResult, so channels that started an activity
     * for a result can report the outcome.
     */
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);
}
