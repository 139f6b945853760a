/*
 * Draws the width-by-height region of the screenshot starting at (x, y), truncated to whole
 * pixels, at the origin of a new ARGB_8888 bitmap and returns it.
 */
package com.valviLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropSaveImage
{

	public static Bitmap cropGLScreenImage(Bitmap screenshot, float x, float y, int width, int height)
	{

		int xInt = (int) x;
		int yInt = (int) y;
		Rect src = new Rect(xInt, yInt, xInt + width, yInt + height);
		RectF dst = new RectF(0, 0, width, height);
		Bitmap croppedImage = Bitmap
				.createBitmap(width - xInt, height, Bitmap.Config.ARGB_8888);
		Canvas cCanvas = new Canvas(croppedImage);
		cCanvas.drawBitmap(screenshot, src, dst, null);

		return croppedImage;
	}
}
