/*
 * Detects a double tap from raw touch events by remembering when the last ACTION_DOWN happened and
 * comparing it with the next one.
 */
package com.mitator.ihw;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 双击监听：两次按下的间隔不超过系统双击时间时回调一次
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private final DoubleClickCallback callback;
    /**
     * -1 means no pending first tap; event times are never negative, so the check below can use
     * it.
     */
    private long lastDownTime = -1;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long time = event.getEventTime();
            if (lastDownTime >= 0 && time - lastDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // Resetting here makes three quick taps give one callback, not two, because the
                // third down starts a new pair.
                lastDownTime = -1;
                callback.onDoubleClick();
            } else {
                lastDownTime = time;
            }
        }
        // Returns false so the event is not consumed and the view's own click and touch handling
        // still runs.
        return false;
    }
}
