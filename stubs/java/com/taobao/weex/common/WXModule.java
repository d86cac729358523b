// Stand-in for the weex runtime of DCloud's uni-app host (not served): a plug-in module, made by
// the page's instance when first called, told when the page's activity is created and destroyed.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityCreate() {
    }

    public void onActivityDestroy() {
    }
}
