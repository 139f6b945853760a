/*
 * Base GL renderer that builds the shared shaders and camera and hands setup to subclasses through
 * myCreate and myResize. create runs first and calls myCreate last; resize sets the viewport and
 * makes a new camera sized to the surface before myResize. The touch hooks are empty by default,
 * while the mode, distance and angle fields hold gesture state between calls.
 */
package com.calbetia.cut.paste.photos;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.gl.core.Camera;
import com.gl.core.Disposable;
import com.gl.core.GLRenderer;
import com.gl.core.Matrix4;
import com.gl.core.Vector3;
import com.renroza.OpacityShaderProgram;
import com.renroza.ShaderProgram;
import com.renroza.SimpleShaderProgram;

public abstract class MyRender extends GLRenderer implements Disposable {

	public int width;
	public int height;
	Activity ctx1;
	public ShaderProgram shaderProgram;
	public ShaderProgram shapeShaderProgram;
	public Camera camera;

	@Override
	public void create() {
		shaderProgram = new SimpleShaderProgram(ctx1);
		shapeShaderProgram = new OpacityShaderProgram(ctx1);
		GLES20.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);
		myCreate();
	}

	@Override
	public void resize(int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// A new camera is made on every size change, so code holding an old reference keeps stale
		// projections.
		camera = new Camera(width, height);
		this.width = width;
		this.height = height;
		myResize();
	}

	@Override
	public void dispose() {
		shaderProgram.dispose();
		shapeShaderProgram.dispose();
	}

	public abstract void myCreate();

	public abstract void myResize();

	Matrix4 savedMatrix = new Matrix4();

	protected final int NONE = 0;
	protected final int DRAG = 1;
	protected final int ZOOM = 2;
	/**
	 * NONE after a finger lifts, so subclasses skip dragging until the next touch down sets DRAG.
	 */
	protected int mode = NONE;
	protected float oldDist = 1f;
	protected float oldAngle = 0f;
	protected float newAngle = 0f;

	protected float[] lastEvent = null;

	protected Vector3 start = new Vector3();

	public void onTouchDown(Vector3 touch) {

	}

	public void onTouchDrag(Vector3 touchpos, Vector3 unprojectTouchPos,
			MotionEvent event) {
	}

	public void onTouchUp(Vector3 touchpos) {
	}

	public void onTouchPointerDown(MotionEvent event) {

	}

	public void onTouchPointerUp(MotionEvent event) {
		mode = NONE;
	}

	protected float rotation(MotionEvent event) {
		// Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180; pointers at
		// (0,0) and (100,100) give atan2(-100,-100) = -135.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	protected float spacing(MotionEvent event) {
		// Straight-line distance between the first two pointers; (0,0) and (100,100) give about
		// 141.4.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
