// Stand-in for the Aliyun push SDK (not served): the vendor channel; none exists on this device.
package com.alibaba.sdk.android.push.register;

public class OppoRegister {
    public static boolean register(android.content.Context context, String appKey, String appSecret) {
        return false;
    }
}
