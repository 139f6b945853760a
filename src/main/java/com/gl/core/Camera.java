/*
 * Builds a fixed look-at view and a perspective projection, combines them with a per-object model
 * matrix, and maps screen points back into world space for picking. updateMatrices must run for
 * the current model before unproject or getPickRay, because both read inverseProjection. The
 * constructor issues GL calls and reads the viewport back into mViewport, so it needs a current GL
 * context.
 */
package com.gl.core;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;

public class Camera{

	public Matrix4 mvpMatrix = new Matrix4();
	public Matrix4 viewMatrix = new Matrix4();
	public Matrix4 projectionMatrix = new Matrix4();
	public Matrix4 inverseProjection = new Matrix4();
	public Matrix4 modelViewMatrix = new Matrix4();

	public Vector3 eye; 
	public Vector3 center;
	public Vector3 up;
	public int viewportWidth;
	public int viewportHeight;

	public int[] mViewport = new int[4];
	public Vector3 tmp = new Vector3();

	public Camera(int viewportWidth, int viewportHeight) {
		mvpMatrix.setIdentity();
		viewMatrix.setIdentity();
		projectionMatrix.setIdentity();
		eye = new Vector3(0.0f, 0.0f, 1.01f);
		center = new Vector3(0.0f, 0.0f, -5.0f);
		up = new Vector3(0.0f, 1.0f, 0.0f);
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		
		Matrix.setLookAtM(viewMatrix.getMatrix(), 0, eye.x, eye.y,
				eye.z, center.x, center.y, center.z, up.x, up.y, up.z);

		calculateFrustum(viewportWidth, viewportHeight);
	}

	private void calculateFrustum(int viewportWidth, int viewportHeight) {
		// Width over height sets the horizontal half-extent at near plane 1, with the far plane at
		// 10; 480x800 gives -0.6 to 0.6 against -1 to 1.
		float ratio = (float) viewportWidth / viewportHeight;
		GLES20.glViewport(0, 0, viewportWidth, viewportHeight);

		GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mViewport, 0);

		Matrix.frustumM(projectionMatrix.getMatrix(), 0, -ratio, ratio, -1,
				1, 1, 10);
	}

	public void updateMatrices(Matrix4 modelMatrix) {	
		
		// modelViewMatrix is copied out before projection is applied on top, so it holds view and
		// model only. inverseProjection ends up as the inverse of the full product.
		mvpMatrix.multiply(viewMatrix, modelMatrix);
		modelViewMatrix.setValues(mvpMatrix.getValues());
		mvpMatrix.multiply(projectionMatrix, mvpMatrix);
		inverseProjection.setValues(mvpMatrix.getValues());
		inverseProjection.setInverse();
	}

	public void unproject(Vector3 vec, float viewportX, float viewportY,
			float viewportWidth, float viewportHeight) {
		float x = vec.x, y = GlUtils.SCREEN_HGT - vec.y - 1;
		x = x - viewportX;
		y = y - viewportY;
		// Window coordinates to normalized device coordinates: x and y map the viewport to -1..1,
		// and depth 0..1 maps to -1..1. For example, x 240 in a 480-wide viewport at 0 gives 0.
		vec.x = (2 * x) / viewportWidth - 1;
		vec.y = (2 * y) / viewportHeight - 1;
		vec.z = 2 * vec.z - 1;
		vec.prj(inverseProjection);
	}

	public void unproject(Vector3 vec) {
		unproject(vec, mViewport[0], mViewport[1], mViewport[2], mViewport[3]);
	}
	
	public float[] touchPointInSpace = new float[4];

	public void unprojectTouch(Vector3 uiPointLocation) {
		GLU.gluUnProject(uiPointLocation.x, mViewport[3] - uiPointLocation.y,
				0.01f, viewMatrix.getValues(), 0, projectionMatrix.getValues(),
				0, mViewport, 0, touchPointInSpace, 0);
		touchPointInSpace = Matrix4.fixW(touchPointInSpace);
	}

	/**
	 * Shared by every getPickRay call, so each call overwrites the Ray returned by the previous
	 * one.
	 */
	final Ray ray = new Ray(new Vector3(), new Vector3());

	public Ray getPickRay(Vector3 vec) {

		unproject(ray.origin.set(vec.x, vec.y, 0.0f));
		// Depths 0 and 1 give points on the near and far planes, and their normalized difference
		// is the ray direction.
		unproject(ray.direction.set(vec.x, vec.y, 1.0f));
		ray.direction.sub(ray.origin).nor();
		return ray;
	}
}
