/*
 * Base for the Robolectric tests: one test server per test class, with bxsdk.server pointing at it
 * so HttpManager sends every request there. app sets the application's meta-data for a test, and
 * take reads the server's collected lines.
 */
package com.getui.bxsdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.getui.bxsdk.core.BXConsts;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

/**
 * Runs the SDK against the replacement server from stubs/, reached through bxsdk.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port is read back through getPort, not fixed here.
        server = new ReplacementServer(0, Paths.get("stubs/config.json"));
        // Set before any test runs, so HttpManager.target sends every URL to this server.
        System.setProperty("bxsdk.server", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The application, with the host app's meta-data; a null value is left out. */
    static Context app(String appId, String channel) {
        // Each call replaces the whole meta-data bundle, so an app id from an earlier call does
        // not carry over.
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        if (appId != null) {
            metaData.putString(BXConsts.BX_APPID_KEY, appId);
        }
        // The channel is always put, even when it is null; DeviceInfoUtil.getMetaData reads a null
        // value as "".
        metaData.putString(BXConsts.BX_CHANNEL, channel);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        return context;
    }

    /** The next n lines on a path, split into fields and ordered by event code. */
    static List<String[]> take(String path, int n) throws InterruptedException {
        List<String[]> lines = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String line = server.logs(path).poll(10, TimeUnit.SECONDS);
            assertNotNull("line " + (i + 1) + " of " + n + " on " + path, line);
            // The -1 limit keeps trailing empty fields, so a line ending in "||" still has its
            // full field count.
            lines.add(line.split("\\|", -1));
        }
        // Sorted by event code as text, so the result does not depend on arrival order; codes of
        // the same length sort as numbers would.
        lines.sort(Comparator.comparing(fields -> fields[14]));
        return lines;
    }
}
