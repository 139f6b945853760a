package com.freehand.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gl.core.SaveImage;
import com.utils.StaticUtils;

import java.io.IOException;

/**
 * Cuts the shape traced on a SomeView out of its photo, in the background, and saves it as a
 * .cpng (PNG) cut-out in StaticUtils.appCutFolder, where the paste screen finds it.
 */
public class GetCropImage extends AsyncTask<Void, Void, String> {

    private final Activity activity;
    private final Path path;
    private final Bitmap bitmap;

    /**
     * The trace is taken now, so clearing it afterwards does not change this cut.
     */
    public GetCropImage(Activity activity, SomeView someView, Bitmap bitmap) {
        this.activity = activity;
        this.path = someView.getPath();
        this.bitmap = bitmap;
    }

    /**
     * The cut-out is trimmed to the shape's bounds within the photo; outside the shape it is
     * transparent. Returns the saved file's path, or null if nothing could be saved.
     */
    @Override
    protected String doInBackground(Void... params) {
        RectF shape = new RectF();
        path.computeBounds(shape, true);
        Rect bounds = new Rect();
        shape.roundOut(bounds);
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        Bitmap cut = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        canvas.translate(-bounds.left, -bounds.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        try {
            SaveImage.saveInGalleryImage(activity, cut, "cut", StaticUtils.appCutFolder, ".cpng",
                    Bitmap.CompressFormat.PNG, 100, false);
            return SaveImage.imagePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            cut.recycle();
        }
    }

    @Override
    protected void onPostExecute(String savedPath) {
        Toast.makeText(activity, savedPath != null ? "Cut-out saved" : "Cut-out not saved",
                Toast.LENGTH_SHORT).show();
    }
}
