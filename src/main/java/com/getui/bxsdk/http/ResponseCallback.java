package com.getui.bxsdk.http;

/**
 * The outcome of a request; each method does nothing unless overridden.
 */
public abstract class ResponseCallback {

    public void onResponse(int code, byte[] body) {
    }

    public void onFailure(Throwable error) {
    }
}
