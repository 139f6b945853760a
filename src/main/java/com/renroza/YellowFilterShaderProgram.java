/*
 * Builds an effect program from effect/yellowfilter.glsl that drives two float uniforms,
 * yellow_red and yellow_green, from one value. That value starts at 1.2 unless a constructor
 * supplies it, and adjust maps a 0–100 setting onto 0.1–1.0.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class YellowFilterShaderProgram extends ShaderProgram {

    float start = 0.1f, end = 1.0f, value = 1.2f;
    String V_VALUE = "yellow_red" ;
    String Y_VALUE = "yellow_green" ;
    int Location1,Location2;

    public YellowFilterShaderProgram(Context context) {
        super(false, context, "effect/yellowfilter");

        setFilter(true);
        // onInit runs only after super() returns, once V_VALUE and Y_VALUE hold their names.
        if(isFilter)
            onInit();

    }

    public YellowFilterShaderProgram(Context context, float v) {
        super(false, context, "effect/yellowfilter");

        setFilter(true);
        if(isFilter)
            onInit();

        // This assignment comes after the field initializer, so it overrides the default of 1.2.
        value =v;
    }

    @Override
    public void getUniformValues() {
        GLES20.glUniform1f(Location1, value);
        // Both uniforms always receive the same number.
        GLES20.glUniform1f(Location2, value);
    }

    @Override
    public void adjust(int value) {
        this.value = (this.end - this.start) * value/100 + this.start;
    }

    @Override
    void setFilter(boolean bol) {
        isFilter = bol;
    }

    @Override
    public void onInit() {
        Location1 = getUniformaLoc(V_VALUE);
        Location2 = getUniformaLoc(Y_VALUE);
    }

}
