/*
 * Decodes, resizes, crops, rotates and composites Android bitmaps, and encodes them to PNG bytes.
 * The sized decoders share one pattern. A first decode fills BitmapFactory.Options with the source
 * size. calculateInSampleSize turns that size and a target box into a subsampling factor. A second
 * decode then reads the image at the reduced resolution. The other helpers take a Bitmap and
 * return one built through ThumbnailUtils, a Matrix or a Canvas; getResizeBitmap is the one that
 * also recycles its input.
 */
package com.gl.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	
	/**
	 * ThumbnailUtils takes width before height; it scales and center-crops the image to fill the
	 * target box.
	 */
	public static Bitmap getImageThumbnail(Bitmap image, int height, int width) {
		return ThumbnailUtils.extractThumbnail(image, width, height);
	}
	
	/**
	 * Square thumbnail: size is used for both sides, so a 400x300 image with size 100 comes back
	 * as 100x100, center-cropped.
	 */
	public static Bitmap getImageThumbnail(Bitmap image, int size) {
		return getImageThumbnail(image, size, size);
	}
	
	
	public static Bitmap processBitmap(Context context, int bitmapId,int reqWidth, int reqHeight) {
		return decodeSampledBitmapFromResource(context, bitmapId, reqWidth, reqHeight);
	}
	
	public static Bitmap processBitmap(Object data) {		
		return processBitmap(Integer.parseInt(String.valueOf(data)));	
	}
	
	
	public static Bitmap decodeSampledBitmapFromResource(Context context,int bitmapId, int reqWidth, int reqHeight) {
		
		final Resources res = context.getResources();	
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: no pixels are allocated and only outWidth and outHeight are filled,
		// which calculateInSampleSize reads on the next line.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, bitmapId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
		// Must be switched off again, or the second decode would also return no bitmap.
		options.inJustDecodeBounds = false;
		
		return BitmapFactory.decodeResource(res, bitmapId, options);
	}

	
	public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
		options.inJustDecodeBounds = false;
		
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * The whole file is decoded at full size first. The sizes that pass leaves in options set the
	 * sample size. When either side reaches 1024, the file is decoded a second time. A file that
	 * cannot be decoded gives null.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String filePath) {
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);				
		
		// Images under 1024 on both sides are returned from the first, full decode; for example,
		// 1000x800 is kept as it is.
		if (bitmap != null && (bitmap.getWidth() >= 1024 || bitmap.getHeight() >= 1024)) {
			int reqWidth = 1024;
			int reqHeight = 1024;

			// The options still hold outWidth and outHeight from the full decode, so no bounds
			// pass is needed. For 4000x3000 the ratios round to 3 and 4 and the smaller, 3, is
			// taken. Since 12,000,000 / 9 is under 2,097,152, the file is read again at a factor
			// of 3.
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			options.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeFile(filePath, options);
		}
	
		return bitmap;
	}
	
	/**
	 * Same as the file variant, for an in-memory encoded image. The whole array is decoded on each
	 * pass; data that cannot be decoded gives null.
	 */
	public static Bitmap decodeSampledBitmapFromBytes(byte[] data) {		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		
		// Same 1024 threshold and 1024x1024 target as the file variant.
		if(bitmap!=null && (bitmap.getWidth()>=1024 || bitmap.getHeight()>=1024)) {
			int reqWidth = 1024;
			int reqHeight = 1024;
			
			options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);			
		}

		return bitmap;	
	}

	
	public static Bitmap decodeSampledBitmapFromAssets(Context context,
			String name, int out_width, int out_height, boolean original_resolution)
			throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_8888 with dithering off asks for full 8-bit channels, and inMutable false gives an
		// immutable bitmap.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		options.inMutable = false;
		InputStream is = context.getAssets().open(name);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		// The stream is closed right after decoding, before any resize.
		is.close();
		
		// With original_resolution true, out_width and out_height are ignored.
		if (!original_resolution) {
			bitmap = resizeBitmap(bitmap, out_width, out_height);
		}		
		return bitmap;
	}
	
	
	public static Bitmap resizeBitmap(Bitmap bitmap, int out_width,int out_height) {
		
		Matrix matrix = new Matrix();
		// Separate x and y factors stretch the bitmap to the exact box without keeping the aspect
		// ratio; 200x100 to 100x100 uses 0.5 and 1.0.
		matrix.postScale(((float) out_width) / bitmap.getWidth(),
				((float) out_height) / bitmap.getHeight());

		// filter false samples the nearest pixels. When both factors are 1, createBitmap can
		// return the source itself.
		bitmap = Bitmap.

		createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, false);
		return bitmap;
	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap, int filteredWidth, int filteredHeight) {
		// Unlike resizeBitmap, the output is a new ARGB_8888 bitmap of exactly filteredWidth x
		// filteredHeight. The source is drawn into it scaled through a Canvas with a default
		// Paint.
		Bitmap scaledBitmap = Bitmap.createBitmap(filteredWidth, filteredHeight,Bitmap.Config.ARGB_8888);
		Canvas devCanvas = new Canvas(scaledBitmap);
		
		float devScaleX = filteredWidth / (float) bitmap.getWidth();
		float devScaleY = filteredHeight / (float) bitmap.getHeight();
		Matrix devScaleMatrix = new Matrix();
		devScaleMatrix.setScale(devScaleX, devScaleY);
		
		devCanvas.drawBitmap(bitmap, devScaleMatrix, new Paint());
		return scaledBitmap;
	}
	
	
	public static Bitmap decodeSampledBitmapFromDescriptor(
			FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
	}
	
	/**
	 * Returns 1 when neither side exceeds its limit. Otherwise it starts from the smaller rounded
	 * ratio, so the larger side may still exceed its limit, and the loop then grows the factor
	 * based on total pixels. Example: 2000x200 into 100x100 gives ratios 2 and 20, so it starts at
	 * 2. Against a 20,000 limit, the 400,000 pixels step it through 3 and 4 (44,444 and 25,000) to
	 * 5 (16,000).
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

			// keep increasing the sample size until the decoded image is at most twice the requested pixel count
			final float totalPixels = width * height;
			final float lastDimension = reqWidth * reqHeight * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > lastDimension) {
				inSampleSize++;
			}
		}
		
		
		return inSampleSize;
	}
	
	public static Bitmap bitmapFromAssetFolder(Context context,String type,String name){
		InputStream is = null;
		try {
			// The asset path is type and name joined with a slash, such as textures/a.png. An open
			// failure is only printed, and decoding goes on with a null stream.
			is=context.getAssets().open(type+"/"+name);
			
		} catch (IOException e) {
			e.printStackTrace();
		}			
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			if (is != null) is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static Bitmap RotateBitmap(Bitmap source, float angle)
	{
	      Matrix matrix = new Matrix();
	      // Filtered rotation about the origin. createBitmap sizes the result to the rotated
	      // bounds, so a 90 degree turn of 200x100 gives 100x200.
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
	/**
	 * Fits the bitmap to 80 px high in a fixed 500x100 canvas, keeping its aspect ratio; the
	 * bottom 20 rows stay transparent. The input is recycled, so callers must not use it
	 * afterwards. Example: 400x200 scales to 160x80 and is drawn at x = 250 - 80 = 170.
	 */
	public Bitmap getResizeBitmap(Bitmap bitmap) {
		Bitmap tt = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(tt);
		
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scale = (float)w/h;
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		int scaledWidth = (int)(scale*80);
		Bitmap resized = Bitmap.createScaledBitmap(bitmap, scaledWidth, 80, false);
		// center horizontally in the 500 px wide result
		int offset = 250 - scaledWidth/2;
		c.drawBitmap(resized, offset, 0, paint);	
		bitmap.recycle();
		
		
		return tt;
	}
	
	
	public static Bitmap combineLogo(Bitmap first, Bitmap logo) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		int width = first.getWidth();
		int height = first.getHeight();
		// The output is 3 px smaller each way and the source is shifted left 1 and up 2. This
		// trims 1 pixel on the left, 2 on top, 2 on the right and 1 at the bottom.
		Bitmap tt = Bitmap.createBitmap(first.getWidth()-3, first.getHeight()-3,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(tt);
		c.drawBitmap(first, -1, -2, paint);
		// The logo position uses the source size, so its lower-right corner lands 7 px in from the
		// right and bottom edges of the smaller output.
		c.drawBitmap(logo, (int) (width - logo.getWidth() - 10),
				(int) (height - logo.getHeight() - 10), paint);
		return tt;
	}
	
	
	
	public static Bitmap CropFromSide(Bitmap first,float cropFactor_X,float cropFactor_Y) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		// The crop factors are the fraction of each side removed in total, half from each edge.
		// Example: 1000x800 with 0.1 and 0.2 removes 100 and 160, giving 900x640 with the source
		// drawn at (-50, -80).
		float cropWidth=first.getWidth()*(cropFactor_X);
		float cropHeight=first.getHeight()*(cropFactor_Y);	
		
		
		Bitmap offsetBmp = Bitmap.createBitmap((int) (first.getWidth()
				- cropWidth), (int) (first.getHeight() - cropHeight),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(offsetBmp);
		
		c.drawBitmap(first, (-cropWidth) / 2, (-cropHeight) / 2, paint);
		
		return offsetBmp;
	}
	
	public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		byte[] array = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 0 has no effect. Any exception leaves the
			// result null, the same as for a null bitmap.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
			array = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}
	
}
