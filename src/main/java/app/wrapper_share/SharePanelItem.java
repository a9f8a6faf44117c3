package app.wrapper_share;

import android.app.Activity;
import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.IPanelItem;

/**
 * A panel item for a registered channel: a click sets the content's channel and hands the content
 * to that channel.
 */
public class SharePanelItem implements IPanelItem {

    private final ShareChannelType channelType;
    private final String text;
    private final int iconId;
    /**
     * Null until setShareParams; a click before then passes null params to shareToChannel.
     */
    private ShareParams shareParams;

    public SharePanelItem(ShareChannelType channelType, String text, int iconId) {
        this.channelType = channelType;
        this.text = text;
        this.iconId = iconId;
    }

    /**
     * The params of the panel this item is on; they go with the content to the channel.
     */
    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    public int getTextId() {
        // Always 0; the text is given only as a string through getTextStr.
        return 0;
    }

    @Override
    public String getTextStr() {
        return text;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public String getIconUrl() {
        // Always empty; the icon comes only from iconId.
        return "";
    }

    @Override
    public ShareTypeDispatcher getItemType() {
        return channelType;
    }

    @Override
    public void onItemClick(Activity activity, View view, ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        // The content gets this item's channel before it is dispatched.
        shareContent.setChannelType(channelType);
        ShareDispatcher.shareToChannel(shareContent, shareParams);
    }
}
