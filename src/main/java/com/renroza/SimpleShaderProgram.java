/*
 * Builds an effect program from effect/normal.glsl with the shared vertex shader. It sets no
 * uniforms of its own, and with isFilter false it looks up nothing beyond the base handles.
 */
package com.renroza;

import android.content.Context;

public class SimpleShaderProgram extends ShaderProgram {
    
    float start = 0.1f , end = 1.0f , value = 1.0f;
    String V_VALUE = "intensity";
    
    int Location1;

    public SimpleShaderProgram(Context context) {
        super(false, context, "effect/normal");
        setFilter(false);
    	if(isFilter)
    		onInit();
    }

    @Override
    public void getUniformValues(){
    }

    @Override
    public void adjust(int value) {
    }

    @Override
    public void onInit() {
    }

    @Override
    void setFilter(boolean bol) {
        isFilter = bol;
    }
}
