package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * What happens to the share panel: shown, an item clicked, dismissed, and dismissed by cancel
 * (result code 10001).
 */
public interface OnTTPanelActionCallback {

    void onPanelClick(ITTPanelItem item);

    void onPanelShow();

    /**
     * The flag tells a dismissal caused by a click from any other dismissal.
     */
    void onPanelDismiss(boolean dismissByClick);

    void onPanelDismissByShareCanel(TTShareResult result);
}
