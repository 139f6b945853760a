/*
 * Sets the blur_value float uniform of the blur effect from a 0–100 progress value, and prints the
 * value to standard output on init, on each upload and on each adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BlurShaderProgram extends ShaderProgram {

	 float start = 0.0f ;
	 float end =  10.0f ;
     float value = 3.0f ;
     int Location1;
     String V_VALUE = "blur_value" ;
	public BlurShaderProgram(Context context) {
		super(false, context, "effect/blur");
		setFilter(true);
		if(isFilter){
			onInit();
		}
	}
	
	 /**
	  * onInit runs before value is assigned, so its printout shows the default 3.0, not the
	  * argument.
	  */
	 public BlurShaderProgram(Context context,float value) {
			super(false, context, "effect/blur");
			setFilter(true);
			if(isFilter){
				onInit();
			}
			this.value = value;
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
		// The range is 0–10, so progress 30 gives 3.0, the default.
		value = start + ((end - start)*seekBarProgress)/(100.0f);
		
		System.out.println("value = "+value);


	}

}
