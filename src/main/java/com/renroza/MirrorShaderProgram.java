/*
 * Sets the temp uniform of the effect/mirror shader from a 0-100 adjustment. The constructor
 * resolves the location, and getUniformValues uploads value whenever it is called.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class MirrorShaderProgram extends ShaderProgram {
	int location ;
	
	float start = 0.1f ;
	float end = 1.5f ;
	float value =1f ;
	
	String V_VALUE= "temp";
    public MirrorShaderProgram(Context context) {
		super(false, context, "effect/mirror");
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
		// 50 maps to 1.4 * 50 / 100 + 0.1 = 0.8, inside the 0.1-1.5 span; inputs outside 0-100 are
		// not clamped.
		this.value =( ((end - start) * value)/100) + start;		
	}

}
