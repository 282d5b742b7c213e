/* Stand-in for the outside id service: a random id for this install, made once and kept. */
package com.getui.gtc.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GtcManager {
    private static final GtcManager INSTANCE = new GtcManager();

    public static GtcManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, GtcIdCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("gtc", Context.MODE_PRIVATE);
        String id = preferences.getString("gtcid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("gtcid", id).commit();
        }
        callback.onSuccess(id);
    }
}
