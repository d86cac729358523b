package com.symetia.www.uniplugin_s17video.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mitator.ihw.AppRule;
import com.symetia.s17.video.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public final AppRule app = new AppRule(true);
    private static final String INFO = "reply /info {\"status\":0,\"data\":{\"id\":\"sn-1\",\"devId\":\"7\",\"carlicense\":\"粤B1\","
            + "\"version\":\"%s\",\"protocoltype\":\"N9M\",\"channel\":[0,1,2,3],\"ip\":\"127.0.0.1\",\"port\":6608}}";

    private static final String PLAYBACK = ",\"queryFileUrl\":\"${platform}/files\",\"beginTime\":\"20261210080000\",\"endTime\":\"20261210235959\"";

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
        assertTrue(app.command("LOGIN").contains("\"TRANSPORT\":6610"));
        assertEquals("粤B1", ((TextView) app.page.top().findViewById(R.id.carlicence)).getText().toString());
        for (int ch = 0; ch < 4; ch++) {
            String channel = "\"CHANNEL\":" + ch + ",";
            app.line(l -> l.contains("\"KEY\":\"REALPLAY\"") && l.contains(channel) && l.contains("\"STREAMTYPE\":1"));
        }
        app.page.step("tap pb_video_microphone");
        app.command("TALKSTART");
        app.page.step("tap llyt_back");
        app.command("LOGOUT");
    }

    @Test
    public void playbackPlaysTheRecordingsFoundAndMutes() throws Exception {
        app.page.step(String.format(INFO, "2"));
        app.page.step("reply /files {\"status\":0,\"data\":[{\"chan\":1,\"beginTime\":\"2026-12-10 08:00:00\",\"endTime\":\"2026-12-10 08:20:00\","
                + "\"fileType\":\"NORMAL\",\"streamType\":\"MAJOR\"},{\"chan\":3,\"beginTime\":\"2026-12-10 08:05:00\","
                + "\"endTime\":\"2026-12-10 08:30:00\",\"fileType\":\"ALARM\",\"streamType\":\"MINOR\"}]}");
        launch("playback", PLAYBACK);
        String query = app.line(l -> l.startsWith("http GET /files?"));
        assertTrue(query, query.contains("devId=7&deviceProtocolType=N9M&beginTime=2026-12-10 08:00:00&endTime=2026-12-10 23:59:59&devSn=sn-1"));
        assertTrue(app.command("REMOTEPLAY").contains("\"CHANNEL\":5,"));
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
    public void deviceInfoErrorIsShown() throws Exception {
        app.page.step("reply /info {\"status\":1,\"message\":\"设备不在线\"}");
        launch("preview", "");
        app.line(l -> l.equals("snackbar 设备不在线"));
    }
}
