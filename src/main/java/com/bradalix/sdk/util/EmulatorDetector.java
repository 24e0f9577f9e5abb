/*
 * Decides whether the app runs on an emulator by checking build properties, the CPU ABI list and
 * the network operator name, plus, below API 26, whether any activity can handle a dial intent.
 * Each check can only set the result to true and none resets it, so one hit is enough. The
 * operator lookup runs only when no build-property check has hit.
 */
package com.bradalix.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class EmulatorDetector {

    public static boolean isEmulator(Context context) {
        Boolean result = false;
        //API 26 以下  判断是否拨打用的
        boolean telephony = true;
        // Below Oreo, a device counts as lacking a phone when no activity resolves an ACTION_DIAL
        // tel: URI. From API 26 on, telephony stays true, so the final check never fires.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:" + "123456"));
            intent.setAction(Intent.ACTION_DIAL);
            telephony = intent.resolveActivity(context.getPackageManager()) != null;
        }

        //开始检测
        String fingerprint = android.os.Build.FINGERPRINT;
        // Fingerprint, model and manufacturer are lowercased before matching, while brand and
        // device further down are matched case-sensitively.
        if (fingerprint.toLowerCase().startsWith("generic")
                || fingerprint.toLowerCase().contains("vbox")
                || fingerprint.toLowerCase().contains("test-keys")) result = true;
        // 型号
        String phoneModel = android.os.Build.MODEL;
        if (phoneModel.toLowerCase().contains("google_sdk")
                || phoneModel.toLowerCase().contains("emulator")
                || phoneModel.toLowerCase().contains("mumu")
                || phoneModel.toLowerCase().contains("virtual")) result = true;
        //android SERIAL 序列号
        if (android.os.Build.SERIAL.toLowerCase().equalsIgnoreCase("android")) result = true;
        // 生产厂商
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.toLowerCase().contains("genymotion")) result = true;
        // 品牌和设备名
        if (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
            result = true;
        // 产品名
        if ("google_sdk".equals(android.os.Build.PRODUCT)) result = true;

        //获取移动运营商名字（仅在前面的检测都未命中时）
        if (!result) {
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            if (operator.toLowerCase().equals("android")) result = true;
        }
        // x86 框架
        if (isX86Abi()) result = true;
        //API 26 以下
        if (!telephony) result = true;

        return result;
    }

    /**
     * From Lollipop the whole SUPPORTED_ABIS list is joined into one string and searched, so an
     * entry like x86_64 also matches. The legacy CPU_ABI is checked on every level and can only
     * add a hit.
     */
    public static boolean isX86Abi() {
        boolean isX86Cpu = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            isX86Cpu = Arrays.toString(android.os.Build.SUPPORTED_ABIS).contains("x86");
        if ("x86".equals(android.os.Build.CPU_ABI))
            isX86Cpu = true;
        return isX86Cpu;
    }
}
