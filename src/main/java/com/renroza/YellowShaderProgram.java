/*
 * Builds an effect program from effect/yellow.glsl with one float uniform, intensity, which starts
 * at 0.1. adjust sets value, and getUniformValues writes it while the program is bound.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class YellowShaderProgram extends ShaderProgram {
    
    float start = 0.1f , end = 1.0f , value = 0.1f;
    String V_VALUE = "intensity";
    
    int Location1;

   public YellowShaderProgram(Context context) {
        super(false, context, "effect/yellow");
       setFilter(true);
       // onInit is called here because V_VALUE is only assigned after the superclass constructor
       // finishes.
       if(isFilter)
           onInit();
    }

    @Override
    public void getUniformValues(){

        GLES20.glUniform1f(Location1, value);
    }

    @Override
    public void adjust(int value) {
        // 80 gives 0.9 × 80 / 100 + 0.1 = 0.82; the result is not clamped.
        this.value = (this.end - this.start) * value/100 + this.start;
    }

       public YellowShaderProgram(Context context, float v) {
        super(false, context, "effect/yellow");

        setFilter(true);
        if(isFilter)
            onInit();

           // Set after the field initializers run, so v replaces the default of 0.1.
           value =v;
    }

    @Override
        void setFilter(boolean bol) {
        isFilter = bol;
    }

    @Override
    public void onInit() {
        Location1 = getUniformaLoc(V_VALUE);
    }

}
