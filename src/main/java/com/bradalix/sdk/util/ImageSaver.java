/*
 * Copies an image file into the shared image collection through MediaStore and reports the outcome
 * to a SaveCallback on the calling thread. It inserts a new row carrying the file name and MIME
 * type, opens an output stream on the returned Uri, and streams the file into it. Any exception
 * during these steps goes to onFailure; otherwise onSuccess runs.
 */
package com.bradalix.sdk.util;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * 保存图片到相册（系统图片库 Pictures）
 */
public class ImageSaver {
    private static final String TAG = "ImageSaver";

    public static void saveImage(Activity activity, File file, SaveCallback callback) {
        // The type is guessed from the file extension, so photo.jpg gives image/jpeg; an unknown
        // extension gives null and falls back to image/png below.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType != null ? mimeType : "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10 (Q) onward; on older versions the
            // collection's default location is used.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = activity.getContentResolver().openOutputStream(uri);
            InputStream in = new FileInputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            LOG.e(TAG, "保存图片失败：" + e.getMessage());
            callback.onFailure();
            return;
        }
        // onSuccess sits outside the try, so an exception thrown by the callback itself is not
        // turned into onFailure.
        callback.onSuccess();
    }

    public interface SaveCallback {
        void onFailure();

        void onSuccess();
    }
}
