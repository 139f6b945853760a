/*
 * Shared intent keys and request codes, held as mutable public static fields.
 */
package com.utils;

public class Constants {
public static String image = "imagePath";
public static int FROM_GALLERY = 69;
public static int FROM_CAMERA = 19;
public static String crop_image = "cropImage";
}
