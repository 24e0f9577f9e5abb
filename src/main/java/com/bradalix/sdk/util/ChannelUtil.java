/*
 * Reads a channel identifier from the bundled asset file bradalix_channel and returns it, falling
 * back to "0" when the asset is missing, unreadable or empty. getChannelId is the entry point. It
 * calls readChannelFromAssets, which joins every line of the asset and logs the result.
 */
package com.bradalix.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 渠道编号
 */
public class ChannelUtil {
    private final static String TAG = "ChannelUtils";

    private final static String DEFAULT_CHANNEL = "0";

    /**
     * Lines are joined with no separator, so a file holding "ab" and "cd" on two lines yields
     * "abcd". An IOException partway through keeps whatever was appended before it.
     */
    private static String readChannelFromAssets(Context context) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open("bradalix_channel"), "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // 读取失败时保留已读取的内容
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        LOG.i(TAG, sb.toString());
        return sb.toString();
    }

    /**
     * 获取渠道信息
     *
     * @param context context
     * @return 返回渠道信息，获取不到则返回0
     */
    public static String getChannelId(Context context) {
        String channel = readChannelFromAssets(context);
        // The string is empty when the asset was absent or blank, or when reading failed before
        // any line was read; all three cases give DEFAULT_CHANNEL.
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        return channel;
    }
}
