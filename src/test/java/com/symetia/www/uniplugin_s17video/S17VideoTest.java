/*
 * Robolectric tests that drive the S17-Plugin component through AppRule's scripted page and check
 * the device commands it produces. Each app.page.step line creates the component, changes a prop,
 * invokes one of its methods or taps it. The app.command call after it names the command key
 * expected next, and the returned text is then checked for fields. The live and playback tests
 * each walk one session from start to stop in order, so every step relies on the state the earlier
 * steps left. The last test calls LoginImpl and NetDevice directly.
 */
package com.symetia.www.uniplugin_s17video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitator.ihw.AppRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class S17VideoTest {
    @Rule
    public final AppRule app = new AppRule(true);

    /**
     * Finds the capture callback line and takes the text between its first pair of quotes as the
     * file name: for callback cam.capture "/a/b.jpg" the split gives the prefix, then /a/b.jpg.
     * That file must exist, and its name serves as the assertion message.
     */
    private String picture() throws InterruptedException {
        String name = app.line(l -> l.startsWith("callback cam.capture \"")).split("\"")[1];
        assertTrue(name, new File(name).exists());
        return name;
    }

    @Test
    public void livePreview() throws Exception {
        app.page.step("component cam S17-Plugin {\"deviceId\":\"dev-live\",\"serverIp\":\"127.0.0.1\",\"serverPort\":6608,\"channel\":2,"
                + "\"username\":\"op\",\"password\":\"pw\",\"autoPlay\":true}");
        String login = app.command("LOGIN");
        assertTrue(login, login.contains("\"DEVIP\":\"dev-live\"") && login.contains("\"USERNAME\":\"op\"") && login.contains("\"PASSWORD\":\"pw\""));
        // Channel 2 in the props is expected as CHANNEL 1; the trailing comma keeps a longer
        // number such as 10 from matching.
        assertTrue(app.command("REALPLAY").contains("\"CHANNEL\":1,"));
        app.page.step("props cam {\"main\":true}");
        app.command("REALPLAYSWITCHSTREAM");
        app.page.step("props cam {\"mute\":false}");
        assertTrue(app.command("SETSOUND").contains("\"VALUE\":1"));
        app.page.step("invoke cam pause [true]");
        app.command("REALPLAYPAUSE");
        app.page.step("props cam {\"isTalking\":true}");
        app.command("TALKSTART");
        app.page.step("invoke cam closeTalk []");
        app.command("TALKSTOP");
        app.page.step("invoke cam capture []");
        picture();
        app.page.step("tap cam 2");
        assertTrue(app.page.lines.contains("event cam dblClick null"));
        app.page.step("invoke cam stopPlay []");
        app.command("REALPLAYSTOP");
    }

    @Test
    public void playback() throws Exception {
        app.page.step("component cam S17-Plugin {\"deviceId\":\"dev-pb\",\"serverIp\":\"127.0.0.1\",\"serverPort\":6608,\"channel\":3,"
                + "\"playback\":true,\"startTime\":\"20261210080000\",\"endTime\":\"20261210090000\",\"autoPlay\":true}");
        // Here channel 3 is expected as CHANNEL 4, and a seek event one second past startTime must
        // follow.
        assertTrue(app.command("REMOTEPLAY").contains("\"CHANNEL\":4,"));
        app.line(l -> l.equals("event cam seek {\"detail\":{\"TIME\":\"20261210080001\"}}"));
        app.page.step("props cam {\"startTime\":\"20261210083000\"}");
        app.command("REMOTEPLAYSEEK");
        app.page.step("props cam {\"highSpeed\":4}");
        assertTrue(app.command("REMOTEPLAYHIGHSPEED").contains("\"SPEED\":4"));
        app.page.step("invoke cam capture []");
        picture();
        app.page.step("invoke cam stopPlay []");
        app.command("REMOTEPLAYSTOP");
    }

    @Test
    public void loginSucceedsOnZeroOrDeviceErrorWithErrorCodeZero() throws Exception {
        LoginImpl login = new LoginImpl();
        assertTrue(login.loginServer("dev-login", "127.0.0.1", 6608, "admin", "admin", null));
        assertFalse(login.loginServer(null, "127.0.0.1", 6608, "admin", "admin", null)); // 7, ERRORCODE 6
        S17CompatDeviceInfo info = new S17CompatDeviceInfo();
        info.setId("dev-login");
        info.setIp("127.0.0.1");
        info.setPort(6610);
        info.setS17AccessSession("sess");
        assertTrue(login.login(info.generateDeviceInfo(), null));
        // The session and port set on S17CompatDeviceInfo must reach the sent login line, with
        // port 6610 appearing as TRANSPORT next to PROTOCOL 1.
        String sent = app.line(l -> l.contains("\"S17ACCESSSESSION\":\"sess\""));
        assertTrue(sent, sent.contains("\"TRANSPORT\":6610") && sent.contains("\"PROTOCOL\":1"));
        info.setId(null);
        assertFalse(login.login(info.generateDeviceInfo(), null));
        assertEquals(0, NetDevice.getInstance().logoutDevice(null));
    }
}
