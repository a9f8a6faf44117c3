package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * What the share panel shows and shares: the activity, the share model, the panel and resource
 * ids, the request data sent with the share-info request, and the panel callbacks.
 */
public class TTPanelContent {

    /**
     * Plain public fields. TTPanelContentBuilder sets only the activity, share model, panel id and
     * action callback, so the others keep their defaults.
     */
    public Activity activity;
    public TTShareModel shareContent;
    public String panelId;
    public String resourceId;
    public String data;
    public boolean disableGetShareInfo;
    public OnTTPanelActionCallback onPanelActionCallback;
    public TTPanelItemsCallback panelItemsCallback;
}
