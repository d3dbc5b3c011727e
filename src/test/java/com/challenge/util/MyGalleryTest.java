/*
 * Checks that MyGallery pushes each child back in depth by its distance from the gallery's centre.
 * Camera is shadowed so that every translate call records its z value, and the test reads back the
 * latest one after each child's transformation.
 */
package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Camera;
import android.view.View;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The shadow set here replaces Camera for every Camera that MyGallery uses in these tests, so its
 * translate calls land in the depths list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyGalleryTest.DepthRecordingCamera.class)
public class MyGalleryTest {

    /** Robolectric's Camera draws no perspective, so the depth each child is pushed back by is recorded. */
    @Implements(Camera.class)
    public static class DepthRecordingCamera {
        /**
         * The list is static and never cleared, so it keeps growing across calls and tests;
         * depth() reads only its last entry.
         */
        static final List<Float> depths = new ArrayList<Float>();

        @Implementation
        protected void translate(float x, float y, float z) {
            depths.add(z);
        }
    }

    /** The depth that a 100-pixel child at this left edge of a 300-pixel gallery is pushed back by. */
    private static float depth(MyGallery gallery, int left) {
        View child = new View(RuntimeEnvironment.getApplication());
        child.layout(left, 0, left + 100, 100);
        Transformation transformation = new Transformation();
        assertTrue(gallery.getChildStaticTransformation(child, transformation));
        assertEquals(Transformation.TYPE_MATRIX, transformation.getTransformationType());
        // This reads the most recent z. If the transformation made no translate call, it would
        // return a stale value from an earlier child, or throw if the list is empty.
        return DepthRecordingCamera.depths.get(DepthRecordingCamera.depths.size() - 1);
    }

    @Test
    public void childrenFurtherFromTheCentreArePushedBack() {
        MyGallery gallery = new MyGallery(RuntimeEnvironment.getApplication());
        gallery.layout(0, 0, 300, 100);
        // The gallery's centre is 150. A child at left 100 is centred on it and gets 0; left 150
        // and left 50 are both 50 away, giving 150; left 250 is 150 away, giving 450. That is
        // three times the distance, on either side.
        assertEquals(0f, depth(gallery, 100), 0.01f);
        assertEquals(150f, depth(gallery, 150), 0.01f);
        assertEquals(150f, depth(gallery, 50), 0.01f);
        assertEquals(450f, depth(gallery, 250), 0.01f);
    }
}
