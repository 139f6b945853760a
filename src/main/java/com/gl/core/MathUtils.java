package com.gl.core;

import java.util.Random;

public class MathUtils {

    private static final Random random = new Random();

    /**
     * A random float from min (inclusive) to max (exclusive).
     */
    public static float random(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
