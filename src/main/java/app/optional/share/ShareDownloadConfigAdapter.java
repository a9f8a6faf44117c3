/*
 * Passes download and cancel requests to an ITTShareDownloadConfig. The ShareContent argument is
 * dropped because the delegate's methods take only the file name, directory and URL. With a null
 * delegate both calls are ignored, and the listener is never called back.
 */
package app.optional.share;

import app.wrapper_share.ShareContent;

import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ug.sdk.share.api.callback.OnDownloadListener;
import com.bytedance.ug.sdk.share.api.depend.IShareDownloadConfig;

public class ShareDownloadConfigAdapter implements IShareDownloadConfig {
    private ITTShareDownloadConfig delegate;

    public ShareDownloadConfigAdapter(ITTShareDownloadConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadFile(ShareContent shareContent, String fileName, String fileDir, String downloadUrl, OnDownloadListener listener) {
        if (delegate != null) {
            // The delegate receives a DownloadListenerAdapter wrapping the caller's
            // OnDownloadListener, not the listener itself.
            delegate.onDownloadFile(fileName, fileDir, downloadUrl, new DownloadListenerAdapter(listener));
        }
    }

    @Override
    public void onCancelDownload(ShareContent shareContent, String fileName, String fileDir, String downloadUrl) {
        if (delegate != null) {
            delegate.onCancelDownload(fileName, fileDir, downloadUrl);
        }
    }
}
