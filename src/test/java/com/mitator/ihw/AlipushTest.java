/*
 * Checks a booted app that uses a push service. It covers the application class and notification
 * channel set up at start, a pushed message turning into an event line after an account is bound,
 * and the device id answered to a page call. It also checks that an opened notification copies its
 * extras to the clipboard and starts the main activity, and that the first-frame helper works
 * through Robolectric's metadata retriever shadow.
 */
package com.mitator.ihw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlipushTest {
    @Rule
    public final AppRule app = new AppRule(true);

    @Test
    public void startUpRegistersPushAndNotificationChannels() {
        assertTrue(app.page.app instanceof AlipushApplication);
        NotificationManager nm = (NotificationManager) app.page.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("1"));
        // The push service must already hold a device id straight after boot, with no call made by
        // the test.
        assertNotNull(com.alibaba.sdk.android.push.noonesdk.PushServiceFactory.getCloudPushService().getDeviceId());
    }

    @Test
    public void boundAccountReceivesPushedMessages() throws Exception {
        app.page.step("call Alipush bindAccount [\"u1\"]");
        app.page.step("push {\"messageId\":\"m-1\",\"title\":\"T\",\"content\":\"C\"}");
        // The expected line is built by parsing and re-serialising the payload with fastjson, so
        // the comparison follows fastjson's own output for the same object rather than the raw
        // text that was pushed.
        assertTrue(app.page.lines.contains("event Alipush onpushreceived "
                + JSON.toJSONString(JSON.parseObject("{\"messageId\":\"m-1\",\"title\":\"T\",\"content\":\"C\"}"))));
    }

    @Test
    public void deviceIdIsAnswered() throws Exception {
        app.page.step("call Alipush getDeviceId []");
        // The answer must be a JSON string of one or more word characters, so an empty id would
        // not match.
        assertTrue(app.page.lines.stream().anyMatch(l -> l.matches("callback Alipush.getDeviceId \"\\w+\"")));
    }

    @Test
    public void openedNotificationCopiesExtrasAndOpensMain() throws Exception {
        app.page.step("notification {\"title\":\"A\",\"summary\":\"S\",\"extras\":{\"orderId\":\"42\"}}");
        ClipboardManager clipboard = (ClipboardManager) app.page.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the notification's extras followed by a provider key set to alipush,
        // in that order.
        assertEquals("{\"orderId\":\"42\",\"provider\":\"alipush\"}", clipboard.getText().toString());
        assertTrue(app.page.lines.contains("activity com.mitator.ihw.MainActivity {}"));
    }

    @Test
    public void firstFrameOfVideo() throws Throwable {
        // A 4x4 frame is registered for the path at time 1, and the helper's result must equal it
        // pixel for pixel through sameAs.
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("/video.mp4", new HashMap<>()), 1, frame);
        assertTrue(frame.sameAs(Alipush.retriveVideoFrameFromVideo("/video.mp4")));

        // An exception registered for a second path makes the retriever throw, and the helper must
        // let out a throwable whose message ends with the original text "bad".
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/bad.mp4", new HashMap<>()), new IllegalArgumentException("bad"));
        try {
            Alipush.retriveVideoFrameFromVideo("/bad.mp4");
            fail();
        } catch (Throwable expected) {
            assertTrue(expected.getMessage().endsWith("bad"));
        }
    }
}
