// Stand-in for the maker's socialbase downloader's DownloadInfo: the state of one download.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String name;
    private final String savePath;
    private volatile long curBytes;
    private volatile long totalBytes = -1;

    public DownloadInfo(int id, String url, String name, String savePath) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    /** The size the server announced, -1 when unknown. */
    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
