package com.gl.core;

/**
 * Touch callback contract in 2D points, with state constants for no touch and dragging.
 */
public interface InputListener {

	public  final int NO_TOUCH = 0;
	public  final int DRAG = 1;

	public void touchDown(Vector2 touch);


	public void touchUp(Vector2 touch);

	public void touchDrag(Vector2 touch, Vector2 initial);

	public boolean isTouched();

	public boolean justTouched();

}
