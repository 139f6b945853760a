/*
 * Drives the gamma float uniform of the gamma effect from a 0–100 progress value, or from a
 * starting value passed to the second constructor.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class GammaShaderProgram extends ShaderProgram {

	 float start = 0.1f ;
	 float end =  1.0f ;
     float value = 0.52f ;
     int Location1;
     String V_VALUE = "gamma" ;
	public GammaShaderProgram(Context context) {
		super(false, context, "effect/gamma");
		setFilter(true);
		if(isFilter)
		{
			onInit();
		}
	}
	
	 public GammaShaderProgram(Context context,float value) {
			super(false, context, "effect/gamma");
			setFilter(true);
			if(isFilter){
				onInit();
			}
		 // This is assigned after onInit; a value outside 0.1–1.0 stays in use until the first
		 // adjust.
		 this.value = value;
		}

	@Override
	void setFilter(boolean b) 
	{
		isFilter = b;
	}

	@Override
	public void onInit() 
	{
		Location1 = getUniformaLoc(V_VALUE);
	}
	 
	@Override
	public void getUniformValues()
	{
		GLES20.glUniform1f(Location1,value);
	}

	@Override
	public void adjust(int seekBarProgress)
	{
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
