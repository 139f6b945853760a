package com.gl.core;

/**
 * A 2D vector; set and nor change it in place and return it, so calls can be chained.
 */
public class Vector2 {

    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Scales to unit length; a zero vector stays zero.
     */
    public Vector2 nor() {
        float len = (float) Math.sqrt(x * x + y * y);
        if (len != 0) {
            x /= len;
            y /= len;
        }
        return this;
    }
}
