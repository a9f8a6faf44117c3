/*
 * Adapts the share SDK's OnDownloadListener to the game-facing OnTTDownloadListener. It forwards
 * each of the five download events unchanged, including the progress value and the failure
 * Throwable.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;
import com.bytedance.ug.sdk.share.api.callback.OnDownloadListener;

public class DownloadListenerAdapter implements OnTTDownloadListener {
    /**
     * May be null. Every method checks it first, so a null listener drops all events instead of
     * throwing.
     */
    private OnDownloadListener listener;

    public DownloadListenerAdapter(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onSuccessed() {
        if (listener != null) {
            listener.onSuccessed();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {

        if (listener != null) {
            listener.onFailed(throwable);
        }
    }

    @Override
    public void onCanceled() {
        if (listener != null) {
            listener.onCanceled();
        }
    }
}
