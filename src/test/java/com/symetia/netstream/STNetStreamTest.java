/*
 * Opens a live stream from a logged-in device onto a NativeSurfaceView and checks the REALPLAY
 * command and the video property message that the registered stream callback prints. It then grabs
 * local pictures, switches the stream type and closes the stream. The callback is removed in
 * finally because it is registered statically on RMNetSDK.
 */
package com.symetia.netstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.mitator.ihw.AppRule;
import com.symetia.SdkDevice;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class STNetStreamTest {
    @Rule
    public final AppRule app = new AppRule(false);

    @Test
    public void liveStreamOnASurfaceWithCapture() throws Exception {
        NativeSurfaceView surface = new NativeSurfaceView(RuntimeEnvironment.getApplication());
        // Creating the surface by hand gives it a non-zero native pointer, which the REALPLAY
        // command later carries as USERDATA.
        surface.surfaceCreated(surface.getHolder());
        assertNotEquals(0, surface.getNativePoint());
        STNetStreamCallback listener = (type, msg, len, handle) -> System.out.println("stream " + new String(msg, 0, len, StandardCharsets.UTF_8));
        RMNetSDK.registerStreamMsgCallback(listener);
        try {
            STNetStream stream = new STNetStream(new STNetDevice());
            // On a device that never logged in, openStream returns 1.
            assertEquals(1, stream.openStream(2, STEnumType.STStreamType.SUB, surface)); // not logged in

            stream = new STNetStream(SdkDevice.loggedIn("live"));
            assertEquals(0, stream.openStream(2, STEnumType.STStreamType.SUB, surface));
            String sent = app.command("REALPLAY");
            // Channel 2 on the SUB stream is sent as CHANNEL 2 and STREAMTYPE 1, with ROTATE 1.
            assertTrue(sent, sent.contains("\"CHANNEL\":2") && sent.contains("\"STREAMTYPE\":1")
                    && sent.contains("\"USERDATA\":" + surface.getNativePoint()) && sent.contains("\"ROTATE\":1"));
            app.line(l -> l.equals("stream {\"KEY\":\"VIDEOPROPERTY\",\"PARAM\":{\"CH\":2,\"WIDTH\":1280,\"HEIGHT\":720}}"));

            File dir = Files.createTempDirectory("pictures").toFile();
            // A directory that does not exist gives error -1, while the real temporary directory
            // produces a file.
            assertEquals(-1, stream.grabLocalPicture(new File(dir, "missing").getPath()).getError());
            STResponseData picture = stream.grabLocalPicture(dir.getPath());
            String name = JSON.parseObject(picture.getResponseStr()).getJSONObject("PARAM").getString("PICNAME");
            // The picture name starts with the directory and CH3_ although channel 2 was opened,
            // so the number in the name is one more than the channel.
            assertTrue(name, name.startsWith(dir.getPath() + "/CH3_") && new File(name).exists());

            assertEquals(0, stream.switchStream(STEnumType.STStreamType.MAIN));
            app.command("REALPLAYSWITCHSTREAM");
            assertEquals(0, stream.closeStream());
            app.command("REALPLAYSTOP");
            // A second close, made after the stream is already closed, returns 1.
            assertEquals(1, stream.closeStream());
        } finally {
            RMNetSDK.unregisterStreamMsgCallback(listener);
        }
    }
}
