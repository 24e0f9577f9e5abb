/*
 * Probes write access to external storage by creating or deleting a marker file in the Android
 * directory under the storage root.
 */
package com.bradalix.permission.checker;

import android.os.Environment;

import java.io.File;

import lombok.SneakyThrows;

/**
 * <p>Storage Test.</p>
 */
class StorageWriteTest implements PermissionTest {

    /**
     * SneakyThrows lets the IOException from createNewFile escape unchecked instead of being
     * declared.
     */
    @SneakyThrows
    @Override
    public boolean test() {
        boolean result = false;
        File file = Environment.getExternalStorageDirectory();
        if (file.exists() && file.canWrite()) {
            File androidDir = new File(file, "Android");
            if (androidDir.exists() && androidDir.isFile()) {
                if (!androidDir.delete()) {
                    return result;
                }
            }
            if (!androidDir.exists() && !androidDir.mkdirs()) {
                return result;
            }

            file = new File(androidDir, "ANDROID.PERMISSION.TEST");
            // Toggles the marker: an existing one is deleted, otherwise one is created, so either
            // outcome proves a write.
            if (file.exists()) {
                result = file.delete();
            } else {
                result = file.createNewFile();
            }
        }
        return result;
    }

}
