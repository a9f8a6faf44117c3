/*
 * Lets the game supply the HTTP layer: the host, GET and POST calls with a timeout that return the
 * body, and an int code for a failure.
 */
package com.bytedance.ttgame.module.share.api.depend;

import org.json.JSONObject;

/**
 * HTTP access to the share back end.
 */
public interface ITTShareNetworkConfig {

    String getHost();

    String executeGet(int timeout, String url) throws Exception;

    String executePost(int timeout, String url, JSONObject params) throws Exception;

    int checkResponseException(Throwable throwable);
}
