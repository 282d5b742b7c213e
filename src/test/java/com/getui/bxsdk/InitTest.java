/*
 * Tests init with and without an app id, RemoteConfig.applyConfig with bad and null input, and
 * ConfigFetcher's error path, all against the test server that ServerTest sets up.
 */
package com.getui.bxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.getui.bxsdk.core.RemoteConfig;
import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.db.DbRegistry;
import com.getui.bxsdk.db.FallbackService;
import com.getui.bxsdk.db.PrimaryService;
import com.getui.bxsdk.util.ConfigCallback;
import com.getui.bxsdk.util.ConfigFetcher;
import com.getui.bxsdk.util.RequestBuilder;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ReplacementServer;

public class InitTest extends ServerTest {

    @Test
    public void initStopsWithoutAppIdAndOtherwiseAppliesConfigStoresIdAndReports() throws Exception {
        // Without an app id, init is expected to set no channel and to send no TYPE1 report within
        // 2 s.
        BXManager.getInstance().init(app(null, "store"));
        assertEquals("", SdkState.getChannel());
        assertNull(server.logs(ReplacementServer.TYPE1).poll(2, TimeUnit.SECONDS));

        Context context = app("app-1", "store");
        BXManager.getInstance().init(context);
        String[] report = take(ReplacementServer.TYPE1, 1).get(0);
        // A report line is expected to have 12 fields: app id in 1, a non-empty id in 2 and the
        // channel in 4.
        assertEquals(12, report.length);
        assertEquals("app-1", report[1]);
        assertEquals("store", report[4]);
        assertFalse(report[2].isEmpty());
        // The value the test expects once init has applied the fetched config.
        assertEquals(3600, RemoteConfig.reportInterval);
        // the id survives a restart: registering again reads it from the database
        DbRegistry.register(context, PrimaryService.class, FallbackService.class);
        // register reads column b of the table's first row into value, so the lookup is expected
        // to return the id the report sent.
        assertEquals(report[2], DbRegistry.lookup(PrimaryService.class, FallbackService.class).value);
    }

    @Test
    public void applyConfigSkipsBadValuesAndNullMap() {
        Map<String, String> config = new HashMap<>();
        config.put("sdk.bx.report.interval", "42");
        RemoteConfig.applyConfig(config);
        // A value that is not a number is expected to be skipped on its own, since the flag in the
        // same map still changes.
        config.put("sdk.bx.report.interval", "soon");
        config.put("sdk.bx.init.bxm", "false");
        RemoteConfig.applyConfig(config);
        assertEquals(42, RemoteConfig.reportInterval);
        assertFalse(RemoteConfig.bxmInitEnabled);
        // A null map is expected to leave every value as it was.
        RemoteConfig.applyConfig(null);
        assertEquals(42, RemoteConfig.reportInterval);
    }

    @Test
    public void configFetchReportsServerError() throws Exception {
        // Both outcomes go into one queue, so an unexpected update shows up in the failure message
        // instead of a timeout.
        final BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        // bxsdk.server sends this host's request to the test server with path /missing.php, which
        // is expected to answer 404.
        ConfigFetcher.fetch(app("app-1", "store"), new RequestBuilder.Builder()
                .url("https://config.example/missing.php")
                .callback(new ConfigCallback() {
                    @Override
                    public void onConfigUpdate(Map<String, String> config) {
                        errors.add("update " + config);
                    }

                    @Override
                    public void onError(String message) {
                        errors.add(message);
                    }
                })
                .build());
        assertEquals("http 404", errors.poll(10, TimeUnit.SECONDS));
    }
}
