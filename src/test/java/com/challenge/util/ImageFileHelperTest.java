/*
 * Checks ImageFileHelper's bitmap resizing and byte conversions on real PNG files written to the
 * app's cache directory. Native graphics mode makes Robolectric compress and decode actual pixels,
 * so the sizes read back reflect what the helper wrote. Each resize call returns true when it
 * wrote its output and false when the source file or the target directory is missing.
 */
package com.challenge.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFileHelperTest {
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    /**
     * Writes a blank ARGB_8888 image of the given size as a PNG at quality 100 and returns its
     * path.
     */
    private String png(String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String size(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void resizedPngCopies() throws Exception {
        ImageFileHelper helper = new ImageFileHelper();
        String photo = png("photo.png", 400, 300);
        String small = png("small.png", 200, 150);
        String mini = new File(dir, "mini.png").getPath();

        // The mini copy comes out 100x100 from both a 400x300 and a 200x150 source, ignoring the
        // aspect ratio.
        assertTrue(helper.miniFileMake(mini, photo));
        assertEquals("100x100", size(mini));
        assertTrue(helper.miniFileWriteMake(mini, small));
        assertEquals("100x100", size(mini));
        String album = new File(dir, "album.png").getPath();
        // Album copies keep sources up to 300 wide as they are and scale wider ones to width 300
        // with the same ratio. For example, 400x300 times 0.75 gives 300x225.
        assertTrue(helper.albumFileMake(album, small));
        assertEquals("200x150", size(album));
        assertTrue(helper.albumFileMake(album, photo));
        assertEquals("300x225", size(album));
        assertFalse(helper.albumFileMake(new File(dir, "none/album.png").getPath(), small));
        // cameraFileMake rewrites the file in place with the same 300-wide result.
        assertTrue(helper.cameraFileMake(photo));
        assertEquals("300x225", size(photo));
        assertFalse(helper.miniFileMake(mini, new File(dir, "none.png").getPath()));
    }

    @Test
    public void bytesToStringAndBackAndFileBytes() throws Exception {
        ImageFileHelper helper = new ImageFileHelper();
        // Includes 0, -1, -128 and 127, so the string form must round-trip both signs and the
        // extremes. imageData takes the byte count as a decimal string.
        byte[] bytes = {0, 1, -1, -128, 127, 66};
        String text = helper.imgcharEncode(bytes);
        assertArrayEquals(bytes, helper.imageData(Integer.toString(bytes.length), text));

        String photo = png("bytes.png", 10, 10);
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), helper.imgEncode(photo));
        // A missing file yields an empty array rather than an exception.
        assertEquals(0, helper.imgEncode(new File(dir, "none.png").getPath()).length);
    }
}
