/*
 * Maps a 0–100 progress onto the temp float uniform of the bright effect, from 1.0 at progress 0
 * to 3.0 at progress 100.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BrightnessShaderProgram extends ShaderProgram
{

	 float start = 1.0f ;
	 float end =  3.0f ;
     float value = 1.0f ;
     int Location1;
     String V_VALUE = "temp" ;
	public BrightnessShaderProgram(Context context) {
		super(false, context, "effect/bright");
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
		Location1 = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		// glUniform1f affects the program currently in use, so this must run after that program is
		// bound.
		GLES20.glUniform1f(Location1,value);
	}

	@Override
	public void adjust(int seekBarProgress) {
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
