// Stand-in for the maker's socialbase downloader's Downloader: starts file downloads (through the
// task builder that with() returns), finds them by URL and folder, and cancels them.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Downloader {
    private static volatile Downloader instance;

    private final Context appContext;
    private final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();

    private Downloader(Context appContext) {
        this.appContext = appContext;
    }

    /** A new download for the caller to describe and start with download(). */
    public static DownloadTask with(Context context) {
        return new DownloadTask(getInstance(context));
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    Context app = context == null ? null : context.getApplicationContext();
                    instance = new Downloader(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /** The id download() returns for this URL and save folder. */
    public int getDownloadId(String url, String dir) {
        return idOf(url, dir);
    }

    /** Stops the running download with this id; its listener gets onCanceled. */
    public void cancel(int id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    static int idOf(String url, String dir) {
        String folder = dir == null ? "" : dir;
        while (folder.length() > 1 && folder.endsWith("/")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return (url + "|" + folder).hashCode();
    }

    Context getAppContext() {
        return appContext;
    }

    void started(int id, DownloadTask task) {
        running.put(id, task);
    }

    void finished(int id, DownloadTask task) {
        running.remove(id, task);
    }
}
