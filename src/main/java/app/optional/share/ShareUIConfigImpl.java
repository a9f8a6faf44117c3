/*
 * Supplies the share UI for the SDK: a SharePanelAdapter for the panel, and an icon and label for
 * the save-image channel only. The preview panel and every dialog and progress view getter return
 * null, and both toast methods return true without showing anything. The only state is the
 * dimAmount string handed to each panel it creates.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.TokenInfoData;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.share.impl.R;
import com.bytedance.ug.sdk.share.api.depend.IShareUIConfig;
import com.bytedance.ug.sdk.share.api.ui.IDownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IRecognizeTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IShareProgressView;
import com.bytedance.ug.sdk.share.api.ui.IShareTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.ISystemOptShareTokenDialog;
import com.bytedance.ug.sdk.share.api.ui.IVideoGuideDialog;
import com.bytedance.ug.sdk.share.api.ui.IVideoShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

public class ShareUIConfigImpl implements IShareUIConfig {

    /**
     * Passed unchanged to SharePanelAdapter; this class neither parses nor checks it.
     */
    @Nullable
    private String dimAmount;

    public ShareUIConfigImpl(@Nullable String dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public int getShareIconResource(ShareChannelType channel) {
        // only the save-image channel gets its own icon here
        if (null != channel && channel == ShareChannelType.SAVE_IMAGE) {
            // The drawable comes from the share impl module's R class.
            return R.drawable.share_icon_save_image;
        }
        return 0;
    }

    @Override
    public String getShareIconText(ShareChannelType channel) {
        if (null != channel && channel == ShareChannelType.SAVE_IMAGE) {
            // The label is read through ModuleManager's app context, so no passed-in context is
            // needed.
            return ModuleManager.INSTANCE.getAppContext().getResources().getString(R.string.gsdk_save_image);
        }
        // Any other channel, including null, gets no label, just as getShareIconResource returns 0
        // for it.
        return null;
    }

    /**
     * A new adapter is created on every call; none is kept.
     */
    @Override
    public ISharePanel getSharePanel(Activity activity) {
        // A null dimAmount is passed through to the adapter unchanged.
        return new SharePanelAdapter(activity, dimAmount);
    }

    @Override
    public ISharePanel getSharePanelWithPreview(Activity activity) {
        // No preview panel is offered, whatever activity is passed.
        return null;
    }

    @Override
    public IRecognizeTokenDialog getRecognizeTokenDialog(Activity activity, TokenInfoData tokenInfo) {
        // Like the other dialog and view getters below, this returns null, so this config supplies
        // no such UI.
        return null;
    }

    @Override
    public IShareTokenDialog getShareTokenDialog(Activity activity) {
        return null;
    }

    @Override
    public IImageTokenDialog getImageTokenDialog(Activity activity) {
        return null;
    }

    @Override
    public ISystemOptShareTokenDialog getSystemOptShareTokenDialog(Activity activity) {
        return null;
    }

    @Override
    public IVideoGuideDialog getVideoGuideDialog(Activity activity) {
        return null;
    }

    @Override
    public IVideoShareDialog getVideoShareDialog(Activity activity) {
        return null;
    }

    @Override
    public IShareProgressView getShareProgressView(Activity activity) {
        return null;
    }

    @Override
    public IDownloadProgressDialog getDownloadProgressDialog(Activity activity) {
        return null;
    }

    @Override
    public boolean showToast(Context context, int extra, int defaultRes) {
        // Returns true without displaying anything; the context and resource ids are ignored.
        return true;
    }

    @Override
    public boolean showToastWithIcon(Context context, int extra, int icon, int defaultRes) {
        // Same as showToast: nothing is displayed, and the icon is ignored.
        return true;
    }
}
