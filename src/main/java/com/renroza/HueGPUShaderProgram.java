/*
 * Tints the effect/hue_gpu shader with one of nine fixed overlay colors, chosen by an index at
 * construction. The constructor first looks up the overlayColor uniform location. It then turns
 * the chosen hex string into four RGBA floats held in color1, and getUniformValues uploads those
 * floats each time it is called.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

import com.gl.core.Color;

public class HueGPUShaderProgram extends ShaderProgram {
	int  uniform_color_matrix_location ;
	
	float start = 0.1f ;
	float end = 1f ;
	float value= 0.7f;
	
	String UNIFORM_COLOR_MATRIX = "overlayColor";
	 public Color color1 = new Color();


	 /**
	  * Each entry is a six-digit hex RGB string that setColor1 parses, and index i and index i+9
	  * pick the same entry.
	  */
	 String[] effectArray = new String[] { "0000ff", "00ff00", "33cc99",
				"99ccff", "ccff99", "ff0000", "ff00ff", "ffcc33", "ffff00" };
		
		
    public HueGPUShaderProgram(Context context, int index) {
		super(false, context, "effect/hue_gpu");
		setFilter(true);
		// Field initializers such as UNIFORM_COLOR_MATRIX run only after super returns, so the
		// name is set by the time onInit looks it up here.
		if(isFilter)
		onInit();
		
		
		// indices 9-17 reuse the colors of 0-8 at half alpha
		switch(index)
		{
		// An index outside 0-17 matches no case, so setColor1 is never called and color1 stays as
		// constructed.
		case 0:
			setColor1(effectArray[0], 1.0f);
			break;
		case 1:
			setColor1(effectArray[1], 1.0f);
			break;
		case 2:
			setColor1(effectArray[2], 1.0f);
			break;
		case 3:
			setColor1(effectArray[3], 1.0f);
			break;
		case 4:
			setColor1(effectArray[4], 1.0f);
			break;
		case 5:
			setColor1(effectArray[5], 1.0f);
			break;
		case 6:
			setColor1(effectArray[6], 1.0f);
			break;
		case 7:
			setColor1(effectArray[7], 1.0f);
			break;
		case 8:
			setColor1(effectArray[8], 1.0f);
			break;
		case 9:
			setColor1(effectArray[0], 0.5f);
			break;
		case 10:
			setColor1(effectArray[1], 0.5f);
			break;
		case 11:
			setColor1(effectArray[2], 0.5f);
			break;
		case 12:
			setColor1(effectArray[3], 0.5f);
			break;
		case 13:
			setColor1(effectArray[4], 0.5f);
			break;
		case 14:
			setColor1(effectArray[5], 0.5f);
			break;
		case 15:
			setColor1(effectArray[6], 0.5f);
			break;
		case 16:
			setColor1(effectArray[7], 0.5f);
			break;
		case 17:
			setColor1(effectArray[8], 0.5f);
			break;
		
		}
		}

	


	// parses an "rrggbb" hex string into normalized RGB with the given alpha
	public void setColor1(String sameColor, float tintIntensity) {
		// Radix 16 parsing throws NumberFormatException for text that is not hex; for "33cc99" the
		// shifts and masks give bytes 0x33, 0xcc and 0x99, which divide by 255 to 0.2, 0.8 and
		// 0.6.
		int colorHex = Integer.parseInt(sameColor, 16);
		color1.set((float) (((colorHex >> 16) & 0xFF) / 255.0f),
				(float) (((colorHex >> 8) & 0xFF) / 255.0f),
				(float) (((colorHex >> 0) & 0xFF) / 255.0f), tintIntensity);

	}
	
				
	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	@Override
	public void onInit() {
		uniform_color_matrix_location = getUniformaLoc(UNIFORM_COLOR_MATRIX);

	}


	@Override
	public void getUniformValues() {
		 // A count of 1 sends a single vec4 read from offset 0 of color1's array, into whichever
		 // program is current in GL.
		 GLES20.glUniform4fv(uniform_color_matrix_location, 1, color1.getColor(),
					0);
		
	}

	@Override
	public void adjust(int value) {
		// Maps a 0-100 input linearly onto start..end without clamping: 50 gives (0.9 * 50) / 100
		// + 0.1 = 0.55.
		this.value =( ((end - start) * value)/100) + start;
	}

	
}
