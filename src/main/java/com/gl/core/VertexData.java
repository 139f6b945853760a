package com.gl.core;

import java.nio.FloatBuffer;

/**
 * Per-vertex positions (x, y, z), colours (r, g, b, a) and texture coordinates (u, v) in direct
 * buffers that glVertexAttribPointer reads; subclasses draw them.
 */
public abstract class VertexData {

    public FloatBuffer vertBuffer;
    public FloatBuffer colorBuffer;
    public FloatBuffer uvBuffer;

    /**
     * textures is not kept: a mesh is drawn with one set of texture coordinates, uvs.
     */
    public VertexData(float[] vertices, float[] colors, float[] uvs, float[] textures) {
        setVertices(vertices);
        setColor(colors);
        uvBuffer = BufferUtils.getFloatBuffer(uvs);
    }

    public void setVertices(float[] vertices) {
        vertBuffer = BufferUtils.getFloatBuffer(vertices);
    }

    public void setColor(float[] colors) {
        colorBuffer = BufferUtils.getFloatBuffer(colors);
    }

    /**
     * The buffers live in client memory, so dropping them is all there is to free.
     */
    public void dispose() {
        vertBuffer = null;
        colorBuffer = null;
        uvBuffer = null;
    }

    public abstract void render(com.renroza.ShaderProgram shaderProgram, Camera camera);

    public abstract void fboRender(ShaderProgram shaderProgram, Camera camera);
}
