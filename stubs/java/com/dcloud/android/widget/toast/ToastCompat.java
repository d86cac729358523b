// Stand-in for DCloud's uni-app host (not served by any registry): its toast.
package com.dcloud.android.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat {
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
