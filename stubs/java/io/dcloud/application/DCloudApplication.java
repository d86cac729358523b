// Stand-in for DCloud's uni-app host (not served by any registry): the Application that runs
// the start-up hook of each native plug-in listed in assets/dcloud_uniplugins.json.
package io.dcloud.application;

import android.app.Application;
import android.util.Log;

import io.dcloud.weex.AppHookProxy;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCloudApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            JSONArray plugins = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("nativePlugins");
            for (int i = 0; i < plugins.length(); i++) {
                String hook = plugins.getJSONObject(i).optString("hooksClass");
                if (!hook.isEmpty()) {
                    ((AppHookProxy) Class.forName(hook).getDeclaredConstructor().newInstance()).onCreate(this);
                }
            }
        } catch (Exception e) {
            Log.e("DCloudApplication", "plug-in hooks not run", e);
            throw new IllegalStateException(e);
        }
    }
}
