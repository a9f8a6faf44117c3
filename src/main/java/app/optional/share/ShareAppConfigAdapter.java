/*
 * Adapts an ITTShareAppConfig to the IShareAppConfig interface by passing each call to the wrapped
 * delegate. When no delegate was given, every getter returns null and openPage does nothing, so
 * callers must handle a null app id, device id and extra config.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.api.depend.ITTShareAppConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareAppConfig;

import org.json.JSONObject;

public class ShareAppConfigAdapter implements IShareAppConfig {
    private ITTShareAppConfig delegate;

    public ShareAppConfigAdapter(ITTShareAppConfig delegate) {
        // A null argument leaves the field at its default of null, and every method below checks
        // for that.
        if (delegate != null) {
            this.delegate = delegate;
        }
    }

    @Override
    public String getAppId() {
        if (delegate != null) {
            return delegate.getAppId();
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        if (delegate != null) {
            return delegate.getDeviceId();
        }
        return null;
    }

    @Override
    public JSONObject getExtraConfig() {
        if (delegate != null) {
            return delegate.getExtraConfig();
        }
        return null;
    }

    @Override
    public void openPage(Context context, String schema) {
        if (delegate != null) {
            delegate.openPage(context, schema);
        }
    }
}
