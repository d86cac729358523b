/*
 * Robolectric tests of the video screen opened by the S17Module launch call, in preview and
 * playback modes. Each test first scripts the HTTP replies the page serves (/info, /lb, /files),
 * then launches. It then follows the resulting request lines, device command lines and views in
 * the order they are awaited. INFO is the device-info reply with its version left as %s; the one
 * test that scripts a load-balancer reply fills in 3, the others 2.
 */
package com.symetia.www.uniplugin_s17video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.mitator.ihw.AppRule;
import com.symetia.s17.video.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public final AppRule app = new AppRule(true);
    private static final String INFO = "reply /info {\"status\":0,\"data\":{\"id\":\"sn-1\",\"devId\":\"7\",\"carlicense\":\"粤B1\","
            + "\"version\":\"%s\",\"protocoltype\":\"N9M\",\"channel\":[0,1,2,3],\"ip\":\"127.0.0.1\",\"port\":6608}}";

    /**
     * These are the playback fields that launch appends; the leading comma separates them from
     * loadbalanceUrl. The compact times come back reformatted in the /files query, as
     * 20261210080000 becoming 2026-12-10 08:00:00.
     */
    private static final String PLAYBACK = ",\"queryFileUrl\":\"${platform}/files\",\"beginTime\":\"20261210080000\",\"endTime\":\"20261210235959\"";

    /**
     * Builds the JSON argument of S17Module launch with a fixed serial, token, title and URLs
     * under the ${platform} placeholder. The more text is inserted before the closing brace, so it
     * must be empty or start with a comma.
     */
    private void launch(String mode, String more) throws Exception {
        app.page.step("call S17Module launch [{\"mode\":\"" + mode + "\",\"devSn\":\"sn-1\",\"url\":\"${platform}/info\",\"token\":\"tok\","
                + "\"title\":\"粤B1\",\"loadbalanceUrl\":\"${platform}/lb\"" + more + "}]");
    }

    @Test
    public void previewLogsInThroughTheLoadBalancerAndPlaysFourSubStreams() throws Exception {
        app.page.step(String.format(INFO, "3"));
        app.page.step("reply /lb {\"status\":0,\"data\":{\"mediaIP\":\"127.0.0.1\",\"mediaPort\":6610,\"accessSession\":\"s-1\"}}");
        launch("preview", "");
        app.line(l -> l.equals("http GET /info?devSn=sn-1 token=tok"));
        assertTrue(app.line(l -> l.startsWith("http POST /lb token=tok")).contains("\"videoType\":\"LIVE\""));
        // The login is expected to carry the mediaPort 6610 from the /lb reply as TRANSPORT.
        assertTrue(app.command("LOGIN").contains("\"TRANSPORT\":6610"));
        assertEquals("粤B1", ((TextView) app.page.top().findViewById(R.id.carlicence)).getText().toString());
        for (int ch = 0; ch < 4; ch++) {
            // A new effectively final variable is made on each pass because the lambda cannot
            // capture ch, which the loop changes. The trailing comma stops the pattern for 1 from
            // matching 10.
            String channel = "\"CHANNEL\":" + ch + ",";
            // Channels 0 to 3 must each get a REALPLAY line with STREAMTYPE 1.
            app.line(l -> l.contains("\"KEY\":\"REALPLAY\"") && l.contains(channel) && l.contains("\"STREAMTYPE\":1"));
        }
        // With the microphone permission denied, tapping the microphone must send no TALKSTART
        // within 300 ms. It must also leave RECORD_AUDIO as the screen's last requested
        // permission.
        shadowOf(app.page.app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        app.page.step("tap pb_video_microphone");
        app.page.waitFor(300);
        assertFalse(app.page.lines.stream().anyMatch(l -> l.contains("\"KEY\":\"TALKSTART\""))); // not without the microphone
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(app.page.top()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app.page.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        app.page.step("tap pb_video_microphone");
        app.page.step("tap pb_video_microphone");
        app.command("TALKSTART");
        app.page.step("tap llyt_back");
        app.command("LOGOUT");
    }

    @Test
    public void fullScreenAskedBeforeTheDeviceInfoArrivesPlaysTheFirstChannel() throws Exception {
        app.page.step(String.format(INFO, "2"));
        launch("preview", "");
        app.page.step("tap pb_video_singleNext");
        // The tap on pb_video_singleNext comes straight after launch. The play command must then
        // be channel 0 with STREAMTYPE 0, not the 1 of the four-view preview.
        String play = app.command("REALPLAY");
        assertTrue(play, play.contains("\"CHANNEL\":0,") && play.contains("\"STREAMTYPE\":0"));
    }

    @Test
    public void comingBackToTheScreenKeepsItsOneVideoView() throws Exception {
        app.page.step("reply /info {\"status\":1,\"message\":\"设备不在线\"}");
        launch("preview", "");
        app.line(l -> l.equals("snackbar 设备不在线"));
        // The page's private activities list is read by reflection so that the last controller can
        // be cycled through pause, stop, start and resume.
        List<ActivityController<?>> activities = ReflectionHelpers.getField(app.page, "activities");
        activities.get(activities.size() - 1).pause().stop().start().resume(); // the user leaves and comes back
        app.page.waitFor(300);
        // After coming back, the screen must still hold exactly one fragment, and the device info
        // must have been requested only once.
        assertEquals(1, ((VideoActivity) app.page.top()).getSupportFragmentManager().getFragments().size());
        assertEquals(1, app.page.lines.stream().filter(l -> l.startsWith("http GET /info?")).count());
    }

    @Test
    public void playbackPlaysTheRecordingsFoundAndMutes() throws Exception {
        app.page.step(String.format(INFO, "2"));
        app.page.step("reply /files {\"status\":0,\"data\":[{\"chan\":1,\"beginTime\":\"2026-12-10 08:00:00\",\"endTime\":\"2026-12-10 08:20:00\","
                + "\"fileType\":\"NORMAL\",\"streamType\":\"MAJOR\"},{\"chan\":3,\"beginTime\":\"2026-12-10 08:05:00\","
                + "\"endTime\":\"2026-12-10 08:30:00\",\"fileType\":\"ALARM\",\"streamType\":\"MINOR\"}]}");
        launch("playback", PLAYBACK);
        String query = app.line(l -> l.startsWith("http GET /files?"));
        // The query takes devId 7 and protocol N9M from the /info reply and reformats the launch
        // times with dashes, colons and a space.
        assertTrue(query, query.contains("devId=7&deviceProtocolType=N9M&beginTime=2026-12-10 08:00:00&endTime=2026-12-10 23:59:59&devSn=sn-1"));
        assertTrue(app.command("REMOTEPLAY").contains("\"CHANNEL\":5,"));
        app.page.step("tap pb_video_singleNext");
        app.page.step("tap pb_video_singleNext"); // the next channel, full screen
        // No EventBus log line may start with Could not dispatch event, which EventBus logs when a
        // subscriber throws while handling an event.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.startsWith("Could not dispatch event")));
        app.page.step("tap pb_video_volume_img");
        assertTrue(app.command("SETPLAYBACKSOUND").contains("\"VALUE\":0"));
        app.page.step("tap pb_back_play_img");
        assertTrue(app.command("REMOTEPLAYPAUSE").contains("\"PAUSE\":1"));
        app.page.step("tap llyt_back");
        app.command("REMOTEPLAYSTOP");
        app.command("LOGOUT");
    }

    @Test
    public void playbackWithoutRecordingsLogsOutOnBack() throws Exception {
        app.page.step(String.format(INFO, "2"));
        app.page.step("reply /files {\"status\":0,\"data\":[]}");
        launch("playback", PLAYBACK);
        app.line(l -> l.equals("snackbar 无录像！"));
        app.page.step("tap llyt_back");
        app.command("LOGOUT");
        assertFalse(app.page.top() instanceof VideoActivity);
    }

    @Test
    public void leavingPlaybackBeforeTheRecordingsArriveOpensNone() throws Exception {
        app.page.step(String.format(INFO, "2"));
        app.page.step("reply /files {\"status\":0,\"data\":[{\"chan\":1,\"beginTime\":\"2026-12-10 08:00:00\",\"endTime\":\"2026-12-10 08:20:00\","
                + "\"fileType\":\"NORMAL\",\"streamType\":\"MAJOR\"}]}");
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The default handler is swapped so that an exception on any thread is recorded in crash.
        // It is restored in finally so that later tests keep the previous handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            launch("playback", PLAYBACK);
            Thread.sleep(500); // the device info arrives; the recordings are asked for as the user leaves
            app.page.step("tap llyt_back");
            // The /files request is awaited after the back tap, and 500 ms more let its reply be
            // handled before the checks.
            app.line(l -> l.startsWith("http GET /files?"));
            app.page.waitFor(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // No thread may have thrown, and no REMOTEPLAY may be sent for the recording that arrived
        // after leaving.
        assertEquals(null, crash.get());
        assertFalse(app.page.lines.stream().anyMatch(l -> l.contains("\"KEY\":\"REMOTEPLAY\"")));
    }

    @Test
    public void deviceInfoErrorIsShown() throws Exception {
        app.page.step("reply /info {\"status\":1,\"message\":\"设备不在线\"}");
        launch("preview", "");
        app.line(l -> l.equals("snackbar 设备不在线"));
    }
}
