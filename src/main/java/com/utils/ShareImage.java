package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

public class ShareImage {

    /**
     * Offers the image file at path to the apps that take an image.
     */
    public static void commonShareImage(Activity activity, String path) {
        // A file:// Uri leaves the app, so the VM policy that would stop it goes, as StartActivity
        // does before the camera.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
