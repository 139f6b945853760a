/*
 * Sends a shadows value and a highlights value to the high_light_shadows effect; adjust changes
 * only the shadows value, while highlights stays at 1.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class HightLightShadowShaderProgram extends ShaderProgram{

    float start = 0.1f ;
	  float end =  1.0f ;
    float value = 0.55f ;
     float hightlight = 1f ;
    int Location1;
    int Location2;
    String V_VALUE = "shadows" ;
    String H_Value = "highlights" ;


	public HightLightShadowShaderProgram(Context context) {
		super(false, context, "effect/high_light_shadows");
		setFilter(true);
		if(isFilter){
			onInit();
		}	
		}

	@Override
	void setFilter(boolean isFilter) {
		 
		this.isFilter = isFilter;
		
	}

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(V_VALUE);
		Location2 = getUniformaLoc(H_Value);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1,value);
		// Nothing in this class changes hightlight, so the highlights uniform receives 1.0 on
		// every upload.
		GLES20.glUniform1f(Location2,hightlight);

	}

	@Override
	public void adjust(int progress) {
		 
		// Progress 50 gives 0.55, the default shadows value.
		value =  start + ((end - start)*progress)/(100.0f);
		
		
	}

}
