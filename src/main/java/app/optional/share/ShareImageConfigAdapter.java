/*
 * Passes image-bitmap requests to an ITTShareImageConfig and wraps the callback in a
 * GetImageCallbackAdapter for the delegate. With a null delegate the request is dropped and the
 * callback is never invoked.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareImageConfig;
import com.bytedance.ug.sdk.share.api.callback.GetImageCallback;
import com.bytedance.ug.sdk.share.api.depend.IShareImageConfig;

public class ShareImageConfigAdapter implements IShareImageConfig {
    private ITTShareImageConfig delegate;

    public ShareImageConfigAdapter(ITTShareImageConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public void getImageBitmap(String imagePath, GetImageCallback callback) {
        if (delegate != null) {
            delegate.getImageBitmap(imagePath, new GetImageCallbackAdapter(callback));
        }
    }
}
