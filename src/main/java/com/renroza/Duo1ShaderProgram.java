/*
 * Selects one of nineteen duo effects by index and drives its change_value uniform from a 0–100
 * progress value.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class Duo1ShaderProgram extends ShaderProgram {

    float start = 0.0f ;
	 float end =  1.0f ;
    float value = 0.7f ;
    int Location1;
    String V_VALUE = "change_value" ;
    
	/**
	 * Index 0 maps to "effect/duo_eff1" and 18 maps to "effect/duo_eff19"; any other index throws
	 * ArrayIndexOutOfBoundsException in the constructor.
	 */
	final static String[] duoEffect={
		"duo_eff1",
		"duo_eff2",
		"duo_eff3",
		"duo_eff4",
		"duo_eff5",
		"duo_eff6",
		"duo_eff7",
		"duo_eff8",
		"duo_eff9",
		"duo_eff10",
		"duo_eff11",
		"duo_eff12",
		"duo_eff13",
		"duo_eff14",
		"duo_eff15",
		"duo_eff16",
		"duo_eff17",
		"duo_eff18",
		"duo_eff19",
	};
	public Duo1ShaderProgram(Context context,int effIndex) 
	{
		super(false, context, "effect/"+duoEffect[effIndex]);
		setFilter(true);
		if(isFilter)
		{
			onInit();
		}
	}


	@Override
	void setFilter(boolean b) {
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
		// Progress 70 gives 0.7, the default.
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
