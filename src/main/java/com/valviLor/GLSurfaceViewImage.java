/*
 * Captures the current GL framebuffer as a gallery JPEG, cropped to a rectangle derived from a
 * mesh's corner vertices. glReadPixels must run on the thread whose GL context is current. Its
 * RGBA rows are repacked as ARGB ints and written bottom-up into a Bitmap. The corner vertices are
 * then mapped from GL coordinates to window pixels with PointConvert, and CropSaveImage cuts that
 * rectangle before SaveImage stores it at quality 100.
 */
package com.valviLor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.gl.core.Mesh;
import com.gl.core.SaveImage;
import com.utils.LayoutUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GLSurfaceViewImage
{

	public static void saveBitmap(Activity activity, int width, int height, Mesh m,
			String folderName, String fileName)
	{

		ByteBuffer bb = ByteBuffer.allocateDirect(width * height * 16);
		bb.order(ByteOrder.nativeOrder());
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, bb);

		int[] pixelsBuffer = new int[width * height];
		bb.asIntBuffer().get(pixelsBuffer);

		// swap red and blue channels (RGBA -> ARGB)
		for (int index = 0; index < pixelsBuffer.length; ++index)
		{
			pixelsBuffer[index] =
					(pixelsBuffer[index] & ~0x00ff00ff)
							| ((pixelsBuffer[index] & 0x000000ff) << 16)
							| ((pixelsBuffer[index] & 0x00ff0000) >> 16);
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		// GL rows start at the bottom, so copy them flipped
		bitmap.setPixels(pixelsBuffer, width * (height - 1), -width, 0, 0,
				width, height);

		try
		{
			float[] min = m.getVerticesLeftDownCorner();
			float[] max = m.getVerticesRightUpCorner();

			float cropPatchmultiplier = 0.006f;

			// The horizontal GL extent is the window aspect ratio plus 0.006. A 1080x1920 window
			// gives 0.5625 + 0.006 = 0.5685, so x = -0.5685 maps to pixel 0 and 0.5685 to 1080; y
			// uses ±1.012.
			float xRange = (float) LayoutUtils.getWindowWidth()
					/ (float) LayoutUtils.getWindowHeight()
					+ cropPatchmultiplier;
			float yRange = 1.012f;

			float minX = (float) PointConvert.ConvertFromRange1ToRange2Output(-xRange,
					xRange, 0, LayoutUtils.getWindowWidth(), min[0]);
			float maxY = (float) PointConvert.ConvertFromRange1ToRange2Output(-yRange,
					yRange, 0, LayoutUtils.getWindowHeight(), max[1]);
			float maxX = (float) PointConvert.ConvertFromRange1ToRange2Output(-xRange,
					xRange, 0, LayoutUtils.getWindowWidth(), max[0]);
			float minY = (float) PointConvert.ConvertFromRange1ToRange2Output(-yRange,
					yRange, 0, LayoutUtils.getWindowHeight(), min[1]);

			// The crop origin is measured from the right and top edges: window width minus maxX,
			// and window height minus maxY.
			Bitmap resultBitmap = CropSaveImage.cropGLScreenImage(bitmap, (int)
					(LayoutUtils.getWindowWidth() - maxX), (int) (LayoutUtils.getWindowHeight() - maxY),
					(int) (LayoutUtils.getWindowWidth() - minX),(int) (maxY - minY));

			// An IOException is printed; SaveImage.imagePath is then null, which the caller checks.
			SaveImage.saveInGalleryImage(activity, resultBitmap, "img",
					folderName, fileName, Bitmap.CompressFormat.JPEG, 100,
					true);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
