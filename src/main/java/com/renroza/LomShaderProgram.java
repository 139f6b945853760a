/*
 * Drives the effect/lom shader through one float uniform, lom_value. The constructor resolves its
 * location, adjust rescales a 0-100 input into value, and getUniformValues uploads value.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class LomShaderProgram extends ShaderProgram {
	int location ;
	
	float start = 0.5f ;
	float end = 2f ;
	float value= 0.75f;
	
	String V_VALUE= "lom_value";
    public LomShaderProgram(Context context) {
		super(false, context, "effect/lom");
		setFilter(true);
		if(isFilter)
		onInit();
		
		
	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	@Override
	public void onInit() {
		location = getUniformaLoc(V_VALUE);
		
		
	}

	@Override
	public void getUniformValues() {
		 GLES20.glUniform1f(location, value);
		
	}

	@Override
	public void adjust(int value) {
		// 50 maps to 1.5 * 50 / 100 + 0.5 = 1.25, while 0 gives 0.5 and 100 gives 2.
		this.value =( ((end - start) * value)/100) + start;
	}

}
