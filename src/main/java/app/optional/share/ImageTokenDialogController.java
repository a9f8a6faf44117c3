package app.optional.share;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.ui.IImageTokenDialog;
import com.bytedance.ug.sdk.share.image.utils.ImageSaveUtils;

import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareResult;

/**
 * Shows the content's image in the given dialog. Confirming saves the image to the album and
 * reports 10000 (saved) or 10002 (not saved).
 */
public class ImageTokenDialogController {

    private final Activity activity;
    private final ShareContent shareContent;
    private final IImageTokenDialog dialog;

    public ImageTokenDialogController(Activity activity, ShareContent shareContent, IImageTokenDialog dialog) {
        this.activity = activity;
        this.shareContent = shareContent;
        this.dialog = dialog;
    }

    /**
     * Shows the dialog; nothing happens without a dialog, an activity or an image.
     */
    public void show() {
        if (dialog == null || activity == null || shareContent == null || shareContent.getImage() == null) {
            return;
        }
        dialog.show(shareContent.getImage(), new IImageTokenDialog.OnImageDialogListener() {
            @Override
            public void onConfirm() {
                ImageSaveUtils.saveWithPermission(activity, shareContent, new ImageSaveUtils.ImageSaveCallback() {
                    @Override
                    public void onResult(boolean succeed) {
                        ShareResult.sendErrorResult(succeed ? 10000 : 10002, shareContent);
                    }
                });
            }
        });
    }
}
