package com.gl.core;

/**
 * An RGBA colour with components from 0 to 1; a new Color() is transparent black.
 */
public class Color {

    public float r;
    public float g;
    public float b;
    public float a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /**
     * The components as a new array, in the order glUniform4fv takes them.
     */
    public float[] getColor() {
        return new float[]{r, g, b, a};
    }
}
