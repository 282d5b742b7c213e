/*
 * Holds the values that one ConfigFetcher.fetch call needs, set through Builder. ConfigFetcher
 * reads the package-private fields directly: url is parsed into the request URL, the four identity
 * values become query parameters, and callback receives the outcome. Any setter left uncalled
 * leaves its field null.
 */
package com.getui.bxsdk.util;

/**
 * What a config request carries: where it goes, who asks, and who hears the answer.
 */
public final class RequestBuilder {
    final String url;
    final String product;
    final String version;
    final String clientId;
    final String deviceId;
    /**
     * ConfigFetcher calls this without a null check on both success and failure, so it must be set
     * before build.
     */
    final ConfigCallback callback;

    /**
     * Copies the builder's values at build time, so setter calls after build do not change a
     * request that was already built.
     */
    private RequestBuilder(Builder builder) {
        url = builder.url;
        product = builder.product;
        version = builder.version;
        clientId = builder.clientId;
        deviceId = builder.deviceId;
        callback = builder.callback;
    }

    public static final class Builder {
        private String url;
        private String product;
        private String version;
        private String clientId;
        private String deviceId;
        private ConfigCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder product(String product) {
            this.product = product;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder callback(ConfigCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new, separate request from the builder's current values.
         */
        public RequestBuilder build() {
            return new RequestBuilder(this);
        }
    }
}
