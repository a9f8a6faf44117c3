/*
 * Opens a share panel for system sharing, rebuilding ShareParams from the ones stored in the
 * content's ShareInfo extra. doShare needs a top activity. Content with a bitmap opens the panel
 * at once; content with only a big-image URL first loads that image behind a loading indicator and
 * opens the panel on the main thread; any other content opens the panel as it is. showSharePanel
 * reports each outcome and the elapsed time to ShareMonitor, with 0 for shown and 1 for failed.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.impl.share.action.IShareAction;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareInfo;
import app.wrapper_share.ShareLoadingHelper;
import app.wrapper_share.ShareMonitor;
import app.wrapper_share.ShareParams;

import java.lang.ref.WeakReference;

public class SystemShareAction implements IShareAction {

    private Context context;

    public SystemShareAction(Context context) {
        this.context = context;
    }

    @Override
    public boolean doShare(final ShareContent shareContent) {
        // Null content and a missing top activity fail before anything is shown or reported.
        if (shareContent == null) {
            return false;
        }
        Activity activity = ShareSdkManager.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }

        // A bitmap already present takes priority over the big-image URL, so nothing is loaded.
        if (shareContent.getImage() != null) {
            showSharePanel(activity, shareContent);
            return true;
        }
        if (!TextUtils.isEmpty(shareContent.getBigImageUrl())) {
            ShareLoadingHelper.showLoading(shareContent);
            // The activity is held weakly because the image loads asynchronously and the activity
            // may be gone by the time it arrives.
            final WeakReference<Activity> activityRef = new WeakReference<>(activity);
            ShareSdkManager.getInstance().loadImage(shareContent.getBigImageUrl(), new GetImageCallback() {

                @Override
                public void onSuccess(final Bitmap bitmap) {
                    // The indicator is dismissed on success as well as on failure, and the panel
                    // is shown from a Runnable posted to the main looper.
                    ShareLoadingHelper.dismissLoading();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null or recycled bitmap, or a collected activity, drops the share
                            // without showing a panel or reporting to ShareMonitor.
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            Activity activity = activityRef.get();
                            if (activity == null) {
                                return;
                            }
                            if (shareContent != null) {
                                shareContent.setImage(bitmap);
                                showSharePanel(activity, shareContent);
                            }
                        }
                    });
                }

                @Override
                public void onFailed() {
                    ShareLoadingHelper.dismissLoading();
                }
            });
            // True means loading has started; a failed load only dismisses the indicator.
            return true;
        }

        showSharePanel(activity, shareContent);
        return true;
    }

    @Override
    public boolean isAvailable() {
        // Always available, in line with SystemShareChannel.isEnable returning true.
        return true;
    }

    private void showSharePanel(Activity activity, ShareContent shareContent) {
        // enterTime times the panel setup; each exit path reports the elapsed time with status 0
        // for shown or 1 for failed.
        long enterTime = System.currentTimeMillis();
        ShareInfo shareInfo = shareContent.getShareInfo();
        // The original ShareParams must arrive wrapped in a ShareParamsHolder in ShareInfo's
        // extra; otherwise no panel is shown and 1 is reported.
        if (shareInfo == null || shareInfo.getExtra() == null || !(shareInfo.getExtra() instanceof ShareParamsHolder)) {
            ShareMonitor.reportPanelShow(1, System.currentTimeMillis() - enterTime);
            return;
        }

        ShareParams shareParams = ((ShareParamsHolder) shareInfo.getExtra()).getShareParams();
        if (shareParams == null) {
            ShareMonitor.reportPanelShow(1, System.currentTimeMillis() - enterTime);
            return;
        }

        // 将分享渠道类型设置为 system
        shareContent.setChannelType(ShareChannelType.SYSTEM);

        ShareParams.Builder builder = new ShareParams.Builder(activity);
        builder.setShareContent(shareContent);

        // The panel id is copied only when non-empty. Resource id and request data fall back to
        // the content's own values when the stored ones are empty.
        if (!TextUtils.isEmpty(shareParams.getPanelId())) {
            builder.setPanelId(shareParams.getPanelId());
        }
        if (!TextUtils.isEmpty(shareParams.getResourceId())) {
            builder.setResourceId(shareParams.getResourceId());
        } else {
            builder.setResourceId(shareContent.getResourceId());
        }
        if (!TextUtils.isEmpty(shareParams.getRequestData())) {
            builder.setRequestData(shareParams.getRequestData());
        } else {
            builder.setRequestData(shareContent.getRequestData());
        }
        // Items, callbacks and the panel instance are copied only when set, so otherwise the
        // builder keeps its defaults.
        if (shareParams.getPanelItems() != null) {
            builder.setPanelItems(shareParams.getPanelItems());
        }
        if (shareParams.getPanelActionCallback() != null) {
            builder.setPanelActionCallback(shareParams.getPanelActionCallback());
        }
        if (shareParams.getEventCallback() != null) {
            builder.setEventCallback(shareParams.getEventCallback());
        }
        if (shareParams.getSharePanel() != null) {
            builder.setSharePanel(shareParams.getSharePanel());
        }
        ShareParams shareParamsNew = builder.build();

        ISharePanel panel = shareParamsNew.getSharePanel();
        if (panel != null) {
            // 若panel是实例，则不需要命中实验，这里设置为"undefined"
            shareParamsNew.getShareContent().setExperimentGroup("undefined");
        } else {
            // With no supplied panel instance, ShareSdkManager creates one for the activity and
            // content; if that fails, 1 is reported.
            panel = ShareSdkManager.getInstance().createSharePanel(shareParamsNew.getActivity(), shareParamsNew.getShareContent());
            if (panel == null) {
                ShareMonitor.reportPanelShow(1, System.currentTimeMillis() - enterTime);
                return;
            }
        }
        // 通知外部统计
        boolean result = new SharePanelItemHandler(shareParamsNew, panel).show();
        // The result of show decides the reported status: true gives 0 and false gives 1.
        ShareMonitor.reportPanelShow(result ? 0 : 1, System.currentTimeMillis() - enterTime);
    }
}
