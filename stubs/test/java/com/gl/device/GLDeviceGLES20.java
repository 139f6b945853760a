// Stand-in for the GL device under Robolectric: remembers the viewport and answers it, as
// Camera reads it back. Robolectric's ShadowGLES20 answers shader and program status.
package com.gl.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GLDeviceGLES20 extends ShadowGLES20 {

    private static final int[] viewport = new int[4];

    @Implementation
    protected static void glViewport(int x, int y, int width, int height) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_VIEWPORT) {
            System.arraycopy(viewport, 0, params, offset, 4);
        }
    }
}
