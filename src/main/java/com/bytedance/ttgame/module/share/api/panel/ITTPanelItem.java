package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * One item of the share panel as the game sees it: its text, icon and channel type.
 */
public interface ITTPanelItem {

    void onItemClick(TTPanelItemViewHolder viewHolder, TTPanelItemType itemType, TTShareModel shareModel);

    /**
     * Text comes as a resource id or a string, and the icon as a resource id or a URL.
     */
    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    TTPanelItemType getItemType();

    void setItemView(TTPanelItemViewHolder viewHolder);
}
