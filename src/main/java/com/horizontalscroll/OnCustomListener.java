package com.horizontalscroll;

import android.view.View;

/**
 * Told of a tap on item position of a HorizontalGallery (parent), whose view is view.
 */
public interface OnCustomListener {
    void onItemClick(View parent, View view, int position);
}
