/*
 * Surface view that hands its Surface to native code in the rmmobilesdk library and keeps the
 * returned handle as a long. surfaceCreated obtains the handle and logs an error when it comes
 * back zero, while surfaceDestroyed releases it and resets it to zero. setSurfaceInitImg and
 * getNativePoint pass on or expose whatever handle is current, so their effect depends on the
 * surface being alive.
 */
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.symetia.common.STLogUtils;

public class NativeSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback {

    private String TAG = "SDK-NativeSurfaceView";
    /**
     * Zero until surfaceCreated gets a handle, and zero again after surfaceDestroyed.
     */
    private long nativePoint = 0;

    static {
        System.loadLibrary("rmmobilesdk");
    }

    public NativeSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);

    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        getHolder().addCallback(this);
    }

    /*---客户端可以根据需求改动---*/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = nativeInitSurfaceView(holder.getSurface());
        Log.e(TAG, "NativeSurfaceView::surfaceCreated");
        if (0 == nativePoint) {
            Log.e(TAG, "NativeSurfaceView::surfaceCreated fail!");
        }
    }

    /**
     * Size changes are not forwarded to native code.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        STLogUtils.d(TAG, "NativeSurfaceView::surfaceDestroyed.");
        nativeReleaseNativePoint(nativePoint);
        nativePoint = 0;
    }

    public void setSurfaceInitImg(byte[] data, int width, int height) {
        // Uses the whole array length as the data size; a null array throws NullPointerException
        // before the native call.
        nativeSetInitImg(nativePoint, data, data.length, width, height);
    }

    public long getNativePoint() {
        return this.nativePoint;
    }

    private native long nativeInitSurfaceView(Surface surface);

    private native void nativeSetInitImg(long point, byte[] data, int datalen, int width, int height);
    private native void nativeReleaseNativePoint(long point);
}
