/*
 * Fits a bitmap within the window width and 75% of the window height: it scales by the longer
 * side, then rescales if the other side still overflows.
 */
package com.utils;

import android.graphics.Bitmap;

public class ImageSize {
public static Bitmap changeBitmapSize(Bitmap mBitmap){
	int heightPixels=LayoutUtils.getWindowHeight();
	int widthPixels=LayoutUtils.getWindowWidth();
	// With a 1920-pixel window, 480 is reserved, leaving 1440.
	int adHeight=heightPixels*25/100;
	heightPixels=heightPixels-adHeight;
	
	Bitmap img = null;
	if(mBitmap.getHeight()>mBitmap.getWidth()){
	 img=BitmapUtils.scaleBitmapHeight(mBitmap, heightPixels);	
	}else{
	img=BitmapUtils.scaleBitmapWidth(mBitmap, widthPixels);	
	}
	if(img.getWidth()>widthPixels){
		img=BitmapUtils.scaleBitmapWidth(img, widthPixels);
	}
	if(img.getHeight()>heightPixels){
		img=BitmapUtils.scaleBitmapHeight(img, heightPixels);
	}
	
	return img;
}
}
