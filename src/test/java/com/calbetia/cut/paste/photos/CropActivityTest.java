/*
 * Drives the freehand crop screen under Robolectric. Before each test, open writes a 200 x 150 red
 * JPEG to the cache, starts CropActivity on it and keeps the drawing view, the scissor marker and
 * the cut-out folder. Tests then send touch events to the drawing view, click its buttons, and
 * check visibilities, toasts, started intents and the files in that folder. trace sends a DOWN and
 * one MOVE per further point but never an UP, so a test can look at the screen while the finger is
 * still down; lift ends the stroke. Animations and posted work run only when idle advances the
 * main looper.
 */
package com.calbetia.cut.paste.photos;

import static com.calbetia.cut.paste.photos.Photos.idle;
import static com.calbetia.cut.paste.photos.Photos.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.freehand.crop.SomeView;
import com.horizontalscroll.HorizontalGallery;
import com.utils.Constants;
import com.utils.GetDirectoryList;
import com.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * Opaque full red in ARGB. The cut-out test checks that a pixel inside the trace is close to
     * this colour, allowing for JPEG loss.
     */
    static final int RED = 0xFFFF0000;

    CropActivity crop;
    SomeView someView;
    View scissor;
    /**
     * The folder cut-outs are saved to. cutWithNothingTracedSavesNothing expects it to not exist
     * at all, so File.list returns null.
     */
    File cuts;

    @Before
    public void open() throws Exception {
        // The cut test's comment says this photo shows at 320 x 240, which is a scale of 1.6 (200
        // * 1.6 = 320 and 150 * 1.6 = 240).
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 200, 150, RED);
        // The photo's path goes in the Constants.image extra. setup takes the activity through
        // create, start and resume before any view is looked up.
        crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra(Constants.image, photo.getPath())).setup().get();
        someView = crop.findViewById(R.id.some_view);
        scissor = crop.findViewById(R.id.scissor_image);
        cuts = GetDirectoryList.getDirectory(crop, "/" + StaticUtils.appCutFolder);
    }

    /** Traces through the points (x, y pairs) with one finger, without lifting it. */
    private void trace(float... xy) {
        // One time value serves as the down time for the whole stroke, and each move gets a later
        // event time.
        long t = SystemClock.uptimeMillis();
        someView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // xy holds x, y pairs, so i steps by two. For trace(40, 40, 160, 40, 100, 120), the loop
        // sends moves to (160, 40) and then (100, 120).
        for (int i = 2; i < xy.length; i += 2) {
            someView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
    }

    private void lift() {
        // The UP has zero times and sits at (0, 0). The tests depend only on it ending the stroke,
        // not on where it lands.
        someView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void tracingShowsTheScissorThenTheCutAndCloseButtons() {
        assertEquals(View.GONE, scissor.getVisibility());
        // A straight two-point stroke, with the finger still down.
        trace(40, 40, 160, 40);
        assertEquals(2, someView.getPointListSize());
        assertEquals(View.VISIBLE, scissor.getVisibility());
        // The scissor marker's left edge is half its width left of the last point, x = 160, so the
        // marker is centred on it within half a pixel.
        assertEquals(160 - scissor.getWidth() / 2, scissor.getX(), 0.5);
        // While the finger is down, the cut button stays hidden.
        assertEquals(View.INVISIBLE, crop.cutButton.getVisibility());

        // The three points form a triangle, which, unlike the line above, encloses an area.
        trace(40, 40, 160, 40, 100, 120);
        lift();
        // Half a second is enough for the buttons' slide-in to finish. A translation of 0 below
        // means the cut button is fully in place.
        idle(500);
        assertEquals(View.VISIBLE, crop.cutButton.getVisibility());
        assertEquals(View.VISIBLE, crop.closebtn.getVisibility());
        assertEquals(0, crop.cutButton.getTranslationY(), 0);
        assertEquals(View.GONE, scissor.getVisibility());
    }

    @Test
    public void aTraceThatEnclosesNothingIsDropped() {
        // Two points on one diagonal enclose no area, so after the lift the trace is cleared and
        // no button appears.
        trace(40, 40, 60, 60);
        lift();
        idle(500);
        assertEquals(0, someView.getPointListSize());
        assertEquals(View.INVISIBLE, crop.cutButton.getVisibility());
    }

    @Test
    public void cutSavesTheTracedShapeAsACutOut() throws Exception {
        // The photo is shown at the screen's width: 320 x 240.
        trace(20, 20, 220, 20, 20, 120);
        // The triangle (20, 20), (220, 20), (20, 120) has a bounding box of 200 x 100 screen
        // pixels, which is the size the cut-out is expected to have, to within a pixel.
        lift();
        crop.cutButton.performClick();
        // The cut is saved asynchronously, so the folder is listed only once the confirming toast
        // has shown.
        File[] saved = waitForCutOuts();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".cpng"));
        assertEquals("Cut-out saved", ShadowToast.getTextOfLatestToast());

        Bitmap cut = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, cut.getWidth(), 1);
        assertEquals(100, cut.getHeight(), 1);
        // Cut pixel (20, 20) is screen (40, 40), inside the triangle. Pixel (180, 80) is screen
        // (200, 100); the diagonal runs from (220, 20) to (20, 120) and reaches y = 30 at x = 200,
        // so that point lies below it and must be fully transparent.
        int inside = cut.getPixel(20, 20);
        assertEquals(0xFF, inside >>> 24);
        // Red is close to full and blue close to zero, which leaves room for JPEG rounding.
        assertTrue((inside >> 16 & 0xFF) > 0xF0 && (inside & 0xFF) < 0x10);
        assertEquals(0, cut.getPixel(180, 80) >>> 24); // beyond the diagonal
    }

    @Test
    public void cutWithNothingTracedSavesNothing() {
        // With no trace, a click only shows a toast and creates no folder.
        crop.cutButton.performClick();
        assertEquals("Select Crop", ShadowToast.getTextOfLatestToast());
        assertNull(cuts.list());
    }

    /**
     * Polls for up to ten seconds of real time. Each round idles the main looper for 10 ms so
     * posted work and toasts run, then sleeps so work on other threads can progress. It returns
     * null if the folder was never created.
     */
    private File[] waitForCutOuts() throws InterruptedException {
        long until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (System.currentTimeMillis() < until) {
            idle(10);
            if (ShadowToast.getTextOfLatestToast() != null) {
                break;
            }
            Thread.sleep(10);
        }
        return cuts.listFiles();
    }

    @Test
    public void closeClearsTheTraceAndHidesTheButtons() {
        trace(20, 20, 220, 20, 20, 120);
        lift();
        idle(500);
        crop.closebtn.performClick();
        // Close empties the trace at once, and the buttons are hidden only after the slide-out,
        // hence the second idle.
        assertEquals(0, someView.getPointListSize());
        idle(500);
        assertEquals(View.INVISIBLE, crop.cutButton.getVisibility());
        assertEquals(View.INVISIBLE, crop.closebtn.getVisibility());
    }

    @Test
    public void theStripReplacesThePhotoOrFinishes() throws Exception {
        // The first child of the strip is the row of its three buttons: camera, gallery and close,
        // in that order.
        ViewGroup row = (ViewGroup) ((HorizontalGallery) crop.findViewById(R.id.btn_gallery)).getChildAt(0);
        assertEquals(3, row.getChildCount());

        // Installs the media-store provider from Photos, which the camera button needs to build
        // its output Uri under Robolectric.
        Photos.mediaStore();
        row.getChildAt(0).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(crop).getNextStartedActivity().getAction());

        row.getChildAt(1).performClick();
        Intent picker = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A tall 100 x 200 photo, fed back as the gallery result.
        File tall = jpeg(new File(crop.getCacheDir(), "tall.jpg"), 100, 200, 0xFF00FF00);
        shadowOf(crop).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tall)));
        View photoArea = crop.findViewById(R.id.free_hand_layout);
        assertEquals(176, photoArea.getLayoutParams().width); // 470 less a quarter, as high as it fits
        // The height is three quarters of 470, which is 352.5, shown as 353. The width is half of
        // that, about 176, to keep the 1:2 shape.
        assertEquals(353, photoArea.getLayoutParams().height);

        // The third button closes the crop screen.
        row.getChildAt(2).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void noPhotoOrAnUnreadableOneClosesTheScreen() throws Exception {
        // Started with no image extra at all.
        Activity blank = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertEquals("Image Blank", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isFinishing());

        File broken = new File(crop.getCacheDir(), "broken.jpg");
        // Three bytes that do not decode as an image, which must close the screen just like a
        // missing path.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        assertTrue(Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra(Constants.image, broken.getPath())).setup().get().isFinishing());
    }
}
