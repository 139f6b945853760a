package com.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The display's size in pixels, for a given context or for the one last set.
 */
public class LayoutUtils {

    private static Context context;

    public static void setContext(Context context) {
        LayoutUtils.context = context;
    }

    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    public static int getWindowWidth() {
        return getWindowWidth(context);
    }

    public static int getWindowHeight() {
        return getWindowHeight(context);
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        return metrics;
    }
}
