// Stand-in for the maker's socialbase downloader's BaseException: why a download failed.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
