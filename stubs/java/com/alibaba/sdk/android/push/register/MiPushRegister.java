// Stand-in for the Aliyun push SDK (not served): the vendor channel; none exists on this device.
package com.alibaba.sdk.android.push.register;

public class MiPushRegister {
    public static boolean register(android.content.Context context, String appId, String appKey) {
        return false;
    }
}
