/*
 * Plays back a recording from a logged-in device onto one NativeSurfaceView and checks each step
 * in turn. These steps are opening with a channel mask, the video property and frame time messages
 * printed by the registered playback callback, seeking, high speed, pause, a local picture grab
 * and stop. The callback is registered statically, so it is removed in finally even when an
 * assertion fails.
 */
package com.symetia.netplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.mitator.ihw.AppRule;
import com.symetia.SdkDevice;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class STNetPlaybackTest {
    @Rule
    public final AppRule app = new AppRule(false);

    @Test
    public void playbackWithSeekSpeedPauseCaptureAndStop() throws Exception {
        NativeSurfaceView surface = new NativeSurfaceView(RuntimeEnvironment.getApplication());
        // surfaceCreated is called by hand with the view's own holder, because this view is never
        // attached to a window.
        surface.surfaceCreated(surface.getHolder());
        // The lines printed with the "playback " prefix are what app.line waits for below.
        STNetPlaybackCallback listener = (type, msg, len) -> System.out.println("playback " + msg);
        RMNetSDK.registerPlaybackMsgCallback(listener);
        STNetDevice dev = SdkDevice.loggedIn("player");
        STNetPlayback playback = new STNetPlayback(dev);
        try {
            // The mask 0b110 selects channels 1 and 2 but only one surface is given, so the open
            // returns 1. The mask 0b100 selects channel 2 alone and succeeds, which matches CH 2
            // in the property message.
            assertEquals(1, playback.openPlayback(0b110, STEnumType.STStreamType.MAIN, new NativeSurfaceView[]{surface},
                    "20261210080000", "20261210090000", STSearchDiskType.DISK)); // two channels, one surface
            assertEquals(0, playback.openPlayback(0b100, STEnumType.STStreamType.MAIN, new NativeSurfaceView[]{surface},
                    "20261210080000", "20261210090000", STSearchDiskType.DISK));
            assertTrue(dev.isOpenPlayBack());
            app.line(l -> l.equals("playback {\"KEY\":\"VIDEOPROPERTY\",\"PARAM\":{\"CH\":2,\"WIDTH\":1280,\"HEIGHT\":720}}"));
            app.line(l -> l.equals("playback {\"KEY\":\"FRAMEINFO\",\"PARAM\":{\"TIME\":\"20261210080001\"}}"));

            assertEquals(0, playback.remotePlaySeek("20261210083000"));
            app.line(l -> l.startsWith("playback {\"KEY\":\"FRAMEINFO\",\"PARAM\":{\"TIME\":\"2026121008300"));
            assertEquals(0, playback.remotePlayHighSpeed(8));
            // At eight seconds per second after the seek, the frame time must reach somewhere from
            // 08:30:08 to 08:30:59 within app.line's wait.
            app.line(l -> l.matches("playback .*\"TIME\":\"202612100830(0[89]|[1-5]\\d)\".*")); // 8 s a second
            assertEquals(0, playback.remotePlayPause(true));
            app.command("REMOTEPLAYPAUSE");

            File dir = Files.createTempDirectory("pictures").toFile();
            // 1 << 2 is 4, the mask bit for channel 2. The reply's PARAM array holds one entry
            // whose PICNAME must name a file that exists.
            String names = playback.grabLocalPlaybackPicture(1 << 2, dir.getPath()).getResponseStr();
            String name = JSON.parseObject(names).getJSONArray("PARAM").getJSONObject(0).getString("PICNAME");
            assertTrue(name, new File(name).exists());

            assertEquals(0, playback.stopRemotePlay());
            // After the stop, isOpenPlayBack is false and the device receives REMOTEPLAYSTOP.
            assertFalse(dev.isOpenPlayBack());
            app.command("REMOTEPLAYSTOP");
        } finally {
            RMNetSDK.unregisterPlaybackMsgCallback(listener);
        }
    }
}
