/*
 * Static file helpers: a recursive delete that renames each entry before removing it, a recursive
 * folder-size sum, and a pair of text read and write methods rooted at the Constants.FILPATH
 * prefix. readTextFile and writeTextFile are meant to be used as a pair. A missing or unreadable
 * file reads back as an empty string. Failures are logged or printed and never thrown, so callers
 * can only see them through the return value.
 */
package com.bradalix.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bradalix.sdk.commom.Constants;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 文件工具类
 *
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtil {
    /**
     * 删除文件/文件夹
     *
     * @param file 文件/文件夹
     * @return boolean
     */
    public static boolean delete(File file) {
        boolean isSuccess = false;
        LOG.e("", "删除文件-->" + file.getAbsolutePath());
        // Directories are emptied depth-first. The first child that fails to delete ends the walk
        // and returns false, which leaves the directory and any remaining children in place.
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles gives null when the entry can't be listed, so null is handled the same way
            // as an empty folder.
            if (childFile == null || childFile.length == 0) {
                isSuccess = deleteFileSafely(file);
            } else {
                for (File f : childFile) {
                    isSuccess = delete(f);
                    if (!isSuccess) {
                        return isSuccess;
                    }
                }
                isSuccess = deleteFileSafely(file);
            }
        } else {
            isSuccess = deleteFileSafely(file);
        }
        return isSuccess;
    }

    private static boolean deleteFileSafely(File file) {
        if (file != null) {
            // The entry is renamed to a sibling named after the current millisecond time and then
            // deleted, so the original path is freed by the rename step.
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            boolean renameResult = file.renameTo(tmp);
            // The non-short-circuit & runs both operations, and the result is true only when both
            // the rename and the delete succeed.
            return renameResult & tmp.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除指定文件
     */
    public static void deletefile(Context context, String filename) {
        try {
            // Targets a hidden folder at the external storage root, named with a dot followed by
            // the package name. The delete result is ignored.
            File file = new File(Environment.getExternalStorageDirectory() + "/." + context.getPackageName(), filename);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定文件的大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // Sizes of regular files are summed recursively. Any exception, including a null
            // listing, stops the walk and returns the size counted so far.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    //日志保存的路径
    public static String getLogPath() {
        // The returned path ends with a slash, so callers can append a file name directly.
        String fileMkDir = Environment.getExternalStorageDirectory().getPath() + "/ExampleStudio/";
        return fileMkDir + "log/";
    }


    public static String readTextFile(String path) {
        FileInputStream is = null;
        // The argument is concatenated to the Constants.FILPATH prefix with no separator added.
        File file = new File(Constants.FILPATH + path);
        if (!file.exists()) {
            return "";
        }
        try {
            is = new FileInputStream(file);
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(is));

                // Every line gets "\r\n" appended, so the result always ends with a line break and
                // the original line endings are replaced.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    sb.append(line).append("\r\n");
                }
            } finally {
                if (reader != null) {
                    reader.close();
                }

            }
            return sb.toString();
        } catch (Exception e) {
            Log.e("file", "Exception:" + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception closeException) {
                    Log.e("file", "Exception:" + closeException.getMessage());
                }

            }

        }
        // Reached only after an exception while reading.
        return "";
    }

    public static void writeTextFile(String text, String filename) {
        DataOutputStream fos = null;

        try {
            File file = new File(Constants.FILPATH + filename);
            // Creates any missing parent folders first; the result is ignored, as the class-level
            // suppression allows.
            file.getParentFile().mkdirs();
            // FileOutputStream truncates an existing file, so each call replaces the whole
            // content, and writing "" empties the file.
            fos = new DataOutputStream(new FileOutputStream(file));
            // getBytes uses the platform default charset, the same one readTextFile's
            // InputStreamReader uses.
            fos.write(text.getBytes());
        } catch (Exception e) {
            Log.e("file", "Exception:" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeException) {
                    Log.e("file", "Exception:" + closeException.getMessage());
                }
            }

        }
    }
}
