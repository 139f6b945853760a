/*
 * Drives the temp uniform of the effect/painting shader from a 0-100 input and prints value to
 * standard output at each step. onInit must run before getUniformValues, because this constructor
 * calls neither setFilter nor onInit and location stays at its default 0.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class PaintingShaderProgram extends ShaderProgram {

	int location;

	float start = 0.1f;
	float end = 1.5f;

	float value = 0.6f;
	String V_VALUE = "temp";

	public PaintingShaderProgram(Context context) {
		super(false, context, "effect/painting");

	}

	@Override
	void setFilter(boolean isFilter) {
		this.isFilter = isFilter;
	}

	@Override
	public void onInit() {
		System.out.println("onInit = "+value);
		location = getUniformaLoc(V_VALUE);

	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = "+value);
		GLES20.glUniform1f(location, value);

	}

	@Override
	public void adjust(int value) {
		// 50 maps to 1.4 * 50 / 100 + 0.1 = 0.8, within the 0.1-1.5 span.
		this.value = (((end - start) * value) / 100) + start;
		System.out.println("value = "+this.value);
	}

}
