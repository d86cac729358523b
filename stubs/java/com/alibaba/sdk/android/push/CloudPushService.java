// Stand-in for the Aliyun push SDK (not served): the push channel of this install. register gives
// the install its device id (kept in its preferences); an account can be bound once registered.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("cloudpush", Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (deviceId == null) {
            callback.onFailed("NOT_REGISTERED", "register the push channel first");
        } else if (account == null || account.isEmpty()) {
            callback.onFailed("PARAM_ERROR", "account is empty");
        } else {
            this.account = account;
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        callback.onSuccess("");
    }
}
