/*
 * Obtains the device OAID through the MdidSdk library and passes it to the OaidCallback given at
 * construction. requestOaid starts the library with this object as its listener and only logs the
 * numeric result code. The identifier itself arrives later in OnSupport, which forwards it to the
 * callback, or forwards an empty string if reading it throws.
 */
package com.bradalix.sdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidFetcher implements IIdentifierListener {

    public interface OaidCallback {
        public void onOaid(String oaid);
    }

    private OaidCallback callback;

    public OaidFetcher(OaidCallback cb) {
        this.callback = cb;
    }

    private int initWithInstance(Context context) {
        MdidSdk m = new MdidSdk();
        return m.InitSdk(context, this);
    }

    private int initWithHelper(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier returns without calling the callback, so the receiver keeps whatever
        // value it held before.
        if (supplier == null) {
            return;
        }
        try {
            String oaid=supplier.getOAID();
            if (callback != null)
                callback.onOaid(oaid);
        } catch (Exception e) {
            if (callback != null)
                callback.onOaid("");
        }
    }

    public void requestOaid(Context context) {
        int result = initWithHelper(context);
        String msg = "";
        // Known codes only choose a log message; any other code leaves msg empty, and no code is
        // returned to the caller.
        if (result == 1008612) {
            msg = "不支持的设备";
        } else if (result == 1008613) {
            msg = "加载配置文件出错";
        } else if (result == 1008611) {
            msg = "不支持的设备厂商";
        } else if (result == 1008614) {
            msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
        } else if (result == 1008615) {
            msg = "反射调用出错";
        }
        Log.d("MiitHelper", "return value: " + String.valueOf(result));
        Log.d("MiitHelper", "return msg: " + msg);
    }
}
