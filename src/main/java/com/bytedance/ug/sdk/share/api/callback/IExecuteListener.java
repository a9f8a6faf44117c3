package com.bytedance.ug.sdk.share.api.callback;

/**
 * Handed to a click interceptor along with the content being shared.
 */
public interface IExecuteListener {
}
