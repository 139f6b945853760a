/*
 * Wraps the gray effect with no adjustable uniform: the filter flag is false, so onInit is
 * skipped, and getUniformValues and adjust leave the shader untouched.
 */
package com.renroza;

import android.content.Context;

public class GrayShaderProgram extends ShaderProgram {
	
	 float start = 0.1f ;
	 float end =  1.0f ;
     float value = 1.0f ;
     int Location1;
     String V_VALUE = "intensity" ;

	public GrayShaderProgram(Context context) {
		super(false, context, "effect/gray");
		setFilter(false);
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {
	}

	@Override
	public void getUniformValues() {
	}

	@Override
	public void adjust(int seekBarProgress) {
	
	}

}
