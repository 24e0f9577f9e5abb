/*
 * Compresses an image from a path or content URI and writes it as a JPEG into a cache folder. It
 * decodes twice: first reading only the size, then decoding a power-of-two subsample. The result
 * goes to the listener on the calling thread, either onSuccess with the new file or onError on any
 * failure.
 */
package com.bradalix.sdk.framework.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bradalix.sdk.util.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片压缩：按比例缩小到最长边不超过 MAX_SIZE，存为 JPEG
 */
public class LuBanUtils {
    private static final String TAG = "LuBanUtils";
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 60;

    public static void getLubanImage(Context context, String path, OnListener listener) {
        // A null path becomes a null URI, which the next overload reports through onError.
        getLubanImage(context, path == null ? null : Uri.fromFile(new File(path)), listener);
    }

    public static void getLubanImage(Context context, Uri uri, OnListener listener) {
        if (uri == null) {
            listener.onError();
            return;
        }
        File file;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits: for 4000 by 3000 the longer side
            // goes 4000, 2000, then 1000, so inSampleSize ends at 4.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Files are named by the current time in milliseconds, so two compressions in the same
            // millisecond write to the same file.
            file = new File(getPath(context), System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            out.close();
            bitmap.recycle();
        } catch (Exception e) {
            LOG.e(TAG, "压缩失败：" + e.getMessage());
            listener.onError();
            return;
        }
        listener.onSuccess(file);
    }

    /**
     * 压缩图片存放目录
     */
    public static String getPath(Context context) {
        // Prefers the external cache and falls back to the internal cache when external storage is
        // unavailable.
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cacheDir, "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
