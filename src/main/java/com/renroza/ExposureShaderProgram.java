/*
 * Maps a 0–100 progress onto the exposure float uniform, which is resolved once in the constructor
 * and uploaded by getUniformValues; progress 0 gives 0.1, 100 gives 1.0, and the default 0.6
 * matches about progress 56.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class ExposureShaderProgram extends ShaderProgram {

	 float start = 0.1f ;
	 float end =  1.0f ;
     float value = 0.6f ;
     int Location1;
     String V_VALUE = "exposure" ;
	public ExposureShaderProgram(Context context) {
		super(false, context, "effect/exposure");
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
		GLES20.glUniform1f(Location1,value);
	}

	@Override
	public void adjust(int seekBarProgress) {
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
