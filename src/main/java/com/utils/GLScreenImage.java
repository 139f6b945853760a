package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Reads the current GL framebuffer of the given size and saves it as a JPEG at quality 100; it
 * must run on the thread that owns the GL context. A failed save leaves SaveImage.imagePath null.
 */
public class GLScreenImage {
public static void saveBitmap(Context context,int width,int height,String path,String fileCover,String fileName){
	Bitmap bitmap =null;
    int[] pixelArray=null;
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * height * 16);
    
    byteBuffer.order(ByteOrder.nativeOrder());
    android.opengl.GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
    IntBuffer ib = byteBuffer.asIntBuffer();
    pixelArray = new int[(width * height)];
    ib.get(pixelArray);

    // swap the red and blue channels, keep alpha and green
    for (int i = 0; i < pixelArray.length; i++)
    {
      pixelArray[i] = (pixelArray[i] & 0xFF00FF00) | ((pixelArray[i] & 0xFF) << 16) | ((pixelArray[i] & 0xFF0000) >> 16);
    }
   bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
   // GL rows start at the bottom, so this reads from the last row with a negative stride to flip
   // vertically. For width 4 and height 3 the offset is 8 and the stride is -4.
   bitmap.setPixels(pixelArray, (width*height) - width, -width,0, 0, width, height);
  
		 if(bitmap!=null){
			 try {
				com.gl.core.SaveImage.saveInGalleryImage(context, bitmap, path, fileCover, fileName, Bitmap.CompressFormat.JPEG, 100,true);
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		 }

}
}
