package com.symetia;

import static org.junit.Assert.assertTrue;

import com.mitator.ihw.start.Page;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.Predicate;

/** What the device stand-in printed, for the SDK's tests. */
public class SdkDevice implements AutoCloseable {
    public final Page page;

    public SdkDevice() throws Exception {
        page = new Page(new PrintStream(OutputStream.nullOutputStream()));
    }

    public static STNetDeviceInfo info(String deviceIp) {
        STNetDeviceInfo info = new STNetDeviceInfo();
        info.deviceIP = deviceIp;
        info.proxyServerIP = "127.0.0.1";
        info.proxyServerPort = 6608;
        info.username = "admin";
        info.password = "admin";
        info.linkType = STLinkType.LINK_N9M;
        info.bProxy = true;
        return info;
    }

    public static STNetDevice loggedIn(String deviceIp) {
        STNetDevice device = new STNetDevice();
        device.loginServer(info(deviceIp), null);
        return device;
    }

    /** The line the device printed for a command, waiting a little for messages sent later. */
    public String line(Predicate<String> which) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            synchronized (page.lines) {
                for (String l : page.lines) if (which.test(l)) return l;
            }
            Thread.sleep(50);
        }
        assertTrue("no such line in " + page.lines, false);
        return null;
    }

    public String command(String key) throws InterruptedException {
        return line(l -> l.startsWith("device ") && l.contains("\"KEY\":\"" + key + "\""));
    }

    @Override
    public void close() {
        page.close();
    }
}
