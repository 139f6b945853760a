package com.utils;

/**
 * Folder names under the storage root of GetDirectoryList.getDirectory.
 */
public class StaticUtils {
    /** Saved and shared pictures. */
    public static String appFolder = "CutPastePhotos";
    /** Cut-outs (.cpng), the ones the paste screen offers. */
    public static String appCutFolder = "CutPastePhotos/Cutouts";
}
