package com.utils;

/**
 * Assigned once at class load; the two request codes must stay distinct to be told apart.
 */
public class Constants {
 static	{
	  image="imagePath";
	  FROM_GALLERY=69;
	  FROM_CAMERA=19;
	  crop_image="cropImage";
	}
public static String image;
public static int FROM_GALLERY;
public static int FROM_CAMERA;
public static String crop_image;
}
