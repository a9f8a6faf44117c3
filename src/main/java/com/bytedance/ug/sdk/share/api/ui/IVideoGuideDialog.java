package com.bytedance.ug.sdk.share.api.ui;

/**
 * Marks the video guide dialog a UI config may give;
 * this module's UI config gives none, so it has no members.
 */
public interface IVideoGuideDialog {
}
