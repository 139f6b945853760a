/*
 * Loads a photo, lets the user trace a freehand region on it, and hands that region to a
 * background crop task. onCreate reads the image path from the intent extra, wires SomeView's
 * callbacks and a three-button strip, then passes the path to setBitmapCropping. That method
 * decodes, rotates, resizes and installs the bitmap in SomeView. Camera and gallery picks come
 * back through onActivityResult and go through the same method, which replaces backgroundBitmap.
 * SomeView reports back through cropDone, dragScissor and hideScissor, and the cut button starts
 * GetCropImage only when a traced path has points.
 */
package com.calbetia.cut.paste.photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.freehand.crop.DragScissorLisner;
import com.freehand.crop.FreeHandDoneListener;
import com.freehand.crop.GetCropImage;
import com.freehand.crop.SomeView;
import com.horizontalscroll.HorizontalGallery;
import com.horizontalscroll.OnCustomListener;
import com.utils.AnimationClass;
import com.utils.AnimationUtils;
import com.utils.BitmapUtils;
import com.utils.BtnAdapter;
import com.utils.Constants;
import com.utils.ImageSize;
import com.utils.LayoutUtils;
import com.utils.PhotoSelector;

import java.io.IOException;

/**
 * Acts as the listener for the button strip, SomeView's crop and scissor callbacks, and the close
 * and cut buttons.
 */
public class CropActivity extends Activity implements OnCustomListener, FreeHandDoneListener, DragScissorLisner, View.OnClickListener {

    String TAG = "CropActivity";

    ImageView scissorImage;

    public ImageButton closebtn, cutButton;
    Activity activity;
    HorizontalGallery btnGallery;
    RelativeLayout freeHandLayout;
    SomeView someView;
    Bitmap backgroundBitmap;
    MApplication mApplication;
    /**
     * These values are strip positions, so they must stay in the same order as the drawables
     * passed to BtnAdapter: camera 0, gallery 1, done 2.
     */
    final int CAMERA = 0, GALLERY = 1, DONE_BTN = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        mApplication = (MApplication) getApplication();

        // initFullpage is called here so the showFullpage call made when done is pressed has
        // something prepared.
        mApplication.initFullpage();


        activity = this;

        LayoutUtils.setContext(this);


        closebtn = (ImageButton) findViewById(R.id.closebtn);
        cutButton = (ImageButton) findViewById(R.id.cutbtn);

        closebtn.setOnClickListener(this);

        cutButton.setOnClickListener(this);


        Intent intent = getIntent();
        String imagePath = intent.getStringExtra(Constants.image);
        freeHandLayout = (RelativeLayout) activity.findViewById(R.id.free_hand_layout);

        someView = (SomeView) activity.findViewById(R.id.some_view);
        someView.setFreeHandDoneListener(this);
        someView.setDragScissorLisner(this);

        btnGallery = (HorizontalGallery) findViewById(R.id.btn_gallery);

        // The count 3 matches the three drawables, and each click position maps onto CAMERA,
        // GALLERY or DONE_BTN.
        btnGallery.setAdapter(new BtnAdapter(activity, new int[]{R.drawable.camera1_btn_selector, R.drawable.gallery1_btn_selector, R.drawable.done_btn_selector}, 3));

        btnGallery.setCustomClickListner(this);

        scissorImage = (ImageView) findViewById(R.id.scissor_image);
        // Starting the animation is posted to run after layout. The cast needs the view's
        // background to be an AnimationDrawable.
        scissorImage.post(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable) scissorImage.getBackground()).start();
            }
        });

        // The scissor stays hidden until dragScissor first moves it and makes it visible.
        scissorImage.setVisibility(View.GONE);

        // Without a path the activity closes, and backgroundBitmap is never set.
        if (imagePath == null) {

            Toast.makeText(activity, "Image Blank", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            setBitmapCropping(imagePath);

        }


    }

    /**
     * Each call replaces backgroundBitmap, so a later pick from the camera or gallery discards the
     * photo shown before.
     */
    public void setBitmapCropping(String imagePath) {

        // The bitmap is decoded with sampling, using 800 by 800 as the target bounds. A null
        // result, for example from an unreadable file, ends the activity.
        backgroundBitmap = BitmapUtils.decodeSampledBitmapFromFile(imagePath, 800, 800);
        if (backgroundBitmap == null) {
            finish();
            return;
        }


        ExifInterface ei = null;

        // If reading EXIF fails, ei stays null and no rotation is applied.
        try {
            ei = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // images without EXIF data have no orientation tag
        String orientation = ei != null ? ei.getAttribute(ExifInterface.TAG_ORIENTATION) : null;

        // Only EXIF orientation values 6 and 8 cause a quarter turn, 90 or -90 degrees. Any other
        // value, or a missing one, leaves the pixels as they were decoded.
        if ("6".equalsIgnoreCase(orientation)) {
            backgroundBitmap = BitmapUtils.rotateBitmap(backgroundBitmap, 90);
        }
        if ("8".equalsIgnoreCase(orientation)) {
            backgroundBitmap = BitmapUtils.rotateBitmap(backgroundBitmap, -90);
        }


        // The size change runs after rotation, so the final width and height reflect the corrected
        // orientation.
        backgroundBitmap = ImageSize.changeBitmapSize(backgroundBitmap);


        // The freehand layout is set to exactly the bitmap's size, so SomeView's area matches the
        // image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) freeHandLayout.getLayoutParams();
        layoutParams.width = backgroundBitmap.getWidth();
        layoutParams.height = backgroundBitmap.getHeight();
        freeHandLayout.setLayoutParams(layoutParams);


        someView.setBitmap(backgroundBitmap);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // A null path leaves the current image in place, while a non-null path reloads everything
        // through setBitmapCropping.
        String imagePath = PhotoSelector.result(this, requestCode, resultCode, data);
        if (imagePath != null) {
            setBitmapCropping(imagePath);

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemClick(View parent, View v, int position) {

        switch (position) {

            case CAMERA:

                PhotoSelector.openCamera(this);

                break;
            case GALLERY:
                PhotoSelector.openGallary(this);
                break;
            case DONE_BTN:

                mApplication.showFullpage();
                finish();
                break;


        }

    }

    @Override
    public void cropDone() {
        // These slide the cut and close buttons into view. The close handler slides them back up.
        AnimationClass.slideAnimationTopToPosition1(cutButton, 300);
        AnimationClass.slideAnimationTopToPosition1(closebtn, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dragScissor(float x, float y) {

        // This centres the icon on the touch point. For example, a width of 60 at x = 200 puts the
        // left edge at 170. The halves use integer division.
        scissorImage.setX(x - scissorImage.getWidth() / 2);
        scissorImage.setY(y - scissorImage.getHeight() / 2);

        if (scissorImage.getVisibility() != View.VISIBLE)
            scissorImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScissor() {

        AnimationUtils.fadeOutAnimationHide(scissorImage, 300);

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.closebtn:

                // This clears the traced path before hiding the two buttons.
                someView.resetView();
                AnimationClass.slideAnimationPositionToTop(cutButton, 300);
                AnimationClass.slideAnimationPositionToTop(closebtn, 300);


                break;
            case R.id.cutbtn:

                // A crop needs at least one traced point. GetCropImage receives the view and the
                // bitmap that is currently loaded.
                int pointList = someView.getPointListSize();

                if (pointList > 0) {
                    new GetCropImage(activity, someView, backgroundBitmap).execute();
                } else {
                    Toast.makeText(activity, "Select Crop", Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }
}
