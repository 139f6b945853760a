package com.gl.core;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Render target backed by a color texture, with an optional 16-bit depth renderbuffer. Creation,
 * use and disposal issue GL calls and need a current context.
 */
public class FrameBuffer implements Disposable {

	/** the Format of the color buffer; **/
	protected final Format format;
	/** the width/height of the frame buffer **/
	protected final int width, height;
	/** the color buffer texture **/
	protected Texture colorTexture;
	/** the framebuffer handle **/
	private int framebufferHandle;
	/** the depthbuffer render handle, might be 0 **/
	private int depthbufferHandle;
	/** whether this framebuffer has a depth buffer attached **/
	protected final boolean hasDepth;

	private static int defaultFramebufferHandle;
	private static boolean defaultFramebufferHandleInitialized;

	public FrameBuffer(Format format, int width, int height, boolean hasDepth) {
		this.width = width;
		this.height = height;
		this.format = format;
		this.hasDepth = hasDepth;
		build();
	}

	protected void setupTexture() {
		colorTexture = new Texture(width, height, format);
		colorTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		colorTexture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
	}

	private void build() {

		// Static and reset to 0 on every build. Both unbind and the restore after build bind this
		// handle.
		defaultFramebufferHandle = 0;

		/**
		 * ------------------------------------
		 * creating texture
		 */		
		setupTexture();
		/**
		 *------------------------------------ 
		 * creating framebuffer
		 */
		IntBuffer handle = BufferUtils.allocIntBuffer(1);
		GLES20.glGenFramebuffers(1, handle);
		framebufferHandle = handle.get(0);

		/**
		 * ------------------------------------
		 * creating render buffer if depth buffer is requested
		 */
		if (hasDepth) {
			((Buffer) handle).clear();
			// The buffer was cleared first, so the renderbuffer id lands at index 0; the
			// framebuffer id is already saved.
			GLES20.glGenRenderbuffers(1, handle);
			depthbufferHandle = handle.get(0);		
		}
		/**
		 * ------------------------------------
		 * binding the texture and allocating the depth storage
		 */		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTexture.getTextureHandle());
		if (hasDepth) {
			GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER,depthbufferHandle);
			// Depth storage is sized from the texture so both attachments match. Mismatched sizes
			// would fail the completeness check.
			GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER,GLES20.GL_DEPTH_COMPONENT16,colorTexture.getWidth(),colorTexture.getHeight());
		}

		// Must be bound before attaching. The status check reads whichever framebuffer is
		// currently bound.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferHandle);	
		// attach the texture to the framebuffer	
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,							
							GLES20.GL_COLOR_ATTACHMENT0,							
							GLES20.GL_TEXTURE_2D,							
							colorTexture.getTextureHandle(), 0);
		if (hasDepth) {
			// attach the renderbuffer depth buffer to the framebuffer
			GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER,GLES20.GL_DEPTH_ATTACHMENT,GLES20.GL_RENDERBUFFER,depthbufferHandle);
		}
		/**
		 * ------------------------------------
		 * Preparing for check
		 */		
		int result = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		
		// reset the states back to default
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebufferHandle);
		
		// On failure, the texture, renderbuffer and framebuffer are released before an exception
		// names the status.
		if (result != GLES20.GL_FRAMEBUFFER_COMPLETE) {
			colorTexture.dispose();
			if (hasDepth) {
				((Buffer) handle).clear();
				handle.put(depthbufferHandle);
				((Buffer) handle).flip();
				GLES20.glDeleteRenderbuffers(1, handle);
			}
			((Buffer) handle).clear();
			handle.put(framebufferHandle);
			((Buffer) handle).flip();			
			GLES20.glDeleteFramebuffers(1, handle);
			if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT)
				throw new IllegalStateException("frame buffer couldn't be constructed: incomplete attachment");
			if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS)
				throw new IllegalStateException("frame buffer couldn't be constructed: incomplete dimensions");
			if (result == GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT)
				throw new IllegalStateException("frame buffer couldn't be constructed: missing attachment");
			if (result == GLES20.GL_FRAMEBUFFER_UNSUPPORTED)
				throw new IllegalStateException("frame buffer couldn't be constructed: unsupported combination of formats");
			throw new IllegalStateException("frame buffer couldn't be constructed: unknown error " + result);
		}
	}

	/**
	 * After this the object must not be bound or drawn to.
	 */
	@Override
	public void dispose() {

		IntBuffer handle = BufferUtils.allocIntBuffer(1);

		// Disposing of the frame and render buffers
		colorTexture.dispose();
		if (hasDepth) {
			handle.put(depthbufferHandle);
			((Buffer) handle).flip();
			GLES20.glDeleteRenderbuffers(1, handle);
		}
		
		((Buffer) handle).clear();
		handle.put(framebufferHandle);
		((Buffer) handle).flip();
		GLES20.glDeleteFramebuffers(1, handle);
	}

	/** Binds this frame buffer so it can be rendered to. **/
	public void bind() {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferHandle);
		
	}

	/** Unbinds the framebuffer, all drawing will be performed to the normal framebuffer from here on. **/
	public static void unbind() {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebufferHandle);
	}

	/**
	 * Binds and sets the viewport to the texture size. Pair this with end.
	 */
	public void begin() {
		bind();
		setFrameBufferViewport();
	}

	protected void setFrameBufferViewport() {
		GLES20.glViewport(0, 0, colorTexture.getWidth(), colorTexture.getHeight());
	}

	/**
	 * Sets a fixed 480x800 viewport whatever the surface size. Use end(x, y, w, h) to restore a
	 * different viewport.
	 */
	public void end() {
		unbind();
		setDefaultFrameBufferViewport();
	}

	protected void setDefaultFrameBufferViewport() {
		GLES20.glViewport(0, 0, 480, 800);
	}

	/** Unbinds the framebuffer and sets the specified viewport
	 * @param x
	 * @param y
	 * @param viewportWidth
	 * @param viewportHeight **/
	public void end(int x, int y, int viewportWidth, int viewportHeight) {
		unbind();
		GLES20.glViewport(x, y, viewportWidth, viewportHeight);
	}

	public Texture getColorBufferTexture() {
		return colorTexture;
	}

	/** Returns the height of the framebuffer in pixels.
	 * @return the height of the framebuffer in pixels. **/
	public int getHeight() {
		// Sizes are reported from the color texture.
		return colorTexture.getHeight();
	}

	/** Returns the width of the framebuffer in pixels.
	 * @return the width of the framebuffer in pixels. **/
	public int getWidth() {
		return colorTexture.getWidth();
	}

	/** Encapsulates the pixel formats wrapped by Framebuffers with GLES20 **/
	public static enum Format {
		/**
		 * A four component unsigned byte format that has eight bits per
		 * component in the order of RGBA.
		 **/
		RGBA(GLES20.GL_RGBA),
		/**
		 * A three component unsigned byte format that has eight bits per
		 * component in the order of RGB.
		 **/
		RGB(GLES20.GL_RGB),
		/**
		 * A four component unsigned Short format that has four bits per
		 * component in the order of RGBA.
		 **/
		RGBA4(GLES20.GL_RGBA4),
		/**
		 * A 3 component unsigned Byte format that has 5/6/5 bits in the
		 * corresponding channel in order of RGB.
		 **/
		RGB565(GLES20.GL_RGB565),
		/** A single component alpha texture format with 8 bit precision **/
		ALPHA(GLES20.GL_ALPHA),
		/** A single component luminance texture format with a precision of
		 * 8-bits **/
		LUMINANCE(GLES20.GL_LUMINANCE),
		/**
		 * A two-component luminance-alpha texture format with 8-bit precision
		 * for each component
		 **/
		LUMINANCE_ALPHA(GLES20.GL_LUMINANCE_ALPHA);

		final int glEnum;

		private Format(int glEnum) {
			this.glEnum = glEnum;
		}

		public int getGLEnum() {
			return glEnum;
		}
	}

}
