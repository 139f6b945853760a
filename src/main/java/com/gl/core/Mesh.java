/*
 * Builds rectangular meshes for OpenGL ES 2.0 and draws them through shader attribute handles.
 * Every mesh stores xyz positions, RGBA colors and 2D UVs. Static factories make centred planes,
 * planes placed at (x, y) with a chosen set of mirrored UVs, and camera planes whose UVs span
 * sizeX by sizeY. Each instance keeps a model matrix that the scale, rotate and translate methods
 * change, and the corner getters push the stored vertices through that matrix. The static updateUV
 * is shared by every mesh: changeUV and changeFboUV write it, and getPlane(float[]) reads it when
 * it builds UVs.
 */
package com.gl.core;

import android.opengl.GLES20;
import com.renroza.ShaderProgram;

/**
 * A drawable rectangle. The GPU-side buffers (vertBuffer, colorBuffer, uvBuffer) are inherited
 * from VertexData, and this class fills them through its constructor, setVertices and
 * updateColorBuffer.
 */
public class Mesh extends VertexData {
    /**
     * The corner getters read this matrix. render, fboRender and fboRenderLine upload
     * camera.mvpMatrix instead, so changing this matrix alone does not move what they draw.
     */
    public Matrix4 modelMatrix = new Matrix4();
    /**
     * Per-effect float parameters kept on each mesh for callers to read or set. Only myValue has a
     * setter here (changeMyValue).
     */
    public float myValue = 0.2f;
    /**
     * Static, so one value is shared by all meshes. The last changeUV or changeFboUV call decides
     * the UV margin that every later getPlane(float[]) uses.
     */
    public static float updateUV = 0.02f;
    public float basicShaderValue = 0.2f;
    public float colorMatrixValue = 0.2f;
    public float blurValue = 1.0f;
    public float hightLightShadow = 0.2f;
    public float histogramShader = 0.0022f;
    public float lomShader = 0.4f;
    public float filter = 0.4f;
    public float whiteBalance = 0.2f;
    public float rotFactor;

    Color color = new Color(1, 1, 1, 1);
    /**
     * The diagonal is built from color, so with the white Color(1,1,1,1) this is the 4x4 identity.
     * setColorMatrix rebuilds it from the same base each time.
     */
    float[] colorMatrix = {color.r, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b, 0, 0, 0, 0, color.a};
    Matrix4 mat = new Matrix4(colorMatrix);

    /**
     * A 3x3 kernel whose entries sum to zero (0.5+1+0.5+1-6+1+0.5+1+0.5). setLaplaceMatrix adds a
     * factor to its diagonal entries at indices 0, 4 and 8.
     */
    float[] values = {0.5f, 1, 0.5f, 1, -6, 1, 0.5f, 1, 0.5f};
    Matrix3 matrix = new Matrix3(values);

    public Vector2 factor;

    float[] sepiaColor = new float[]{0.6f, 0.45f, 0.3f};

    float[] otherColor = new float[]{255.0f, 255.0f, 204 / 255.0f};

    /**
     * Every factory here passes null for textures. The vertex array must hold at least 12 floats,
     * because the corner getters read indices up to 11.
     */
    public Mesh(float[] vertices, float[] colors, float[] uvs, float[] textures) {
        super(vertices, colors, uvs, textures);
        // Keeps the caller's array on this class's own field, which is what the corner getters
        // read.
        this.vertices = vertices;
    }

    /**
     * colorType 1 adds v to red and 2 adds v to green; any other value, including 0, adds it to
     * blue. Each call starts from the base color, so the offsets do not build up: two calls with v
     * = 0.2 and colorType 1 leave red at 1.2, not 1.4.
     */
    public void setColorMatrix(float v, int colorType) {
        float[] colorValues;
        if (colorType == 1) {
            colorValues = new float[]{color.r + v, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b, 0, 0, 0, 0, color.a};
        } else if (colorType == 2) {
            colorValues = new float[]{color.r, 0, 0, 0, 0, color.g + v, 0, 0, 0, 0, color.b, 0, 0, 0, 0, color.a};
        } else {
            colorValues = new float[]{color.r, 0, 0, 0, 0, color.g, 0, 0, 0, 0, color.b + v, 0, 0, 0, 0, color.a};
        }
        Matrix4 newMat = new Matrix4(colorValues);
        // Copies the new values into the existing mat object instead of replacing the reference.
        mat.setMatrix(newMat);
    }

    /**
     * Only the diagonal moves. For example, fact = 1 gives {1.5, 1, 0.5, 1, -5, 1, 0.5, 1, 1.5},
     * so the kernel then sums to 3*fact instead of 0.
     */
    public void setLaplaceMatrix(float fact) {
        float[] laplace = new float[]{0.5f + fact, 1, 0.5f, 1, -6 + fact, 1, 0.5f, 1, 0.5f + fact};
        matrix.set(laplace);
    }

    /**
     * The array needs four floats per vertex, so a six-vertex plane needs 24.
     */
    public void updateColorBuffer(float[] color) {
        colorBuffer = BufferUtils.getFloatBuffer(color);
    }

    /**
     * Builds a quad centred on the origin as two triangles: bottom-left, bottom-right, top-right,
     * then bottom-left, top-left, top-right. uvScale pushes both the corners and the UVs outward.
     * With scale (1,1) and uvScale 0.02, x runs from -1.02 to 1.02 and u from -0.02 to 1.02.
     */
    public static Mesh getPlane(Vector2 scale, float[] colors, float uvScale) {
        float[] vertices = new float[]{-1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0,

                -1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                -1 * scale.x - uvScale, 1 * scale.y + uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0

        };

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        // Copies the first four entries of colors into each of the six vertices (24 floats), so
        // colors must have at least four entries.
        for (int i = 0; i < 4 * 6; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }

        // v is 1 at the bottom corners and 0 at the top ones, so the texture's first row lands at
        // the top of the quad.
        float[] uvs = new float[]{
                0 - uvScale, 1 + uvScale,
                1 + uvScale, 1 + uvScale,
                1 + uvScale, 0 - uvScale,

                0 - uvScale, 1 + uvScale,
                0 - uvScale, 0 - uvScale,
                1 + uvScale, 0 - uvScale
        };

        return new Mesh(vertices, colorBuffer, uvs, null);
    }

    /**
     * Same geometry as the three-argument getPlane, but the caller supplies the UVs. These must
     * hold two floats for each of the six vertices, in the same triangle order.
     */
    public static Mesh getPlane(Vector2 scale, float[] colors, float uvScale, float[] correctuvs) {
        float[] vertices = new float[]{-1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0,

                -1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                -1 * scale.x - uvScale, 1 * scale.y + uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0

        };

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        for (int i = 0; i < 4 * 6; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }

        return new Mesh(vertices, colorBuffer, correctuvs, null);
    }

    /**
     * Places the rectangle with its bottom-left at (x, y) and its size in width and height; it is
     * not centred. The triangle order matches getPlane.
     */
    public static Mesh getMirrorPlane(float x, float y, float width, float height, float[] colors, int angle) {
        float[] vertices = new float[18];

        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = 0;

        vertices[3] = width + x;
        vertices[4] = y;
        vertices[5] = 0;

        vertices[6] = width + x;
        vertices[7] = height + y;
        vertices[8] = 0;


        vertices[9] = x;
        vertices[10] = y;
        vertices[11] = 0;

        vertices[12] = x;
        vertices[13] = height + y;
        vertices[14] = 0;

        vertices[15] = width + x;
        vertices[16] = height + y;
        vertices[17] = 0;

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        for (int i = 0; i < 4 * 6; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }
        float[] uvs = new float[]{
                0, 1,
                1, 1,
                1, 0,

                0, 1,
                0, 0,
                1, 0
        };
        // Any angle outside 0 to 3 keeps the default UVs above, which equal originalFlip. Compared
        // with originalFlip, flipHorizaontal mirrors only u, bothFlip mirrors only v, and
        // flipVertical mirrors both.
        switch (angle) {
            case 0:
                uvs = originalFlip();
                break;
            case 1:
                uvs = flipVertical();
                break;
            case 2:
                uvs = flipHorizaontal();
                break;
            case 3:
                uvs = bothFlip();
                break;
        }

        return new Mesh(vertices, colorBuffer, uvs, null);
    }

    /**
     * Same rectangle as getMirrorPlane, but the UVs run from 0 to sizeX and 0 to sizeY so that
     * only part of the texture is sampled.
     */
    public static Mesh getMirrorCameraPlane(float x, float y, float width, float height, float[] colors, int angle, float sizeX, float sizeY, int camType) {
        float[] vertices = new float[18];

        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = 0;

        vertices[3] = width + x;
        vertices[4] = y;
        vertices[5] = 0;

        vertices[6] = width + x;
        vertices[7] = height + y;
        vertices[8] = 0;


        vertices[9] = x;
        vertices[10] = y;
        vertices[11] = 0;

        vertices[12] = x;
        vertices[13] = height + y;
        vertices[14] = 0;

        vertices[15] = width + x;
        vertices[16] = height + y;
        vertices[17] = 0;

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        for (int i = 0; i < 4 * 6; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }
        float[] uvs = new float[]{
                0, 1,
                1, 1,
                1, 0,

                0, 1,
                0, 0,
                1, 0
        };
        // camType 0 picks the camera* UV sets and any other value picks the backCamera* sets. If
        // angle is outside 0 to 3, the unit-square default is kept and sizeX and sizeY are
        // ignored.
        if (camType == 0) {
            switch (angle) {
                case 0:
                    uvs = cameraOriginal(sizeX, sizeY);
                    break;
                case 1:
                    uvs = cameraOriginalHorizontalFlip(sizeX, sizeY);
                    break;
                case 2:
                    uvs = cameraOriginalVerticalFlip(sizeX, sizeY);
                    break;
                case 3:
                    uvs = cameraOriginalBothFlip(sizeX, sizeY);
                    break;
            }
        } else {
            switch (angle) {
                case 0:
                    uvs = backCameraOriginal(sizeX, sizeY);
                    break;
                case 1:
                    uvs = backCameraHorizontalFlip(sizeX, sizeY);
                    break;
                case 2:
                    uvs = backCameraOriginalVertialFlip(sizeX, sizeY);
                    break;
                case 3:
                    uvs = backCameraBothFlip(sizeX, sizeY);
                    break;
            }
        }

        return new Mesh(vertices, colorBuffer, uvs, null);
    }

    /**
     * Same layout as originalFlip with v reversed, so v is 0 along the bottom edge.
     */
    public static float[] bothFlip() {
        return new float[]{
                0, 0,
                1, 0,
                1, 1,

                0, 0,
                0, 1,
                1, 1
        };
    }

    /**
     * Same layout as originalFlip with u reversed, so u is 1 along the left edge.
     */
    public static float[] flipHorizaontal() {
        return new float[]{
                1, 1,
                0, 1,
                0, 0,

                1, 1,
                1, 0,
                0, 0
        };

    }

    /**
     * Same layout as originalFlip with both u and v reversed.
     */
    public static float[] flipVertical() {
        return new float[]{
                1, 0,
                0, 0,
                0, 1,

                1, 0,
                1, 1,
                0, 1
        };

    }

    /**
     * The unit-square UVs that getMirrorPlane uses by default, with v = 1 at the bottom corners.
     */
    public static float[] originalFlip() {
        return new float[]{
                0, 1,
                1, 1,
                1, 0,

                0, 1,
                0, 0,
                1, 0,
        };
    }

    /**
     * Unlike the other factories, this one stores only four vertices, in the corner order
     * bottom-left, bottom-right, top-right, top-left. That order suits the GL_LINE_LOOP of four
     * vertices in fboFenderLine's place: fboRenderLine. It has 16 color floats, while the UV array
     * keeps the six-vertex layout of 12 floats.
     */
    public static Mesh getFBOPlane(Vector2 scale, float[] colors, float uvScale) {
        float[] vertices = new float[]{-1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0,

                -1 * scale.x - uvScale, 1 * scale.y + uvScale, 0
        };

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        for (int i = 0; i < 4 * 4; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }

        float[] textures = new float[]{
                0 - uvScale, 1 + uvScale,
                1 + uvScale, 1 + uvScale,
                1 + uvScale, 0 - uvScale,

                0 - uvScale, 1 + uvScale,
                0 - uvScale, 0 - uvScale,
                1 + uvScale, 0 - uvScale
        };


        return new Mesh(vertices, colorBuffer, textures, null);
    }

    /**
     * A fixed quad from -1 to 1. Its UVs come from the static updateUV, so the result depends on
     * the last changeUV or changeFboUV call. With the initial 0.02, u and v run from -0.02 to
     * 1.02.
     */
    public static Mesh getPlane(float[] colors) {
        float[] vertices = new float[]{-1, -1, 0,
                1, -1, 0,
                1, 1, 0,

                -1, -1, 0,
                -1, 1, 0,
                1, 1, 0

        };

        float[] colorBuffer = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

        for (int i = 0; i < 4 * 6; i += 4) {
            colorBuffer[i] = colors[0];
            colorBuffer[i + 1] = colors[1];
            colorBuffer[i + 2] = colors[2];
            colorBuffer[i + 3] = colors[3];
        }

        float[] uvs = new float[]{
                0 - updateUV, 1 + updateUV,
                1 + updateUV, 1 + updateUV,
                1 + updateUV, 0 - updateUV,

                0 - updateUV, 1 + updateUV,
                0 - updateUV, 0 - updateUV,
                1 + updateUV, 0 - updateUV
        };

        return new Mesh(vertices, colorBuffer, uvs, null);
    }


    /**
     * Binds tightly packed position (3 floats), color (4) and UV (2) attributes, uploads the
     * camera's MVP matrix, then draws six vertices as two triangles. The attributes and the
     * uniform must be set before glDrawArrays.
     */
    @Override
    public void render(ShaderProgram shaderProgram, Camera camera) {
        GLES20.glVertexAttribPointer(shaderProgram.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.positionHandle);

        GLES20.glVertexAttribPointer(shaderProgram.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.colorHandle);

        GLES20.glVertexAttribPointer(shaderProgram.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.texCoordHandle);

        GLES20.glUniformMatrix4fv(shaderProgram.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);
        shaderProgram.getUniformValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);


    }

    /**
     * Takes com.gl.core.ShaderProgram rather than the imported com.renroza type, and binds only
     * positions and colors; it binds no UV attribute.
     */
    @Override
    public void fboRender(com.gl.core.ShaderProgram sp, Camera camera) {
        GLES20.glVertexAttribPointer(sp.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(sp.positionHandle);

        GLES20.glVertexAttribPointer(sp.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(sp.colorHandle);
        GLES20.glUniformMatrix4fv(sp.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);


        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    /**
     * Draws the first four vertices as a closed outline. For a getFBOPlane mesh these are its four
     * corners; for a six-vertex plane they are bottom-left, bottom-right, top-right and
     * bottom-left again.
     */
    public void fboRenderLine(ShaderProgram sp, Camera camera) {
        GLES20.glVertexAttribPointer(sp.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(sp.positionHandle);

        GLES20.glVertexAttribPointer(sp.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(sp.colorHandle);
        GLES20.glUniformMatrix4fv(sp.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);


        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
    }

    @Override
    public void dispose() {
        super.dispose();
    }


    /**
     * This and the transform methods below hand their arguments straight to modelMatrix. The
     * result shows up in the corner getters, not in the render methods.
     */
    public void scale(float x, float y, float z) {
        modelMatrix.scale(x, y, z);
    }

    public void rotate(float angle, float x, float y, float z) {
        modelMatrix.rotate(angle, x, y, z);
    }

    public void translate(float x, float y, float z) {
        modelMatrix.translate(x, y, z);
    }

    public void scale(Vector3 scale) {
        modelMatrix.scale(scale.x, scale.y, scale.z);
    }

    public void rotate(float angle, Vector3 axis) {
        modelMatrix.rotate(angle, axis.x, axis.y, axis.z);
    }

    public void translate(Vector3 translate) {
        modelMatrix.translate(translate.x, translate.y, translate.z);
    }


    /**
     * The corner getters read this array column-major, so indices 12 to 14 act as the translation.
     */
    public void setModelMatrix(float[] value) {
        modelMatrix.setValues(value);
    }


    public void setToScale(float x, float y, float z) {
        modelMatrix.setToScale(x, y, z);
    }

    public void setToScale(Vector3 scale) {
        modelMatrix.setToScale(scale.x, scale.y, scale.z);
    }

    public void setToTranslate(float x, float y, float z) {
        modelMatrix.setToTranslate(x, y, z);
    }

    public void setToTranslate(Vector3 translate) {
        modelMatrix.setToTranslate(translate.x, translate.y, translate.z);
    }

    /**
     * Rebuilds only the six-vertex positions with the new margin; the UV buffer stays as it is. It
     * also changes the static updateUV for all meshes. The vertices field is updated after
     * setVertices so the corner getters see the same positions that are drawn.
     */
    public void changeUV(float uvScale, Vector2 scale) {
        updateUV = uvScale;
        float[] updatedVertices = new float[]{-1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0,

                -1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                -1 * scale.x - uvScale, 1 * scale.y + uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0
        };
        setVertices(updatedVertices);
        vertices = updatedVertices;
    }

    /**
     * Same as changeUV, but it writes the four-vertex corner layout used by getFBOPlane.
     */
    public void changeFboUV(float uvScale, Vector2 scale) {
        updateUV = uvScale;
        float[] updatedVertices = new float[]{-1 * scale.x - uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, -1 * scale.y - uvScale, 0,
                1 * scale.x + uvScale, 1 * scale.y + uvScale, 0,

                -1 * scale.x - uvScale, 1 * scale.y + uvScale, 0
        };
        setVertices(updatedVertices);
        vertices = updatedVertices;
    }

    public void changeMyValue(float value) {
        myValue = value;
    }

    public void setFactor(Vector2 factor) {
        // Stores the caller's reference. getFactor returns null until this has been called.
        this.factor = factor;
    }


    public Vector2 getFactor() {
        return factor;
    }

    /**
     * Starts as the constructor's array and is replaced by changeUV or changeFboUV.
     */
    public float[] vertices;

    public float[] getVertices() {
        return vertices;
    }

    // Transforms the first vertex by the model matrix (column-major) as a homogeneous point.
    public float[] getVerticesLeftDownCorner() {
        float[] mat = modelMatrix.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[0]);
        prev[1] = (vertices[1]);
        prev[2] = (vertices[2]);
        prev[3] = (1);

        // Step i takes row i of the column-major matrix (entries i, 4+i, 8+i, 12+i) times (x, y,
        // z, 1). For example, with mat[12] = 2 and the identity elsewhere, x comes out as x + 2.
        // The result is not divided by w.
        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }

        return values;
    }

    /**
     * Same calculation as the no-argument version, using the given matrix instead of modelMatrix.
     */
    public float[] getVerticesLeftDownCorner(Matrix4 mod) {
        float[] mat = mod.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[0]);
        prev[1] = (vertices[1]);
        prev[2] = (vertices[2]);
        prev[3] = (1);

        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }

        return values;
    }

    /**
     * The third vertex is the top-right corner in both the six-vertex and the four-vertex layouts.
     */
    public float[] getVerticesRightUpCorner() {
        float[] mat = modelMatrix.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[6]);
        prev[1] = (vertices[7]);
        prev[2] = (vertices[8]);
        prev[3] = (1);

        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }
        return values;
    }

    /**
     * Same calculation as above, using the given matrix.
     */
    public float[] getVerticesRightUpCorner(Matrix4 mod) {
        float[] mat = mod.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[6]);
        prev[1] = (vertices[7]);
        prev[2] = (vertices[8]);
        prev[3] = (1);

        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }
        return values;
    }

    /**
     * The second vertex is the bottom-right corner in both layouts.
     */
    public float[] getVerticesRightBottomCorner() {
        float[] mat = modelMatrix.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[3]);
        prev[1] = (vertices[4]);
        prev[2] = (vertices[5]);
        prev[3] = (1);

        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }
        return values;
    }

    /**
     * The fourth vertex is the top-left corner only in the four-vertex FBO layout. In the
     * six-vertex planes it repeats the bottom-left corner.
     */
    public float[] getVerticesLeftUpCorner() {
        float[] mat = modelMatrix.getValues();
        float[] prev = new float[4];
        float[] values = new float[4];
        prev[0] = (vertices[9]);
        prev[1] = (vertices[10]);
        prev[2] = (vertices[11]);
        prev[3] = (1);

        int count = 0;
        for (int i = 0; i < 4; i++) {
            values[i] = (prev[0] * mat[count + 0] + prev[1] * mat[count + 4] + prev[2] * mat[count + 8] + prev[3] * mat[count + 12]);
            count++;
        }
        return values;
    }

    /**
     * In all eight camera UV sets, u changes along the vertical edges and v along the horizontal
     * ones, the reverse of the unit-square sets. This one puts (0, sizeY) at the bottom-left.
     */
    public static float[] cameraOriginalVerticalFlip(float sizeX, float sizeY) {
        return new float[]{
                0, sizeY,
                0, 0,
                sizeX, 0,

                0, sizeY,
                sizeX, sizeY,
                sizeX, 0
        };
    }

    /**
     * Puts (sizeX, 0) at the bottom-left; backCameraBothFlip returns the same array.
     */
    public static float[] cameraOriginalHorizontalFlip(float sizeX, float sizeY) {
        return new float[]{
                sizeX, 0,
                sizeX, sizeY,
                0, sizeY,

                sizeX, 0,
                0, 0,
                0, sizeY
        };
    }

    /**
     * Puts (sizeX, sizeY) at the bottom-left; backCameraOriginalVertialFlip returns the same
     * array.
     */
    public static float[] cameraOriginal(float sizeX, float sizeY) {

        return new float[]{
                sizeX, sizeY,
                sizeX, 0,
                0, 0,

                sizeX, sizeY,
                0, sizeY,
                0, 0
        };
    }


    /**
     * Puts (0, 0) at the bottom-left; backCameraHorizontalFlip returns the same array.
     */
    public static float[] cameraOriginalBothFlip(float sizeX, float sizeY) {
        return new float[]{
                0, 0,
                0, sizeY,
                sizeX, sizeY,

                0, 0,
                sizeX, 0,
                sizeX, sizeY
        };
    }

    /**
     * Identical to cameraOriginal.
     */
    public static float[] backCameraOriginalVertialFlip(float sizeX, float sizeY) {
        return new float[]{
                sizeX, sizeY,
                sizeX, 0,
                0, 0,

                sizeX, sizeY,
                0, sizeY,
                0, 0
        };
    }

    /**
     * Identical to cameraOriginalBothFlip.
     */
    public static float[] backCameraHorizontalFlip(float sizeX, float sizeY) {
        return new float[]{
                0, 0,
                0, sizeY,
                sizeX, sizeY,

                0, 0,
                sizeX, 0,
                sizeX, sizeY
        };
    }

    /**
     * Identical to cameraOriginalVerticalFlip.
     */
    public static float[] backCameraOriginal(float sizeX, float sizeY) {
        return new float[]{
                0, sizeY,
                0, 0,
                sizeX, 0,

                0, sizeY,
                sizeX, sizeY,
                sizeX, 0
        };
    }

    /**
     * Identical to cameraOriginalHorizontalFlip.
     */
    public static float[] backCameraBothFlip(float sizeX, float sizeY) {
        return new float[]{
                sizeX, 0,
                sizeX, sizeY,
                0, sizeY,

                sizeX, 0,
                0, 0,
                0, sizeY
        };
    }

}
