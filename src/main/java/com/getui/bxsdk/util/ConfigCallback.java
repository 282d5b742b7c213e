/*
 * Receives a config fetch's result: the parsed map or an error text.
 */
package com.getui.bxsdk.util;

import java.util.Map;

public interface ConfigCallback {
    void onConfigUpdate(Map<String, String> config);

    void onError(String message);
}
