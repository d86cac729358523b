// Stand-in for the weex runtime of DCloud's uni-app host (not served): a component's ref, type and props.
package com.taobao.weex.ui.action;

import java.util.Map;

public class BasicComponentData {
    public final String ref;
    public final String type;
    public final Map<String, Object> props;

    public BasicComponentData(String ref, String type, Map<String, Object> props) {
        this.ref = ref;
        this.type = type;
        this.props = props;
    }
}
