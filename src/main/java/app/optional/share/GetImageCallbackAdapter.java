/*
 * Wraps the share SDK's GetImageCallback as a TTGetImageCallback, passing a loaded bitmap or a
 * failure straight through.
 */
package app.optional.share;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;
import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;

public class GetImageCallbackAdapter implements TTGetImageCallback {
    /**
     * Null is allowed; both methods then do nothing.
     */
    private GetImageCallback callback;

    public GetImageCallbackAdapter(GetImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
