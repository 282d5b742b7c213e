package com.getui.bxsdk.util;

import java.util.UUID;

public final class IdGenerator {
    /**
     * A new unique id on each call.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
