/*
 * Drives the paste screen. open writes the base photo and a number of green 60 x 40 .cpng
 * cut-outs, plus a file of another kind, into the cut-out folder. It then builds EditActivity and
 * keeps its controller, the activity and its EditorRender. Tests act through the strip, the
 * buttons and multi-pointer touch events, and read back the renderer's meshes, containers and
 * model matrices. Points move between GL space and screen pixels through the renderer's camera.
 * place writes a container's model matrix directly, while screen and centre project GL points with
 * gluProject, so a touch lands exactly on a container or one of its corners.
 */
package com.calbetia.cut.paste.photos;

import static com.calbetia.cut.paste.photos.Photos.idle;
import static com.calbetia.cut.paste.photos.Photos.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLU;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.gl.core.Camera;
import com.gl.core.Matrix4;
import com.utils.GetDirectoryList;
import com.utils.PhotoContainer;
import com.utils.StaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The paste screen on the GL device stand-in: frames are drawn on the test's thread, so the
 * renderer's state can be read right after each step. The screen is 320 x 470.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Kept so that a test can pause and resume the activity later.
     */
    ActivityController<EditActivity> controller;
    EditActivity edit;
    /**
     * Read from the activity once after setup. Every later check looks at this same renderer.
     */
    EditorRender render;

    /** Opens the paste screen on a 400 x 300 photo, with that many saved cut-outs. */
    private void open(int cutOuts) throws Exception {
        // A blue 400 x 300 photo. At the screen's width of 320, it shows as 320 x 240.
        open(cutOuts, jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 400, 300, 0xFF0000FF).getPath());
    }

    /** Opens the paste screen on the photo at path, with that many cut-outs beside a file of another kind. */
    private void open(int cutOuts, String path) throws Exception {
        // The folder is filled before the activity is built, because the strip lists what is there
        // when the screen opens. Since the files stay put, a second open in the same test finds
        // the first one's cut-outs too.
        File folder = GetDirectoryList.getDirectory(RuntimeEnvironment.getApplication(), "/" + StaticUtils.appCutFolder);
        folder.mkdirs();
        for (int i = 0; i < cutOuts; i++) {
            Bitmap cut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            cut.eraseColor(0xFF00FF00);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "cut" + i + ".cpng"))) {
                cut.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // A non-.cpng file. pasteShowsAndHidesTheCutOuts expects one strip item from one .cpng, so
        // this file must not be listed.
        new File(folder, "notes.txt").createNewFile();
        // The paste screen takes its photo under the plain "path" extra, not Constants.image.
        controller = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("path", path)).setup();
        edit = controller.get();
        render = edit.editorRender;
    }

    private PhotoContainer paste(int item) {
        ((Gallery) edit.findViewById(R.id.gallery)).performItemClick(null, item, item);
        // Each paste appends, so the newest container is the last in the list.
        return render.containers.get(render.containers.size() - 1);
    }

    /** Puts a container at (x, y) in GL space at the given scale and angle, as a gesture would. */
    private static void place(PhotoContainer container, float x, float y, float scale) {
        Matrix4 m = container.texMesh.modelMatrix;
        // Resetting to the identity first drops any earlier move, turn or loading scale.
        // Translating and then scaling leaves the container centred at (x, y), unturned, at scale
        // times its size.
        m.setIdentity();
        m.translate(x, y, 0);
        m.scale(scale, scale, 1);
    }

    /** Where a point of GL space shows on the screen. */
    private float[] screen(float[] point) {
        Camera c = render.camera;
        float[] out = new float[3];
        // The z value is 0, the plane the meshes lie in. The camera's view and projection matrices
        // and its viewport give window coordinates.
        GLU.gluProject(point[0], point[1], 0, c.viewMatrix.getMatrix(), 0, c.projectionMatrix.getMatrix(), 0,
                c.mViewport, 0, out, 0);
        // Window y grows upward, while touch y grows downward from the top, so y is flipped
        // against the viewport height.
        return new float[]{out[0], c.viewportHeight - out[1]};
    }

    private float[] centre(PhotoContainer container) {
        // Elements 12 and 13 of the column-major 4 x 4 model matrix are its translation, which is
        // the container's centre in GL space.
        float[] m = container.texMesh.modelMatrix.getValues();
        return screen(new float[]{m[12], m[13]});
    }

    /** A touch event with one pointer per x, y pair. */
    private void touch(int action, float... xy) {
        // n is the number of x, y pairs. Pointer i gets id i and the i-th pair.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are zero, with no meta or button state, a precision of 1 and no device, edge
        // flags, source or flags. It goes to the activity's dispatchTouchEvent, as a real touch
        // would.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void tap(float[] at) {
        // Down and up at the same point, with no move between them.
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
    }

    @Test
    public void thePhotoShowsFittedOverTheBackground() throws Exception {
        open(0);
        // Vertices are x, y, z triples, so [0] and [1] are the first corner's x and y, [3] is the
        // second corner's x and [7] is the third corner's y.
        float[] photo = render.frameMesh.texMesh.vertices;
        float[] wood = render.shapeMesh.texMesh.vertices;
        assertEquals(wood[0], photo[0], 1e-4); // as wide as the screen
        assertEquals(wood[3], photo[3], 1e-4);
        // The photo's y range falls inside the background's, so it is shorter than the screen.
        assertTrue(photo[1] > wood[1] && photo[7] < wood[7]);
        assertEquals(0, photo[1] + photo[7], 0.01); // in the middle
        // Projecting the lower-left and upper-right corners gives the photo's on-screen size.
        // After the flip, the lower corner has the larger y.
        float[] low = screen(new float[]{photo[0], photo[1]});
        float[] high = screen(new float[]{photo[3], photo[7]});
        assertEquals(320, high[0] - low[0], 2);
        assertEquals(240, low[1] - high[1], 2); // 400 x 300 at the screen's width
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesTheScreenEmpty() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A path to no file leaves the renderer without a photo mesh. The broken three-byte file
        // below must do the same.
        open(0, new File(cache, "gone.jpg").getPath());
        assertNull(render.frameMesh);
        File broken = new File(cache, "broken.jpg");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        open(0, broken.getPath());
        assertNull(render.frameMesh);
    }

    @Test
    public void pasteShowsAndHidesTheCutOuts() throws Exception {
        open(1);
        View strip = edit.findViewById(R.id.gallery);
        // The strip is hidden until paste is pressed, and each press toggles it.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        edit.findViewById(R.id.paste).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // There is one strip item for one .cpng, despite notes.txt in the folder.
        assertEquals(1, ((Gallery) strip).getAdapter().getCount());
        edit.findViewById(R.id.paste).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void pasteWithNoCutOutsSaysSo() throws Exception {
        open(0);
        edit.findViewById(R.id.paste).performClick();
        // With no cut-outs saved, paste only shows this toast and leaves the strip hidden.
        assertEquals("There is no image for paste", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.gallery).getVisibility());
    }

    @Test
    public void aCutOutFromTheStripIsAddedShrinkingIntoPlace() throws Exception {
        open(2);
        PhotoContainer first = paste(0);
        PhotoContainer second = paste(1);
        assertEquals(2, render.containers.size());
        // touchId follows paste order, starting at 0.
        assertEquals(0, first.touchId);
        assertEquals(1, second.touchId);
        // Because frames run on the test's thread, the loading animation has already ended when
        // paste returns, and the cut-out sits at an x scale of 0.46.
        assertFalse(second.loadingAnimation);
        assertEquals(0.46f, second.texMesh.modelMatrix.getValues()[0], 0.01);
    }

    @Test
    public void oneFingerDragsTwoScaleAndTurn() throws Exception {
        open(1);
        PhotoContainer container = paste(0);
        // At the origin at half size, so the scale and turn figures below start from 0.5.
        place(container, 0, 0, 0.5f);
        float[] at = centre(container);

        touch(MotionEvent.ACTION_DOWN, at);
        // One finger moved 40 px right must carry the centre exactly 40 px right, with y
        // unchanged.
        touch(MotionEvent.ACTION_MOVE, at[0] + 40, at[1]);
        touch(MotionEvent.ACTION_UP, at[0] + 40, at[1]);
        assertEquals(at[0] + 40, centre(container)[0], 1);
        assertEquals(at[1], centre(container)[1], 1);

        at = centre(container);
        // A second finger coming down: the pointer's index, 1, is shifted into the index bits of
        // ACTION_POINTER_DOWN.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, at);
        // The fingers start 40 px apart, and this move widens the gap to 80 px.
        touch(second, at[0], at[1], at[0] + 40, at[1]);
        touch(MotionEvent.ACTION_MOVE, at[0], at[1], at[0] + 80, at[1]);
        float[] m = container.texMesh.modelMatrix.getValues();
        // Doubling the gap doubles the scale, from 0.5 to 1, with no turn, so m[1] stays 0.
        assertEquals(1f, m[0], 0.01); // twice as far apart: twice the size
        assertEquals(0f, m[1], 0.01);

        // The second finger moves to 40 px straight below the first. The gap is back to 40 px, so
        // the scale returns to 0.5, but the line between the fingers has turned 90 degrees.
        touch(MotionEvent.ACTION_MOVE, at[0], at[1], at[0], at[1] + 40);
        m = container.texMesh.modelMatrix.getValues();
        assertEquals(0f, m[0], 0.01); // a quarter turn
        // m[0] = 0.5 * cos 90° = 0 and |m[1]| = 0.5 * sin 90° = 0.5. The sign depends on the
        // flipped y axis, so only its size is checked.
        assertEquals(0.5f, Math.abs(m[1]), 0.01);
    }

    @Test
    public void aTapShowsTheDeleteIconWhichRemovesTheCutOut() throws Exception {
        open(2);
        PhotoContainer left = paste(0);
        PhotoContainer right = paste(1);
        // At x = ±0.5 and quarter size, the two cut-outs do not overlap.
        place(left, -0.5f, 0, 0.25f); // apart, so the icon is over no other cut-out
        place(right, 0.5f, 0, 0.25f);

        // A tap on a cut-out marks only that one to show its delete icon.
        tap(centre(left));
        assertTrue(left.shouldDeleteRender);
        assertFalse(right.shouldDeleteRender);

        // The icon sits at the cut-out's top-right corner in GL space. Tapping there removes the
        // cut-out.
        float[] corner = left.texMesh.getVerticesRightUpCorner();
        tap(screen(corner));
        assertEquals(1, render.containers.size());
        assertEquals(right, render.containers.get(0));
        // The remaining cut-out's touchId drops from 1 to its new index, 0.
        assertEquals(0, right.touchId);
    }

    @Test
    public void afterTheTopCutOutIsDeletedTwoFingersElsewhereMoveNothing() throws Exception {
        open(2);
        PhotoContainer left = paste(0);
        PhotoContainer right = paste(1);
        place(left, -0.5f, 0, 0.25f);
        place(right, 0.5f, 0, 0.25f);
        // Deletes the right cut-out, which was pasted last and so is on top.
        tap(centre(right));
        tap(screen(right.texMesh.getVerticesRightUpCorner()));
        assertEquals(1, render.containers.size());

        // A point near the bottom centre, away from both cut-outs.
        float[] at = screen(new float[]{0, -0.8f}); // on no cut-out
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at[0], at[1], at[0] + 40, at[1]);
        touch(MotionEvent.ACTION_MOVE, at[0], at[1], at[0] + 80, at[1]);
        // The remaining cut-out keeps its quarter scale, so the pinch reached no container.
        assertEquals(0.25f, left.texMesh.modelMatrix.getValues()[0], 0.01);
    }

    @Test
    public void saveWritesThePhotoAreaAsAJpeg() throws Exception {
        open(0);
        edit.findViewById(R.id.save).performClick();
        // Runs the save work posted to the main looper.
        idle(0);
        File folder = GetDirectoryList.getDirectory(edit, "/" + StaticUtils.appFolder);
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        // The toast shows the saved file's full path.
        assertEquals(saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the JPEG's size is read, not its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(320, size.outWidth, 2);
        // The saved picture is the photo area, 400 x 300 shown at 320 x 240, to within 2 px.
        assertEquals(240, size.outHeight, 2);
    }

    @Test
    public void shareSendsTheSavedFileAndDeletesItOnReturn() throws Exception {
        open(0);
        edit.findViewById(R.id.share).performClick();
        idle(0);
        // Share starts a chooser, and the ACTION_SEND it wraps sits in its EXTRA_INTENT.
        Intent send = shadowOf(edit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.exists());
        // Once the screen is back in front, the shared file is gone.
        controller.pause().resume();
        assertFalse(shared.exists());
    }

    @Test
    public void homeClosesTheScreen() throws Exception {
        open(0);
        edit.findViewById(R.id.home).performClick();
        assertTrue(edit.isFinishing());
    }
}
