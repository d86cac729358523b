/*
 * Holds the one process-wide device connection that login, preview and playback all get through
 * getInstance.
 */
package com.symetia.www.uniplugin_s17video;

import com.symetia.netdevice.STNetDevice;

public class NetDevice extends STNetDevice {
    private static NetDevice mNetDevice = null;

    private NetDevice() {
        super();
    }

    public static NetDevice getInstance() {
        if (mNetDevice == null) {
            synchronized (NetDevice.class) {
                // Checked again inside the lock so that two threads passing the first check create
                // only one instance.
                if (mNetDevice == null) {
                    mNetDevice = new NetDevice();
                }
            }
        }
        return mNetDevice;
    }
}
