package com.gl.core;

import android.opengl.Matrix;

/**
 * Wraps 16 floats in the column-major layout android.opengl.Matrix uses. Mrc is the index of row
 * r, column c: c*4 + r, e.g. M13 = 3*4 + 1 = 13.
 */
public class Matrix4 {

    private float m[];


    public final static int M00 = 0;
    public final static int M01 = 4;
    public final static int M02 = 8;
    public final static int M03 = 12;

    public final static int M10 = 1;
    public final static int M11 = 5;
    public final static int M12 = 9;
    public final static int M13 = 13;

    public final static int M20 = 2;
    public final static int M21 = 6;
    public final static int M22 = 10;
    public final static int M23 = 14;

    public final static int M30 = 3;
    public final static int M31 = 7;
    public final static int M32 = 11;
    public final static int M33 = 15;

    public Matrix4() {
        m = new float[16];

    }

    /**
     * The array is kept, not copied, so later writes on either side are visible to the other.
     */
    public Matrix4(float a[]){
        this.m = a;
    }

    public void setIdentity() {
        Matrix.setIdentityM(m, 0);

    }

    /**
     * Stores this × mat.
     */
    public void preMultiply(Matrix4 mat) {
        // multiplyMM leaves the result undefined when it shares an operand's array: use a copy.
        Matrix.multiplyMM(m, 0, getValues(), 0, mat.getMatrix(), 0);

    }

    /**
     * Stores lhs × rhs into this matrix.
     */
    public void multiply(Matrix4 lhs, Matrix4 rhs) {

        Matrix.multiplyMM(m, 0, lhs.getMatrix(), 0, rhs.getMatrix(), 0);

    }

    /**
     * Stores mat × this.
     */
    public void postMultiply(Matrix4 mat) {
        Matrix.multiplyMM(m, 0, mat.getMatrix(), 0, getValues(), 0);

    }

    /**
     * Post multiplies this matrix by a translation matrix.
     *
     * @param x
     *          translation in x
     * @param y
     *          translation in y
     * @param z
     *          translation in z
     */
    public void translate(float x, float y, float z) {
        Matrix.translateM(m, 0, x, y, z);

    }


    /**
     * Sets the translation entries (4th column) to the given values,
     * leaving the rest of the matrix untouched.
     */
    public void setToTranslate(float x, float y, float z) {

        // Indices 12, 13 and 14 form the fourth column.
        m[M03] = x;
        m[M13] = y;
        m[M23] = z;
    }

    /**
     * Post multiplies this matrix by a translation matrix.
     *
     * @param spare
     *          the translation vector
     */
    public void translate(Vector3 spare) {

        Matrix.translateM(m, 0, spare.x, spare.y, spare.z);
    }

    /**
     * Postmultiplies this matrix by a scale matrix.
     *
     * @param scaleX
     *          the scale in the x-axis
     * @param scaleY
     *          the scale in the y-axis
     * @param scaleZ
     *          the scale in the z-axis
     */
    public void scale(float scaleX, float scaleY, float scaleZ) {
        Matrix.scaleM(m, 0, scaleX, scaleY, scaleZ);
    }

    public void scale(Vector3 scale_vec) {

        Matrix.scaleM(m, 0, scale_vec.x, scale_vec.y, scale_vec.z);

    }

    /**
     * Sets the diagonal scale entries, leaving the rest of the matrix untouched.
     *
     * @param scaleX
     *          the x-axis scaler
     * @param scaleY
     *          the y-axis scaler
     * @param scaleZ
     *          the z-axis scaler
     */
    public void setToScale(float scaleX, float scaleY, float scaleZ) {

        m[M00] = scaleX;
        m[M11] = scaleY;
        m[M22] = scaleZ;

    }


    /**
     * @return the backing array containing the matrix in column major order.
     */
    public float[] getMatrix() {
        return this.m;
    }

    /**
     * Shares mat's array instead of copying, unlike setValues.
     */
    public void setMatrix(Matrix4 mat) {
        this.m = mat.getMatrix();
    }

    /**
     *
     * @param ma
     *          source matrix
     */
    public void setValues(float ma[]) {
        // Copies exactly 16 values, so ma needs at least 16 elements.
        System.arraycopy(ma, 0, m, 0, 16);

    }

    /**
     * @return array of values in the matrix
     */
    public float[] getValues() {
        // Returns an independent copy; edits to it do not affect the matrix.
        float temp[] = new float[16];

        System.arraycopy(m, 0, temp, 0, 16);
        return temp;
    }

    /**
     * Divides all components by the w coordinate, in place.
     *
     * @param vec4
     *          4d vector to normalize
     * @return w normalized vec4
     */
    public static float[] fixW(float vec4[]) {

        // w is read before the loop because index 3 is overwritten last. Example: (2,4,6,2)
        // becomes (1,2,3,1). A w of 0 yields infinities or NaN.
        float wcoord = vec4[3];

        for (int i = 0; i < 4; i++) {
            vec4[i] = vec4[i] / wcoord;
        }

        return vec4;
    }

    /**
     * The angle is in degrees.
     */
    public void rotate(float angle, float x, float y, float z) {

        Matrix.rotateM(m, 0, angle, x, y, z);
    }

    public void rotate(float angle, Vector3 axis) {
        Matrix.rotateM(m, 0, angle, axis.x, axis.y, axis.z);

    }

    public void setInverse() {
        Matrix.invertM(m, 0, m, 0);

    }

    /**
     * offset is an index into the backing array where the matrix starts.
     */
    public void translate(int offset, float x, float y, float z) {
        Matrix.translateM(m, offset, x, y, z);

    }

}
