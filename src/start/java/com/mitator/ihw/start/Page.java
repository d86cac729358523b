package com.mitator.ihw.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.mitator.ihw.MainActivity;
import com.mitator.ihw.ThirdPushPopupActivity;
import com.taobao.weex.WXSDKInstance;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The uni-app page, played from a steps file, and the host's part of Android: it builds the
 * activities and services the plug-ins ask for and runs the main looper. Prints one line per
 * event, callback, result and started activity or service.
 */
public class Page implements WXSDKInstance.Page {
    public final List<String> lines = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    public MainActivity main;
    public WXSDKInstance instance;
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public Page(PrintStream out) {
        this.out = out;
    }

    /** The host opens its entry activity and loads the page into it. */
    public Page boot() {
        main = (MainActivity) build(Robolectric.buildActivity(MainActivity.class));
        instance = main.getWXSDKInstance();
        instance.setPage(this);
        settle();
        return this;
    }

    @Override
    public void onEvent(String from, String type, Object data) {
        print(("callback".equals(type) ? "callback " + from : "event " + from + " " + type) + " " + JSON.toJSONString(data));
    }

    public synchronized void print(String line) {
        lines.add(line);
        out.println(line);
    }

    /** Plays one line of a steps file. */
    public void step(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 4);
        switch (w[0]) {
            case "call": // call <module> <method> <JSON arguments>
                result(w[1] + "." + w[2], instance.callModule(w[1], w[2], JSON.parseArray(w.length > 3 ? w[3] : "[]")));
                break;
            case "component": // component <ref> <type> <JSON props>
                instance.createComponent(w[2], w[1], JSON.parseObject(w.length > 3 ? w[3] : "{}"));
                break;
            case "props": // props <ref> <JSON props>
                instance.component(w[1]).updateProperties(JSON.parseObject(line.trim().split("\\s+", 3)[2]));
                break;
            case "invoke": // invoke <ref> <method> <JSON arguments>
                result(w[1] + "." + w[2], instance.callComponent(w[1], w[2], JSON.parseArray(w.length > 3 ? w[3] : "[]")));
                break;
            case "push": { // push <JSON {messageId, title, content}>: the push service delivers a message
                JSONObject m = JSON.parseObject(line.trim().split("\\s+", 2)[1]);
                app.sendBroadcast(new Intent(MessageReceiver.ACTION).setPackage(app.getPackageName())
                        .putExtra(MessageReceiver.EXTRA_ID, m.getString("messageId"))
                        .putExtra(MessageReceiver.EXTRA_TITLE, m.getString("title"))
                        .putExtra(MessageReceiver.EXTRA_CONTENT, m.getString("content")));
                break;
            }
            case "notification": { // notification <JSON {title, summary, extras}>: the user opens a vendor notification
                JSONObject n = JSON.parseObject(line.trim().split("\\s+", 2)[1]);
                app.startActivity(new Intent(app, ThirdPushPopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(AndroidPopupActivity.EXTRA_TITLE, n.getString("title"))
                        .putExtra(AndroidPopupActivity.EXTRA_SUMMARY, n.getString("summary"))
                        .putExtra(AndroidPopupActivity.EXTRA_MAP, JSON.toJSONString(n.get("extras"))));
                settle();
                ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                print("clipboard " + clipboard.getText());
                break;
            }
            case "wait": // wait <ms>
                waitFor(Long.parseLong(w[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    private void result(String from, Object value) {
        if (value != null) print("result " + from + " " + JSON.toJSONString(value));
    }

    /** Lets time pass: background threads run, the main looper runs what they post. */
    public void waitFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
    }

    /** Android's part: runs the main looper, builds what was started, ends what finished. */
    public void settle() {
        ShadowApplication shadow = shadowOf(app);
        for (boolean busy = true; busy; ) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; busy = true) {
                print("activity " + i.getComponent().getClassName() + " " + JSON.toJSONString(extras(i)));
                build(Robolectric.buildActivity(classOf(i, Activity.class), i));
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                if (c.get().isFinishing()) {
                    activities.remove(c);
                    c.pause().stop().destroy();
                    busy = true;
                }
            }
        }
    }

    private Activity build(ActivityController<? extends Activity> controller) {
        activities.add(controller);
        return controller.setup().get();
    }

    private static Map<String, Object> extras(Intent intent) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (intent.getExtras() != null) {
            for (String k : intent.getExtras().keySet()) map.put(k, intent.getExtras().get(k));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classOf(Intent intent, Class<T> type) {
        try {
            return (Class<? extends T>) Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
