/*
 * Passes host lookup, GET and POST requests, and response-error classification to an
 * ITTShareNetworkConfig. Exceptions thrown by the delegate's requests reach the caller unchanged.
 * With a null delegate, the host and both responses are null and checkResponseException returns 0.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareNetworkConfig;
import com.bytedance.ug.sdk.share.api.depend.IShareNetworkConfig;

import org.json.JSONObject;

public class ShareNetworkConfigAdapter implements IShareNetworkConfig {
    private ITTShareNetworkConfig delegate;

    public ShareNetworkConfigAdapter(ITTShareNetworkConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getHost() {
        if (delegate != null) {
            return delegate.getHost();
        }
        return null;
    }

    @Override
    public String executeGet(int timeout, String url) throws Exception {
        if (delegate != null) {
            return delegate.executeGet(timeout, url);
        }
        return null;
    }

    @Override
    public String executePost(int timeout, String url, JSONObject extraParams) throws Exception {
        if (delegate != null) {
            return delegate.executePost(timeout, url, extraParams);
        }
        return null;
    }

    @Override
    public int checkResponseException(Throwable throwable) {
        if (delegate != null) {
            return delegate.checkResponseException(throwable);
        }
        // 0 matches what TTShareNetworkConfigImpl returns for every throwable.
        return 0;
    }
}
