package com.mitator.ihw.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Android's part of a SurfaceView, as on a device: the surface is created on the frame after the view
 * is attached visible (callbacks in the order added), and its holder always has a Surface object, valid only while
 * the surface exists (Robolectric's holder has none). Made the SurfaceView shadow in
 * robolectric.properties; the Page destroys and re-creates surfaces as views are hidden and shown.
 */
@Implements(SurfaceView.class)
public class ShadowVideoSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        view.post(() -> { // on the next frame
            if (view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) holder.setCreated(true, view);
        });
    }

    public static class Holder extends FakeSurfaceHolder {
        private final Set<Callback> callbacks = new LinkedHashSet<>();
        private Surface surface = released();
        private boolean created;
        private SurfaceView view;

        private static Surface released() {
            Surface surface = new Surface();
            surface.release();
            return surface;
        }

        public boolean isCreated() {
            return created;
        }

        public void setCreated(boolean created, SurfaceView view) {
            if (this.created == created) return;
            this.created = created;
            this.view = view;
            if (created) surface = new Surface();
            for (Callback cb : new ArrayList<>(callbacks)) {
                if (created) {
                    cb.surfaceCreated(this);
                    cb.surfaceChanged(this, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                } else {
                    cb.surfaceDestroyed(this);
                }
            }
            if (!created) surface.release(); // after the callbacks, as Android does
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public Set<Callback> getCallbacks() {
            return callbacks;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        /** A canvas to draw a frame on while the surface exists, as Android gives. */
        @Override
        public Canvas lockCanvas() {
            return created ? new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) : null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }
}
