/*
 * Lets a web page's file input pick one image from the device, compress it and receive a file Uri
 * back. The caller stores the page's callback in one of two static fields, then calls pickImage to
 * open the system chooser, after storage permission where required. The host activity must forward
 * its onActivityResult to handleActivityResult, which compresses the chosen image through
 * LuBanUtils. Each delivery or cancellation calls the stored callback and then nulls its field, so
 * a later pick starts without a stale callback.
 */
package com.bradalix.sdk.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bradalix.permission.Action;
import com.bradalix.permission.AndPermission;
import com.bradalix.sdk.dialog.AlertDialog2;
import com.bradalix.sdk.framework.luban.LuBanUtils;
import com.bradalix.sdk.framework.luban.OnListener;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageWebUploadUtil {
    private static final String LOG_TAG = "ImageWebUploadUtil";

    /**
     * Must be set before pickImage. The multi form receives a one-element array, and
     * handleActivityResult prefers it over the single form when both are set.
     */
    public static ValueCallback<Uri[]> multiFileCallback;
    public static ValueCallback<Uri> singleFileCallback;
    /**
     * Ties the chooser's result back to handleActivityResult; results with any other code are
     * ignored there.
     */
    private static int CHOOSER_REQUEST_CODE = 107;

    private static void startImageChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), CHOOSER_REQUEST_CODE);
    }

    /**
     * Storage permissions are requested at runtime only from API 23 up to, but not including, API
     * 29; on other levels the chooser opens directly.
     */
    public static void pickImage(final Activity activity){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            AndPermission.with(activity).runtime()
                    .permission(permissions)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(Object data) {
                            startImageChooser(activity);
                        }
                    }).onDenied(new Action() {
                @Override
                public void onAction(Object data) {
                    // A denial can still arrive while every listed permission is held. In that
                    // case the chooser opens anyway; otherwise the page's pick is cancelled and the
                    // user is offered the settings tip.
                    if(!hasAllPermissions(activity, (List<String>) data)) {
                        // Routing a cancel through handleActivityResult answers the page's
                        // callback with null, so the web file input is not left waiting.
                        handleActivityResult(activity, CHOOSER_REQUEST_CODE, Activity.RESULT_CANCELED, null);
                        AlertDialog2.getInstance().withPermissionTip("我们需要手机存储权限，来上传图片，是否去设置？").show();
                    } else {
                        startImageChooser(activity);
                    }
                }
            }).start();
        }else{
            startImageChooser(activity);
        }

    }

    /**
     * A non-OK result, such as the user backing out of the chooser, sends null to both callbacks
     * and clears them. An OK result goes to the multi path when its callback is set, otherwise to
     * the single path.
     */
    public static void handleActivityResult(final Activity activity, int requestCode, int resultCode, Intent intent){
        if(requestCode == CHOOSER_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                //未选择文件，取消操作
                if (multiFileCallback != null) {
                    multiFileCallback.onReceiveValue(null);
                    multiFileCallback = null;
                }
                if (singleFileCallback != null) {
                    singleFileCallback.onReceiveValue(null);
                    singleFileCallback = null;
                }
                return;
            }
            if (multiFileCallback != null) {
                compressAndUpload(activity, intent);
                return;
            }
            //单个图片上传
            if (singleFileCallback != null) {
                // On success the compressed file's Uri answers the single callback, and on error
                // null does; either way the field is cleared afterwards.
                LuBanUtils.getLubanImage(activity, (intent != null) ? intent.getData() : null, new OnListener() {
                    @Override
                    public void onError() {
                        singleFileCallback.onReceiveValue(null);
                        singleFileCallback = null;
                    }

                    @Override
                    public void onSuccess(File file) {
                        LOG.e(LOG_TAG, "回调：" + file.getPath());
                        Uri result = Uri.fromFile(file);
                        singleFileCallback.onReceiveValue(result);
                        singleFileCallback = null;
                    }
                });
            }
        }
    }

    /**
     * Folds every permission into one flag, so a single ungranted entry makes it false, and an
     * empty list yields true. Below API 23 permissions are granted at install, so it returns true
     * there.
     */
    private static boolean hasAllPermissions(Activity activity, List<String> permissions){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            boolean hasAll = true;
            for(String permission : permissions){
                hasAll = hasAll && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            return hasAll;
        }else {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void compressAndUpload(final Activity activity, final Intent intent){
        if (intent != null) {
            Uri imageUri = Uri.parse(intent.getDataString());
            // From API 29 the content Uri is decoded through a read-only file descriptor and saved
            // to a timestamped file under LuBanUtils.getPath. LuBanUtils then works from that
            // local path instead of the Uri.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //API 29 及以上：通过文件描述符读取图片，另存为文件后再压缩
                try {
                    ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(imageUri,"r");
                    if(parcelFileDescriptor != null){
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                        parcelFileDescriptor.close();
                        // The name has seconds resolution, so two picks within the same second map
                        // to the same file, and FileOutputStream replaces it.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
                        Date curDate = new Date(System.currentTimeMillis());
                        String imageName = String.format("Image%s.jpg",formatter.format(curDate));
                        File file = new File(LuBanUtils.getPath(activity), imageName);
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG,90, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        LuBanUtils.getLubanImage(activity, file.getPath(), new OnListener() {
                            @Override
                            public void onError() {
                                multiFileCallback.onReceiveValue(null);
                                multiFileCallback = null;
                            }

                            @Override
                            public void onSuccess(File file) {
                                LOG.e(LOG_TAG, "回调：" + file.getPath());
                                Uri result = Uri.fromFile(file);
                                multiFileCallback.onReceiveValue(new Uri[]{result});
                                multiFileCallback = null;
                            }
                        });
                    }
                } catch (Exception e){
                    multiFileCallback.onReceiveValue(null);
                    multiFileCallback = null;
                }
            }else{
                // Below API 29, LuBanUtils receives the chosen Uri directly.
                LuBanUtils.getLubanImage(activity, imageUri, new OnListener() {
                    @Override
                    public void onError() {
                        multiFileCallback.onReceiveValue(null);
                        multiFileCallback = null;
                    }

                    @Override
                    public void onSuccess(File file) {
                        LOG.e(LOG_TAG, "回调：" + file.getPath());
                        Uri result = Uri.fromFile(file);
                        multiFileCallback.onReceiveValue(new Uri[]{result});
                        multiFileCallback = null;
                    }
                });
            }
        }
    }
}
