// Stand-in for the weex runtime of DCloud's uni-app host (not served): a native view on the page.
// The host makes its view, lays it out, then applies its props through the @WXComponentProp setters.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final BasicComponentData mData;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    public void onHostViewInitialized(T host) {
    }

    /** Made by the host: the view, then laid out in the page. */
    public T createView() {
        mHost = initComponentHostView(mInstance.getContext());
        onHostViewInitialized(mHost);
        return mHost;
    }

    public void bindData(WXComponent component) {
        updateProperties(mData.props);
    }

    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            for (java.lang.reflect.Method m : getClass().getMethods()) {
                WXComponentProp p = m.getAnnotation(WXComponentProp.class);
                if (p != null && p.name().equals(prop.getKey())) {
                    WXSDKInstance.invoke(this, m, new Object[]{prop.getValue()}, null);
                }
            }
        }
    }

    public T getHostView() {
        return mHost;
    }

    public View getRealView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public String getRef() {
        return mData.ref;
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        mInstance.deliver(getRef(), type, params);
    }

    public void destroy() {
        if (mHost != null && mHost.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHost.getParent()).removeView(mHost);
        }
    }
}
