/*
 * Drives the start screen and the help pages. launch builds a fresh StartActivity for each test
 * and takes the first intent it started, so later reads of the started-activity queue see only
 * what the test's own steps start. Cut and paste picks go through a Dexter permission request:
 * tests grant permissions on the application first, let Photos.answerPermissions play the request,
 * then feed a picker or camera result back with receiveResult. They then check the intent that
 * opens the crop or paste screen. Slides and dialogs act only after idle advances the main looper.
 */
package com.calbetia.cut.paste.photos;

import static com.calbetia.cut.paste.photos.Photos.answerPermissions;
import static com.calbetia.cut.paste.photos.Photos.idle;
import static com.calbetia.cut.paste.photos.Photos.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.utils.Constants;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    StartActivity home;
    Intent firstStarted;

    @Before
    public void launch() {
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On the first launches this is the help screen, so it must be taken here or it would be
        // the first intent read later in the test.
        firstStarted = shadowOf(home).getNextStartedActivity();
    }

    private View click(int id) {
        View view = home.findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void helpOpensOnTheFirstTwoLaunchesOnly() {
        // The first and second launches open help, and the third opens nothing. The help button
        // still opens it at any time.
        assertEquals(HelpActivity.class.getName(), firstStarted.getComponent().getClassName());
        Activity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        Activity third = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(third).getNextStartedActivity());

        click(R.id.helpbtn);
        assertEquals(HelpActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpPagesCloseOnASwipePastTheLast() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = help.findViewById(R.id.pager);
        CirclePageIndicator indicator = help.findViewById(R.id.indicator);
        // Three pages, with the dot indicator shown.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // A leftward drag moves on one page.
        swipe(pager, 250, 50); // a page on
        assertEquals(1, pager.getCurrentItem());
        assertFalse(help.isFinishing());
        pager.setCurrentItem(2, false);
        // From the last page, a rightward drag goes back a page and does not close help.
        swipe(pager, 50, 250); // back, not out
        assertFalse(help.isFinishing());
        pager.setCurrentItem(2, false);
        // A leftward drag from the last page, past the end, closes help.
        swipe(pager, 250, 50);
        assertTrue(help.isFinishing());
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves, 20 ms apart, at y = 200. For 250 to 50, x goes 210, 170,
            // 130, 90, 50.
            float x = fromX + (toX - fromX) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 200, 0));
        // A full second lets the pager settle on a page, and lets it finish, before the test reads
        // it.
        idle(1000);
    }

    @Test
    public void cutFromGalleryOpensTheCropScreen() throws Exception {
        // With storage already granted, answerPermissions finds no Dexter screen and returns the
        // picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.tap_btn);
        Intent picker = answerPermissions(home);
        assertEquals(Intent.ACTION_PICK, picker.getAction());

        File photo = jpeg(new File(home.getCacheDir(), "picked.jpg"), 40, 30, 0xFF00FF00);
        // The picked file's Uri comes back as a successful result.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the picked file's path in the Constants.image extra.
        assertEquals(photo.getPath(), crop.getStringExtra(Constants.image));
    }

    @Test
    public void cutFromCameraOpensTheCropScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera intent's output Uri is built through the media store, so the provider from
        // Photos must be installed before the button is pressed.
        Photos.mediaStore();
        click(R.id.camera);
        Intent camera = answerPermissions(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a photo where the camera was told to put it, as a camera app would.
        jpeg(new File(output.getPath()), 40, 30, 0xFF0000FF);
        // The result carries no data. The expected path is still the EXTRA_OUTPUT one.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output.getPath(), crop.getStringExtra(Constants.image));
    }

    @Test
    public void aCancelledPickOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.tap_btn);
        Intent picker = answerPermissions(home);
        // A cancelled pick starts nothing.
        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pasteSlidesInThenPicksAPhotoForThePasteScreen() throws Exception {
        View slider = home.findViewById(R.id.slider);
        // The slider starts hidden, and paste slides it fully in, to a translation of 0, within
        // 500 ms.
        assertEquals(View.INVISIBLE, slider.getVisibility());
        click(R.id.pasteBtn);
        idle(500);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(0, slider.getTranslationY(), 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The slider's own button picks the photo for the paste screen.
        click(R.id.tap_btn1);
        Intent picker = answerPermissions(home);
        File photo = jpeg(new File(home.getCacheDir(), "base.jpg"), 40, 30, 0xFFFF0000);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The paste screen gets the picked path under "path", and the slider slides away after the
        // launch.
        assertEquals(photo.getPath(), edit.getStringExtra("path"));
        idle(500);
        assertEquals(View.INVISIBLE, slider.getVisibility());
    }

    @Test
    public void shareAndRatePointAtTheStorePage() {
        click(R.id.share_app_btn);
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with this app's store id, and rate opens the same id's market page.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.calbetia.cut.paste.photos"));

        click(R.id.rate_btn);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.calbetia.cut.paste.photos", rate.getDataString());
    }

    @Test
    public void backSlidesTheSliderAwayThenAsksBeforeExit() {
        click(R.id.pasteBtn);
        idle(500);
        // With the slider open, back only slides it away and asks nothing.
        home.onBackPressed();
        idle(500);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.slider).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The next back asks before exiting. No keeps the screen, and yes finishes it.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to exit?", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTouchOutsideTheSliderSlidesItAway() {
        click(R.id.pasteBtn);
        idle(500);
        // A DOWN at (10, 10), given straight to the activity's onTouchEvent and away from the
        // slider, slides it away.
        home.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(500);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.slider).getVisibility());
    }

    @Test
    public void aPermanentlyDeniedPermissionOffersTheSettings() {
        // No permission is granted beforehand, and the request is answered with a denial.
        click(R.id.tap_btn);
        // After the denial nothing starts, and a dialog offers the settings.
        assertNull(answerPermissions(home, PackageManager.PERMISSION_DENIED));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(settings).getTitle());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Yes opens this app's details page in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.calbetia.cut.paste.photos", intent.getDataString());
    }
}
