package com.bytedance.ug.sdk.share.api.depend;

import org.json.JSONObject;

/**
 * The share back end: its host, GET and JSON POST requests, and the error code of a failed
 * request.
 */
public interface IShareNetworkConfig {
    String getHost();

    /**
     * Both requests return the response body as a string and may throw. The timeout is given per
     * call.
     */
    String executeGet(int timeout, String url) throws Exception;

    String executePost(int timeout, String url, JSONObject extraParams) throws Exception;

    int checkResponseException(Throwable throwable);
}
