/*
 * Shares content to Messenger through the Facebook SDK. doShare dispatches by content type and
 * prefers a generic-template message with a URL button, falling back to base-class helpers. A
 * synchronous failure is reported at once with the errorCode left by the last attempt. A template
 * shown through MessageDialog finishes later: the Facebook callback feeds handleResult, which maps
 * the outcome to a ShareResult for the listener in ShareCallbackHolder and then clears that
 * listener and the shared CallbackManager.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;

import app.wrapper_share.BaseShareAction;
import app.wrapper_share.AppInstallUtils;
import app.wrapper_share.ShareCallbackHolder;
import app.wrapper_share.ShareChannelType;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.ShareContent;
import app.wrapper_share.ShareContentType;
import app.wrapper_share.ShareResult;

public class MessengerShareAction extends BaseShareAction {

    private CallbackManager callbackManager;
    /**
     * Success, cancel and error all go through handleResult; cancel differs from error only in
     * that the exception is null.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleResult(result, null);
        }

        @Override
        public void onCancel() {
            handleResult(null, null);
        }

        @Override
        public void onError(FacebookException error) {
            handleResult(null, error);
        }
    };

    public MessengerShareAction(Context context) {
        super(context);
        // Each new action replaces the manager in the singleton, so activity results are routed to
        // the most recently built action.
        callbackManager = CallbackManager.Factory.create();
        MessengerCallbackManagerHolder.getInstance().setCallbackManager(callbackManager);
    }

    @Override
    protected String getTargetPackageName() {
        return "com.facebook.orca";
    }

    private void handleResult(Sharer.Result result, FacebookException error) {
        ShareEventCallback eventCallback = ShareCallbackHolder.getInstance().getShareEventCallback();

        // With no listener nothing is reported, and because of this early return neither holder is
        // cleared.
        if (eventCallback == null) {
            return;
        }

        // The default 10001 covers cancel, where both arguments are null; a result gives 10000 and
        // an error gives 10002. The result is checked first.
        int resultCode = 10001;
        if (result != null) {
            resultCode = 10000;
        } else if (error != null) {
            resultCode = 10002;
        }

        ShareResult shareResult = new ShareResult(resultCode, ShareChannelType.MESSENGER);
        String errorMsg = null;
        // On success errorMsg carries the post id; on error it holds the exception text, appended
        // to any post id already set.
        if (result != null) {
            errorMsg = result.getPostId();
        }
        if (error != null) {
            errorMsg = errorMsg == null ? error.toString() : errorMsg + error.toString();
        }
        shareResult.errorMsg = errorMsg;
        eventCallback.onShareResultEvent(shareResult);

        // 重置 callback
        ShareCallbackHolder.getInstance().clearShareEventCallback();
        // Dropping the shared manager means a later activity result finds null in
        // MessengerShareHandler and is not forwarded to this finished share.
        MessengerCallbackManagerHolder.getInstance().clearCallbackManager();
    }

    @Override
    public boolean doShare(ShareContent shareContent) {
        final boolean shared = shareByType(shareContent);
        // Only synchronous failures are reported here; a dialog that was shown reports later
        // through handleResult.
        if (!shared) {
            notifyResult(errorCode, shareContent);
        }
        return shared;
    }

    @Override
    protected boolean shareByType(ShareContent shareContent) {
        // Checks run in the order install, context, content, and the first failure stops; with
        // Messenger missing, 10011 wins even when shareContent is null.
        if (!isAvailable()) {
            errorCode = 10011;
            return false;
        }
        if (mContext == null) {
            errorCode = 10012;
            return false;
        }

        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        ShareContentType contentType = shareContent.getShareContentType();
        switch (contentType) {
            case H5:
                // H5 tries the template first. If that fails, the base web-page share runs, and
                // its errorCode replaces the template's.
                return shareMessengerTemplate(shareContent) || shareWebPage(mContext, shareContent);
            case TEXT_IMAGE:
                return shareTextImage(mContext, shareContent);
            case IMAGE:
                return shareImage(mContext, shareContent);
            case TEXT:
                return shareText(mContext, shareContent);
            case VIDEO:
                return shareVideo(mContext, shareContent);
            // The file type is rejected with 10070.
            case FILE:
                errorCode = 10070;
                return false;
            default:
                // Each path is tried in turn until one succeeds. failUnknownType runs only when
                // all of them fail, so the reported code is then 10014.
                return shareMessengerTemplate(shareContent) || shareWebPage(mContext, shareContent) || shareTextImage(mContext, shareContent) || shareText(mContext, shareContent) || shareImage(mContext, shareContent) ||
                        shareVideo(mContext, shareContent) || failUnknownType();
        }
    }

    /**
     * Requires a target URL (else 10022) and a title (else 10021), checked in that order; the
     * title is also the button's label.
     */
    private boolean shareMessengerTemplate(ShareContent shareContent) {
        if (TextUtils.isEmpty(shareContent.getTargetUrl())) {
            errorCode = 10022;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.getTitle())) {
            errorCode = 10021;
            return false;
        }

        Activity activity = ShareSdkManager.getInstance().getTopActivity();
        // Without a top activity this returns false and leaves errorCode unchanged, so doShare
        // reports whatever code was last set.
        if (activity == null) {
            return false;
        }

        ShareMessengerURLActionButton urlActionButton = new ShareMessengerURLActionButton.Builder()
                .setTitle(shareContent.getTitle())
                .setUrl(Uri.parse(shareContent.getTargetUrl()))
                .build();

        ShareMessengerGenericTemplateElement.Builder templateElement = new ShareMessengerGenericTemplateElement.Builder().setTitle(shareContent.getTitle())
                .setButton(urlActionButton);
        // Subtitle and image are optional and are set only when non-empty.
        if (!TextUtils.isEmpty(shareContent.getText())) {
            templateElement.setSubtitle(shareContent.getText());
        }
        if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            templateElement.setImageUrl(Uri.parse(shareContent.getImageUrl()));
        }

        ShareMessengerGenericTemplateContent templateContent = new ShareMessengerGenericTemplateContent.Builder()
                .setGenericTemplateElement(templateElement.build())
                .setPageId(ShareSdkManager.getInstance().getMessengerPageId()).build();


        MessageDialog dialog = new MessageDialog(activity);
        // Registering with this action's callbackManager links the later onActivityResult call
        // from MessengerShareHandler to callback.
        dialog.registerCallback(callbackManager, callback);
        // If the dialog cannot show this content, returning false lets the H5 or default branch
        // move on to the next path.
        if (dialog.canShow(templateContent)) {
            dialog.show(templateContent);
            return true;
        }

        return false;
    }

    @Override
    public boolean isAvailable() {
        // Checks the same package that getTargetPackageName returns.
        return AppInstallUtils.isInstalled("com.facebook.orca");
    }

    private boolean failUnknownType() {
        errorCode = 10014;
        return false;
    }
}
