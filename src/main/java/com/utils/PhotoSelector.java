package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.ralnorel.ImagePick;

/**
 * Picks a photo from the gallery or the camera through ImagePick, and reads the result.
 */
public class PhotoSelector {

    public static void openGallary(Activity activity) {
        ImagePick.pickFromGallery(activity, Constants.FROM_GALLERY);
    }

    public static void openCamera(Activity activity) {
        ImagePick.clickCameraAccept(activity, Build.MANUFACTURER, Build.MODEL, Constants.FROM_CAMERA);
    }

    /**
     * The picked or taken photo's file path, or null when the result is not an OK one of ours.
     */
    public static String result(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == Constants.FROM_CAMERA) {
            return ImagePick.imagePath;
        }
        if (requestCode != Constants.FROM_GALLERY || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
