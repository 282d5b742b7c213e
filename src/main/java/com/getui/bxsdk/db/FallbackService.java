package com.getui.bxsdk.db;

/**
 * The device-id table: one row, column a always 1, column b the id.
 */
public final class FallbackService {
    /**
     * The database this table was added to; null until DbRegistry registers it.
     */
    public PrimaryService db;
    /**
     * The stored device id.
     */
    public String value = "";

    public String getTableName() {
        return "device";
    }
}
