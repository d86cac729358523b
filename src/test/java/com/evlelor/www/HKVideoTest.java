/*
 * Drives a booted page through step commands that create two HK-Plugin components, one given a
 * stream URL and one an empty URL. It then checks the status event each one printed, the sound
 * flag on the first component's mPlayer field, and the event that a tap step prints.
 */
package com.evlelor.www;

import static org.junit.Assert.assertTrue;

import com.mitator.ihw.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HKVideoTest {
    @Rule
    public final AppRule app = new AppRule(true);

    @Test
    public void playsAStreamUrlAndFailsAnEmptyOne() throws Exception {
        app.page.step("component hk HK-Plugin {\"url\":\"rtsp://127.0.0.1:554/live/1\",\"hardDecode\":true,\"sound\":true}");
        app.page.step("component bad HK-Plugin {\"url\":\"\"}");
        // Waits 300 ms so that both components can report their status before the printed lines
        // are checked.
        app.page.waitFor(300);
        assertTrue(app.page.lines.contains("event hk status {\"errorCode\":0,\"status\":\"SUCCESS\"}"));
        // The failed status only has to carry some positive error code, so the pattern accepts any
        // number that does not start with zero.
        assertTrue(app.page.lines.stream().anyMatch(l -> l.matches("event bad status \\{\"errorCode\":[1-9]\\d*,\"status\":\"FAILED\"}")));
        Object player = ReflectionHelpers.getField(app.page.instance.component("hk"), "mPlayer");
        assertTrue("sound asked for before the stream played", ReflectionHelpers.<Boolean>getField(player, "sound"));
        // The dblClick event is checked straight after this step with no wait, so the tap must
        // report it at once.
        app.page.step("tap hk 2");
        assertTrue(app.page.lines.contains("event hk dblClick null"));
    }
}
