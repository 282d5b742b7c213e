/*
 * Builds the config URL by adding product, version, clientId and deviceId as query parameters,
 * then sends it through HttpManager. The answer arrives later on a pool thread: a 200 body that
 * parses is stored in SpStore and passed to onConfigUpdate, and anything else goes to onError. The
 * return value comes from the stored copy, not from this request.
 */
package com.getui.bxsdk.util;

import android.content.Context;
import android.net.Uri;

import com.getui.bxsdk.http.HttpManager;
import com.getui.bxsdk.http.HttpRequest;
import com.getui.bxsdk.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fetches the remote config, a flat JSON object of string keys and values.
 */
public final class ConfigFetcher {
    private static final String KEY_CONFIG = "remote_config";

    /**
     * Sends the request off the caller's thread; its answer goes to the request's callback and is
     * kept. Returns the config of the last successful fetch, null before the first.
     */
    public static Map<String, String> fetch(Context context, final RequestBuilder request) {
        final SpStore.Preferences preferences = SpStore.getInstance(context).preferences;
        String url = Uri.parse(request.url).buildUpon()
                .appendQueryParameter("product", request.product)
                .appendQueryParameter("version", request.version)
                .appendQueryParameter("clientId", request.clientId)
                .appendQueryParameter("deviceId", request.deviceId)
                .build().toString();
        // Read before sending, so the return value is always the previous fetch's config, even if
        // this response arrives first.
        String last = preferences.sharedPreferences.getString(KEY_CONFIG, null);
        HttpManager.getInstance()
                .execute(new HttpRequest.Builder().url(url).build())
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(int code, byte[] body) {
                        // Any code other than 200 is an error, for example "http 404", and the
                        // stored config stays as it was.
                        if (code != 200) {
                            request.callback.onError("http " + code);
                            return;
                        }
                        String json = new String(body);
                        try {
                            // Parsing comes before the write, so a body that is not a JSON object
                            // never replaces the stored config.
                            Map<String, String> config = parse(json);
                            preferences.editor.putString(KEY_CONFIG, json).commit();
                            request.callback.onConfigUpdate(config);
                        } catch (JSONException e) {
                            request.callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // String.valueOf gives the throwable's class name and its message.
                        request.callback.onError(String.valueOf(error));
                    }
                });
        try {
            // A stored text that no longer parses is treated the same as having none.
            return last == null ? null : parse(last);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map<String, String> parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, String> config = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString also converts non-string values, so a number 42 in the JSON becomes "42".
            config.put(key, object.getString(key));
        }
        return config;
    }
}
