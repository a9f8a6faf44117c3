// Stand-in for the maker's socialbase downloader's task builder (what Downloader.with returns):
// download() fetches the URL (http, https or file) into savePath/name on a background thread,
// trying again as many times as asked, and calls the listener on the main thread.
package com.ss.android.socialbase.downloader.downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

public final class DownloadTask {
    private final Downloader downloader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String name;
    private String savePath;
    private int retryCount;
    private boolean needSDKMonitor;
    private String monitorScene;
    private IDownloadListener listener;
    private volatile boolean canceled;

    DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    /** The file name inside savePath. */
    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    /** The folder (created when missing); the app's cache dir when not given. */
    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** How many more tries after a failed one. */
    public DownloadTask retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    /** Whether the outcome is logged for monitoring, under monitorScene. */
    public DownloadTask needSDKMonitor(boolean needSDKMonitor) {
        this.needSDKMonitor = needSDKMonitor;
        return this;
    }

    public DownloadTask monitorScene(String monitorScene) {
        this.monitorScene = monitorScene;
        return this;
    }

    public DownloadTask mainThreadListener(IDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download and returns its id (Downloader.getDownloadId(url, savePath)). */
    public int download() {
        if (TextUtils.isEmpty(savePath) && downloader.getAppContext() != null) {
            savePath = downloader.getAppContext().getCacheDir().getPath();
        }
        int id = Downloader.idOf(url, savePath);
        DownloadInfo info = new DownloadInfo(id, url, name, savePath);
        downloader.started(id, this);
        Thread thread = new Thread(() -> run(info), "downloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    void cancel() {
        canceled = true;
    }

    private void run(DownloadInfo info) {
        post(l -> l.onPrepare(info));
        BaseException failure = null;
        boolean done = false;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || TextUtils.isEmpty(savePath)) {
            failure = new BaseException("url, name and savePath are needed", null);
        } else {
            post(l -> l.onStart(info));
            for (int attempt = 0; attempt <= retryCount && !canceled; attempt++) {
                if (attempt > 0) {
                    BaseException previous = failure;
                    post(l -> l.onRetry(info, previous));
                }
                try {
                    done = fetch(info);
                    failure = null;
                    break;
                } catch (IOException | RuntimeException e) {
                    failure = new BaseException("download failed: " + e.getMessage(), e);
                }
            }
        }
        downloader.finished(info.getId(), this);
        String outcome;
        if (canceled && !done) {
            outcome = "canceled";
            post(l -> l.onCanceled(info));
        } else if (failure != null) {
            outcome = "failed";
            BaseException error = failure;
            post(l -> l.onFailed(info, error));
        } else {
            outcome = "success";
            post(l -> l.onSuccessed(info));
        }
        if (needSDKMonitor) {
            Log.i("DownloaderMonitor", monitorScene + " " + outcome + " " + info.getCurBytes() + " bytes " + url);
        }
    }

    /** One try: true when the file is in place, false when it was canceled. */
    private boolean fetch(DownloadInfo info) throws IOException {
        File dir = new File(savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, name);
        File temp = new File(dir, name + ".download");
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(20_000);
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
            }
            info.setCurBytes(0);
            info.setTotalBytes(connection.getContentLengthLong());
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    info.setCurBytes(info.getCurBytes() + n);
                    long total = info.getTotalBytes();
                    int percent = total > 0 ? (int) (info.getCurBytes() * 100 / total) : -1;
                    if (percent >= 0 && percent != lastPercent) {
                        lastPercent = percent;
                        post(l -> l.onProgress(info));
                    }
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        if (canceled) {
            temp.delete();
            return false;
        }
        if (info.getTotalBytes() <= 0) {
            // The size was not announced: the whole file is what arrived.
            info.setTotalBytes(info.getCurBytes());
            if (info.getTotalBytes() > 0) {
                post(l -> l.onProgress(info));
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move the download to " + target);
        }
        return true;
    }

    private void post(Consumer<IDownloadListener> event) {
        IDownloadListener l = listener;
        if (l != null) {
            mainHandler.post(() -> event.accept(l));
        }
    }
}
