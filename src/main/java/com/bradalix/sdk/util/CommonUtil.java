/*
 * Gathers the SDK's device and environment probes (IDs, network, memory, battery, time zone) with
 * string helpers, request signing and a reversible keyed cipher. Device IDs come from
 * resolveDeviceId, which tries IMEI, OAID, Android ID and then a hardware-derived UUID, and caches
 * the first non-empty one through PreferenceUtil so that getDeviceId can read it back. The cipher
 * path runs from encrypt, encodeWithParam and decrypt into authCodeCore. authCodeCore derives keys
 * with md5Hex, builds an RC4-style keystream with xorCipher and initSBox, and slices strings with
 * safeSubstring. Most probes swallow failures and return an empty or fixed default string instead
 * of throwing.
 */
package com.bradalix.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;

import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.commom.Constants;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 公共工具类
 */
public class CommonUtil {

    private static final String TAG = "AuthCodeUtil";

    /**
     * Sets the size of the permutation box used by initSBox and xorCipher. Divided by 8, it also
     * gives 16, the point where authCodeCore splits the 32 hex characters of md5Hex(key).
     */
    private static final int keyLength = 128;

	/**
	 * 安全的截取字符串，不越界
	 * @param str 字符串
	 * @param startIndex 开始位置索引
     * @param len 长度
	 */
	private static String safeSubstring(String str, int startIndex, int len) {
		// A non-negative len takes up to len characters from startIndex, clipped at the end of the
		// string: "abcdef", 4, 10 gives "ef". A negative len takes characters ending just before
		// startIndex: 4, -2 gives "cd". A negative startIndex shortens len by that amount and
		// starts at 0: -2, 5 gives "abc".
		int start = startIndex;
		int length = len;
		int strLen = str.length();
		if (start >= 0) {
			if (length < 0) {
				length *= -1;
				int newStart = start - length; // start 为 length 前一位
				if (newStart < 0) {
					// There are too few characters before start, so everything from 0 up to start
					// is taken: "abcdef", 2, -5 gives "ab".
					length = start;
					start = 0;
				} else {
					start = newStart;
				}
			}
			if (start > strLen) {
				return "";
			}
		} else {
			if (length < 0) {
				return "";
			}
			length += start;
			if (length <= 0) {
				return "";
			}
			start = 0;
		}
		// Clamps length so that start + length never passes the end of the string, which keeps
		// substring from throwing.
		if (strLen - start < length) {
			length = strLen - start;
		}
		return str.substring(start, start + length);
	}

    /**
	 * 生成一个认证码
	 *
	 * @param source
	 * 需要认证的字符串
	 * @param key
	 * 密钥
	 * @return 加密密文（密文的前4字节为随机生成的认证码的前4位，防止每次加密出来的都不一样）
	 */
	public static String encrypt(String source, String key) {
	    // The result is a 4-character random prefix followed by Base64 text, so two calls with the
	    // same source and key give different strings.
	    String authcode = authCodeCore(source,key, CodecMode.Encode,0);
        LOG.e("AuthTrace","authcode="+authcode);
        return authcode;
    }

    /**
     * 获取应用版本号
     */
    synchronized public static String getAppVersion(Context context) {
        String versionName;
        try {
            // Reads versionName from the package info; any lookup failure falls back to "1.0".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }

    /**
     * 获取系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 根据手机的硬件信息来计算出设备Id
     *
     * @return 设备Id
     */
    private static String buildPseudoDeviceId() {

        // Each % 10 binds before the string +, so every term appends a single decimal digit. The
        // result is the fixed prefix followed by 13 digits, each the last digit of a Build field's
        // length.
        String hardwareDigits = "Mira" +
                (Build.BOARD.length() % 10) + Build.BRAND.length() % 10 +
                (Build.CPU_ABI.length() % 10) + Build.DEVICE.length() % 10 +
                (Build.DISPLAY.length() % 10) + Build.HOST.length() % 10 +
                (Build.ID.length() % 10) + Build.MANUFACTURER.length() % 10 +
                (Build.MODEL.length() % 10) + Build.PRODUCT.length() % 10 +
                (Build.TAGS.length() % 10) + Build.TYPE.length() % 10 +
                (Build.USER.length() % 10);

        String serial = "serial";
        try {
            // SERIAL is read reflectively. If the field is missing or null, the literal "serial"
            // is kept.
            Object object = Build.class.getField("SERIAL").get(null);
            if (object != null) {
                serial = object.toString();
            }
        } catch (Exception exception) {
            Log.e(TAG, "getUUID Error:" + exception.getMessage());
        }

        // The two String hash codes become the high and low 64-bit halves of the UUID, so the same
        // build fields and serial always give the same ID.
        return new UUID(hardwareDigits.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    public static long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        // Converts epoch milliseconds to whole seconds.
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 获取IMEI
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On API 23 to 28 the IMEI is read only when READ_PHONE_STATE is granted. Below 23 it
            // is read directly. On 29 and above no branch runs and "" is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && null != telephonyManager) {
                if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                    return telephonyManager.getDeviceId();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && null != telephonyManager) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception exp) {
            // 获取失败时返回空串
        }
        return "";
    }

    /**
     * 获取IMSI
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getImsi(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the same API-level and permission gating as getImei but returns the subscriber
            // ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && null != telephonyManager) {
                if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                    return telephonyManager.getSubscriberId();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && null != telephonyManager) {
                return telephonyManager.getSubscriberId();
            }
        } catch (Exception exp) {
            // 获取失败时返回空串
        }
        return "";
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    public static String getNetworkType(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 如果获取不到连接管理器，判定为未连接
        if (cm == null) {
            return "-";
        }

            /*
             * 获取当前活动的数据链路
             * 如果没有活动链路，或者没有网络连接，则返回null。
             * （需要ACCESS_NETWORK_STATE权限）
             */
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // 未连接网络时，返回未连接
        if (netinfo == null || !netinfo.isConnected()) {
            return "-";
        }
        // Wi-Fi is checked before mobile subtypes. Any other transport type falls through to "-".
        if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped by generation; a subtype that is not listed returns "-".
            switch (netinfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "-";
            }
        }
        return "-";
    }

    /**
     * 获取系统总内存
     */
    public static String getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] fields;
        long initial_memory = 0;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader(memInfoPath));
            firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            // The first line has the form "MemTotal: <n> kB", so splitting on runs of whitespace
            // puts the kilobyte count in fields[1]. For example, 2048 kB becomes 2097152 bytes
            // before formatting.
            fields = firstLine.split("\\s+");
            initial_memory = Long.valueOf(fields[1]).longValue() * 1024;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            return Formatter.formatFileSize(context, initial_memory);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading /proc/meminfo threw an IOException.
        return "";
    }

    /**
     * 获取WiFi名称
     *
     * @return WiFi名称
     */
    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "";
        }
        WifiInfo wi = wm.getConnectionInfo();
        if (wi != null) {
            // Returns the SSID exactly as WifiInfo gives it, with no quote stripping.
            return wi.getSSID();
        }
        return "";
    }

    /**
     * 更新获取设备ID
     *
     * @return 设备ID
     */
    public static String resolveDeviceId(Context context) {
        String deviceId;
        try {

            // A non-empty IMEI wins. It is cached at once and returned before any other source is
            // tried.
            deviceId = getImei(context);
            if (!TextUtils.isEmpty(deviceId)) {
                PreferenceUtil.getInstance().saveString(PreferenceUtil.DEVICE_ID, deviceId);
                return deviceId;
            }

            // OAID is tried next, then Android ID, then the hardware-derived UUID. Each is
            // consulted only when the one before it came back empty.
            deviceId = SDKHelper.getOaid();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = buildPseudoDeviceId();
                }
            }

        } catch (Exception exp) {
            LOG.e(TAG, "updateDeviceId() Exception");
            // If anything above throws, IMEI and OAID are skipped and the fallback goes straight
            // to Android ID, then the pseudo ID.
            deviceId = getAndroidId(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = buildPseudoDeviceId();
            }
        }
        // The winning value is stored under DEVICE_ID, which getDeviceId reads on later calls.
        PreferenceUtil.getInstance().saveString(PreferenceUtil.DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * 获取可用内存
     *
     * @return 可用内存
     */
    public static String getFreeMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // A missing ActivityManager returns the plain "0", which is not size-formatted like
            // the normal result.
            return "0";
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * 获取缓存的设备id
     *
     * @return 设备id
     */
    public static String getDeviceId(Context context) {
        // Returns the cached value when there is one. An empty cache triggers resolveDeviceId,
        // which also writes the cache, so later calls skip the probes.
        String deviceId = PreferenceUtil.getInstance().getString(PreferenceUtil.DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) { //当前获取的设备号为空，重新获取一次
            deviceId = resolveDeviceId(context);
        }
        return deviceId;
    }

    /**
     * 设备登录的账号，同时用作密码
     *
     * @return 设备id的md5
     */
    public static String getAppletsAccount(String deviceId) {
        // Returns 32 lowercase hex characters; the same device ID always yields the same account
        // string.
        return md5Hex(deviceId);
    }

    /**
     * 订单额外参数，未传时为空串
     */
    public static String formatExt(String ext) {
        return ext == null ? "" : ext;
    }

    /**
     * 获得应用名称
     */
    synchronized public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Resolves the application label as a string resource. Any failure leaves appName as
            // "".
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 将字符串转换成URLEncode格式
     *
     * @param str 要先转换的字符串
     * @return 转换过的字符串
     */
    public static String urlEncode(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String text = "";
        try {
            // URLEncoder applies form encoding, so a space becomes "+". A failure leaves text as
            // "".
            text = URLEncoder.encode(new String(str.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception exp) {
            LOG.e("URLEncoded", "toURLEncoded error:" + exp.getMessage());
        }

        return text;
    }

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    public static String getMacAddress() {
        // wifi mac地址
        try {
            StringBuilder sb = new StringBuilder();
            // eth1 is tried before wlan0. If neither interface exists, the result is "".
            NetworkInterface network = NetworkInterface.getByName("eth1");
            if (network == null) {
                network = NetworkInterface.getByName("wlan0");
            }

            if (network == null) {
                return "";
            }

            byte[] macAddress = network.getHardwareAddress();
            for (byte b : macAddress) {
                // Each byte becomes two uppercase hex digits plus a colon. For example, bytes 0x1A
                // and 0x0B give "1A:0B:" before the trailing colon is removed.
                sb.append(String.format("%02X:", b));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any step above throws, including the loop over a null hardware address.
        return "00:00:00:00:00:00";
    }

    /**
     * 获取电量
     *
     * @return 电量 ，百分比
     */
    public static String getBatteryLevel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                // On API 21 and up this is the bare integer percentage, for example "87", with no
                // percent sign.
                int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                return batteryLevel + "";
            }
        }

        return "50%";
    }

    /**
     * 截取Base64密文多余部分
     *
     * @param src
     * 源
     * @param start
     * 开始位置
     * @return 结果字符串
     */
    private static String substringFrom(String src, int start) {
        // Passing the full length as len takes everything from start to the end: "abcdef", 4 gives
        // "ef". A start past the end gives "".
        return safeSubstring(src,start,src.length());
    }

    /**
     * 初始化S盒
     *
     * @param key
     * 密钥
     * @param n
     * 密钥长度
     * @return S 盒
     */
    private static byte[] initSBox(byte[] key, int n) {
        // The box starts as the identity 0..n-1 and is shuffled once with the key, in the RC4
        // key-scheduling manner. With n = 128 every entry fits in a positive byte, so toUnsigned
        // returns it unchanged. In authCodeCore the key is 64 hex characters, so every key byte is
        // positive and j stays within 0..n-1.
        int i = 0, j = 0;
        byte[] box = new byte[n];
        for (i = 0; i < n; i++) {
            box[i] = (byte) i;
        }
        for (i = 0; i < n; i++) {
            j = (j + toUnsigned(box[i]) + key[i % key.length]) % n;
            byte tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        return box;
    }

    /**
     * 计算参数签名
     *
     * @param data
     * @return
     */
    public static String getSign(Map<String, Object> data) {
        // 1. 数据排序，构造url
        String query = buildSortedQuery(data);
        // 2. md5加密查询串
        return md5Hex(query);
    }

    /**
     * 将字符串转换成URLDecode格式
     *
     * @param str
     * 要先转换的字符串
     * @return 转换过的字符串
     */
    public static String urlDecode(String str) {
        try {
            // If decoding fails, the input is returned unchanged.
            str = URLDecoder.decode(str, "UTF-8");
        } catch (Exception exp) {
            LOG.e("URLDecoded", "toURLDecoded error:" + exp.getMessage());
        }
        return str;
    }

    /**
     * 产生任意长度的随机字符串
     *
     * @param len 长度
     * @return 字符串
     */
    public static String randomString(int len) {
        // The alphabet has 35 characters: the lowercase letters except 'i', plus the ten digits.
        char[] chars = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
                'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
                'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9' };

        String returnString = "";
        Random random = new SecureRandom();
        int length = chars.length;
        for (int i = 0; i < len; i++) {
            // nextInt(length) gives an index in 0..34, and each pass appends one character. So len
            // 4 gives 4 characters, and len 0 or less gives "".
            returnString += chars[Math.abs(random.nextInt(length))];
        }
        return returnString;
    }

    /**
     * 编码模式枚举
     */
    public enum CodecMode {
        /**
         * 加密
         */
        Encode,
        /**
         * 解密
         */
        Decode
    }

	/**
	 *
	 * ucAuthCode加密函数
	 *
	 * @param source
	 * 需要认证的字符串
	 * @param key
	 * 密钥
	 * @param expiry
	 * 有效期（当前未使用）
	 * @return 加密密文（密文的前4字节为随机生成的认证码的前4位，防止每次加密出来的都不一样）
	 */
	public static String encodeWithParam(String source, String key, int expiry) {
		// Encodes the same way as encrypt, through authCodeCore in Encode mode.
		return authCodeCore(source,key, CodecMode.Encode,expiry);
	}


	/**
	 * ucAuthCode解密函数
	 *
	 * @return 解密明文
	 */
	public static String decrypt(String source, String key) {
		// Reverses encrypt. The input must be the 4-character prefix followed by the Base64 body,
		// produced with the same key.
		return authCodeCore(source, key, CodecMode.Decode, 0);
	}

	/**
	 * ucAuthCodeAuthCore加解密函数
	 *
	 * @param source
	 * 需要认证的字符串
	 * @param key
	 * 密钥
	 * @param codecMode
	 * 加密或解码
	 * @param expiry
	 * 有效期（当前未使用）
	 * @return 加密时为密文（密文的前4字节为随机生成的认证码的前4位，防止每次加密出来的都不一样），解密时为明文
	 */
	private static String authCodeCore(String source, String key, CodecMode codecMode, int expiry) {

		// A null source or key returns "" in either mode.
		if (source == null || key == null) {
			return "";
		}
        String resultString = "";
        try {
            
            String keya, keyb, keyc, cryptKey;

            // md5Hex gives 32 hex characters, and keyLength / 8 = 16 splits them: keya hashes the
            // first half and keyb hashes the second half.
            String keya_stmp = md5Hex(key);
            keya = md5Hex(safeSubstring(keya_stmp, 0, keyLength / 8));
            keyb = md5Hex(safeSubstring(keya_stmp, keyLength / 8, keyLength / 8));

            // keyc is the 4-character salt. It is freshly random when encoding and read back from
            // the head of the ciphertext when decoding, so both sides derive the same cryptKey.
            keyc = (codecMode == CodecMode.Decode) ? safeSubstring(source, 0,4) : randomString(4);

            // cryptKey is 64 hex characters and seeds the keystream in xorCipher.
            cryptKey = keya + md5Hex(keya + keyc);

        /*
         * 解密
         */
            if (codecMode == CodecMode.Decode) {
                // 首先进行 base64 解码
                String strBuf = substringFrom(source, 4);
                // NO_WRAP matches the encoder, which writes the Base64 body as a single unbroken
                // line.
                byte[] result = Base64.decode(strBuf, Base64.NO_WRAP);
                // The decrypted text holds 10 filler characters, then a 16-character check at
                // offsets 10 to 25, then the plaintext from offset 26.
                String stringResult = new String(xorCipher(result, cryptKey));

                // 校验第 10 位起的 16 个字符与 md5(明文 + keyb) 的前 16 位
                String authCodeStr = safeSubstring(stringResult,10, 16);
                String md5B = md5Hex(substringFrom(stringResult, 26) + keyb);
                String subStrMd5B = safeSubstring(md5B, 0, 16);
                // The check matches only when the key, salt and body all agree. On a mismatch the
                // body is decoded again with padding restored.
                if (authCodeStr.equals(subStrMd5B)) {
                    resultString = substringFrom(stringResult, 26);
                } else {
                    // 补齐末尾缺失的 '='
                    strBuf = substringFrom(source + "=", 4);
                    result = Base64.decode(strBuf, Base64.NO_WRAP);
                    stringResult = new String(xorCipher(result, cryptKey));

                    // 校验第 10 位起的 16 个字符与 md5(明文 + keyb) 的前 16 位
                    authCodeStr = safeSubstring(stringResult, 10, 16);
                    md5B = md5Hex(substringFrom(stringResult, 26) + keyb);
                    subStrMd5B = safeSubstring(md5B, 0, 16);
                    if (authCodeStr.equals(subStrMd5B)) {
                        resultString = substringFrom(stringResult, 26);
                    } else {
                        // 补齐末尾缺失的 '=='
                        strBuf = substringFrom(source + "==", 4);
                        result = Base64.decode(strBuf, Base64.NO_WRAP);
                        stringResult = new String(xorCipher(result, cryptKey));

                        // 校验第 10 位起的 16 个字符与 md5(明文 + keyb) 的前 16 位
                        authCodeStr = safeSubstring(stringResult, 10, 16);
                        md5B = md5Hex(substringFrom(stringResult, 26) + keyb);
                        subStrMd5B = safeSubstring(md5B, 0, 16);
                        if (authCodeStr.equals(subStrMd5B)) {
                            resultString = substringFrom(stringResult, 26);
                        } else {
                            // All three attempts failed the check, so the fixed result "2" is
                            // returned instead of plaintext.
                            resultString = "2";
                        }
                    }
                }

          /*
           * 加密
           */
            } else {
                // 前置 10 个 0 及 16 位校验字符串
                String strTmp = safeSubstring(md5Hex(source + keyb), 0, 16);
                // Before the XOR, the text is ten '0' characters, then the first 16 hex characters
                // of md5(source + keyb), then source. For example, source "hi" becomes 28
                // characters.
                strTmp = ("0000000000" + strTmp + source);
                byte[] result = xorCipher(strTmp.getBytes("UTF-8"), cryptKey);
                // 转换为 base64 编码
                String base64Str = Base64.encodeToString(result, Base64.NO_WRAP);
                // The salt is prepended in clear so that decrypt can rebuild cryptKey from the
                // first 4 characters.
                resultString = (keyc + base64Str);
            }
        }catch (Exception e){
            // 出错时返回空串
        }

		// Stays "" when an exception was thrown before a result was assigned.
		return resultString;
	}

	/**
	 * 生成异或动态密钥并调用 RC4 算法对数据进行加解密
	 *
	 * @param data
	 * 待加解密数据
	 * @param key
	 * 密钥
	 * @return 联合加密密钥对数据进行加解密后的结果
	 */
	private static byte[] xorCipher(byte[] data, String key) {
		byte[] res;
		// If either input is null, the result is null rather than an empty array.
		if (data == null || key == null) {
			return null;
		} else {
			int i = 0;
			int j = 0;
			int temp;
			res = new byte[data.length];
			// A fresh box is built on every call, so the keystream always starts from the
			// beginning. Because of that, the same call both encrypts and decrypts.
			byte[] box = initSBox(key.getBytes(), keyLength);
			for (int m = 0; m < data.length; m++) {
				i = (i + 1) % box.length;
				j = (j + (toUnsigned(box[i]))) % box.length;
				byte tmp = box[i];
				box[i] = box[j];
				box[j] = tmp;
				// This is the RC4-style output step over the 128-entry box: swap, then take the
				// entry at (box[i] + box[j]) % 128 and XOR it into the data byte.
				temp = toUnsigned(box[(toUnsigned(box[i]) + toUnsigned(box[j])) % keyLength]);
				res[m] = (byte) (data[m] ^ temp);
			}
		}
		return res;
	}

    /**
	 * 使用MD5 加密字符串并 Hex 编码
	 *
	 * @param str
	 * 需要加密的字符串
	 */
	public static String md5Hex(String str) {
		MessageDigest md5 = null;
		StringBuffer sb = new StringBuffer();
		try {
			md5 = MessageDigest.getInstance("MD5");
			// The digest covers the platform-default bytes of str. Each of the 16 result bytes is
			// written as two lowercase hex digits, zero-padded, so 0x0a becomes "0a".
			byte[] encryption = md5.digest(str.getBytes());
			for (byte aEncryption : encryption) {
				String hex = Integer.toHexString(aEncryption & 0xff);
				if (hex.length() == 1) {
					hex = "0" + hex;
				}
				sb.append(hex);
			}
		} catch (NoSuchAlgorithmException ignored) {

		}
		// If MD5 is unavailable, the buffer is still empty and "" is returned.
		return sb.toString();
	}

	/**
	 * 将 byte 映射到 0~127 区间
	 *
	 * @param n
	 * 待转换的字节
	 */
	public static int toUnsigned(byte n) {
		// Folds a byte into 0..127: 5 stays 5, -1 gives 127, and -128 gives 0.
		return (n + 128) % 128;
	}

    /**
     * 获取 Android ID
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty Android ID is returned as it is. A value equal to Constants.UNIQUE_ID is
            // also turned into "", so resolveDeviceId moves on to its next source.
            if (TextUtils.isEmpty(androidId)) {
                return androidId;
            } else {
                if (Constants.UNIQUE_ID.equals(androidId)) {
                    androidId = "";
                }
            }
        } catch (Exception exp) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * 多参合并 多参数进行排序
     */
    public static String buildSortedQuery(Map<String, Object> data) {
        List<String> keys = new ArrayList<String>(data.keySet());
        // Keys are sorted in natural String order, so the query is the same whatever order the map
        // iterates in.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        //拼装
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = data.get(key);
            // Each pair is written as key=value& using the value's string form, and a null value
            // is written as "null". For example, {b=2, a=1} gives "a=1&b=2&" before the product
            // key.
            sb.append(key).append("=").append(value).append("&");
        }

        // Constants.PRODUCT_KEY is appended after the last '&', and getSign hashes this whole
        // string.
        sb.append(Constants.PRODUCT_KEY);
        return sb.toString();
    }


    private static void appendPadded(StringBuilder buffer, int length, int number) {
        String str = Integer.toString(number);
        // Left-pads with zeros up to length; a number already that long or longer is written
        // unpadded. For example, length 2 turns 5 into "05".
        for (int i = 0; i < (length - str.length()); ++i) {
            buffer.append('0');
        }
        buffer.append(str);
    }

    private static String formatGmtOffset(boolean withGmt, boolean withColon, int offset) {
        // offset is in milliseconds, so dividing by 60000 gives whole minutes. For example,
        // 19800000 gives 330, printed as "GMT+05:30", and -18000000 gives "GMT-05:00".
        int minutesOffset = offset / 60000;
        char sign = '+';
        if (minutesOffset < 0) {
            sign = '-';
            minutesOffset = -minutesOffset;
        }

        StringBuilder result = new StringBuilder(9);
        if (withGmt) {
            result.append("GMT");
        }

        result.append(sign);

        appendPadded(result, 2, minutesOffset / 60);
        if (withColon) {
            result.append(':');
        }
        minutesOffset = minutesOffset % 60;
        appendPadded(result,2,minutesOffset);

        return result.toString();
    }

    /**
     * 获取时区偏移量
     */
    public static String getTimeZone() {
        // getRawOffset leaves out daylight saving, so the string stays the same all year.
        return formatGmtOffset(true,true,TimeZone.getDefault().getRawOffset());
    }
}
