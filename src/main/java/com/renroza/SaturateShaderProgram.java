/*
 * Wraps the effect/saturate shader with nothing to set: the constructor marks it as not a filter
 * and looks up no uniform, and onInit, getUniformValues and adjust are empty.
 */
package com.renroza;

import android.content.Context;

public class SaturateShaderProgram extends ShaderProgram {
	int location ;
	
	float start = 0.1f ;
	float end = 1f ;
	float value= 1f;
	
	String V_VALUE= "intensity";
    public SaturateShaderProgram(Context context) {
		super(false, context, "effect/saturate");
		setFilter(false);
	
		
	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	@Override
	public void onInit() {
		
	}

	@Override
	public void getUniformValues() {
		
	}

	@Override
	public void adjust(int value) {
		
	}

}
