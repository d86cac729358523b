// Stand-in for the weex runtime of DCloud's uni-app host (not served): the page's instance. It makes
// the modules and components the page uses, calls their methods with the page's JSON arguments,
// and hands the events and callbacks they fire back to the page.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKInstance {
    /** The page: receives every event and callback, by the module name or component ref that sent it. */
    public interface Page {
        void onEvent(String from, String type, Object data);
    }

    private final Context mContext;
    private final ViewGroup mContainer;
    private Page mPage;
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    private final Map<String, WXComponent> mComponents = new LinkedHashMap<>();

    public WXSDKInstance(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
    }

    /** The page that the host loaded into this instance. */
    public void setPage(Page page) {
        mPage = page;
    }

    public Context getContext() {
        return mContext;
    }

    public void runOnUiThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public void fireModuleEvent(String eventName, WXModule module, Map<String, Object> params) {
        for (Map.Entry<String, WXModule> m : mModules.entrySet()) {
            if (m.getValue() == module) deliver(m.getKey(), eventName, params);
        }
    }

    public void deliver(String from, String type, Object data) {
        if (mPage != null) mPage.onEvent(from, type, data);
    }

    public WXModule module(String name) throws ReflectiveOperationException {
        WXModule module = mModules.get(name);
        if (module == null) {
            Class<? extends WXModule> c = WXSDKEngine.MODULES.get(name);
            if (c == null) throw new ClassNotFoundException("no module " + name);
            module = c.getDeclaredConstructor().newInstance();
            module.mWXSDKInstance = this;
            mModules.put(name, module);
            module.onActivityCreate();
        }
        return module;
    }

    public Object callModule(String name, String method, JSONArray args) throws ReflectiveOperationException {
        return call(module(name), name, method, args);
    }

    public WXComponent createComponent(String type, String ref, Map<String, Object> props) throws ReflectiveOperationException {
        Class<? extends WXComponent> c = WXSDKEngine.COMPONENTS.get(type);
        if (c == null) throw new ClassNotFoundException("no component " + type);
        WXComponent component = c.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(this, null, new BasicComponentData(ref, type, props));
        View view = component.createView();
        // Each component is stacked vertically and given an equal share of the height by weight 1,
        // unlike weex, which lays components out from their flexbox styles.
        mContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        component.bindData(component);
        mComponents.put(ref, component);
        return component;
    }

    public WXComponent component(String ref) {
        return mComponents.get(ref);
    }

    public Object callComponent(String ref, String method, JSONArray args) throws ReflectiveOperationException {
        return call(mComponents.get(ref), ref, method, args);
    }

    public void destroyComponent(String ref) {
        WXComponent component = mComponents.remove(ref);
        if (component != null) component.destroy();
    }

    /** The page's activity ends. */
    public void onActivityDestroy() {
        for (WXComponent component : new ArrayList<>(mComponents.values())) component.destroy();
        mComponents.clear();
        for (WXModule module : mModules.values()) module.onActivityDestroy();
    }

    private Object call(Object target, String from, String name, JSONArray args) throws ReflectiveOperationException {
        for (Method m : target.getClass().getMethods()) {
            // The uiThread setting of @JSMethod is ignored here, so the method runs on whichever
            // thread called callModule or callComponent. Weex runs a method whose uiThread is
            // true, which is the default, on the main thread.
            if (m.getName().equals(name) && m.getAnnotation(JSMethod.class) != null) {
                return invoke(target, m, args.toArray(), data -> deliver(from + "." + name, "callback", data));
            }
        }
        throw new NoSuchMethodException(from + "." + name);
    }

    /** Calls a plug-in method: the page's values cast to its parameters, callbacks filled in. */
    public static Object invoke(Object target, Method m, Object[] args, JSCallback callback) {
        Class<?>[] types = m.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0, a = 0; i < types.length; i++) {
            if (types[i] == JSCallback.class) {
                values[i] = callback;
            } else {
                values[i] = TypeUtils.cast(a < args.length ? args[a] : null, m.getGenericParameterTypes()[i], ParserConfig.getGlobalInstance());
                a++;
            }
        }
        try {
            return m.invoke(target, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
