/*
 * Feeds one float uniform, scaled from a 0–100 progress value, to the shader it names. The
 * resource constructor also builds an overlay Texture from a bitmap, which getEffectTexture hands
 * out and dispose frees before the base cleanup.
 */
package com.renroza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.gl.core.Texture;

public class BasicShaderProgram extends ShaderProgram{

	 float start = 0.0f ;
	 float end =  1.0f ;
     float value = 0.7f ;
     int Location1;
     String V_VALUE = "change_value" ;
     
    int  textureId ;
    String U_TEXTURE = "overlay_texture";
     Texture  texture ;
	public BasicShaderProgram(Context context,float value) {
		super(false, context, "effect/basic");
		setFilter(true);
		if(isFilter){
			onInit();
		}
		this.value = value ;
	}
	
	public BasicShaderProgram(Context context,int resId) {
		super(false, context, "effect/Edge");
		setFilter(true);
		if(isFilter){
			onInit();
		}
		// The Texture is built before recycle, because a recycled Bitmap can no longer be read.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		texture = new Texture(bitmap, false);
        bitmap.recycle();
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
	public int getTextureID() {
		// Returns the uniform location for U_TEXTURE, not a texture name, and keeps it in
		// textureId.
		textureId =getUniformaLoc(U_TEXTURE);
		return textureId;
	}

	@Override
	public void adjust(int seekBarProgress) {
		// Progress 0 gives 0.0, 100 gives 1.0 and 70 gives the default 0.7; nothing clamps
		// progress outside 0–100.
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}
	
	@Override
	public Texture getEffectTexture(){
		return texture;
	}
	
	@Override
	public void dispose () {
		// only the resource constructor creates an overlay texture
		if (texture != null) {
			texture.dispose();
		}
		super.dispose();
	}

}
