// Stand-in for the GL device under Robolectric, which never creates a GL surface: the device
// reports OpenGL ES 2.0, and the renderer is called on the calling thread as the GL thread would
// call it. It draws nothing.
package com.gl.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class GLDeviceSurfaceView extends ShadowGLSurfaceView {

    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private boolean created;
    private boolean drawing;
    private boolean pending;

    @Override
    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs) {
        super.__constructor__(context, attrs);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);
    }

    /**
     * Keeps the renderer; once the view is laid out with a size the surface is created, sized and
     * drawn a first time.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (created || v.getWidth() == 0 || v.getHeight() == 0) {
                    return;
                }
                created = true;
                drawing = true;
                GLSurfaceView.Renderer r = GLDeviceSurfaceView.this.renderer;
                r.onSurfaceCreated(null, null);
                r.onSurfaceChanged(null, v.getWidth(), v.getHeight());
                draw();
            }
        });
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    /**
     * Draws a frame now; a request made while a frame runs is drawn right after it.
     */
    @Implementation
    protected void requestRender() {
        if (!created) {
            return;
        }
        if (drawing) {
            pending = true;
            return;
        }
        drawing = true;
        draw();
    }

    private void draw() {
        try {
            do {
                pending = false;
                renderer.onDrawFrame(null);
            } while (pending);
        } finally {
            drawing = false;
        }
    }
}
