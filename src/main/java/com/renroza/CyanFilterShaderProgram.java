/*
 * Drives the cyan_green and cyan_blue uniforms of the cyanfilter effect from one shared float,
 * uploading the same value to both locations.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class CyanFilterShaderProgram extends ShaderProgram {

    float start = 0.1f ;
	 float end =  1.0f ;
     /**
      * The default 1.2 is above the 0.1–1.0 range that adjust produces, so the first adjust
      * replaces it.
      */
     float value = 1.2f ;
     int Location1;
     int Location2;
     String V_VALUE = "cyan_green" ;
    String Y_VALUE = "cyan_blue" ;

	public CyanFilterShaderProgram(Context context) {
		super(false, context, "effect/cyanfilter");
		setFilter(true);
		if(isFilter){
			onInit();
		}
	}
	
	 public CyanFilterShaderProgram(Context context, float value) {
			super(false, context, "effect/cyanfilter");
			setFilter(true);
			if(isFilter){
				onInit();
			}
		 // This is assigned after onInit, which only resolves locations, so the argument takes
		 // effect at the next upload.
		 this.value = value;
		}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(V_VALUE);
		Location2 = getUniformaLoc(Y_VALUE);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1,value);
		GLES20.glUniform1f(Location2,value);
	}

	@Override
	public void adjust(int seekBarProgress) {
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
