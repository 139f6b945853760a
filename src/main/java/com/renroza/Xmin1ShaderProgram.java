/*
 * Builds an effect program from effect/xmin1.glsl with the shared vertex shader. It writes no
 * uniforms, and with isFilter false, updateTextureFragment looks up only the base handles.
 */
package com.renroza;

import android.content.Context;

public class Xmin1ShaderProgram extends ShaderProgram {
    
    float start = 0.1f , end = 1.0f , value = 0.2f;
    String V_VALUE = "intensity";
    
    int Location1;

   public Xmin1ShaderProgram(Context context) {
        super(false, context, "effect/xmin1");
        setFilter(false);
    	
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
