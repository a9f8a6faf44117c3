package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Lets the game change a panel's share data before the panel shows: first the data it was given,
 * then the data fetched from the share server. Changes made to the model are kept.
 */
public interface TTPanelItemsCallback {

    void resetPanelItemOriginalData(TTShareModel shareModel);

    void resetPanelItemServerData(TTShareModel shareModel);
}
