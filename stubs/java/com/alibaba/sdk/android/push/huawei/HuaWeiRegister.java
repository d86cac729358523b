// Stand-in for the Aliyun push SDK (not served): the vendor channel; none exists on this device.
package com.alibaba.sdk.android.push.huawei;

public class HuaWeiRegister {
    public static boolean register(android.app.Application application) {
        return false;
    }
}
