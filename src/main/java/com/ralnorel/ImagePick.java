/*
 * Static helpers start a gallery pick or a camera capture with startActivityForResult, using the
 * caller's request code. openFileCamera tells the camera to write to a temp file and keeps its
 * path in the static imagePath so the result can be found later. clickCameraAccept picks between
 * the plain capture and the file-based capture.
 */
package com.ralnorel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.utils.Debug;
import com.gl.core.SaveImage;

import java.io.File;

public class ImagePick {

    static String TAG = "OpenGalleryCamera" ;
    /**
     * This is set only by openFileCamera. Its value stays until the next call, and it is shared by
     * all callers.
     */
    public static String imagePath;

    public static void pickFromGallery(Activity act,int requestCode)
    {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);


        act.startActivityForResult(gallery, requestCode);
    }


    public static void clickCamera(Activity act,int requestCode)
    {
        Intent intent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        act.startActivityForResult(intent,requestCode);
    }

    private static void openFileCamera(Activity act,int requestCode)
    {
        Debug.showLogWithCustomTag(TAG, "in open camera->");
         Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePath = SaveImage.getFilePath(act, "temp", "jpg", "temp");
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(imagePath)));
        act.startActivityForResult(intentCamera, requestCode);
    }


    public static void clickCameraAccept(Activity act, String mobileName,String model,int requestCode)
    {

             // Only an exact match of this manufacturer and model uses the plain capture intent.
             // Any other device writes to the temp file.
             if (mobileName.equals("LGE") && model.equals("LG-P970")) {
                 clickCamera(act, requestCode);
             } else {
                 openFileCamera(act,requestCode);
             }

    }
}
