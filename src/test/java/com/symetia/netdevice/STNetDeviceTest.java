/*
 * Runs the SDK's device classes against the device side that AppRule reads back, without booting
 * the page. Each test calls an SDK method and checks its return code, then finds the command that
 * was printed through AppRule.command, which waits for a "device " line with the given KEY. The
 * tests cover login and logout, a failing login, talk, configuration, record search and download,
 * the message server, progress queries that reuse a task's SSRC, and the load-balancer query for
 * an 808 login.
 */
package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mitator.ihw.AppRule;
import com.symetia.SdkDevice;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdownloadrecordfile.STNetDownloadRecord;
import com.symetia.netsearch.STNetSearch;
import com.symetia.netserver.STNetServer;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class STNetDeviceTest {
    @Rule
    public final AppRule app = new AppRule(false);

    @Test
    public void loginAndLogout() throws Exception {
        STNetDevice dev = new STNetDevice();
        STResponseData login = dev.loginServer(SdkDevice.info("0014002398"), null);
        assertEquals(0, login.getError());
        // A successful login leaves a non-zero device handle, which logout resets to 0.
        assertNotEquals(0, dev.getmDeviceHandle());
        String sent = app.command("LOGIN");
        // The login command carries the proxy address as TRANSIP, together with DEVTYPE 3 and
        // PROTOCOL 1 for this info.
        assertTrue(sent, sent.contains("\"TRANSIP\":\"127.0.0.1\"") && sent.contains("\"DEVTYPE\":3") && sent.contains("\"PROTOCOL\":1"));

        assertEquals(0, dev.logoutDevice(null));
        assertEquals(0, dev.getmDeviceHandle());
        app.command("LOGOUT");
        // A second logout, made when the handle is already 0, returns 1.
        assertEquals(1, dev.logoutDevice(null));
    }

    @Test
    public void loginOfAnUnknownDeviceIsADeviceError() throws Exception {
        // An empty device IP makes the login fail with error 7, and the device's reply text is
        // kept as the response string.
        STResponseData login = new STNetDevice().loginServer(SdkDevice.info(""), null);
        assertEquals(7, login.getError());
        assertEquals("{\"ERRORCODE\":6}", login.getResponseStr());
    }

    @Test
    public void talkStartsAndStops() throws Exception {
        STNetDevice dev = SdkDevice.loggedIn("talker");
        assertEquals(0, dev.openTalk(false));
        app.command("TALKSTART");
        assertEquals(0, dev.closeTalk());
        app.command("TALKSTOP");
    }

    @Test
    public void configurationCommandGoesToTheDevice() throws Exception {
        // On a device that never logged in, setUploadStateInfo returns -1.
        assertEquals(-1, new STNetDevice().setUploadStateInfo(true));
        STNetDevice dev = SdkDevice.loggedIn("configured");
        assertEquals(0, dev.setUploadStateInfo(true));
        String sent = app.command("SENDTODEVICE");
        assertTrue(sent, sent.contains("SETUPLOADINFOMASK") && sent.contains("\"MODULE\":\"EVEM\""));
    }

    @Test
    public void recordSearchDownloadAndMessageServer() throws Exception {
        STNetDevice dev = SdkDevice.loggedIn("searched");
        STResponseData found = new STNetSearch(dev).searchFilelistByDayEx(1, STEnumType.STStreamType.MAIN,
                "20261210000000", "20261210235959", STSearchDiskType.DISK);
        assertEquals(0, found.getError());
        app.command("SEARCHDAYEX");

        STNetDownloadRecord download = new STNetDownloadRecord(dev);
        // Stopping before any download has started returns 1, while stopping after a start returns
        // 0 and sends STOPCOMMAND.
        assertEquals(1, download.stopDownloadRecordData());
        assertEquals(0, download.startDownloadRecordData("/record/ch1.264", "/sdcard/ch1.264", null, null));
        assertEquals(0, download.getDownloadRecordDataProcess().getError());
        assertEquals(0, download.stopDownloadRecordData());
        app.command("STOPCOMMAND");

        STNetServer server = new STNetServer();
        // Port 0 is refused with -1, and then port 6609 connects.
        assertEquals(-1, server.connectMSGServer("127.0.0.1", 0));
        assertEquals(0, server.connectMSGServer("127.0.0.1", 6609));
        app.command("CONNECTREGISTER");
    }

    /**
     * Returns the SSRC number found in a command line, or the whole line when there is none, so
     * that a missing SSRC leads to comparing the full lines.
     */
    private static String ssrc(String command) {
        Matcher m = Pattern.compile("\"SSRC\":(\\d+)").matcher(command);
        return m.find() ? m.group(1) : command;
    }

    @Test
    public void progressQueriesAskForTheTaskStarted() throws Exception {
        STNetDevice dev = SdkDevice.loggedIn("maintained");
        assertEquals(0, dev.upgradeFile(STNetDevUpgradeFileType.UPGRADE_GPS).getError());
        String upgrade = ssrc(app.command("SENDTODEVICE"));
        // Lines are cleared so that the next lookup finds the progress query and not the upgrade
        // command, which also used SENDTODEVICE.
        app.page.lines.clear();
        assertEquals(0, dev.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_GPS).getError());
        // The progress query must carry the same SSRC as the upgrade that started the task.
        assertEquals(upgrade, ssrc(app.command("SENDTODEVICE")));
        assertEquals(0, dev.getExportFileProcess(STNetDevExportFileType.C28_CAMERA_CONFIG_FILE).getError());
    }

    @Test
    public void loadBalancerIsAskedForThe808DeviceItLogsIn() throws Exception {
        Platform808DeviceInfo info = new Platform808DeviceInfo();
        info.setDeviceName("A1");
        info.setSimCardNum("13800138000");
        info.setTransIp("127.0.0.1");
        // The transfer port is taken from the page's platform address, so the load-balance query
        // reaches the platform whose HTTP lines are read below.
        info.setTransPort(URI.create(app.page.platform.address()).getPort());
        info.setLoadBalance(true);
        new STNetDevice().login(info, null);
        String asked = app.line(l -> l.startsWith("http GET /api/v1/loadBalance?"));
        // The devId built from the name A1 and the SIM 13800138000 must read A100+013800138000 and
        // be followed by a further parameter.
        assertTrue(asked, asked.contains("devId=A100+013800138000&"));
    }
}
