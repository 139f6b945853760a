/*
 * Builds an effect program from effect/xmin2.glsl with one float uniform, change_xmin2, which
 * starts at 0.2. adjust sets value, and getUniformValues sends it to the bound program.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class Xmin2ShaderProgram extends ShaderProgram{
	
	float start = 0.1f , end = 1.0f , value = 0.2f;
    String V_VALUE = "change_xmin2";
    int Location1;

   public Xmin2ShaderProgram(Context context) {
        super(false, context, "effect/xmin2");
        setFilter(true);
    	// Runs after super() returns, since V_VALUE is not yet assigned inside the superclass
    	// constructor.
    	if(isFilter)
    		onInit();
    }

    @Override
    public void getUniformValues(){

        GLES20.glUniform1f(Location1, value);
    }

    @Override
    public void adjust(int value) {
        // 25 gives 0.9 × 25 / 100 + 0.1 = 0.325.
        this.value = (this.end - this.start) * value/100 + this.start;
    }

    @Override
    public void onInit() {
        Location1 = getUniformaLoc(V_VALUE);
    }

    @Override
    void setFilter(boolean bol) {
        isFilter = bol;
    }
}
