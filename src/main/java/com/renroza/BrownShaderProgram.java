/*
 * Drives the vignetteEnd_new uniform of the brown_vignette effect: the constructor looks up the
 * location, adjust maps progress into 0.1–1.0, and getUniformValues uploads value.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BrownShaderProgram extends ShaderProgram{ 

	 float start = 0.1f ;
	 float end =  1.0f ;
     float value = 0.9f ;
     int Location1;
     String Uniform_VALUE2 = "vignetteEnd_new" ;
	public BrownShaderProgram(Context context) {
		
		super(false, context, "effect/brown_vignette");
		
		setFilter(true);
		if(isFilter){
			onInit();
		}
	}

	@Override
	void setFilter(boolean isFilter) {
		
	this.isFilter= isFilter;	
	
	}

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(Uniform_VALUE2);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1,value);

	}

	@Override
	public void adjust(int progress) {
		// Progress 0 gives 0.1 and 100 gives 1.0; 89 gives about 0.9, the default.
		value =  start + ((end - start)*progress)/(100.0f);

	}

}
