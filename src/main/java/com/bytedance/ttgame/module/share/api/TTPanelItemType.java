package com.bytedance.ttgame.module.share.api;

/**
 * Marker for the kinds of item a share panel shows; TTShareItemType is one.
 */
public interface TTPanelItemType {
}
