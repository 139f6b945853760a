package com.freehand.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at its own pixel size and lets a finger trace a shape on it. Touch points are in
 * the view's coordinates, which are the bitmap's.
 */
public class SomeView extends View {

    private final List<PointF> points = new ArrayList<PointF>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean closed;
    private FreeHandDoneListener freeHandDoneListener;
    private DragScissorLisner dragScissorLisner;

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
    }

    /**
     * Shows a new photo and clears the trace.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetView();
    }

    public void setFreeHandDoneListener(FreeHandDoneListener listener) {
        freeHandDoneListener = listener;
    }

    public void setDragScissorLisner(DragScissorLisner listener) {
        dragScissorLisner = listener;
    }

    public int getPointListSize() {
        return points.size();
    }

    public void resetView() {
        points.clear();
        closed = false;
        invalidate();
    }

    /**
     * The traced shape, closed once the finger has lifted.
     */
    public Path getPath() {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (closed) {
            path.close();
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(getPath(), paint);
    }

    /**
     * A new touch starts a new trace. A trace of fewer than three points encloses nothing and is
     * dropped when the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetView();
                // fall through: the first point
            case MotionEvent.ACTION_MOVE:
                points.add(new PointF(x, y));
                if (dragScissorLisner != null) {
                    dragScissorLisner.dragScissor(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (points.size() < 3) {
                    resetView();
                } else {
                    closed = true;
                    invalidate();
                    if (freeHandDoneListener != null) {
                        freeHandDoneListener.cropDone();
                    }
                }
                if (dragScissorLisner != null) {
                    dragScissorLisner.hideScissor();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
