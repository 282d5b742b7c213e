package com.getui.bxsdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the SDK's tables to its database.
 */
public final class DbRegistry {
    private static final Map<Class<?>, FallbackService> TABLES = new HashMap<>();

    /**
     * Opens the database, creates the table when it is missing and loads the stored id. A second
     * registration takes the place of the first.
     */
    public static synchronized void register(
            Context context, Class<PrimaryService> dbClass, Class<FallbackService> tableClass) {
        FallbackService table = new FallbackService();
        table.db = new PrimaryService(context.getApplicationContext());
        SQLiteDatabase database = table.db.getOpenHelper().getWritableDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table.getTableName() + " (a INTEGER PRIMARY KEY, b TEXT)");
        Cursor cursor = database.query(table.getTableName(), new String[]{"b"}, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                table.value = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        FallbackService previous = TABLES.put(tableClass, table);
        if (previous != null) {
            previous.db.getOpenHelper().close();
        }
    }

    /**
     * The registered table, or an unregistered one (db null) before register.
     */
    public static synchronized FallbackService lookup(
            Class<PrimaryService> dbClass, Class<FallbackService> tableClass) {
        FallbackService table = TABLES.get(tableClass);
        return table == null ? new FallbackService() : table;
    }
}
