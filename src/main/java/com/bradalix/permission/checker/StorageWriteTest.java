package com.bradalix.permission.checker;

import android.os.Environment;

import java.io.File;

import lombok.SneakyThrows;

/**
 * <p>Storage Test.</p>
 */
class StorageWriteTest implements PermissionTest {

    /**
     * Lets the IOException from createNewFile propagate without being declared.
     */
    @SneakyThrows
    @Override
    public boolean test() {
        boolean result = false;
        File file = Environment.getExternalStorageDirectory();
        if (file.exists() && file.canWrite()) {
            File file2 = new File(file, "Android");
            // A plain file named "Android" would block the directory. It is deleted first, and if
            // the delete fails the method reports no write access.
            if (file2.exists() && file2.isFile()) {
                if (!file2.delete()) {
                    return result;
                }
            }
            if (!file2.exists() && !file2.mkdirs()) {
                return result;
            }

            // Creating or deleting the probe file proves write access. Successive calls alternate
            // between creating and deleting it.
            file = new File(file2, "ANDROID.PERMISSION.TEST");
            if (file.exists()) {
                result = file.delete();
            } else {
                result = file.createNewFile();
            }
        }
        return result;
    }

}
