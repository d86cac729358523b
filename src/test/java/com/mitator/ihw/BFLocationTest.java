/*
 * Tests location tracking through a booted page. A page call configures uploads and starts the
 * service, simulated GPS positions are fed in, and the HTTP posts made to the page's platform are
 * read back as printed lines. Stored points are counted through BFLocationPoint to check three
 * cases: a reply with status 0 clears them, a refused or unreadable reply keeps them, and after
 * stopService new positions are neither stored nor posted. Geofence creation and its events are
 * checked separately.
 */
package com.mitator.ihw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.mitator.ihw.entity.BFLocationPoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BFLocationTest {
    @Rule
    public final AppRule app = new AppRule(true);

    /** Tracking with an upload every 300 ms; the first upload. */
    private String track(String reply) throws Exception {
        // The canned reply for /gps is set before tracking starts, so the very first upload
        // already receives it.
        app.page.step("reply /gps " + reply);
        // The last argument, 300, is the send interval in ms, which
        // configUploadOptionsAnswersAndSets shows being read back through getSendInt.
        app.page.step("call BFLocation configUploadOptions [\"${platform}/gps\",\"tem-7\",\"tok\",5000,300]");
        app.page.step("call BFLocation startService []");
        app.page.step("gps {\"lat\":39.908722,\"lng\":116.397499,\"time\":\"2026-12-10 08:00:00\"}");
        // AppRule.line polls up to 100 times with 50 ms waits, so the first post has about five
        // seconds to appear.
        return app.line(l -> l.startsWith("http POST /gps token=tok "));
    }

    @Test
    public void configUploadOptionsAnswersAndSets() throws Exception {
        app.page.step("call BFLocation configUploadOptions [\"http://127.0.0.1:1/up\",\"tem-1\",\"tok-1\",5000,60000]");
        // The call answers with a null callback, and the options are then read back from the
        // UploadOptions singleton.
        assertTrue(app.page.lines.contains("callback BFLocation.configUploadOptions null"));
        UploadOptions o = UploadOptions.getInstance();
        assertEquals("http://127.0.0.1:1/up", o.getUploadUrl());
        assertEquals("tem-1", o.getTemId());
        assertEquals("tok-1", o.getToken());
        assertEquals(60000, (int) o.getSendInt());
    }

    @Test
    public void fixesAreSavedInWgs84UploadedAndDeleted() throws Exception {
        String post = track("{\"status\":\"0\"}");
        assertTrue(app.page.lines.contains("service com.mitator.ihw.BFLocationService"));
        // No vibration may be recorded while tracking starts and uploads.
        assertEquals(0, shadowOf((Vibrator) app.page.app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The post carries coordinates as whole micro-degrees, so 39.908722 appears as 39908722;
        // only the first seven digits are checked, and the terminal id must match the one
        // configured.
        assertTrue(post, post.contains("\"lat\":3990872") && post.contains("\"lng\":11639749") && post.contains("\"temId\":\"tem-7\""));
        // Deletion follows the reply without the test's control, so the count is polled for up to
        // 40 × 50 ms = 2 s before it must be zero.
        for (int i = 0; i < 40 && BFLocationPoint.count(BFLocationPoint.class) > 0; i++) app.page.waitFor(50);
        assertEquals(0, BFLocationPoint.count(BFLocationPoint.class));
    }

    @Test
    public void pointsAreKeptWhenTheUploadIsRefused() throws Exception {
        String post = track("{\"status\":\"1\"}");
        // Sending the same position again must not add a row, so the count stays at 1. With the
        // lines cleared, the next post must be identical to the first, because the refused point
        // is kept.
        app.page.step("gps {\"lat\":39.908722,\"lng\":116.397499,\"time\":\"2026-12-10 08:00:00\"}"); // the same fix again
        app.page.lines.clear();
        assertEquals(post, app.line(l -> l.startsWith("http POST /gps "))); // the same points again
        assertEquals(1, BFLocationPoint.count(BFLocationPoint.class));
    }

    @Test
    public void uploadGoesOnAfterAReplyThatIsNotJson() throws Exception {
        // The first reply is plain text rather than JSON. The reply is then changed to status 0,
        // so the next post must still go out and its success must clear the stored points.
        track("busy");
        app.page.step("reply /gps {\"status\":\"0\"}");
        app.page.lines.clear();
        app.line(l -> l.startsWith("http POST /gps "));
        for (int i = 0; i < 40 && BFLocationPoint.count(BFLocationPoint.class) > 0; i++) app.page.waitFor(50);
        assertEquals(0, BFLocationPoint.count(BFLocationPoint.class));
    }

    @Test
    public void stopServiceStopsTrackingAndUpload() throws Exception {
        track("{\"status\":\"1\"}");
        app.page.lines.clear();
        // Calling start again while tracking is running must leave posting going, since a new post
        // is still expected.
        app.page.step("call BFLocation startService []"); // started again while running
        app.line(l -> l.startsWith("http POST /gps "));
        app.page.step("call BFLocation stopService []");
        assertTrue(app.page.lines.contains("service com.mitator.ihw.BFLocationUploadService destroyed"));
        assertTrue(app.page.lines.contains("service com.mitator.ihw.BFLocationService destroyed"));
        app.page.lines.clear();
        // After the stop, a position at another latitude must not be stored, so the count stays at
        // the one point kept. No http line may appear within 600 ms, which is two upload periods.
        app.page.step("gps {\"lat\":39.918722,\"lng\":116.397499,\"time\":\"2026-12-10 08:01:00\"}");
        app.page.waitFor(600);
        assertEquals(1, BFLocationPoint.count(BFLocationPoint.class));
        assertFalse(app.page.lines.stream().anyMatch(l -> l.startsWith("http ")));
    }

    @Test
    public void geofenceIsCreatedEnteredAndLeft() throws Exception {
        // The arguments are a radius of 200, then longitude, latitude and a custom id, and a
        // successful creation reports status 0.
        app.page.step("call BFLocation addGeoFence [200,116.40387,39.91514,\"office\"]");
        assertTrue(app.page.lines.contains("event BFLocation genFence {\"status\":0}"));
        // These two positions must produce the fence's two events for fence id 1, first with
        // status 24 and then with status 16.
        app.page.step("gps {\"lat\":39.914,\"lng\":116.3975}");
        app.page.step("gps {\"lat\":39.95,\"lng\":116.45}");
        assertTrue(app.page.lines.contains("event BFLocation geofence {\"customId\":\"office\",\"fenceId\":\"1\",\"status\":24}"));
        assertTrue(app.page.lines.contains("event BFLocation geofence {\"customId\":\"office\",\"fenceId\":\"1\",\"status\":16}"));
    }

    @Test
    public void geofenceWithoutRadiusIsNotCreated() throws Exception {
        // A zero radius gives an empty genFence object and no fence, so a later position raises no
        // geofence event.
        app.page.step("call BFLocation addGeoFence [0,116.40387,39.91514,\"office\"]");
        assertTrue(app.page.lines.contains("event BFLocation genFence {}"));
        app.page.step("gps {\"lat\":39.914,\"lng\":116.3975}");
        assertFalse(app.page.lines.stream().anyMatch(l -> l.startsWith("event BFLocation geofence ")));
    }
}
