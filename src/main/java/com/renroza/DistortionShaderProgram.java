/*
 * Sets the temp float uniform of the distortion effect from a 0–100 progress value, and prints the
 * current value to standard output in onInit, getUniformValues and adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class DistortionShaderProgram extends ShaderProgram {

	 float start = 0.1f ;
	 float end =  1.0f ;
     /**
      * Starts at 1.0, the same value adjust gives for progress 100.
      */
     float value = 1.0f ;
     int Location1;
     String V_VALUE = "temp" ;
	public DistortionShaderProgram(Context context) {
		super(false, context, "effect/distortion");
		setFilter(true);
		if(isFilter){
			onInit();
		}
	}
	

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {
		System.out.println("onInit = "+value);
		Location1 = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = "+value);

		GLES20.glUniform1f(Location1,value);
	}

	@Override
	public void adjust(int seekBarProgress) {
		value = start + ((end - start)*seekBarProgress)/(100.0f);
		
		System.out.println("value = "+value);


	}

}
