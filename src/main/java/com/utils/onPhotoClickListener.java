package com.utils;

/**
 * Told the path of a picture once it is saved.
 */
public interface onPhotoClickListener {
    void onPhotoSaved(String path);
}
