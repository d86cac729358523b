// Stand-in for the weex runtime of DCloud's uni-app host (not served).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
