/*
 * Turns each push message delivered to this receiver into a JSONObject with messageId, title and
 * content, and hands it to one callback shared by all receiver instances. setPushCallback may be
 * called on any instance, but it must run before messages arrive: while the callback is null,
 * messages are dropped.
 */
package com.mitator.ihw;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CPushMessage;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云推送消息接收器，由系统按 AndroidManifest.xml 创建，收到的消息交给 setPushCallback 设置的回调。
 */
public class MyMessageReceiver extends MessageReceiver {
    public interface PushCallback {
        void onPush(JSONObject json);
    }

    // 系统创建的实例和 Alipush 创建的实例不同，回调放在静态变量中共享
    private static PushCallback pushCallback;

    public void setPushCallback(PushCallback callback) {
        pushCallback = callback;
    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        JSONObject json = new JSONObject();
        try {
            json.put("messageId", message.getMessageId());
            json.put("title", message.getTitle());
            json.put("content", message.getContent());
        } catch (JSONException e) {
            Log.e("MyMessageReceiver", e.getMessage());
        }
        if (pushCallback != null) {
            pushCallback.onPush(json);
        }
    }
}
