/*
 * Sets the opacity_value uniform of the effect/shapefsh shader from a 0-100 input. The location is
 * resolved in the constructor, and getUniformValues uploads value, which starts at 1.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class OpacityShaderProgram extends ShaderProgram {
	int location ;
	
	float start = 0.1f ;
	float end = 1f ;
	float value= 1f;
	
	String V_VALUE= "opacity_value";
    public OpacityShaderProgram(Context context) {
		super(false, context, "effect/shapefsh");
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
		// Input 0 yields start, 0.1, and 100 yields end, 1; inputs outside 0-100 land outside that
		// range.
		this.value =( ((end - start) * value)/100) + start;
	}

}
