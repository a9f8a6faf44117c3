package com.bytedance.ttgame.module.share.api.panel;

/**
 * The view of a panel item, handed to ITTPanelItem; this module's panel builds its own rows and
 * passes none.
 */
public class TTPanelItemViewHolder {
}
