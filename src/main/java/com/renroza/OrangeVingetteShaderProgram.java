/*
 * Adjusts the vignetteEnd_new uniform of the effect/orange_vignette shader. The constructor
 * resolves its location, adjust rescales a 0-100 input into value, and getUniformValues uploads
 * value, which starts at 0.9.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class OrangeVingetteShaderProgram extends ShaderProgram {
	int location ;
	
	float start = 0.1f ;
	float end = 1f ;
	float value = 0.9f;
	String Uniform_VALUE2= "vignetteEnd_new";

    public OrangeVingetteShaderProgram(Context context) {
		super(false, context, "effect/orange_vignette");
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
		location = getUniformaLoc(Uniform_VALUE2);
		
		
		
	}

	@Override
	public void getUniformValues() {
		  GLES20.glUniform1f(location, value);
		
	}

	@Override
	public void adjust(int value) {
		// Input 80 gives 0.9 * 80 / 100 + 0.1 = 0.82; the result is not clamped.
		this.value =( ((end - start) * value)/100) + start;
	}

}
