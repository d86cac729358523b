/*
 * Surface view whose drawing is done by native code in the rmmobilesdk library, reached through a
 * handle kept as a long. The surface callbacks drive the handle's life: creation builds it and
 * sets a one-by-one grid, size changes are forwarded, and destruction releases it and resets it to
 * zero. setProgram and setGridRect pass the current handle, so outside the window between
 * surfaceCreated and surfaceDestroyed they pass zero.
 */
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NativeOpenGLView extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * Zero means no native view is held.
     */
    private long nativePoint = 0;

    static {
        System.loadLibrary("rmmobilesdk");
    }

    public NativeOpenGLView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public NativeOpenGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = nativeInitOpenGLView(holder.getSurface());
        nativeOpenGLSetGridRect(1, 1 , nativePoint);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        nativeOpenGLSetWindowsSize(width, height, nativePoint);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativeReleaseOpenGLSurface(nativePoint);
        // Clearing keeps the released handle from being passed again.
        nativePoint = 0;
    }

    public void setProgram(int id) {
        nativeOpenGLSetProgram(id, nativePoint);
    }

    public void setContext(Context context) {
    }
    private native long nativeInitOpenGLView(Surface surface);
    private native void nativeOpenGLSetWindowsSize(int width, int height,long point);
    private native void nativeReleaseOpenGLSurface(long point);
    private native void nativeOpenGLSetProgram(int mode, long point);
    private native void nativeOpenGLSetGridRect(int col,int row, long point);

    public void   setGridRect(int col, int row) {
        nativeOpenGLSetGridRect(col, row, nativePoint);
    }

    public long getNativePoint() {
        return this.nativePoint;
    }

}
