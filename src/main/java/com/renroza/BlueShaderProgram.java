/*
 * Maps a 0–100 progress onto one float uniform of the bluefilter effect; the constructor looks the
 * location up once and getUniformValues uploads value each time it is called.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BlueShaderProgram extends ShaderProgram {
     
     float start = 0.1f ;
	 float end =  1.0f ;
     float value = 0.1f ;
     int Location1;
     String V_VALUE = "intensity" ;

	public BlueShaderProgram(Context context) {
		super(false, context, "effect/bluefilter");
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
		// The range is 0.1–1.0, so progress 50 gives 0.1 + 0.9·50/100 = 0.55.
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
