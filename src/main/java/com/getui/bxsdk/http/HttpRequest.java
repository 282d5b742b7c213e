/*
 * Holds one request's URL, method, headers and body for HttpManager, which reads the
 * package-private fields; Builder sets them.
 */
package com.getui.bxsdk.http;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    final String url;
    final String method;
    final Map<String, String> headers;
    final byte[] body;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    public static final class Builder {
        /**
         * Defaults to GET; method and body are public fields, set directly rather than through
         * calls.
         */
        public String method = "GET";
        public byte[] body;
        private String url;
        /**
         * Insertion order is kept, so headers are sent in the order they were added; adding the
         * same name again replaces the earlier value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
