package com.gl.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.utils.GetDirectoryList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app's pictures go: a folder under external storage when it is mounted, else under the
 * app's own files (GetDirectoryList.getDirectory).
 */
public class SaveImage {

    /**
     * The path of the picture the last saveInGalleryImage call wrote; null if that call failed.
     */
    public static String imagePath;

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The path of name.extension in folder, which is made if missing; the file itself is not
     * made.
     */
    public static String getFilePath(Activity activity, String folder, String extension, String name) {
        return new File(makeFolder(activity, folder), name + "." + extension).getPath();
    }

    private static File makeFolder(Context context, String folder) {
        File dir = GetDirectoryList.getDirectory(context, "/" + folder);
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap to folder as prefix, the time and extension (".jpg", say), keeps its path
     * in imagePath, and with scan set tells the media scanner about it.
     */
    public static void saveInGalleryImage(Context context, Bitmap bitmap, String prefix, String folder,
            String extension, Bitmap.CompressFormat format, int quality, boolean scan) throws IOException {
        imagePath = null;
        File file = new File(makeFolder(context, folder), prefix + System.currentTimeMillis() + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        }
        imagePath = file.getPath();
        if (scan) {
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);
        }
    }
}
