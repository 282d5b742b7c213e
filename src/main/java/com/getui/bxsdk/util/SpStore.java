/*
 * Keeps one process-wide handle to the bxsdk SharedPreferences file, created on the first
 * getInstance call.
 */
package com.getui.bxsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences file.
 */
public final class SpStore {
    private static SpStore instance;

    public final Preferences preferences;

    private SpStore(Context context) {
        preferences = new Preferences(context.getSharedPreferences("bxsdk", Context.MODE_PRIVATE));
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their context. Only the application context is kept.
     */
    public static synchronized SpStore getInstance(Context context) {
        if (instance == null) {
            instance = new SpStore(context.getApplicationContext());
        }
        return instance;
    }

    public static final class Preferences {
        public final SharedPreferences sharedPreferences;
        /**
         * One Editor, made once and shared by every user of the store; a put through it is written
         * only after commit or apply.
         */
        public final SharedPreferences.Editor editor;

        Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
            this.editor = sharedPreferences.edit();
        }
    }
}
