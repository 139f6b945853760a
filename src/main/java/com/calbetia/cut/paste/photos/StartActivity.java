/*
 * Start screen that sets up banner and full-page ads, opens HelpActivity on the first two onCreate
 * calls, sizes a half-height slider panel and wires its buttons. Gallery and camera buttons
 * request permissions through Dexter before handing off to PhotoSelector. The static
 * isSliderButton flag records which group of buttons was used, so onActivityResult sends the
 * picked image path to EditActivity (slider buttons) or CropActivity (main buttons). Back presses
 * and touches that reach the activity first slide a visible panel away; back with no panel visible
 * asks before finishing.
 */
package com.calbetia.cut.paste.photos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.horizontalscroll.OnCustomListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.utils.AUtils;
import com.utils.AnimationClass;
import com.utils.Constants;
import com.utils.Debug;
import com.utils.LayoutUtils;
import com.utils.PhotoSelector;

import java.util.List;

import org.ankit.perfectdialog.EasyCustomDialog;
import org.ankit.perfectdialog.EasyCustomDialogListener;

public class StartActivity extends Activity implements OnCustomListener, View.OnClickListener {
  boolean isDebug = false;
  String TAG = "StartActivity";
  MApplication mApplication;
  Activity activity;
  ImageButton helpBtn;

  /**
   * Panel shown by pasteBtn. Back, touches reaching the activity and a slider-path result each
   * slide it away, and each decides by checking its visibility.
   */
  RelativeLayout slider;

  /**
   * Asks only for write storage and opens the gallery on grant. A plain denial does nothing, so
   * the user must tap again; only a permanent denial offers the settings screen.
   */
  private void requeststoragePermission() {
    Dexter.withActivity(this)
        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(new PermissionListener() {
          @Override public void onPermissionGranted(PermissionGrantedResponse response) {
            PhotoSelector.openGallary(activity);
          }

          @Override public void onPermissionDenied(PermissionDeniedResponse response) {
            if (response.isPermanentlyDenied()) {
              showSettingsDialog();
            }
          }

          @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
              PermissionToken token) {

            // Continues without showing an explanation first, so the system prompt appears again
            // straight away.
            token.continuePermissionRequest();
          }
        })
        .check();
  }

  /**
   * The camera opens only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted; onSameThread
   * makes Dexter deliver the report on the thread that called check.
   */
  private void requestCameraPermission() {
    Dexter.withActivity(this)
        .withPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(new MultiplePermissionsListener() {
          @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
            // check if all permissions are granted
            if (report.areAllPermissionsGranted()) {

              // An empty builder installs a VM policy with no checks, replacing any VM-level
              // StrictMode policy set earlier, before the camera is launched.
              StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
              StrictMode.setVmPolicy(builder.build());
              PhotoSelector.openCamera(activity);
            }

            // check for permanent denial of any permission
            if (report.isAnyPermissionPermanentlyDenied()) {
              // show alert dialog navigating to Settings
              showSettingsDialog();
            }
          }

          @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
              PermissionToken token) {
            token.continuePermissionRequest();
          }
        })
        .onSameThread()
        .check();
  }

  /**
   * Showing Alert Dialog with Settings option
   * Navigates user to app settings
   */
  private void showSettingsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Need Permissions");
    builder.setMessage(
        "This app needs permission to use this feature. You can grant them in app settings.");
    builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        openSettings();
      }
    });
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    builder.show();
  }

  // navigating user to app settings
  private void openSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);

    final int INSTALLED_APP_DETAILS = 101;
    // The result of this request also reaches onActivityResult, which acts only when
    // PhotoSelector.result returns a non-null path.
    startActivityForResult(intent, INSTALLED_APP_DETAILS);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start);

    mApplication = (MApplication) getApplication();
    mApplication.initBannerAd(this, findViewById(R.id.adView));
    mApplication.initFullpage();
    helpBtn = findViewById(R.id.helpbtn);
    helpBtn.setOnClickListener(this);

    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Counts help screens shown. A stored 0 becomes 1 and 1 becomes 2, each opening HelpActivity;
    // from 2 on nothing happens, so help opens automatically on the first two onCreate calls only.
    int appIndex = sharedPreferences.getInt("help", 0);
    if (appIndex < 2) {
      SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
      sharedPreferencesEditor.putInt("help", appIndex + 1);
      sharedPreferencesEditor.commit();

      startActivity(new Intent(this, HelpActivity.class));
    }

    slider = findViewById(R.id.slider);

    // A clickable view consumes the touches it receives, so taps inside the panel never reach
    // onTouchEvent, which would otherwise slide the panel away.
    slider.setClickable(true);

    // Half of what LayoutUtils.getWindowHeight returns: a 1920-pixel window gives a 960-pixel
    // panel.
    slider.getLayoutParams().height = LayoutUtils.getWindowHeight(this) / 2;

    activity = this;
    LayoutUtils.setContext(this);
    Debug.isDebug = isDebug;
    int[] arr = new int[10];
    String[] text = new String[10];
    for (int i = 0; i < 10; i++) {
      arr[i] = R.drawable.ic_launcher;
      text[i] = Integer.toString(i);
    }

    // Each id must exist in activity_start, since a null from findViewById would throw here;
    // helpbtn is wired separately above.
    for (int x : btnIds) {
      findViewById(x).setOnClickListener(this);
    }
  }

  /**
   * Instance initialisers run during construction, so this array is filled before onCreate reads
   * it even though it is declared below.
   */
  int[] btnIds = {
      R.id.rate_btn, R.id.tap_btn, R.id.share_app_btn, R.id.camera, R.id.pasteBtn, R.id.camera1,
      R.id.tap_btn1, R.id.moreapp,
  };

  @Override public void onItemClick(View view, View view1, int position) {
    Debug.showLogWithCustomTag (TAG, "position->", position);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.helpbtn:
        startActivity(new Intent(this, HelpActivity.class));
        mApplication.showFullpage();
        break;
      case R.id.pasteBtn:
        // Only an INVISIBLE panel is animated in; a VISIBLE or GONE one is left as it is.
        if (slider.getVisibility() == View.INVISIBLE) {
          AnimationClass.slideAnimationTopToPosition(slider, 300);
        }
        break;
      case R.id.tap_btn:
        requeststoragePermission();
        // Main buttons clear the flag so the image goes to CropActivity. It is read only after the
        // picker returns, so setting it after the request is in time.
        isSliderButton = false;

        break;
      case R.id.camera:
        requestCameraPermission();
        isSliderButton = false;

        break;
      case R.id.tap_btn1:
        requeststoragePermission();
        isSliderButton = true;
        break;

      case R.id.camera1:
        requestCameraPermission();
        isSliderButton = true;
        break;

      case R.id.share_app_btn:
        AUtils.share(this);
        break;

      case R.id.rate_btn:
        AUtils.rate(this);
        break;

    }
  }

  /**
   * Static, so one value is shared by every instance and outlives an activity recreated while the
   * picker or camera is open, as long as the process lives.
   */
  public static boolean isSliderButton = false;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Every result, whatever its request code, goes through PhotoSelector; a null path ends
    // handling here.
    String imagePath = PhotoSelector.result(this, requestCode, resultCode, data);
    if (imagePath != null) {
      if (isSliderButton) {

        // The completion callback is empty, so EditActivity starts right away rather than after
        // the panel finishes sliding out.
        AnimationClass.slideAnimationPositionToRight(slider, 300,
            new AnimationClass.CompleteCustomAnimation() {
              @Override public void complete() {

              }
            });
        Intent intent = new Intent(activity, EditActivity.class);
        // EditActivity receives the path under the literal key "path", while CropActivity uses
        // Constants.image; each target must read its own key.
        intent.putExtra("path", imagePath);
        startActivity(intent);
      } else {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(Constants.image, imagePath);
        startActivity(intent);
      }
    }
  }

  String imagePath = null;

  /**
   * super.onBackPressed is never called, so back alone never leaves the screen. It hides a visible
   * panel or opens the exit dialog, and only Yes finishes.
   */
  @Override public void onBackPressed() {

    if (slider.getVisibility() == View.VISIBLE) {

      AnimationClass.slideAnimationPositionToRight(slider, 300,
          new AnimationClass.CompleteCustomAnimation() {
            @Override public void complete() {

            }
          });
    } else {
      EasyCustomDialog.Builder builder =
          new EasyCustomDialog.Builder(StartActivity.this, "Do you really want to exit?").setHeader(
              "Exit!!")
              .setPositiveBtnText("Yes")
              .setNegativeBtnText("No")
              .onConfirm(new EasyCustomDialogListener() {
                @Override public void execute() {
                  StartActivity.this.finish();
                }
              })
              .onCancel(new EasyCustomDialogListener() {
                @Override public void execute() {

                }
              });

      builder.build();
    }
  }

  /**
   * Runs only for touches no child view consumed. Every such event, including each move, triggers
   * the slide-out while the panel is VISIBLE, and the event is then passed to super.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    if (slider.getVisibility() == View.VISIBLE) {

      AnimationClass.slideAnimationPositionToRight(slider, 300,
          new AnimationClass.CompleteCustomAnimation() {
            @Override public void complete() {

            }
          });
    }
    return super.onTouchEvent(event);
  }

  private void moveToCropActivity() {
    if (imagePath != null) {
      Intent intent = new Intent(activity, CropActivity.class);
      intent.putExtra(Constants.image, imagePath);
      startActivity(intent);
      Debug.showLogWithCustomTag (TAG, "Image path for move-->", imagePath);
    }
  }
}
