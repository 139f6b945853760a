/*
 * Base activity that hosts an OpenGL ES 2.0 surface and a banner ad, and turns raw touch events
 * into gesture callbacks for a subclass. onCreate inflates the layout, configures the surface with
 * the renderer passed to setRenderer, loads the ad and then calls create(). The lifecycle methods
 * forward pause, resume and destroy to both the surface and the abstract hooks. onTouchEvent sorts
 * touches into tap, long press, drag and release with velocity, keeping the down position, timers
 * and a velocity tracker in fields shared across events.
 */
package com.gl.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calbetia.cut.paste.photos.R;

import java.util.Calendar;

public abstract class GlActivity1 extends Activity{


    /**
     * Wall-clock time of the last ACTION_DOWN, used on ACTION_UP to decide whether the touch was
     * short enough to be a tap.
     */
    long downtime;

    /**
     * Reused for every event and handed to the callbacks, so a subclass that keeps a reference
     * will see it overwritten by the next event.
     */
    Vector3 touch = new Vector3();
    Vector3 initialTouch = new Vector3();
    /**
     * Stays true from ACTION_DOWN until the finger moves more than SCROLL_THRESHOLD raw pixels on
     * either axis.
     */
    boolean isOnClick = false;
    private final float SCROLL_THRESHOLD = 15;
    private VelocityTracker vTracker = null;




    public GLSurfaceView mGLSurfaceView;




    /**
     * Read only inside initGLSurfaceView, so a change must be made before onCreate runs to take
     * effect.
     */
    private int renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY;

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public abstract void create();

    public abstract void dispose();

    public abstract boolean isTouched(boolean isTouchlistener);

    public abstract boolean justTouched(boolean isTouchListener);

    public abstract void pause();

    public abstract void resume();

    public abstract void touchDown(Vector3 touch);

    public abstract void touchDrag(Vector3 current, Vector3 previous, MotionEvent event);

    public abstract void touchUp(Vector3 touch,float velX,float velY);

    public abstract void touchPointerDown(MotionEvent event);

    public abstract void touchPointerUp(final MotionEvent event);

    public abstract void longPress();

    public abstract void onclick();


    /**
     * Must be set before onCreate reaches initGLSurfaceView, which hands it to the surface and
     * calls setContext on it.
     */
    private GLRenderer renderer;

    public void setRenderer(GLRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // full screen device default theme above API 13, the older
        // full screen theme for the lower ones

        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB_MR2){
            setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        }else {
            setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

        // The layout must contain the views with ids glsurfaceView and adView, because the lines
        // below look both up.
        setContentView(R.layout.edit_activity_layout1);
        initGLSurfaceView();



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Runs after the surface and the ad are set up, so subclasses can use mGLSurfaceView
        // inside create().
        create();

        super.onCreate(savedInstanceState);
    }



    private void initGLSurfaceView() {

        mGLSurfaceView=findViewById(R.id.glsurfaceView);
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means ES 2.0 or
        // higher.
        boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;


        if (supportsEs2) {
            // Request an OpenGL ES 2.0 compatible context.
            mGLSurfaceView.setEGLContextClientVersion(2);
            //anti aliasing of 8-16
            mConfigChooser = new MultisampleConfigChooser();
            mGLSurfaceView.setEGLConfigChooser(mConfigChooser);

            mGLSurfaceView.setRenderer(renderer);
            mGLSurfaceView.setRenderMode(renderMode);
            // Asks the surface to keep its EGL context while paused, so GL objects can survive
            // onPause where the device allows it.
            preserveEGLcontext(true);
            renderer.setContext(this);



        }
        // Runs whether or not ES 2 is supported, so the static screen size is always filled in.
        GlUtils.setScreenDimensions(this);

    }

    private MultisampleConfigChooser mConfigChooser;

    private void preserveEGLcontext(boolean preserve){
        mGLSurfaceView.setPreserveEGLContextOnPause(preserve);
    }

    public void setOnGLtouchListener(View.OnTouchListener listener){
        mGLSurfaceView.setOnTouchListener(listener);

    }

    /**
     * Needed for RENDERMODE_WHEN_DIRTY, where a frame is drawn only after this call.
     */
    public void requestRender(){
        mGLSurfaceView.requestRender();
    }

    @Override
    protected void onDestroy() {

        dispose();
        if (vTracker != null) vTracker.recycle();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // The surface is paused and resumed along with the activity so that its render thread
        // stops and restarts in step.
        mGLSurfaceView.onResume();
        resume();


        super.onResume();
    }

    @Override
    protected void onPause() {

        mGLSurfaceView.onPause();

        pause();


        super.onPause();
    }

    private long startClickTime;

    /**
     * Delay in milliseconds before mLongPressed fires, so a finger held still for one second
     * counts as a long press.
     */
    private static final int MIN_CLICK_DURATION=1000;
    public Context getContext() {
        return this;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        touch.set(event.getX(), event.getY(), 0);
        // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Scheduled on every down; it is cancelled by moving past the threshold, by
                // lifting the finger or by a cancel.
                handler.postDelayed(mLongPressed, MIN_CLICK_DURATION);


                isOnClick = true;

                // Raw screen coordinates are used for the movement threshold, so the test does not
                // depend on where the view sits.
                mDownX = event.getRawX();
                mDownY = event.getRawY();

                downtime = System.currentTimeMillis();
                if (vTracker == null) {
                    // The tracker is obtained once and then cleared on each new gesture, so
                    // velocities never mix two gestures.
                    vTracker = VelocityTracker.obtain();
                }else {
                    vTracker.clear();
                }

                vTracker.addMovement(event);

                initialTouch.set(event.getX(), event.getY(), 0);
                // Records when the long-press window opened; startClickTime is written here but
                // not read anywhere in this class.
                if (!longClickActive){
                    longClickActive = true;
                    startClickTime = Calendar.getInstance().getTimeInMillis();

                }

                touchDown(touch);
                break;
            case MotionEvent.ACTION_MOVE:

                //imp get past events in move before using touchDrag
                if (vTracker == null) {
                    vTracker = VelocityTracker.obtain();
                }

                vTracker.addMovement(event);
                // A unit of 10 gives velocities in pixels per 10 milliseconds, which is the scale
                // touchUp receives.
                vTracker.computeCurrentVelocity(10);

                // Passes the down position, not the previous move position, so a subclass gets the
                // offset from where the gesture began.
                touchDrag(touch, initialTouch, event);

                // For example, a down at raw (100,100) followed by a move to (110,120) gives dy =
                // 20 > 15, so the touch is no longer a tap.
                if (Math.abs(mDownX - event.getRawX()) > SCROLL_THRESHOLD
                        || Math.abs(mDownY - event.getRawY()) > SCROLL_THRESHOLD) isOnClick = false;

                if (longClickActive) {
                    if (Math.abs(mDownX - event.getRawX()) > SCROLL_THRESHOLD
                            || Math.abs(mDownY - event.getRawY()) > SCROLL_THRESHOLD) {
                        handler.removeCallbacks(mLongPressed);

                        longClickActive = false;
                    }
                }


                break;
            case MotionEvent.ACTION_UP:
                 if (longClickActive) {

                    handler.removeCallbacks(mLongPressed);
                }

                timediff = (System.currentTimeMillis() - downtime);


                // A tap needs both little movement and a press shorter than 200 ms; a 150 ms press
                // with no movement calls onclick().
                if (isOnClick && timediff < 200) {
                    onclick();


                }
                // Velocities come from the last ACTION_MOVE computation, and touchUp is called for
                // taps as well.
                initialTouch.set(0, 0, 0);
                longClickActive =false;
                touchUp(touch,vTracker.getXVelocity(),vTracker.getYVelocity());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only drops the pending long press, and it calls neither
                // touchUp nor onclick.
                handler.removeCallbacks(mLongPressed);
                longClickActive = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchPointerDown(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                touchPointerUp(event);
                break;



        }
        return super.onTouchEvent(event);
    }

    /**
     * Created when the activity is constructed, so it posts to that thread's looper, normally the
     * main thread.
     */
    final Handler handler = new Handler();

    boolean longClickActive;
    float mDownX;
    float mDownY;
    long timediff;
    /**
     * Fires on the handler's thread after MIN_CLICK_DURATION and then asks the surface for a frame
     * to show the result.
     */
    Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            longPress();
            requestRender();

        }
    };

    public GLSurfaceView getGlsurfaceView() {
        return mGLSurfaceView;
    }
}
