/*
 * Builds an effect program from effect/sky_blue_vignette.glsl with one float uniform,
 * vignetteEnd_new. adjust maps a 0–100 setting to value, and getUniformValues writes value to the
 * bound program.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class SkyBlueVingetteShaderProgram extends ShaderProgram{
	
	float start = 0.1f , end = 1.0f , value = .9f;
    String Uniform_VALUE2 = "vignetteEnd_new";
    int Location1;

    public SkyBlueVingetteShaderProgram(Context context) {
        super(false, context, "effect/sky_blue_vignette");
        setFilter(true);
    	// onInit runs here, after super() returns, because Uniform_VALUE2 is only assigned then.
    	if(isFilter)
    		onInit();
    }

    @Override
    public void getUniformValues(){

        GLES20.glUniform1f(Location1, value);
    }

    @Override
    public void adjust(int value) {
        // 50 gives 0.9 × 50 / 100 + 0.1 = 0.55; the result is not clamped.
        this.value = (this.end - this.start) * value/100 + this.start;
    }

    @Override
    public void onInit() {
        Location1 = getUniformaLoc(Uniform_VALUE2);
    }

    @Override
    void setFilter(boolean bol) {
        isFilter = bol;
    }

}
