/*
 * Translates the wrapper's ShareChannelType into the panel API's TTShareItemType, one case per
 * same-named constant.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import app.wrapper_share.ShareChannelType;

/**
 * 分享渠道的类型转换
 */
public class ShareItemTypes {


    /**
     * Returns the TTShareItemType with the same name, or null for a null channel or for any
     * channel without a case here, such as SEPARATE_SAVE_CHANNEL, so callers must handle null. A
     * new channel type needs its own case here, or it maps to null.
     */
    public static TTShareItemType toShareItemType(ShareChannelType channel) {
        // Checked first because switching on a null enum throws NullPointerException.
        if (channel == null) {
            return null;
        }
        switch (channel) {
            case SYSTEM: // 系统分享
                return TTShareItemType.SYSTEM;
            case COPY_LINK:
                return TTShareItemType.COPY_LINK;
            case DOUYIN: // 抖音好友
                return TTShareItemType.DOUYIN;
            case DOUYIN_IM: //抖音私聊
                return TTShareItemType.DOUYIN_IM;
            case WX_TIMELINE: // 微信朋友圈
                return TTShareItemType.WX_TIMELINE;
            case WX: // 微信好友
                return TTShareItemType.WX;
            case QQ: // QQ
                return TTShareItemType.QQ;
            case QZONE: // QQ空间
                return TTShareItemType.QZONE;
            case WEIBO: //微博
                return TTShareItemType.WEIBO;
            case DINGDING: // 钉钉
                return TTShareItemType.DINGDING;
            case FACEBOOK: // facebook
                return TTShareItemType.FACEBOOK;
            case LINE:
                return TTShareItemType.LINE;
            case WHATSAPP: // WhatsApp
                return TTShareItemType.WHATSAPP;
            case MESSENGER: // Messenger
                return TTShareItemType.MESSENGER;
            case TIKTOK: //tiktok
                return TTShareItemType.TIKTOK;
            case INSTAGRAM: //ins
                return TTShareItemType.INSTAGRAM;
            case TWITTER:
                return TTShareItemType.TWITTER;
            case KAKAO:
                return TTShareItemType.KAKAO;
            case SNAPCHAT:
                return TTShareItemType.SNAPCHAT;
            case TOUTIAO:
                return TTShareItemType.TOUTIAO;
            case IMAGE_SHARE:
                return TTShareItemType.IMAGE_SHARE;
            case VK:
                return TTShareItemType.VK;
            // Unlisted channels fall through to the null return below.
            default:
                break;
        }
        return null;
    }


}
