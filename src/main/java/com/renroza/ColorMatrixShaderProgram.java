/*
 * Uploads an intensity float and a 4×4 diagonal color matrix to the colormatrix effect. The
 * constructor uses colorMode to pick which diagonal entry to raise and copies the result into mat;
 * adjust later changes only the intensity uniform.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

import com.gl.core.Color;
import com.gl.core.Matrix4;

public class ColorMatrixShaderProgram extends ShaderProgram {
	
	 float start = 0.1f ;
	 float end =  1.0f ;
     float value = 0.7f ;
     int Location1;
    String UNIFORM_VALUE = "intensity";
    
    int uniform_color_matrix_location;
	String UNIFORM_COLOR_MATRIX = "colorMatrix";

	Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	
	/**
	 * The field initializers build an identity diagonal from white, and the constructor replaces
	 * it.
	 */
	float[] colorMatrix = { color.r, 0, 0, 0,
							0, color.g, 0, 0,
							0, 0, color.b, 0,
							0, 0, 0, color.a };
	
	Matrix4 mat =  new Matrix4(colorMatrix);

	public ColorMatrixShaderProgram(Context context,int colorMode) {
		
		super(false, context, "effect/colormatrix");
		
		setFilter(true);
		
		if(isFilter){
			onInit();
		}
		
		// mode 1 boosts red, mode 2 green, any other mode blue
		if(colorMode == 1){
			// The entry is raised by value as it stands at construction, 0.7, so red becomes 1.7.
			colorMatrix =  new float[]{ color.r+value, 0, 0, 0,
										0, color.g, 0, 0,
										0, 0, color.b, 0,
										0, 0, 0, color.a };
		}else if(colorMode == 2){
			colorMatrix =  new float[]{ color.r, 0, 0, 0,
										0, color.g+value, 0, 0,
										0, 0, color.b, 0,
										0, 0, 0, color.a };
		}else{
			colorMatrix =  new float[]{ color.r, 0, 0, 0,
										0, color.g, 0, 0,
										0, 0, color.b+value, 0,
										0, 0, 0, color.a };
		}
		
		
		Matrix4 matrix =  new Matrix4(colorMatrix);
		
		// mat keeps this matrix from then on; adjust does not rebuild it, so the boost stays at
		// the value used at construction.
		mat.setMatrix(matrix);
		
	}

	@Override
	void setFilter(boolean b) {
		isFilter = b;
	}

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(UNIFORM_VALUE);
		uniform_color_matrix_location = getUniformaLoc(UNIFORM_COLOR_MATRIX);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1,value);
		// Uploads one matrix, not transposed, read from mat's array at offset 0.
		GLES20.glUniformMatrix4fv(uniform_color_matrix_location, 1, false, mat.getMatrix(), 0);
	}

	@Override
	public void adjust(int seekBarProgress) {
		value = start + ((end - start)*seekBarProgress)/(100.0f);
	}

}
