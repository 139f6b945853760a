/*
 * Renders the editor's OpenGL scene and turns touch gestures into moves, scales and rotations of
 * the placed photos. myCreate queues loading of the intent's image, which the next draw runs,
 * building a background mesh and a main photo mesh fitted to the screen. Each draw paints
 * background, main photo and the containers in list order, and on request saves the frame and
 * reports its path. Touch down picks the topmost container and snapshots its matrix into
 * savedMatrix; drag and pinch rebuild the matrix from that snapshot, and touch up keeps the result
 * for the next gesture.
 */
package com.calbetia.cut.paste.photos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.gl.core.BitmapUtils;
import com.gl.core.Intersector;
import com.gl.core.Matrix4;
import com.gl.core.Mesh;
import com.gl.core.SaveImage;
import com.gl.core.ShaderProgram;
import com.gl.core.Texture;
import com.gl.core.Vector3;
import com.valviLor.GLSurfaceViewImage;
import com.renroza.SimpleShaderProgram;
import com.renroza.WhiteShaderProgram;
import com.utils.LayoutUtils;
import com.utils.MirroPhoto;
import com.utils.PhotoContainer;
import com.utils.ReverseContainer;
import com.utils.SortID;
import com.utils.StaticUtils;
import com.utils.onPhotoClickListener;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class EditorRender extends MyRender {

	public int patternID;
	public boolean isOverlay = true;

	EditActivity ctx;
	public boolean isObjectTouch = false;
	public MirroPhoto frameMesh;
	public MirroPhoto shapeMesh;
	/**
	 * Index into containers of the photo that gestures act on; onTouchDown fills it from a
	 * container's touchId, so touchId is read as a list position.
	 */
	public int selectedMeshIndex = 0;

	float previousScale = 1f;
	/**
	 * Work handed to the GL thread; draw runs every queued task, in the order added, before
	 * painting anything.
	 */
	Queue<Runnable> mRunOnDraw = null;

	public Texture frameTexture;
	public Texture shapeTexture;
	ShaderProgram fboShaderProgram;
	SurfaceTexture mSurfaceTexture = null;

	Matrix matrix = new Matrix();
	IntBuffer mGLRgbBuffer;

	private boolean isSaveImage = false;

	public void setSaveImage(boolean isSaveImage) {
		this.isSaveImage = isSaveImage;
	}

	public boolean finalSaveImage = false;

	public void longpress() {
	}

	public ArrayList<PhotoContainer> containers;
	Bitmap bmp;
	/**
	 * Both matrices are reset to identity on every touch down.
	 */
	Matrix4 lastMoveModelMatrix = new Matrix4();
	Matrix4 lastMoveModelMatrix2 = new Matrix4();

	public EditorRender(EditActivity ctx) {
		this.ctx = ctx;
		ctx1 = ctx;
		mRunOnDraw = new LinkedList<Runnable>();
	}

	@Override
	public void myCreate() {

		containers = new ArrayList<PhotoContainer>();

		lastMoveModelMatrix.setIdentity();
		lastMoveModelMatrix2.setIdentity();

		fboShaderProgram = new ShaderProgram(getContext(), "data/fbovsh.glsl",
				"data/fbofsh.glsl", new String[] { "in_pos", "in_color" });

		frameShader = new SimpleShaderProgram(ctx1);
		shaderWhite = new WhiteShaderProgram(ctx1);

		// Loading is queued rather than done here, so the textures are made inside a later draw
		// call.
		runOnDraw(new Runnable() {

			@Override
			public void run() {

				LayoutUtils.setContext(ctx1);
				String path = ctx.getIntent().getStringExtra("path");
				// If the file is missing, neither mesh is built; frameMesh stays null and draw
				// stops after running its queue.
				if (new File(path).exists()) {
					changeImage(path);

					Bitmap pressBmp = BitmapFactory.decodeResource(
							ctx.getResources(), R.drawable.woodbg);
					shapeTexture = new Texture(pressBmp, false);
					shapeMesh = new MirroPhoto(ctx, shapeTexture, 0, -5,
							screenWidth, screenHeight + 5, 0);
					pressBmp.recycle();
				}
			}
		});
		ctx.requestRender();
	}

	@Override
	public void myResize() {

	}

	float[] normalizedstart = new float[4];
	float[] normalizedEnd = new float[4];

	public boolean isShapeRender = false;
	public boolean isFrameRender = false;

	@Override
	public void draw() {

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glClearColor(0.81f, 0.78f, 0.78f, 1f);
		synchronized (mRunOnDraw) {

			while (!mRunOnDraw.isEmpty()) {

				mRunOnDraw.poll().run();

			}
		}
		// A photo that could not be read leaves nothing to draw.
		if (frameMesh == null)
			return;

		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		// Painting order sets stacking: background, then main photo, then containers from first to
		// last, so later containers sit on top.
		shapeMesh.texRender(frameShader, camera);

		frameMesh.texRender(frameShader, camera);
		for (PhotoContainer container : containers) {

			container.updateLoadingAnimation();
			container.longPressAnimation();
			container.texRender(frameShader, camera);
			if (container.shouldDeleteRender) {
				container.fboRender(shaderWhite, camera);

				container.deleteRender(frameShader, camera);
			}

		}

		// Saving reads back the frame just drawn, at the surface size from resize.
		if (isSaveImage) {

			GLSurfaceViewImage.saveBitmap(ctx, width, height,
					frameMesh.texMesh, StaticUtils.appFolder, ".jpg");

			// A failed save leaves no path and tells the listener nothing.
			if (photoListener != null && SaveImage.imagePath != null)
				photoListener.onPhotoSaved(SaveImage.imagePath);

			// Cleared so one setSaveImage(true) writes one file.
			isSaveImage = false;

		}

	}

	onPhotoClickListener photoListener;

	public void setOnImageSavedListener(onPhotoClickListener photoListener) {
		this.photoListener = photoListener;
	}

	Bitmap myBitmap = null;
	float left = 0.0f;
	float top = 0.0f;
	float imageWidth = 0.0f;
	float imagHeight = 0.0f;

	float scaleAnimation = 1.6f;
	float scaleAnimation1;

	boolean Zoomin = false;
	boolean Zoomout = true;

	@Override
	public void onTouchDown(Vector3 touch) {

		lastMoveModelMatrix.setIdentity();
		lastMoveModelMatrix2.setIdentity();
		start.x = touch.x;
		start.y = touch.y;
		// With no containers, only the start point is recorded and mode stays as it was.
		if (containers.size() == 0)
			return;
		mode = DRAG;
		lastEvent = null;

		// Topmost photo first; a tap on a visible delete icon removes the selected photo
		for (PhotoContainer container : ReverseContainer.reversed(containers)) {

			// The delete icon is hit-tested before the photo it belongs to, so a tap on an
			// overlapping icon wins.
			if (container.shouldDeleteRender) {
				camera.updateMatrices(container.deletMesh.modelMatrix);

				if (Intersector.intersectRayTriangles(
						camera.getPickRay(new Vector3(touch.x, touch.y, touch.z)),
						container.deletMesh.vertices, null)) {

					// The entry removed is the one at selectedMeshIndex, not necessarily the
					// container whose icon was hit.
					containers.remove(selectedMeshIndex);
					SortID.sortTouchID(containers);
					// The removed index may now be past the end; two fingers read it next.
					selectedMeshIndex = 0;
					ctx.requestRender();
					break;
				}
			}
			camera.updateMatrices(container.texMesh.modelMatrix);

			if (Intersector.intersectRayTriangles(
					camera.getPickRay(new Vector3(touch.x, touch.y, touch.z)),
					container.texMesh.vertices, null)) {

				// The matrix at touch down is the base that every drag and pinch of this gesture
				// is rebuilt from.
				savedMatrix.setValues(container.texMesh.modelMatrix.getValues());
				isObjectTouch = true;

				selectedMeshIndex = container.touchId;
				break;
			} else {
				isObjectTouch = false;

			}

		}

		// Any touch down hides all delete icons, whether or not a photo was hit.
		for (PhotoContainer container : containers) {
			container.shouldDeleteRender = false;

		}
	}

	@Override
	public void onTouchDrag(Vector3 touchpos, Vector3 unprojectTouchPos,
			MotionEvent event) {

		// The gesture's start point and the current point are both unprojected into scene space
		// before the delta is taken.
		camera.unprojectTouch(unprojectTouchPos);

		System.arraycopy(camera.touchPointInSpace, 0, normalizedstart, 0, 4);
		camera.unprojectTouch(touchpos);

		System.arraycopy(camera.touchPointInSpace, 0, normalizedEnd, 0, 4);

		if (containers.size() == 0)
			return;
		PhotoContainer container;
		try {

			// An index left past the end by a deletion makes get throw, and the drag is ignored.
			container = containers.get(selectedMeshIndex);
			container.lastPosition.set(normalizedEnd[0], normalizedEnd[1]);

		} catch (Exception e) {
			return;
		}
		Mesh texMesh = container.texMesh;

		if (isObjectTouch) {

			if (mode == DRAG) {
				// Restoring the snapshot first makes the offset total from the gesture start, not
				// per event; dragging from x 0.2 to 0.5 always applies dx 0.3 to the saved matrix,
				// so motion does not build up twice.
				texMesh.modelMatrix.setValues(savedMatrix.getValues());
				texMesh.setModelMatrix(savedMatrix.getValues());
				float dx = normalizedEnd[0] - normalizedstart[0];
				float dy = normalizedEnd[1] - normalizedstart[1];

				Matrix4 tmpMat = new Matrix4();
				tmpMat.setIdentity();
				tmpMat.translate(dx, dy, 0);
				texMesh.modelMatrix.postMultiply(tmpMat);
			} else if (mode == ZOOM) {

				float newDist = spacing(event);
				// Fingers closer than 10 pixels give no scale, keeping oldDist-based ratios away
				// from tiny spans; spreading from 200 to 300 pixels gives scale 1.5 on the saved
				// matrix.
				if (newDist > 10f) {
					texMesh.modelMatrix.setValues(savedMatrix.getValues());
					float scale = newDist / oldDist;
					texMesh.scale(scale, scale, 1);
				}

				newAngle = rotation(event);
				// Angle turned since the second finger went down, applied after the scale.
				float rotangle = (newAngle - oldAngle);
				texMesh.rotFactor = -rotangle;
				texMesh.rotate(texMesh.rotFactor, 0, 0, 1);

			}
		}
	}

	@Override
	public void onTouchPointerDown(MotionEvent event) {

		if (containers.size() == 0)
			return;
		oldDist = spacing(event);
		Mesh texMesh2 = containers.get(selectedMeshIndex).texMesh;
		// ZOOM is entered only when the fingers start over 10 pixels apart, as oldDist is the
		// divisor for later scale ratios.
		if (oldDist > 10f) {
			savedMatrix.setValues(texMesh2.modelMatrix.getValues());
			mode = ZOOM;
		}
		// Stored as x0, x1, y0, y1.
		lastEvent = new float[4];
		lastEvent[0] = event.getX(0);
		lastEvent[1] = event.getX(1);
		lastEvent[2] = event.getY(0);
		lastEvent[3] = event.getY(1);
		oldAngle = rotation(event);
	}

	@Override
	public void onTouchPointerUp(MotionEvent event) {
		mode = NONE;
	}

	@Override
	public void onTouchUp(Vector3 touchpos) {
		if (containers.size() == 0)
			return;

		if (isObjectTouch) {

			try {
				PhotoContainer container = containers.get(selectedMeshIndex);
				Mesh texMesh = container.texMesh;
				// Keeps the final pose so the next gesture on this photo starts from it.
				savedMatrix.setValues(texMesh.modelMatrix.getValues());
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}
		isObjectTouch = false;
	}

	public void changeImage(String path) {

		// A file that cannot be decoded leaves frameMesh unset, so nothing is drawn.
		myBitmap = BitmapUtils.decodeSampledBitmapFromFile(path);
		if (myBitmap == null)
			return;

		ExifInterface ei = null;
		try {
			ei = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			ShowExif(new ExifInterface(path));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A failed EXIF read leaves orientation null and the bitmap unrotated.
		String orientation = ei != null ? ei.getAttribute(ExifInterface.TAG_ORIENTATION) : null;

		// Under the EXIF standard, orientation 6 needs a 90 degree clockwise turn and 8 a 90
		// degree counter-clockwise one; other values are left as they are.
		if ("6".equalsIgnoreCase(orientation)) {
			myBitmap = RotateBitmap(myBitmap, 90);
		}

		if ("8".equalsIgnoreCase(orientation)) {
			myBitmap = RotateBitmap(myBitmap, -90);
		}

		textureWidth = myBitmap.getWidth();
		textureHeight = myBitmap.getHeight();
		overlayTexture = new Texture(myBitmap, false);

		screenWidth = LayoutUtils.getWindowWidth(ctx);
		screenHeight = LayoutUtils.getWindowHeight(ctx);
		// Fits the image into the screen minus 150 pixels of height and centres it. A 1000x2000
		// image on 1080x1920 gives sx 1.08, sy 1770/2000 = 0.885, so 885x1770 placed at left 97,
		// top 75.
		double imageScale = determineImageScale(textureWidth, textureHeight,
				screenWidth, screenHeight - 150);

		frameMesh = new MirroPhoto(ctx, overlayTexture,
				(screenWidth - ((int) (textureWidth * imageScale))) / 2,
				(screenHeight - ((int) (textureHeight * imageScale))) / 2,
				((int) (textureWidth * imageScale)),
				((int) (textureHeight * imageScale)), 0);

	}

	int textureWidth;
	int textureHeight;

	Texture overlayTexture;
	com.renroza.ShaderProgram shaderWhite;
	public int[] patternArray;
	com.renroza.ShaderProgram frameShader;
	int screenWidth;
	int screenHeight;

	/**
	 * Safe to call from any thread; the lock is shared with draw's polling loop.
	 */
	public void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

	private double determineImageScale(int sourceWidth, int sourceHeight,
			int targetWidth, int targetHeight) {

		double sx = (double) targetWidth / sourceWidth;
		double sy = (double) targetHeight / sourceHeight;
		// The smaller ratio keeps both sides inside the target while keeping the aspect ratio.
		return Math.min(sx, sy);
	}

	private void ShowExif(ExifInterface exif) {
		String myAttribute = "Exif information ---\n";

		myAttribute += getTagString(ExifInterface.TAG_DATETIME, exif);

		myAttribute += getTagString(ExifInterface.TAG_FLASH, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE, exif);

		myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE_REF, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE, exif);

		myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE_REF, exif);

		myAttribute += getTagString(ExifInterface.TAG_IMAGE_LENGTH, exif);
		myAttribute += getTagString(ExifInterface.TAG_IMAGE_WIDTH, exif);

		myAttribute += getTagString(ExifInterface.TAG_MAKE, exif);
		myAttribute += getTagString(ExifInterface.TAG_MODEL, exif);
		myAttribute += getTagString(ExifInterface.TAG_ORIENTATION, exif);
		myAttribute += getTagString(ExifInterface.TAG_WHITE_BALANCE, exif);

	}

	private String getTagString(String tag, ExifInterface exif) {
		return (tag + " : " + exif.getAttribute(tag) + "\n");
	}

	/**
	 * Returns a new bitmap turned by angle degrees, filtered; the source is left for the caller.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Moves the selected photo's delete icon onto its upper-right corner; containers must be
	 * non-empty and selectedMeshIndex in range, or get throws.
	 */
	public void setCornerMesh() {

		float[] cornerVertices = containers.get(selectedMeshIndex).texMesh
				.getVerticesRightUpCorner();
		containers.get(selectedMeshIndex).deletMesh.modelMatrix
				.setToTranslate(cornerVertices[0], cornerVertices[1], 0);
	}
}
