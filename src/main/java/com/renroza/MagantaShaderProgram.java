/*
 * Feeds one shared strength into both the magenta_red and magenta_blue uniforms of the
 * effect/magentafilter shader. The constructor resolves both locations, and getUniformValues
 * writes value to each.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class MagantaShaderProgram extends ShaderProgram {
	int R_Location;
	int B_Location;

	float start = 0.6f;
	float end = 1f;
	float value = 0.7f;

	public String R_VALUE = "magenta_red";
	public String B_VALUE = "magenta_blue";

	public MagantaShaderProgram(Context context) {
		super(false, context, "effect/magentafilter");
		setFilter(true);
		if (isFilter)
			onInit();

	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	@Override
	public void onInit() {

		B_Location = getUniformaLoc(B_VALUE);
		R_Location = getUniformaLoc(R_VALUE);

	}

	@Override
	public void getUniformValues() {
		// Both uniforms get the same float; adjust leaves value untouched, so it stays at its
		// initial 0.7 unless written elsewhere.
		GLES20.glUniform1f(B_Location, value);
		GLES20.glUniform1f(R_Location, value);

	}

	@Override
	public void adjust(int value) {

	}

}
