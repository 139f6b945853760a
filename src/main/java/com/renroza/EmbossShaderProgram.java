/*
 * Maps a 0–100 progress onto the emboss float uniform: progress 0 gives 1.0, 100 gives 10.0, and
 * the default 5.0 matches about progress 44.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class EmbossShaderProgram extends ShaderProgram {

	 float start = 1.0f ;
	 float end =  10.0f ;
     float value = 5.0f ;
     int Location1;
     String V_VALUE = "emboss" ;
	public EmbossShaderProgram(Context context)
	{
		super(false, context, "effect/emboss");
		setFilter(true);
		if(isFilter)
		{
			onInit();
		}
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
		// Resends value on each call, so it must run again after adjust before the change reaches
		// the shader.
		GLES20.glUniform1f(Location1,value);
	}

	@Override
	public void adjust(int seekBarProgress)
	{
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
