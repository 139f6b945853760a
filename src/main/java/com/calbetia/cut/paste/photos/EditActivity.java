/*
 * Runs a GL editor where cut-out images saved in the app's cut folder, filtered by "cpng", are
 * added as PhotoContainers and then moved, deleted, saved or shared. The renderer is installed in
 * the constructor with RENDERMODE_WHEN_DIRTY, so each change is followed by requestRender to draw
 * a frame. Work that touches the renderer's containers is queued with runOnDraw. Saving and
 * sharing set a save flag and a callback on the renderer, and the callback moves its UI work to
 * the UI thread. After a share, onResume deletes the shared file and asks the media scanner to
 * rescan its path.
 */
package com.calbetia.cut.paste.photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.Toast;

import com.gl.core.GlActivity1;
import com.gl.core.Vector3;
import com.utils.BitmapUtils;
import com.utils.GetDirectoryList;
import com.utils.PhotoContainer;
import com.utils.RecentGalleryAdapter;
import com.utils.ShareImage;
import com.utils.StaticUtils;
import com.utils.onPhotoClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Touch callbacks from GlActivity1 are forwarded to editorRender, and button clicks are handled in
 * onClick.
 */
public class EditActivity extends GlActivity1 implements View.OnClickListener {

    EditorRender editorRender;
    ImageButton homeBtn, shareBtn, saveBtn, pastebtn;
    /**
     * When false, touchDown is no longer passed to the renderer. Drag, touch-up and pointer events
     * are still forwarded.
     */
    boolean isDragEnabled = true;

    public int mirrorSelectedIndex = 0;
    public boolean isSharedCliked=false;

    public int ratioX = 1, ratioY = 1;
    Gallery gallery;

    ArrayList<String> pathlist;

    Bitmap btp;

    int start = 150;
    String sharePath;

    MApplication mApplication;

    /**
     * The renderer is set in the constructor, before create runs. In dirty mode nothing is redrawn
     * until requestRender is called.
     */
    public EditActivity() {
        editorRender = new EditorRender(EditActivity.this);
        setRenderer(editorRender);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void create() {

        mApplication = (MApplication) getApplication();
        mApplication.initFullpage();

        homeBtn = (ImageButton) findViewById(R.id.home);
        shareBtn = (ImageButton) findViewById(R.id.share);


        saveBtn = (ImageButton) findViewById(R.id.save);
        pastebtn = (ImageButton) findViewById(R.id.paste);


        homeBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        saveBtn.setOnClickListener(this);
        pastebtn.setOnClickListener(this);

        gallery = (Gallery) findViewById(R.id.gallery);

        // pathlist is reversed from the order that getImageFromFolder returns. The gallery and the
        // paste action both index this same list.
        File path = GetDirectoryList.getDirectory(this, "/" + StaticUtils.appCutFolder);
        pathlist = BitmapUtils.getImageFromFolder(path, "cpng");

        if (pathlist != null)
            Collections.reverse(pathlist);

        final RecentGalleryAdapter adapter = new RecentGalleryAdapter(EditActivity.this, pathlist);

        gallery.setAdapter(adapter);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Decoding and appending run inside the renderer's queued runnable. The new
                // container gets the current list size, which becomes its index once it is
                // appended.
                editorRender.runOnDraw(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap bitmap = BitmapFactory.decodeFile(pathlist.get(position));
                        editorRender.containers.add(new PhotoContainer(EditActivity.this, bitmap
                                , editorRender.containers.size(), false, true));
                        bitmap.recycle();
                    }
                });

                // In dirty mode a frame must be requested for the queued runnable to be drawn.
                requestRender();

            }
        });


    }

    @Override
    public void touchDown(Vector3 touchEvent) {

        if (isDragEnabled) {
            editorRender.onTouchDown(touchEvent);
        }


    }

    @Override
    public void longPress() {

    }

    @Override
    public boolean justTouched(boolean Touched) {
        return false;
    }

    @Override
    public boolean isTouched(boolean Touched) {
        return false;
    }

    @Override
    public void touchUp(Vector3 touchEvent, float touchX, float touchY) {
        editorRender.onTouchUp(touchEvent);
    }

    @Override
    public void touchDrag(Vector3 touchEvent, Vector3 touchEventDrag, MotionEvent ev) {
        if ((editorRender.containers.size() > 0 || editorRender.selectedMeshIndex == -2)) {
            if (isDragEnabled && editorRender.isObjectTouch) {

            }
        }
        // The drag is forwarded whether or not isDragEnabled is set, and a frame is requested
        // afterward.
        editorRender.onTouchDrag(touchEvent, touchEventDrag, ev);


        requestRender();
    }

    @Override
    public void touchPointerDown(MotionEvent ev) {
        editorRender.onTouchPointerDown(ev);
    }

    @Override
    public void touchPointerUp(MotionEvent ev) {
        editorRender.onTouchPointerUp(ev);
    }


    @Override
    public void onclick() {
        // Only when a container index is selected and the touch hit an object is that container
        // marked shouldDeleteRender and setCornerMesh called. Any exception, such as a stale
        // index, is swallowed, and a redraw still follows.
        if (editorRender.selectedMeshIndex >= 0) {
            if (editorRender.isObjectTouch)
                try {
                    editorRender.containers.get(editorRender.selectedMeshIndex).shouldDeleteRender = true;
                    editorRender.setCornerMesh();

                } catch (Exception e) {
                }

        }
        requestRender();

    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                mApplication.showFullpage();
                finish();
                break;
            case R.id.paste:
                // With no saved cut-outs the paste button shows a message. Otherwise it toggles
                // whether the gallery is visible.
                if (pathlist.size() == 0) {
                    Toast.makeText(EditActivity.this, "There is no image for paste", Toast.LENGTH_LONG).show();
                } else if (gallery.getVisibility() == View.VISIBLE) {
                    gallery.setVisibility(View.INVISIBLE);
                } else {
                    gallery.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.save:

                mApplication.showFullpage();
                gallery.setVisibility(View.INVISIBLE);

                // The save flag and a fresh listener are set before requestRender, so the saved
                // path is reported after the next frame. Each press replaces the earlier listener.
                editorRender.setSaveImage(true);

                editorRender.setOnImageSavedListener(new onPhotoClickListener() {
                    @Override
                    public void onPhotoSaved(final String photoPath) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditActivity.this, photoPath + "", Toast.LENGTH_SHORT).show();

                            }

                        });
                    }
                });

                requestRender();

                break;
            case R.id.share:

                gallery.setVisibility(View.INVISIBLE);
                // The flag tells onResume that the file at sharePath should be removed once the
                // user returns from sharing.
                isSharedCliked=true;
                editorRender.setSaveImage(true);
                editorRender.setOnImageSavedListener(new onPhotoClickListener() {
                    @Override
                    public void onPhotoSaved(final String photoPath) {

                        // The path is kept in a field so onResume can delete this file later.
                        sharePath = photoPath;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShareImage.commonShareImage(EditActivity.this, photoPath);

                            }
                        });
                    }
                });

                requestRender();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        // Cleanup runs only after a share. The flag is cleared on every resume, so each share
        // leads to at most one delete attempt. Failures are logged or ignored.
        if(isSharedCliked)
        {
            if (sharePath != null) {
                try {


                    File file = new File(sharePath);

                    if (file.exists()) {
                        if (file.delete()) {
                            Log.e("-->", "file Deleted :");

                            callBroadCast();
                        } else {
                            Log.e("-->", "file not Deleted :");

                        }
                    }

                } catch (Exception e) {

                }


            }
        }
        isSharedCliked=false;

        super.onResume();

    }

    /**
     * sharePath is read from the field, so the rescan targets the last file that a share callback
     * reported.
     */
    public void callBroadCast() {
        // Rescans the deleted file's path so media listings drop it.
        MediaScannerConnection.scanFile(this, new String[]{sharePath}, null, null);
    }

}
