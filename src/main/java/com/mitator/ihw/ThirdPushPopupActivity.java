/*
 * Handles a notification opened through the Alibaba push SDK's vendor channel. The extra map is
 * turned into JSON, tagged with provider "alipush" and written to the clipboard, and then
 * MainActivity is started. The clipboard text is the only hand-off of the payload here, because
 * the launch intent carries no extras.
 */
package com.mitator.ihw;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPushPopupActivity extends AndroidPopupActivity {
    final String TAG = "ThirdPushPopupActivity";

    public static void actionStart(Context context){
        Intent mainIntent = new Intent(context, ThirdPushPopupActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果Application调用，声明下Intent的flag
        context.startActivity(mainIntent);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "Receive ThirdPush notification, title: " + title
                + ", content: " + summary + ", extraMap: " + extraMap);

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        try {
            JSONObject extaJSON = new JSONObject(extraMap);
            // put replaces any "provider" key already present in the extra map.
            extaJSON.put("provider", "alipush");

            // setText is the older clipboard API; it replaces the clipboard contents with the JSON
            // string.
            clipboard.setText(extaJSON.toString());
        } catch (JSONException e) {
            // After a JSONException the clipboard is left unchanged, but MainActivity is still
            // started below.
            e.printStackTrace();
        }

        // The application context has no task of its own, so this depends on actionStart setting
        // FLAG_ACTIVITY_NEW_TASK.
        MainActivity.actionStart(getApplicationContext());
    }
}
