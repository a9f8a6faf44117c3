/*
 * Presents a share SDK panel item through the game-facing ITTPanelItem interface. The text and
 * icon getters read through to the wrapped item and fall back to 0 or an empty string when it is
 * null. getItemType translates the SDK's channel enum into the TTShareItemType of the same name.
 * Click handling and view binding have empty bodies here, so those calls have no effect.
 */
package app.optional.share;

import app.wrapper_share.ShareChannelType;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.TTPanelItemViewHolder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;

public class PanelItemAdapter implements ITTPanelItem {
    /**
     * Nullable; each getter checks it instead of failing.
     */
    private IPanelItem panelItem;

    public PanelItemAdapter(IPanelItem panelItem) {
        this.panelItem = panelItem;
    }

    @Override
    public void onItemClick(TTPanelItemViewHolder ttPanelItemViewHolder, TTPanelItemType ttPanelItemType, TTShareModel ttShareModel) {

    }

    @Override
    public int getTextId() {
        return panelItem == null ? 0 : panelItem.getTextId();
    }

    @Override
    public String getTextStr() {
        return panelItem == null ? "" : panelItem.getTextStr();
    }

    @Override
    public int getIconId() {
        return panelItem == null ? 0 : panelItem.getIconId();
    }

    @Override
    public String getIconUrl() {
        return panelItem == null ? "" : panelItem.getIconUrl();
    }

    @Override
    public TTPanelItemType getItemType() {
        // A missing wrapped item yields null rather than a type.
        if (panelItem == null) {
            return null;
        }
        // The cast requires the SDK item's type to be a ShareChannelType, otherwise it throws
        // ClassCastException. A null type makes the switch below throw NullPointerException.
        ShareChannelType panelType = (ShareChannelType) panelItem.getItemType();
        // Stays null for any ShareChannelType constant that has no case below, so callers must
        // handle a null result.
        TTShareItemType shareItemType = null;
        // Each case maps a constant to the TTShareItemType of the same name. For example,
        // DOUYIN_IM becomes TTShareItemType.DOUYIN_IM and VK becomes TTShareItemType.VK.
        switch (panelType) {
            case QQ: {
                shareItemType = TTShareItemType.QQ;
                break;
            }
            case WX: {
                shareItemType = TTShareItemType.WX;
                break;
            }
            case LINE: {
                shareItemType = TTShareItemType.LINE;
                break;
            }
            case KAKAO: {
                shareItemType = TTShareItemType.KAKAO;
                break;
            }
            case QZONE: {
                shareItemType = TTShareItemType.QZONE;
                break;
            }
            case WEIBO: {
                shareItemType = TTShareItemType.WEIBO;
                break;
            }
            case DOUYIN: {
                shareItemType = TTShareItemType.DOUYIN;
                break;
            }
            case DOUYIN_IM: {
                shareItemType = TTShareItemType.DOUYIN_IM;
                break;
            }
            case SYSTEM: {
                shareItemType = TTShareItemType.SYSTEM;
                break;
            }
            case TIKTOK: {
                shareItemType = TTShareItemType.TIKTOK;
                break;
            }
            case TWITTER: {
                shareItemType = TTShareItemType.TWITTER;
                break;
            }
            case DINGDING: {
                shareItemType = TTShareItemType.DINGDING;
                break;
            }
            case FACEBOOK: {
                shareItemType = TTShareItemType.FACEBOOK;
                break;
            }
            case SNAPCHAT: {
                shareItemType = TTShareItemType.SNAPCHAT;
                break;
            }
            case WHATSAPP: {
                shareItemType = TTShareItemType.WHATSAPP;
                break;
            }
            case COPY_LINK: {
                shareItemType = TTShareItemType.COPY_LINK;
                break;
            }
            case INSTAGRAM: {
                shareItemType = TTShareItemType.INSTAGRAM;
                break;
            }
            case WX_TIMELINE: {
                shareItemType = TTShareItemType.WX_TIMELINE;
                break;
            }
            case MESSENGER: {
                shareItemType = TTShareItemType.MESSENGER;
                break;
            }
            case TOUTIAO: {
                shareItemType = TTShareItemType.TOUTIAO;
                break;
            }
            case IMAGE_SHARE: {
                shareItemType = TTShareItemType.IMAGE_SHARE;
                break;
            }
            case VK: {
                shareItemType = TTShareItemType.VK;
                break;
            }
        }
        return shareItemType;
    }

    @Override
    public void setItemView(TTPanelItemViewHolder ttPanelItemViewHolder) {

    }
}
