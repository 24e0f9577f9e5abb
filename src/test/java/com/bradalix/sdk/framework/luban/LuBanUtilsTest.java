/*
 * Checks that LuBanUtils.getLubanImage turns a large PNG into a JPEG stored directly under
 * LuBanUtils.getPath and no wider than 1280 pixels, handing it to OnListener.onSuccess. result[0]
 * is read right after the call returns, so the test relies on the callback having run before
 * getLubanImage returns.
 */
package com.bradalix.sdk.framework.luban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuBanUtilsTest {

    @Test
    public void compressesPickedImageToSmallJpegUnderPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picked = new File(context.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        // At 3000 by 1500 the source is wider than the 1280 bound, so passing requires an actual
        // downscale.
        Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // A one-element array lets the anonymous listener store the file where the test can read
        // it.
        final File[] result = new File[1];
        LuBanUtils.getLubanImage(context, picked.getPath(), new OnListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(File file) {
                result[0] = file;
            }
        });

        assertEquals(LuBanUtils.getPath(context), result[0].getParent());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only yields width and MIME type without allocating pixels.
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(result[0]);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(options.outWidth <= 1280);
    }
}
