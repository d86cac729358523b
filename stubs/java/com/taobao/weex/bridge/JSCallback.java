// Stand-in for the weex runtime of DCloud's uni-app host (not served): a page function handed to a plug-in.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
