/*
 * Lets a game-facing TTPanelItemsCallback see and change share content when the share SDK resets
 * panel data. For each reset, the SDK's ShareContent is converted to a TTShareModel and handed to
 * the callback. The possibly edited model is then passed back to fillShareContent together with
 * the same ShareContent.
 */
package app.optional.share;

import app.wrapper_share.ShareContent;

import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ug.sdk.share.api.callback.PanelItemsCallback;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import java.util.List;

public class PanelItemsCallbackAdapter implements PanelItemsCallback {
    private TTPanelItemsCallback callback;

    public PanelItemsCallbackAdapter(TTPanelItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void resetPanelItem(ISharePanel iSharePanel, List<List<IPanelItem>> list) {

    }

    @Override
    public void resetPanelItemOriginalData(ShareContent shareModel) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelConverter.toShareModel(shareModel);
            callback.resetPanelItemOriginalData(ttShareModel);

            // Must run after the callback so that any edits the callback made to ttShareModel
            // reach the SDK's content.
            ShareModelConverter.fillShareContent(ttShareModel, shareModel);
        }
    }

    @Override
    public void resetPanelItemServerData(ShareContent shareModel) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareModelConverter.toShareModel(shareModel);
            callback.resetPanelItemServerData(ttShareModel);

            // Same convert, call and fill order as for the original data, applied here to server
            // data.
            ShareModelConverter.fillShareContent(ttShareModel, shareModel);
        }
    }
}
