/*
 * Drives BXManager's button, float and feed ads through the ad library's view callbacks, then
 * checks the report lines that the test server collected on TYPE2 and the listener calls recorded
 * in calls. Each test starts from init with app id app-1. codes checks that all of a group's lines
 * share one app id, field-12 value, ad place and adspot id, and returns their event codes. The
 * codes are in the order take sorts them into, not the order they arrived. The last two tests
 * cover the debug switch, the version string and LogBuilder's output.
 */
package com.getui.bxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.getui.bxsdk.callback.BXAdvanceFeedListener;
import com.getui.bxsdk.callback.BXButtonListener;
import com.getui.bxsdk.core.BXConsts;
import com.getui.bxsdk.report.LogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ReplacementServer;

public class AdTest extends ServerTest {
    /**
     * Collects listener calls in order across one test; the assertions compare its toString, for
     * example "[show, clicked]".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    private final BXButtonListener buttonListener = new BXButtonListener() {
        public void onAdShow() { calls.add("show"); }
        public void onAdFailed() { calls.add("failed"); }
        public void onAdClicked() { calls.add("clicked"); }
    };

    private final BXAdvanceFeedListener feedListener = new BXAdvanceFeedListener() {
        public void onLoadAd() { calls.add("load"); }
        public void onAdFailed() { calls.add("failed"); }
        public void onAdClicked(View view) { calls.add("clicked " + view.getTag()); }
    };

    @Before
    public void setUp() {
        // Re-initialises with app id app-1 before each test, so every line is expected to carry
        // app-1 in field 1.
        BXManager.getInstance().init(app("app-1", "store"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The event codes of the lines, after checking that they are one request's lines. */
    private static String codes(List<String[]> lines, String adPlace, String adspotId) {
        StringBuilder codes = new StringBuilder();
        for (String[] fields : lines) {
            assertEquals(17, fields.length);
            assertEquals("app-1", fields[1]);
            // Every line must carry the same field-12 value as the first line, which is what ties
            // the lines to one request.
            assertEquals(lines.get(0)[12], fields[12]);
            assertEquals(adPlace, fields[13]);
            assertEquals(adspotId, fields[15]);
            codes.append(fields[14]).append(' ');
        }
        // Example: lines with codes 1001 and 1101 give "1001 1101", because the trailing space is
        // trimmed.
        return codes.toString().trim();
    }

    @Test
    public void buttonAdLogsRequestShowAndClickUnderOneProcessId() throws Exception {
        // This call has no container; the test expects it to reach no listener, since calls ends
        // up holding only show and clicked.
        BXManager.getInstance().startButtonAd(activity, null, "spot-1", buttonListener);
        FrameLayout container = new FrameLayout(activity);
        BXManager.getInstance().startButtonAd(activity, container, "spot-1", buttonListener);
        // Only two lines are taken, and both must belong to the second call's request.
        List<String[]> lines = take(ReplacementServer.TYPE2, 2);
        assertEquals("1001 1101", codes(lines, "buttonAd", "spot-1"));

        // The library's button ad adds one clickable view to the container, so child 0 is the ad;
        // clicking it is expected to add one more line under the same request.
        container.getChildAt(0).performClick();
        lines.addAll(take(ReplacementServer.TYPE2, 1));
        assertEquals("1001 1101 1201", codes(lines, "buttonAd", "spot-1"));
        assertEquals("[show, clicked]", calls.toString());
    }

    @Test
    public void floatAdLogsShowAndFailure() throws Exception {
        BXManager.getInstance().startFloatAd(activity, new FrameLayout(activity), "spot-2", buttonListener);
        assertEquals("1001 1101", codes(take(ReplacementServer.TYPE2, 2), "floatAd", "spot-2"));
        // An empty adspot id makes the library report a failure, so the second group is expected
        // to end in 1102 and calls to gain failed.
        BXManager.getInstance().startFloatAd(activity, new FrameLayout(activity), "", buttonListener);
        assertEquals("1001 1102", codes(take(ReplacementServer.TYPE2, 2), "floatAd", ""));
        assertEquals("[show, failed]", calls.toString());
    }

    @Test
    public void feedAdOnOneViewFillsShowsAndClicks() throws Exception {
        View view = new View(activity);
        view.setTag("mine");
        BXManager.getInstance().startAdvanceFeedAD(activity, view, "spot-3", feedListener);
        List<String[]> lines = take(ReplacementServer.TYPE2, 3);
        // The click is expected on the app's own view, and the listener receives that view, which
        // is why "clicked mine" shows the tag.
        view.performClick();
        lines.addAll(take(ReplacementServer.TYPE2, 1));
        assertEquals("1001 1101 1103 1201", codes(lines, "feedAd", "spot-3"));
        assertEquals("[load, clicked mine]", calls.toString());

        // The same view with an empty adspot id is expected to give a new group of two lines
        // ending in 1102, and failed.
        BXManager.getInstance().startAdvanceFeedAD(activity, view, "", feedListener);
        assertEquals("1001 1102", codes(take(ReplacementServer.TYPE2, 2), "feedAd", ""));
        assertEquals("[load, clicked mine, failed]", calls.toString());
    }

    @Test
    public void feedAdOnTheAppsViewsFillsShowsAndClicks() throws Exception {
        View first = new View(activity);
        View second = new View(activity);
        second.setTag("second");
        List<View> views = new ArrayList<>();
        Collections.addAll(views, first, second);
        BXManager.getInstance().startAdvanceFeedAD(activity, views, "spot-4", feedListener);
        List<String[]> lines = take(ReplacementServer.TYPE2, 3);
        // Only the clicked view reaches the listener; the first view has no tag, so "clicked
        // second" proves which view was passed.
        second.performClick();
        lines.addAll(take(ReplacementServer.TYPE2, 1));
        assertEquals("1001 1101 1103 1201", codes(lines, "feedAd", "spot-4"));
        assertEquals("[load, clicked second]", calls.toString());
    }

    @Test
    public void debugSwitchesSdkLoggingAndVersionIsFixed() {
        assertEquals("BX-1.0.0.0", BXManager.getInstance().getVersion());
        // ShadowLog keeps earlier entries, so the later assertTrue can only pass because of the
        // second init(null), since the first was asserted absent.
        BXManager.getInstance().setDebug(false);
        BXManager.getInstance().init(null);
        assertFalse(logged("context should not be null!"));
        // This message is expected whatever the debug mode, while the English one only with debug
        // on.
        assertTrue(logged("context 为空，初始化终止!"));
        BXManager.getInstance().setDebug(true);
        BXManager.getInstance().init(null);
        assertTrue(logged("context should not be null!"));
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BXConsts.LOG_TAG)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logBuilderKeepsNullFieldsAndDropsLastSeparator() {
        // A null appends an empty field, and build drops only the final separator: a, null, 3 give
        // "a||3", and a, null give "a|".
        assertEquals("a||3", new LogBuilder().append("a").append(null).append(3).build());
        assertEquals("a|", new LogBuilder().append("a").append(null).build());
        assertEquals("", new LogBuilder().build());
    }
}
