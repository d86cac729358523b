/*
 * Drives the app's uni-app page from text steps under Robolectric and plays the part of Android
 * that Robolectric leaves to the test. That part covers building started activities and services,
 * wiring bound services, giving video views surfaces and destroying what has finished. All
 * System.out output is captured line by line into lines and echoed to out. step parses one line,
 * acts on the WXSDKInstance, the app or the platform server, then calls settle. settle loops over
 * the main looper until a pass starts, stops or finishes nothing new. The idle flag tells the
 * platform server when the main thread has caught up.
 */
package com.mitator.ihw.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.mitator.ihw.MainActivity;
import com.mitator.ihw.ThirdPushPopupActivity;
import com.taobao.weex.WXSDKInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import platform.PlatformServer;

/**
 * The uni-app page, played from a steps file, and the host's part of Android: it builds the
 * activities and services the plug-ins ask for and runs the main looper. Prints one line per
 * event, callback, result and started activity or service.
 */
public class Page implements WXSDKInstance.Page, AutoCloseable {
    /**
     * Every captured output line, in order. It is synchronized because any thread may print.
     */
    public final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in boot, so steps need boot to have run first.
     */
    public WXSDKInstance instance;
    private final PrintStream out;
    public final PlatformServer platform;
    /**
     * Activities in start order. top() reads from the end, and settle removes finished ones.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * One controller per service class name, in creation order.
     */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Services whose onBind returned a binder and were registered for bindService.
     */
    private final List<String> bindTargets = new ArrayList<>();
    /**
     * Incremented for each delivered start, so each startCommand gets a new id, starting from 1.
     */
    private int startId;
    /**
     * How many bound connections have already been matched to a started-service intent that was
     * really a bind.
     */
    private int binds;
    private volatile boolean idle = true; // the main thread has done the work at hand
    /**
     * Count of toasts already printed, used as the start index into the shown-toast list.
     */
    private int toasts;
    private final Set<View> seen = Collections.newSetFromMap(new WeakHashMap<>()); // textures made ready, snackbars printed

    /**
     * Kept so close can restore the real System.out.
     */
    private final PrintStream systemOut = System.out;

    /**
     * Every line printed on System.out (by the page, the device and the platform stand-ins) is kept in
     * lines and goes to out. The platform's HTTP API listens on the port of the setting platform.port
     * (0: any free port).
     */
    public Page(PrintStream out) throws IOException {
        this.out = out;
        // Replaces System.out for the whole process, so output from any code is captured until
        // close.
        System.setOut(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                // Bytes are buffered until a newline and only then decoded as UTF-8, so multi-byte
                // characters are never split. Text after the last newline stays buffered.
                if (b != '\n') {
                    line.write(b);
                    return;
                }
                String text = line.toString(StandardCharsets.UTF_8);
                line.reset();
                lines.add(text);
                out.println(text);
            }
        }, true, StandardCharsets.UTF_8));
        // The server prints through print and reads idle through a lambda, so it sees the flag
        // each time the main thread flips it.
        platform = new PlatformServer(Integer.getInteger("platform.port", 0), this::print, () -> idle);
    }

    /** The user granted the app's permissions; the host opens its entry activity and loads the page. */
    public Page boot() throws Exception {
        // Grants every permission the manifest requests, so permission checks pass without a
        // dialog.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // build adds MainActivity to activities as the bottom entry, then runs its full setup.
        instance = ((MainActivity) build(Robolectric.buildActivity(MainActivity.class))).getWXSDKInstance();
        // From here on, the instance's events and callbacks arrive at onEvent.
        instance.setPage(this);
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) { // a device's folders
            Environment.getExternalStoragePublicDirectory(dir).mkdirs();
            new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
        }
        // Runs the looper and builds anything that MainActivity started during setup.
        settle();
        return this;
    }

    @Override
    public void onEvent(String from, String type, Object data) {
        // A callback prints as "callback <from> <data>" and anything else as "event <from> <type>
        // <data>", with data as JSON.
        print(("callback".equals(type) ? "callback " + from : "event " + from + " " + type) + " " + JSON.toJSONString(data));
    }

    public void print(String line) {
        // Goes through the captured System.out, so the line lands both in lines and on out.
        System.out.println(line);
    }

    /** Plays one line of a steps file. */
    public void step(String line) throws Exception {
        // idle stays false while a step runs and is reset in finally, even if the step throws.
        idle = false;
        try {
            // ${platform} is replaced by the server's address before the line is parsed.
            play(line.replace("${platform}", platform.address()));
            settle();
        } finally {
            idle = true;
        }
    }

    private void play(String line) throws Exception {
        // Splits into at most four words so the fourth keeps its JSON with spaces. Steps whose
        // JSON comes earlier split the line again with a smaller limit.
        String[] w = line.trim().split("\\s+", 4);
        switch (w[0]) {
            case "call": // call <module> <method> <JSON arguments>
                // Missing arguments become an empty array, and a null result prints nothing.
                result(w[1] + "." + w[2], instance.callModule(w[1], w[2], JSON.parseArray(w.length > 3 ? w[3] : "[]")));
                break;
            case "component": // component <ref> <type> <JSON props>
                // The line gives ref before type, but createComponent takes type first.
                // OrderedField keeps the properties in the order written.
                instance.createComponent(w[2], w[1], JSON.parseObject(w.length > 3 ? w[3] : "{}", Feature.OrderedField));
                break;
            case "props": // props <ref> <JSON props>
                // Splits into three so the props JSON is the whole rest of the line, spaces
                // included.
                instance.component(w[1]).updateProperties(JSON.parseObject(line.trim().split("\\s+", 3)[2], Feature.OrderedField));
                break;
            case "invoke": // invoke <ref> <method> <JSON arguments>
                result(w[1] + "." + w[2], instance.callComponent(w[1], w[2], JSON.parseArray(w.length > 3 ? w[3] : "[]")));
                break;
            case "push": { // push <JSON {messageId, title, content}>: the push service delivers a message
                JSONObject m = JSON.parseObject(line.trim().split("\\s+", 2)[1]);
                // Broadcasts the push SDK's message action to this package only, so the receiver
                // declared in the manifest gets it as it would from the push service.
                app.sendBroadcast(new Intent(MessageReceiver.ACTION).setPackage(app.getPackageName())
                        .putExtra(MessageReceiver.EXTRA_ID, m.getString("messageId"))
                        .putExtra(MessageReceiver.EXTRA_TITLE, m.getString("title"))
                        .putExtra(MessageReceiver.EXTRA_CONTENT, m.getString("content")));
                break;
            }
            case "notification": { // notification <JSON {title, summary, extras}>: the user opens a vendor notification
                JSONObject n = JSON.parseObject(line.trim().split("\\s+", 2)[1]);
                // Starts the vendor-notification activity from the application context, which
                // needs NEW_TASK. The extras map is passed as a JSON string.
                app.startActivity(new Intent(app, ThirdPushPopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(AndroidPopupActivity.EXTRA_TITLE, n.getString("title"))
                        .putExtra(AndroidPopupActivity.EXTRA_SUMMARY, n.getString("summary"))
                        .putExtra(AndroidPopupActivity.EXTRA_MAP, JSON.toJSONString(n.get("extras"))));
                // Settles first so the activity runs before the clipboard is read and printed.
                settle();
                ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                print("clipboard " + clipboard.getText());
                break;
            }
            case "gps": { // gps <JSON {lat, lng, time "yyyy-MM-dd HH:mm:ss", accuracy}>: a fix of the GPS receiver
                JSONObject g = JSON.parseObject(line.trim().split("\\s+", 2)[1]);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(g.getDoubleValue("lat"));
                fix.setLongitude(g.getDoubleValue("lng"));
                // Accuracy defaults to 5 metres and time to now. A given time is parsed in the
                // JVM's default time zone.
                fix.setAccuracy(g.containsKey("accuracy") ? g.getFloatValue("accuracy") : 5);
                fix.setTime(g.containsKey("time") ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(g.getString("time")).getTime()
                        : System.currentTimeMillis());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the receiver gives a fix a second
                // Stamped after the second has passed, so the fix is current on the
                // elapsed-realtime clock.
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            }
            case "reply": // reply <path> <JSON>: how the platform answers that path from now on
                // Splits into three so the reply body keeps its spaces.
                platform.reply(w[1], line.trim().split("\\s+", 3)[2]);
                break;
            case "tap": { // tap <component ref or view id> [count] [x, 0..1 of the width]: quick taps, as a finger does
                // A component ref is tried first. Otherwise the word is looked up as a view id
                // name in the front activity.
                View view = instance.component(w[1]) != null ? instance.component(w[1]).getHostView()
                        : top().findViewById(app.getResources().getIdentifier(w[1], "id", app.getPackageName()));
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // x is a fraction of the width from the view's left: 0.25 on a 400-pixel view at
                // window x 100 gives 200. y is always the vertical middle.
                float x = at[0] + view.getWidth() * (w.length > 3 ? Float.parseFloat(w[3]) : 0.5f), y = at[1] + view.getHeight() / 2f;
                for (int i = 0; i < (w.length > 2 ? Integer.parseInt(w[2]) : 1); i++) {
                    long t = SystemClock.uptimeMillis();
                    // Down and up share a downTime, with the up 50 ms later. Taps are 100 ms apart
                    // on the looper clock, inside Android's 300 ms double-tap timeout, so two taps
                    // make a double click.
                    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                // Lets the double-tap timeout pass so the next tap step is not paired with these
                // taps.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
                break;
            }
            case "wait": // wait <ms>
                waitFor(Long.parseLong(w[1]));
                break;
            default:
                // An unknown first word throws, and AppStart prints it as an error line.
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private void result(String from, Object value) {
        if (value != null) print("result " + from + " " + JSON.toJSONString(value));
    }

    /** Lets time pass: background threads run, the main looper runs what they post. */
    public void waitFor(long millis) throws InterruptedException {
        // In each 20 ms slice, idle is set while sleeping so background threads see the main
        // thread free; then the looper advances 20 ms and settles. Wall time bounds the loop, so a
        // slow settle leaves fewer slices.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            idle = true;
            Thread.sleep(20);
            idle = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            settle();
        }
        idle = true;
    }

    /** Android's part: runs the main looper, builds what was started, ends what finished. */
    public void settle() {
        ShadowApplication shadow = shadowOf(app);
        // Repeats while a pass started, stopped, destroyed or finished something, since each of
        // these can post more work.
        for (boolean busy = true; busy; ) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; busy = true) {
                if (i.getComponent() == null) continue; // the system's own screen, such as the permission dialog
                print("activity " + i.getComponent().getClassName() + " " + JSON.toJSONString(extras(i)));
                // Each started activity gets a fresh controller and full setup, and becomes the
                // new top.
                build(Robolectric.buildActivity(classOf(i, Activity.class), i));
            }
            // Connections may have been unbound since the last pass, and capping binds here keeps
            // later binds from going uncounted.
            binds = Math.min(binds, shadow.getBoundServiceConnections().size());
            for (Intent i; (i = shadow.getNextStartedService()) != null; busy = true) {
                ServiceController<? extends Service> c = service(i);
                // With more bound connections than counted binds, one start intent for a bindable
                // service is taken as a bind. For example, with one connection and binds 0, the
                // intent is counted and not started.
                if (bindTargets.contains(i.getComponent().getClassName()) && shadow.getBoundServiceConnections().size() > binds) {
                    binds++; // Robolectric lists a bindService request with the started ones
                    continue;
                }
                print("service " + i.getComponent().getClassName());
                // Each real start gets the next startId (1, 2, 3 and so on) and flags 0.
                c.withIntent(i).startCommand(0, ++startId);
            }
            for (Intent i; (i = shadow.getNextStoppedService()) != null; busy = true) {
                ServiceController<? extends Service> c = services.get(i.getComponent().getClassName());
                // stopService becomes stopSelf so the destroy check below treats both alike.
                // Services never created are ignored.
                if (c != null) c.get().stopSelf();
            }
            for (Map.Entry<String, ServiceController<? extends Service>> s : new ArrayList<>(services.entrySet())) {
                // Any bound connection in the app keeps a bindable service alive. The check does
                // not look at which service the connection belongs to.
                boolean isBound = bindTargets.contains(s.getKey()) && !shadow.getBoundServiceConnections().isEmpty();
                // A service is destroyed only once it has stopped itself and is not bound.
                // Iterating over a copy lets entries be removed.
                if (shadowOf(s.getValue().get()).isStoppedBySelf() && !isBound) {
                    services.remove(s.getKey());
                    bindTargets.remove(s.getKey());
                    s.getValue().destroy();
                    print("service " + s.getKey() + " destroyed");
                    busy = true;
                }
            }
            for (ActivityController<? extends Activity> c : activities) {
                // Walks every live activity's views on each pass, so surfaces follow visibility
                // changes.
                if (!c.get().isFinishing()) surfaces(c.get().getWindow().getDecorView());
            }
            // Prints only the toasts shown since the last pass. Their text is read from the
            // shadow's private field.
            for (Toast toast : shadow.getShownToasts().subList(toasts, shadow.getShownToasts().size())) {
                print("toast " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
                toasts++;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
                // Finished activities are removed and run down through pause, stop and destroy.
                // busy is set because that may start or finish more.
                if (c.get().isFinishing()) {
                    activities.remove(c);
                    c.pause().stop().destroy();
                    busy = true;
                }
            }
        }
    }

    /** The activity in front. */
    public Activity top() {
        // Scans from the newest. With no live activity, the index drops below 0 and get throws.
        for (int i = activities.size() - 1; ; i--) {
            if (!activities.get(i).get().isFinishing()) return activities.get(i).get();
        }
    }

    /** Android's part of video views: a surface while shown, none when hidden; snackbars are printed. */
    private void surfaces(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) surfaces(((ViewGroup) view).getChildAt(i));
        }
        // A SurfaceView's holder is marked created exactly while the view is shown, on every pass.
        // A TextureView gets onSurfaceTextureAvailable once, at its size, on the first pass it is
        // shown. seen is weakly keyed, so it remembers these views without keeping them alive.
        if (view instanceof SurfaceView) {
            ((ShadowVideoSurfaceView.Holder) shadowOf((SurfaceView) view).getFakeSurfaceHolder()).setCreated(view.isShown(), (SurfaceView) view);
        } else if (view instanceof TextureView && view.isShown() && seen.add(view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        } else if (view instanceof TextView && view.getId() == com.google.android.material.R.id.snackbar_text && seen.add(view)) {
            print("snackbar " + ((TextView) view).getText());
        }
    }

    /** One instance a service: made on its first start, its binder handed to those that bind it. */
    private ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            // Created once, on its first start intent, and reused for every later start.
            c = Robolectric.buildService(classOf(intent, Service.class), intent).create();
            services.put(name, c);
            // onBind is called right away, so the binder exists before any client binds.
            // Robolectric then hands it out for bindService on this component.
            IBinder binder = c.get().onBind(intent);
            if (binder != null) {
                bindTargets.add(name);
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, name), binder);
            }
        }
        return c;
    }

    /** The app ends: its activities, then its services. */
    @Override
    public void close() {
        // Finishing and settling destroys the activities first. Services live until the loop
        // below.
        for (ActivityController<? extends Activity> c : activities) c.get().finish();
        settle();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        platform.close();
        // Restored last, so output printed while the platform closes is still captured.
        System.setOut(systemOut);
    }

    private Activity build(ActivityController<? extends Activity> controller) {
        // Added before setup, which runs create, start, post-create, resume and visible.
        activities.add(controller);
        return controller.setup().get();
    }

    private static Map<String, Object> extras(Intent intent) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (intent.getExtras() != null) {
            // Copies the extras into a map for printing. An intent without extras gives an empty
            // map.
            for (String k : intent.getExtras().keySet()) map.put(k, intent.getExtras().get(k));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classOf(Intent intent, Class<T> type) {
        try {
            // A missing class becomes IllegalStateException, and a class that is not a T makes
            // asSubclass throw ClassCastException.
            return (Class<? extends T>) Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
