package com.gl.core;

/**
 * FrameBuffer implements this to delete its texture, renderbuffer and framebuffer.
 */
public interface Disposable {
	/** Disposes all resources of this object. **/
	public void dispose ();
}
