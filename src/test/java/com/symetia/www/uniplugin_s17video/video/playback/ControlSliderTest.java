/*
 * Robolectric tests of ControlSlider's tap-to-seek and zoom. layOut sizes the slider so that the
 * track between the two resource margins is 86400 pixels wide, and it collects every value the
 * slider's listener receives in seeks. tapAt turns a pixel position into the reported time.
 */
package com.symetia.www.uniplugin_s17video.video.playback;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.symetia.s17.video.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlSliderTest {
    private final List<Integer> seeks = new ArrayList<>();
    private ControlSlider slider;
    private int left;
    private int width;

    @Before
    public void layOut() {
        Context context = RuntimeEnvironment.getApplication();
        left = (int) context.getResources().getDimension(R.dimen.timeline_margin_left);
        int right = (int) context.getResources().getDimension(R.dimen.timeline_margin_right);
        width = left + 86400 + right; // one pixel a second over a day
        slider = new ControlSlider(context);
        slider.setScale(ControlSlider.SCALE_TYPE_24);
        slider.layout(0, 0, width, 80);
        slider.addSliderListener(seeks::add);
    }

    /**
     * Sends an ACTION_UP at x, halfway down the 80-pixel height, and returns the last value passed
     * to the listener.
     */
    private int tapAt(float x) {
        slider.onSingleTapSeek(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 40, 0));
        return seeks.get(seeks.size() - 1);
    }

    @Test
    public void aTapSeeksToTheTimeUnderIt() {
        // A tap halfway along the track gives 43200. Taps inside the left margin or at the far
        // right edge are expected to give the day's ends, 0 and 86400.
        assertEquals(43200, tapAt(left + 43200));
        assertEquals(0, tapAt(left / 2f));
        assertEquals(86400, tapAt(width));
        assertEquals(86400, slider.getCurPlayTime());
    }

    @Test
    public void zoomStopsAtTenMinutesAndAtADay() {
        tapAt(left + 43200); // 12:00:00
        for (int i = 0; i < 4; i++) slider.zoomIn();
        // After four zoomIn calls the 86400-pixel track spans 600 seconds, so its midpoint reads
        // start plus 300. Four zoomOut calls bring back the full day from 0 to 86400.
        int start = tapAt(left);
        assertEquals(600, tapAt(width) - start); // ten minutes across
        assertEquals(start + 300, tapAt(left + 86400 / 2f));
        for (int i = 0; i < 4; i++) slider.zoomOut();
        assertEquals(0, tapAt(left));
        assertEquals(86400, tapAt(width));
    }
}
