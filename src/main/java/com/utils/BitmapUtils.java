/*
 * Static helpers for loading, resizing, decorating and capturing Android bitmaps. Most decoders
 * run a bounds-only pass, pass the measured size to calculateInSampleSize, then decode again with
 * that sample size. The path and byte-array variants instead decode at full size first and
 * re-decode only above a size threshold. Resizing, thumbnail, border and shadow helpers each build
 * a new bitmap from the input. Folder listing hands the filtering and ordering to
 * GetDirectoryList.
 */
package com.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BitmapUtils {

	
	/**
	 * Resolves folderName under the storage root that GetDirectoryList.getDirectory picks, then
	 * folderPath inside it, and lists that folder; a folder that cannot be listed yields an empty
	 * list.
	 */
	public static ArrayList<String> getImageFromFolder(Context con,String folderName,String folderPath,String fileFormat){
		File folder =GetDirectoryList.getDirectory(con, "/"+folderName);
		File file = new File(folder, folderPath);
		return getImageFromFolder(file, fileFormat);
	}
	
	public static ArrayList<String> getImageFromFolder(File file,String fileFormat){
		ArrayList<String> imgList=new ArrayList<String>();
		// getFileList1 returns null for an unlistable folder and otherwise returns names sorted
		// oldest first, so the returned paths keep that order.
		String[] fileNames =GetDirectoryList.getFileList1(file, fileFormat);
		if(fileNames==null){
			return imgList;
		}
		for (int i = 0; i < fileNames.length; i++) {
			// Each path is the absolute folder path, a slash, then the name, e.g. "/x/y" and
			// "a.png" give "/x/y/a.png".
			imgList.add(file.getAbsolutePath()+"/"+fileNames[i]);
		}
		return imgList;
	}
	
	 public static Bitmap rotateBitmap(Bitmap source, float angle)
	  {
	      // Rotation is about the origin; createBitmap with a matrix sizes the result to the
	      // transformed bounds, so turning a 200x100 bitmap by 90 degrees gives 100x200, and
	      // filter true smooths it.
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	  }
	private static  Bitmap takeshot(View v){
	      // The bitmap is made from the drawing cache before the cache is disabled, because
	      // disabling it releases the cache.
	      v.setDrawingCacheEnabled(true);
	       v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
	       Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
	       v.setDrawingCacheEnabled(false);
	       return b; 
	  }
	private static Bitmap TakeShotOfView1(View v, int widthPixels,int heightPixels) {


		// The view is laid out at exactly the given size before drawing, so the capture has those
		// dimensions whatever the view's current size.
		Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.layout(0, 0, widthPixels, heightPixels);
		v.draw(canvas);
		return bitmap;

	}

	public static Bitmap takeScreenShot(View v,String manufacturer,String model,int widthPixels,int heightPixels) {
		// Only this one model and manufacturer pair takes the layout-and-draw path; every other
		// device uses the drawing cache. model must not be null.
		if (model.equals("GT-N7000")
				&& manufacturer.equals("samsung")) {
			return TakeShotOfView1(v, widthPixels,heightPixels);
		} else {
			return takeshot(v);
		}

	}
  public static Bitmap scaleBitmapHeight(Bitmap canvasImage,int destHeight){
        // Keeps the aspect ratio and truncates the new width, e.g. 800x600 scaled to height 300
        // gives ratio 1.333 and width 400; no filtering is used.
        float ratio=(float)canvasImage.getWidth()/canvasImage.getHeight();
      int destWidth=(int)(ratio*destHeight);
        return Bitmap.createScaledBitmap(canvasImage, destWidth, destHeight, false);
    }

		public static Bitmap scaleBitmapWidth(Bitmap canvasImage,int destWidth) {
			// Same for width: 600x800 scaled to width 300 gives ratio 1.333 and height 400.
			float ratio = (float) canvasImage.getHeight()/ canvasImage.getWidth();
			int destHeight = (int) (destWidth * ratio);
			return Bitmap.createScaledBitmap(canvasImage, destWidth, destHeight,false);
		}


	/**
	 * 生成缩略图
	 */
	public static Bitmap getImageThumbnail(Bitmap bitmap, int width, int height) {
		// extractThumbnail scales and center-crops to exactly width by height, so the source
		// aspect ratio is not kept.
		Bitmap lastBitmap = ThumbnailUtils.extractThumbnail(bitmap, width,
				height);
		return lastBitmap;
	}
	/**
	 * 生成缩略图
	 */
	public static Bitmap getImageThumbnail(Bitmap bitmap,int height) {
		// Gives a square thumbnail whose sides both equal height.
		return getImageThumbnail(bitmap, height, height);
	}
	public static Bitmap bitmapBorder(Bitmap bitmap,int borderWidth,int color){
		 int width=bitmap.getWidth(),height=bitmap.getHeight();
		 // The output grows by borderWidth on every side, e.g. 100x50 with border 5 becomes
		 // 110x60, and keeps the source config.
		 Bitmap output = Bitmap.createBitmap(width+2*borderWidth,height+2*borderWidth,bitmap.getConfig());
	     Canvas canvas = new Canvas(output);

	     
	     final int image_color = color;
	     final Paint paint = new Paint();

	     paint.setFilterBitmap(true);
	     paint.setDither(true);


	     paint.setAntiAlias(true);
	     
	     // The whole canvas is filled with the border color first, and the bitmap drawn at
	     // (borderWidth, borderWidth) then covers everything except the frame.
	     canvas.drawColor(image_color);
	     canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint);
	     return output;
	}
	public static Bitmap processBitmap(Context con,int resId, int desiredWidth,
			int desiredHeight) {
		return decodeSampledBitmapFromResource(con, resId, desiredWidth,
				desiredHeight);
	}

	public static Bitmap processBitmap(Object data) {
		Bitmap bitmap =processBitmap(Integer.parseInt(String.valueOf(data)));
		return bitmap;
	}

	public static Bitmap decodeSampledBitmapFromResource(Context con, int resId,
			int reqWidth, int reqHeight) {

		Resources resources = con.getResources();
		final BitmapFactory.Options option = new BitmapFactory.Options();
		// In the bounds-only pass BitmapFactory allocates no pixels and only fills outWidth and
		// outHeight, which calculateInSampleSize reads.
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, option);

		option.inSampleSize = calculateInSampleSize(option, reqWidth, reqHeight);
		// This must be cleared, or the second decode would also return no bitmap.
		option.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, option);

		return bitmap;

	}

	public static Bitmap decodeSampledBitmapFromFile(String pathName,
			int reqWidth, int reqHeight) {

		final BitmapFactory.Options option = new BitmapFactory.Options();
		// Same two-pass decode as the resource version, reading from a file path.
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, option);

		option.inSampleSize = calculateInSampleSize(option, reqWidth, reqHeight);
		option.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, option);

		return bitmap;
	}
	/**
	 * The first decode is full size, and its outWidth and outHeight feed the sample size. It
	 * re-decodes only when either side is 500 or more. A file that cannot be decoded gives null.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String pathName) {
		final BitmapFactory.Options option = new BitmapFactory.Options();
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, option);
		if (bitmap != null && (bitmap.getWidth() >= 500 || bitmap.getHeight() >= 500)) {
			// Example: a 2000x1500 file gives ratios 3 and 4, so 3; 3,000,000 / 9 = 333,333 is
			// within the 500,000 cap, so the re-decode is about 666x500.
			option.inSampleSize = calculateInSampleSize(option,500, 500);
			option.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(pathName, option);
		}
		return bitmap;
	}
	public static Bitmap decodeSampledBitmapFromFile1(String pathName) {

		final BitmapFactory.Options option = new BitmapFactory.Options();

		// Full-size decode with default options and no sampling; undecodable files give null.
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, option);
		return bitmap;
	}
	/**
	 * Images of 1024 or more on either side are re-decoded toward 256x256, so the threshold and
	 * the target differ. Data that cannot be decoded gives null.
	 */
	public static Bitmap decodeSampledBitmapFromBytes(byte[] bitmapbyteArray) {
		
		final BitmapFactory.Options option = new BitmapFactory.Options();
		Bitmap bitmap= BitmapFactory.decodeByteArray(bitmapbyteArray, 0, bitmapbyteArray.length,option);
		if (bitmap != null && (bitmap.getWidth() >= 1024 || bitmap.getHeight() >= 1024)) {
			// Example: 2048x1536 gives ratios 6 and 8, so 6; 3,145,728 / 36 = 87,381 fits under
			// the 131,072 cap, giving about 341x256.
			option.inSampleSize = calculateInSampleSize(option,256, 256);
			option.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(bitmapbyteArray, 0, bitmapbyteArray.length,option);
		}
		return bitmap;
	}
	public static Bitmap decodeSampledBitmapFromAssets(Context con,
			String pathName, int reqWidth, int reqHeight,boolean noResize) throws IOException {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Requests ARGB_8888 pixels and an immutable result.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        options.inMutable = false;

		AssetManager mngr=con.getAssets();
		
		// An IOException from opening the asset goes to the caller; the stream is closed after
		// decoding and before any resizing.
		InputStream ims =  mngr.open(pathName);
		Bitmap bitmap=BitmapFactory.decodeStream(ims,null,options);
		ims.close();
		// reqWidth and reqHeight are used only when noResize is false.
		if(!noResize){
		bitmap =resizeBitmap(bitmap, reqWidth, reqHeight);
		}
		return bitmap;
	}
	public static Bitmap resizeBitmap(Bitmap bitmap,int reqWidth,int reqHeight){
		// Each axis is scaled on its own, so the aspect ratio is not kept: 400x200 to 100x100 uses
		// factors 0.25 and 0.5.
		Matrix matrix = new Matrix(); // create a matrix for the
		// manipulation

		matrix.postScale((float) reqWidth / bitmap.getWidth(),
				(float) reqHeight / bitmap.getHeight()); // resize the bit map
		bitmap= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
							bitmap.getHeight(), matrix, false); // recreate the new bitmap
		return bitmap;
	}
	public static Bitmap decodeSampledBitmapFromDescriptor(

	FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {



	final BitmapFactory.Options options = new BitmapFactory.Options();



	// Same bounds-then-decode sequence as the file and resource variants, with the same descriptor
	// decoded twice.
	options.inJustDecodeBounds = true;



	BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);



	options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);



	options.inJustDecodeBounds = false;



	return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options); }

	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

//		 Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Images already within the request on both sides keep a sample size of 1.
		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);

			// take the smaller of the two ratios
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// Example: 4000x3000 for 500x500 gives ratios 8 and 6, so it starts at 6; 12,000,000 /
			// 36 = 333,333 is under the 500,000 cap, so 6 is returned. Otherwise the loop raises
			// the size until the pixels fit in twice the requested area.
			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize*inSampleSize)>totalReqPixelsCap){
			    inSampleSize++;
			}
		}
		return inSampleSize;
	}

	public static Bitmap bitmapFromAssetFolder(Context con, String folderName,
			String imageName) {
		Bitmap bitmap = null;
		InputStream ims = null;
		try {
			// The path is folderName, a slash, then imageName; open failures are only logged, not
			// thrown.
			ims = con.getAssets().open(folderName + "/" + imageName);

		} catch (IOException e) {

			e.printStackTrace();
		}
		bitmap = BitmapFactory.decodeStream(ims);
		try {
			// Closed only if opening succeeded.
			if (ims != null) ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static byte[] convertBitmapToByteArray(Bitmap bitmap) {
		byte[] bb = null;

		// A null bitmap gives null, and so does a failed compress, after it is logged.
		if (bitmap == null)
			return null;

		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG,
					0 /* quality is zero because PNG format is loseless */, bos);
			bb = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return bb;
	}

	public static Bitmap TakeShotOfView(View v) {
		// Same drawing-cache capture as takeshot, but public.
		v.setDrawingCacheEnabled(true);
		v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		// Creates a copy of the cache and stores it in the bitmap
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		// As generated new Bitmap so disabled Cache
		v.setDrawingCacheEnabled(false);
		return b;
	}
	 public static Bitmap drawShadow(Bitmap input, int testShadowWidth , int testShadowStartHeight , int testShadowEndHeight  ){
	          int width = input.getWidth();
	          int height = input.getHeight();
	          // Example: a 200x300 input with shadowWidth 10, start 5 and end 15 leaves a 180x280
	          // image area.
	          int realWidth = width - 2 * testShadowWidth;
	          int realHeight = height - (testShadowStartHeight + testShadowEndHeight);

	          Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	          Bitmap bmImg = Bitmap.createScaledBitmap(input, realWidth, realHeight, false);
	          Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	          Canvas c = new Canvas(targetBitmap);

	          // The gradient width is half of shadowWidth plus 7, rounded down: shadowWidth 10
	          // gives 8.
	          int blurRad =(testShadowWidth+7)/2;
	          // left
	          paint.setShader(new LinearGradient(0,0, blurRad, 0, Color.TRANSPARENT, 0xFF888888, Shader.TileMode.CLAMP));
	          // The left strip runs from x 0 to blurRad and from y testShadowEndHeight down to
	          // realHeight, fading from transparent to grey.
	          c.drawRect(0, testShadowEndHeight, blurRad, realHeight, paint);


	          // right
	          paint.setShader(new LinearGradient(width-blurRad, 0, width, 0, 0xFF888888,Color.TRANSPARENT, Shader.TileMode.CLAMP));
	          // The right strip starts at realWidth; CLAMP keeps it solid grey up to width minus
	          // blurRad, after which it fades out.
	          c.drawRect(realWidth, testShadowEndHeight, width, realHeight, paint);


	          // bottom
	          paint.setShader(new LinearGradient(0, realHeight, 0, input.getHeight(), 0xFF888888,Color.TRANSPARENT, Shader.TileMode.CLAMP));
	          // The bottom strip runs from realHeight to the input height and fades downward.
	          c.drawRect(blurRad-3,realHeight,realWidth+ blurRad+3, input.getHeight(), paint);

	          // The scaled image is drawn last at x = shadowWidth, y = 0, so it covers the parts
	          // of the strips beneath it; in the example it spans x 10 to 190.
	          c.drawBitmap(bmImg,testShadowWidth, 0, null);
	         
	          return targetBitmap;
	      }
}
