/*
 * Streams the response body into a file in 8 KB chunks on the background thread. After every chunk
 * it reports progress to the main thread, and at the end it returns the file.
 */
package com.bradalix.sdk.framework.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body to destFileDir/destFileName and hands over the file. inProgress gets the share
 * done (0..1) and the length; when the length is unknown, total is -1 and progress is minus the
 * bytes written so far.
 */
public abstract class FileCallBack extends Callback<File> {
    /**
     * Shared handler on the main looper; each chunk posts one progress runnable to it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        // If the folder cannot be made, opening the output stream throws FileNotFoundException,
        // which leaves this method as an IOException.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // Both streams close even if a read or write throws, and an existing file of that name is
        // overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // With a 20000-byte body, the first 8192-byte chunk gives 0.4096; with an unknown
                // length it gives -8192.
                final float progress = total == -1 ? -sum : sum * 1f / total;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        }
        return file;
    }
}
