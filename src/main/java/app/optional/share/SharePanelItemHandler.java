/*
 * Panel click handler that prepares image shares before passing them to the clicked item. Content
 * for the UGC channel is forwarded unchanged. Any other content must carry a bitmap: it is saved
 * to the gallery, then saved again through ShareImageHelper to get a short image path. The content
 * is then switched to IMAGE type and forwarded.
 */
package app.optional.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.image.utils.ImageSaveUtils;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import app.wrapper_share.ShareImageHelper;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.SharePanelHandler;
import app.wrapper_share.ShareParams;

public class SharePanelItemHandler extends SharePanelHandler {

    public SharePanelItemHandler(ShareParams shareParams, ISharePanel iSharePanel) {
        super(shareParams, iSharePanel);
    }

    @Override
    protected void handleItemClick(final IPanelItem item, View view, ShareContent shareContent) {
        // The base class holds the activity weakly; if it has been collected, the click is
        // ignored.
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }

        // 对于其他的ugc 类型，直接透传即可
        if (shareContent.getChannelType() == ShareChannelType.UGC) {
            item.onItemClick(activity, view, shareContent);
            return;
        }

        Bitmap bitmap = shareContent.getImage();

        // Without a bitmap, a non-UGC click does nothing and the item is never called.
        if (bitmap == null) {
            return;
        }
        // 将大图保存至本地图库
        ImageSaveUtils.saveBitmap(shareContent, bitmap);

        // 将长图转换为短图
        String shortThumbPath = (new ShareImageHelper()).saveBitmap(bitmap);
        // If the short image cannot be saved, the item is not called either, although the gallery
        // copy has already been written.
        if (!TextUtils.isEmpty(shortThumbPath)) {
            // 重新设置缩略图为短图的地址
            shareContent.setThumbImagePath(shortThumbPath);
            // Both the share type and the panel type become IMAGE, so the item treats the content
            // as a plain image.
            shareContent.setShareContentType(ShareContentType.IMAGE);
            shareContent.setPanelContentType(ShareContentType.IMAGE);
            item.onItemClick(activity, view, shareContent);
        }
    }
}
