package com.gl.core;

/**
 * A 3x3 matrix, such as a convolution kernel, as nine floats.
 */
public class Matrix3 {

    private final float[] values = new float[9];

    public Matrix3(float[] values) {
        set(values);
    }

    /**
     * Copies the first nine values.
     */
    public void set(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 9);
    }
}
