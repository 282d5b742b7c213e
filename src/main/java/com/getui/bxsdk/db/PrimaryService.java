/*
 * Holds one SQLiteOpenHelper for the database file bxsdk.db; DbRegistry builds it and creates the
 * device table itself.
 */
package com.getui.bxsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite database; DbRegistry creates its tables.
 */
public final class PrimaryService {
    private final SQLiteOpenHelper openHelper;

    PrimaryService(Context context) {
        // Version 1 with an empty onCreate and onUpgrade: no schema lives here, because DbRegistry
        // runs CREATE TABLE IF NOT EXISTS on every register.
        openHelper = new SQLiteOpenHelper(context, "bxsdk.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }
}
