package com.gl.core;

/**
 * A 3D vector; set, sub, nor and prj change it in place and return it, so calls can be chained.
 */
public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 sub(Vector3 v) {
        return set(x - v.x, y - v.y, z - v.z);
    }

    /**
     * Scales to unit length; a zero vector stays zero.
     */
    public Vector3 nor() {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        if (len == 0) {
            return this;
        }
        return set(x / len, y / len, z / len);
    }

    /**
     * Multiplies the point (x, y, z, 1) by the column-major matrix and divides by the resulting w.
     */
    public Vector3 prj(Matrix4 matrix) {
        float[] m = matrix.getMatrix();
        float w = 1f / (x * m[Matrix4.M30] + y * m[Matrix4.M31] + z * m[Matrix4.M32] + m[Matrix4.M33]);
        return set((x * m[Matrix4.M00] + y * m[Matrix4.M01] + z * m[Matrix4.M02] + m[Matrix4.M03]) * w,
                (x * m[Matrix4.M10] + y * m[Matrix4.M11] + z * m[Matrix4.M12] + m[Matrix4.M13]) * w,
                (x * m[Matrix4.M20] + y * m[Matrix4.M21] + z * m[Matrix4.M22] + m[Matrix4.M23]) * w);
    }
}
