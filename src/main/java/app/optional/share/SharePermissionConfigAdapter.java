/*
 * Passes permission checks and requests to an ITTSharePermissionConfig. hasPermission reports
 * false when there is no delegate. A request converts the ShareContent back to a TTShareModel and
 * wraps the callback in a RequestPermissionsCallbackAdapter. Without a delegate the request is
 * dropped and the callback never fires.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;

import app.wrapper_share.ShareContent;

import com.bytedance.ttgame.module.share.api.depend.ITTSharePermissionConfig;
import com.bytedance.ug.sdk.share.api.callback.RequestPermissionsCallback;
import com.bytedance.ug.sdk.share.api.depend.ISharePermissionConfig;

public class SharePermissionConfigAdapter implements ISharePermissionConfig {
    private ITTSharePermissionConfig delegate;

    public SharePermissionConfigAdapter(ITTSharePermissionConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        if (delegate != null) {
            return delegate.hasPermission(context, permission);
        }
        return false;
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, ShareContent shareContent, RequestPermissionsCallback callback) {
        if (delegate != null) {
            // toShareModel returns null for a null shareContent, so the delegate can receive a
            // null model here.
            delegate.requestPermissions(activity, permissions, ShareModelConverter.toShareModel(shareContent), new RequestPermissionsCallbackAdapter(callback));
        }
    }
}
