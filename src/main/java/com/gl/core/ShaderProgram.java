package com.gl.core;

import android.content.Context;
import android.opengl.GLES20;

/**
 * A GL program built from a vertex and a fragment shader in the assets, for drawing plain
 * coloured meshes such as frame buffer outlines (Mesh.fboRender).
 */
public class ShaderProgram {

    public int programHandle;
    public int positionHandle;
    public int colorHandle;
    public int mvpHandle;

    /**
     * attributes are bound to locations 0, 1, ... in order before linking.
     */
    public ShaderProgram(Context context, String vertexAsset, String fragmentAsset, String[] attributes) {
        programHandle = GlUtils.createProgramHandle(
                RawResourceReader.readTextFileFromAssets(context, vertexAsset),
                RawResourceReader.readTextFileFromAssets(context, fragmentAsset), attributes);
        positionHandle = GLES20.glGetAttribLocation(programHandle, com.renroza.ShaderProgram.POSITION_ATTRIBUTE);
        colorHandle = GLES20.glGetAttribLocation(programHandle, com.renroza.ShaderProgram.COLOR_ATTRIBUTE);
        mvpHandle = GLES20.glGetUniformLocation(programHandle, com.renroza.ShaderProgram.MVP_UNIFORM);
    }
}
