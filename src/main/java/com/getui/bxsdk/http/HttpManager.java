/*
 * Sends HTTP requests in the background. execute only wraps an HttpRequest in a Call, and each
 * enqueue submits one task to ThreadPool's shared executor. That task sends the request to the URL
 * returned by target, reads the whole response and then calls exactly one of the callback's two
 * methods, on that pool thread. Nothing is returned to the caller.
 */
package com.getui.bxsdk.http;

import android.text.TextUtils;

import com.getui.bxsdk.util.ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends requests on ThreadPool's executor. The system property bxsdk.server (e.g.
 * http://127.0.0.1:8080), when set, takes the place of each URL's scheme, host and port.
 */
public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public Call execute(HttpRequest request) {
        return new Call(request);
    }

    public static final class Call {
        private final HttpRequest request;

        Call(HttpRequest request) {
            this.request = request;
        }

        public void enqueue(final ResponseCallback callback) {
            ThreadPool.Holder.get().executor.submit(new Runnable() {
                @Override
                public void run() {
                    byte[] body;
                    int code;
                    try {
                        // Every URL goes through target, so setting bxsdk.server sends all traffic
                        // to that server with the path and query unchanged.
                        HttpURLConnection connection = (HttpURLConnection) target(request.url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setRequestMethod(request.method);
                        for (Map.Entry<String, String> header : request.headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                        if (request.body != null) {
                            connection.setDoOutput(true);
                            try (OutputStream out = connection.getOutputStream()) {
                                out.write(request.body);
                            }
                        }
                        code = connection.getResponseCode();
                        // Codes of 400 and up are read from the error stream, which can be null;
                        // read turns null into an empty array, so a 404 still reaches onResponse
                        // as code 404.
                        body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                        connection.disconnect();
                    } catch (Throwable e) {
                        callback.onFailure(e);
                        return;
                    }
                    // Called outside the try, so an exception thrown by the callback itself is not
                    // handed back to it as onFailure.
                    callback.onResponse(code, body);
                }
            });
        }
    }

    static URL target(String url) throws IOException {
        String server = System.getProperty("bxsdk.server");
        return TextUtils.isEmpty(server) ? new URL(url) : new URL(server + new URL(url).getFile());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream input = in) {
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return out.toByteArray();
    }
}
