// Stand-in for the Facebook share SDK's dialog base: what ShareDialog and MessageDialog share.
// Instead of the Facebook UI, show() starts an ACTION_SEND to the Facebook app (for a result,
// under the dialog's fixed request code) that carries the content.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the activity, target package and fixed request code; show checks canShow, fills an
 * ACTION_SEND by content kind and starts it for a result, so registerCallback must come first for
 * errors and results to reach a callback.
 */
public abstract class FacebookDialogBase {
    private final Activity activity;
    private final String targetPackage;
    private final int requestCode;
    private FacebookCallback<Sharer.Result> callback;

    FacebookDialogBase(Activity activity, String targetPackage, int requestCode) {
        this.activity = activity;
        this.targetPackage = targetPackage;
        this.requestCode = requestCode;
    }

    /** Results of this dialog's shares reach the callback through the manager. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(requestCode, callback);
    }

    /**
     * Only content completeness is checked here, not whether the target app is installed; a
     * missing app surfaces later as onError.
     */
    public boolean canShow(ShareContent content) {
        return content != null && content.isComplete();
    }

    /** Starts the share; a failure to start goes to the registered callback's onError. */
    public void show(ShareContent content) {
        try {
            if (!canShow(content)) {
                throw new FacebookException("the share content is incomplete");
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(targetPackage);
            fill(intent, content);
            activity.startActivityForResult(intent, requestCode);
        } catch (FacebookException e) {
            // With no registered callback, the error is dropped silently.
            fail(e);
        } catch (ActivityNotFoundException e) {
            fail(new FacebookException(targetPackage + " cannot take the share"));
        }
    }

    private void fail(FacebookException e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    private void fill(Intent intent, ShareContent content) {
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, join(link.getQuote(), String.valueOf(link.getContentUrl())));
        } else if (content instanceof SharePhotoContent) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, writePhoto((SharePhotoContent) content));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (content instanceof ShareVideoContent) {
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, ((ShareVideoContent) content).getVideo().getLocalUrl());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (content instanceof ShareMessengerGenericTemplateContent) {
            ShareMessengerGenericTemplateElement element =
                ((ShareMessengerGenericTemplateContent) content).getGenericTemplateElement();
            String url = element.getButton() == null || element.getButton().getUrl() == null
                ? null : element.getButton().getUrl().toString();
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, element.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, join(join(element.getTitle(), element.getSubtitle()), url));
        } else {
            throw new FacebookException("unsupported share content " + content.getClass().getSimpleName());
        }
    }

    /** The first photo's bitmap as a PNG in the cache dir, as a file Uri. */
    private Uri writePhoto(SharePhotoContent content) {
        Bitmap bitmap = null;
        for (SharePhoto photo : content.getPhotos()) {
            if (photo.getBitmap() != null) {
                bitmap = photo.getBitmap();
                break;
            }
        }
        // bitmap is non-null here since canShow required a photo with one.
        File file = new File(activity.getCacheDir(), "facebook_share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            throw new FacebookException("cannot write the photo: " + e.getMessage());
        }
        return Uri.fromFile(file);
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + "\n" + second;
    }
}
