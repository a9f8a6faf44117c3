/*
 * Bridges share-panel events from the share SDK to the game-facing panel callback, and reports
 * panel clicks and dismissals to the main service's event log. A click is wrapped in a
 * PanelItemAdapter before it is forwarded, and a Douyin click also changes the strategy of the
 * held share model. Every dismissal is logged, and one not caused by a click is also reported to
 * the callback as a cancel result.
 */
package app.optional.share;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareContent;

import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ug.sdk.share.api.callback.IExecuteListener;
import com.bytedance.ug.sdk.share.api.callback.OnPanelActionCallback;
import com.bytedance.ug.sdk.share.api.panel.IPanelItem;

import org.json.JSONObject;

public class PanelActionCallbackAdapter  implements OnPanelActionCallback {
    private OnTTPanelActionCallback callback;

    /**
     * Held by reference, so the strategy change made in onPanelClick is seen by anyone else
     * holding this same model.
     */
    private TTShareModel shareModel = null;

    public PanelActionCallbackAdapter(OnTTPanelActionCallback callback,TTShareModel shareModel) {
        this.callback = callback;
        this.shareModel = shareModel;
    }

    @Override
    public boolean interceptPanelClick(IPanelItem iPanelItem, ShareContent shareModel, IExecuteListener iExecuteListener) {
        // Always returns false and so declines to intercept any panel click.
        return false;
    }

    @Override
    public void onPanelClick(final IPanelItem iPanelItem) {
        if (callback != null) {
            callback.onPanelClick(new PanelItemAdapter(iPanelItem));
        }

        // Runs even when callback is null. It only touches the model when one was supplied.
        if (iPanelItem.getItemType() == ShareChannelType.DOUYIN && shareModel != null) {
            shareModel.setShareStrategy("sdk");
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // The cast requires the item type to be a ShareChannelType. Any exception from the
            // cast or the logging is caught, so a failed log does not break the click.
            jsonObject.put("channel", ShareChannelType.getChannel((ShareChannelType) iPanelItem.getItemType()));
            jsonObject.put("from", "panel");
            IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            mainInternalService.sendLog("click_share", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelShow() {
        if (callback != null) {
            callback.onPanelShow();
        }
    }

    @Override
    public void onPanelDismiss(boolean dismissByClick) {
        if (callback != null) {
            callback.onPanelDismiss(dismissByClick);

            if (!dismissByClick) {
                // A dismissal not caused by a click is reported as a cancel with error code 10001
                // and a null share type.
                TTShareResult ttShareResult =new TTShareResult(10001,null);
                callback.onPanelDismissByShareCanel(ttShareResult);
            }

        }
        // This log is sent whether or not a callback was supplied.
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        mainInternalService.sendLog("cancel_share_panel",new JSONObject());
    }
}
