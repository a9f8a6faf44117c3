/*
 * Exposes an ITTShareKeyConfig as an IShareKeyConfig by returning the delegate's key JSON. With a
 * null delegate, getKeys returns null.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareKeyConfig;

import org.json.JSONObject;

public class ShareKeyConfigAdapter implements IShareKeyConfig {
    private ITTShareKeyConfig delegate;

    public ShareKeyConfigAdapter(ITTShareKeyConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getKeys() {
        if (delegate != null) {
            return delegate.getKeys();
        }
        return null;
    }
}
