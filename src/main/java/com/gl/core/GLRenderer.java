/*
 * Forwards each GLSurfaceView.Renderer callback to one abstract hook: create on surface creation,
 * resize on a size change, and draw each frame. The GL10 and EGLConfig arguments are dropped.
 */
package com.gl.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLRenderer implements GLSurfaceView.Renderer {

	/**
	 * Null until setContext is called; nothing in this class sets it.
	 */
	Context context;

	@Override
	public void onDrawFrame(GL10 gl) {
		draw();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		resize( width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		create();
	}
	
	public abstract void resize(int width, int height); 
	
	public abstract void create(); 
	
	public abstract void draw(); 

	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	
}
