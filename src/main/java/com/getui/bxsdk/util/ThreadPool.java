package com.getui.bxsdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's background threads: requests and reports run here, off the caller's thread.
 */
public final class ThreadPool {
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public static final class Holder {
        private static final ThreadPool INSTANCE = new ThreadPool();

        public static ThreadPool get() {
            return INSTANCE;
        }
    }
}
