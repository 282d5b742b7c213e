/*
 * Joins values into one "|"-separated line, keeping empty fields in their positions.
 */
package com.getui.bxsdk.report;

import android.text.TextUtils;

public final class LogBuilder {
    private StringBuilder buffer;

    public LogBuilder() {
        buffer = new StringBuilder();
    }

    /**
     * null is written as an empty field, and other values as their string form.
     */
    public LogBuilder append(Object value) {
        if (value == null) {
            buffer.append("|");
        } else {
            buffer.append(value).append("|");
        }
        return this;
    }

    public String build() {
        String str = buffer.toString();
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Drops the trailing "|". For example, "a", null and 3 give "a||3|", then "a||3".
        return str.substring(0, str.length() - 1);
    }
}
