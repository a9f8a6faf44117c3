/*
 * Lets the host supply the share core's look: the icon resource and label for each channel, the
 * share panel with or without preview, the token, video and download dialogs, a progress view, and
 * toasts. The panel and dialog getters each take the activity they will be shown in.
 */
package com.bytedance.ug.sdk.share.api.depend;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.share.api.ui.IDownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IRecognizeTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IShareProgressView;
import com.bytedance.ug.sdk.share.api.ui.IShareTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.ISystemOptShareTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IVideoGuideDialog;
import com.bytedance.ug.sdk.share.api.ui.IVideoShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.TokenInfoData;

/**
 * The share UI the host supplies: channel icons and names, the panel, the dialogs, and toasts.
 * A null (or 0, or false) answer means the host gives none and the core's default applies.
 */
public interface IShareUIConfig {
    int getShareIconResource(ShareChannelType channel);

    String getShareIconText(ShareChannelType channel);

    ISharePanel getSharePanel(Activity activity);

    ISharePanel getSharePanelWithPreview(Activity activity);

    /**
     * Unlike the other dialog getters, this one also receives the token info the dialog is to
     * show.
     */
    IRecognizeTokenDialog getRecognizeTokenDialog(Activity activity, TokenInfoData tokenInfo);

    IShareTokenDialog getShareTokenDialog(Activity activity);

    IImageTokenDialog getImageTokenDialog(Activity activity);

    ISystemOptShareTokenDialog getSystemOptShareTokenDialog(Activity activity);

    IVideoGuideDialog getVideoGuideDialog(Activity activity);

    IVideoShareDialog getVideoShareDialog(Activity activity);

    IShareProgressView getShareProgressView(Activity activity);

    IDownloadProgressDialog getDownloadProgressDialog(Activity activity);

    /**
     * The text arrives as a resource id, and for showToastWithIcon the icon does as well, so a
     * host must resolve them against the given context.
     */
    boolean showToast(Context context, int toastType, int textRes);

    boolean showToastWithIcon(Context context, int toastType, int iconRes, int textRes);
}
