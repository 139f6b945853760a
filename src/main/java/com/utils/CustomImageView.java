/*
 * Hosts an ImageView that fills the layout in MATRIX scale mode and lets touch move its image: one
 * finger drags, two fingers scale about their midpoint and rotate. A single touch listener keeps
 * all gesture state in fields. At each gesture start the current matrix is copied into
 * savedMatrix, and moves rebuild from that copy, so each change is measured from the start rather
 * than added up per event. Only the AttributeSet constructor creates the ImageView, which
 * setImageView and changeAlpha need.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CustomImageView extends RelativeLayout {
	ImageView view;
	Activity activity;
	   private Matrix matrix = new Matrix();
	    private Matrix savedMatrix = new Matrix();
	    // We can be in one of these 3 states
	    private static final int NONE = 0;
	    private static final int DRAG = 1;
	    private static final int ZOOM = 2;
	    /**
	     * mode decides how ACTION_MOVE is read: NONE ignores moves, DRAG translates, and ZOOM
	     * scales and rotates.
	     */
	    private int mode = NONE;
	    // Remember some things for zooming
	    private PointF start = new PointF();
	    private PointF mid = new PointF();
	    private float oldDist = 1f;
	    private float newAngle=0f;
	    private float oldAngle=0f;
	    /**
	     * Set when a second pointer goes down and cleared on any up event; rotation runs only
	     * while it is non-null.
	     */
	    private float[] lastEvent = null;
	    
	    	
	public CustomImageView(Context context) {
		super(context);
	}
	
	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 view = new ImageView(context);
		LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
		view.setLayoutParams(lp);
		view.setScaleType(ImageView.ScaleType.MATRIX);
		addView(view);

		
		view.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ImageView view = (ImageView) v;
	            // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
	            // match for any finger.
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_DOWN:
	                savedMatrix.set(matrix);
	                start.set(event.getX(), event.getY());
	                mode = DRAG;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	                oldDist = spacing(event);
	                // Fingers 10 pixels apart or closer do not enter zoom, so the scale is never
	                // divided by a near-zero distance.
	                if (oldDist > 10f) {
	                    savedMatrix.set(matrix);
	                    midPoint(mid, event);
	                    mode = ZOOM;
	                }
	                lastEvent = new float[4];
	                lastEvent[0] = event.getX(0);
	                lastEvent[1] = event.getX(1);
	                lastEvent[2] = event.getY(0);
	                lastEvent[3] = event.getY(1);
	                // The angle at gesture start; moves rotate by the difference, e.g. pointer 0
	                // at (100,0) and pointer 1 at (0,0) give 0 degrees, and moving pointer 0 to
	                // (0,100) gives 90.
	                oldAngle=rotation(event);
	                break;
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_POINTER_UP:
	                // Lifting either finger ends the gesture, and the finger left down does not
	                // drag until a new ACTION_DOWN.
	                mode = NONE;
	                lastEvent = null;
	                break;
	            case MotionEvent.ACTION_MOVE:
	                if (mode == DRAG) {
	                    matrix.set(savedMatrix);
	                    float dx = event.getX() - start.x; // create the transformation in the matrix of points
	                    float dy = event.getY() - start.y; // create the transformation in the matrix of points
	                    matrix.postTranslate(dx, dy); // store the translation
	                } else if (mode == ZOOM) {
	                    float newDist = spacing(event);
	                  
							if (newDist > 10f) {
								matrix.set(savedMatrix);
								// Example: fingers 100 apart at the start and 150 now give a scale
								// of 1.5 about the saved midpoint.
								float scale = newDist / oldDist; // setting the
								// scaling of the
								// matrix...if scale >
								// 1 means zoom in...if
								// scale < 1 means
								// zoom out
								matrix.postScale(scale, scale, mid.x, mid.y);
							}
						
	                    
	                    if (lastEvent != null && event.getPointerCount() == 2) {
	                         newAngle = rotation(event);
	                        float r = newAngle - oldAngle;
	                        // The midpoint is recomputed so rotation pivots on the current finger
	                        // center, after any scaling.
	                        midPoint(mid, event);                     
	                        matrix.postRotate(r, mid.x, mid.y);
	                      
                             
	                       
	                    }
	                }
	                break;
	            }
	 
	            // The matrix is applied after every event, and returning true keeps the following
	            // move and up events coming to this listener.
	            view.setImageMatrix(matrix);
	            return true;
			}
		});
		
		
	}
	/** Determine the space between the first two fingers */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
 
    /** Calculate the mid point of the first two fingers */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
 
    /** Calculate the degree to be rotated by. 
     * 
     * @param event 
     * @return Degrees 
     */
    private float rotation(MotionEvent event) {
        // atan2 gives the angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    public void setActivity(Activity act){
    	this.activity=act;
    }
    public void setImageView(Bitmap bitmap){
    	view.setImageBitmap(bitmap);
    }
    public void changeAlpha(float alpha){
    	view.setAlpha(alpha);
    }
}
