/*
 * Feeds down and up events with chosen times straight into OnDoubleClickListener and counts how
 * often its action runs. The platform's double-tap timeout is used to place taps inside and
 * outside the window.
 */
package com.mitator.ihw;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnDoubleClickListenerTest {
    private static void down(OnDoubleClickListener listener, long time) {
        // Each tap is a down at the given time and an up 40 ms later, both passed with a null
        // view.
        listener.onTouch(null, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        listener.onTouch(null, MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void twoTapsCloseTogetherFireOnceFarApartNot() {
        AtomicInteger fired = new AtomicInteger();
        OnDoubleClickListener listener = new OnDoubleClickListener(fired::incrementAndGet);
        int timeout = ViewConfiguration.getDoubleTapTimeout();

        down(listener, 1000);
        // Half the timeout after the first tap, so the two taps form a pair and the action runs
        // once.
        down(listener, 1000 + timeout / 2);
        assertEquals(1, fired.get());
        down(listener, 1000 + timeout); // a third quick tap starts a new pair
        assertEquals(1, fired.get());

        down(listener, 10000);
        // One millisecond past the timeout, the second tap does not complete a pair, so the count
        // stays at one.
        down(listener, 10000 + timeout + 1);
        assertEquals(1, fired.get());
    }
}
