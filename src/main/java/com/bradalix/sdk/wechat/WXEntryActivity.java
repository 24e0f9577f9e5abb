/*
 * Receives the WeChat SDK's callbacks in a short-lived activity. The launching intent is passed to
 * WeChatManager's handler with this activity as the event handler, and both onReq and onResp close
 * the activity. A login response stores the authorization code in Constants.WECHAT_CODE, and a
 * successful share sets Constants.WECHAT_SHARE, for other code to read. Failures and cancels only
 * show a toast.
 */
package com.bradalix.sdk.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信固定类名
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatManager.getInstance().handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent comes first so that getIntent returns the new intent rather than the one that
        // created the activity.
        setIntent(intent);
        WeChatManager.getInstance().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String msg = "";
        int resultCode;
        // A successful login leaves msg empty, so it shows no toast. Cancel, denial and any other
        // code all toast, and unknown codes are appended to the message.
        if (ConstantsAPI.COMMAND_SENDAUTH == baseResp.getType()) {//登录回调
            resultCode = baseResp.errCode;
            switch (resultCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) baseResp).code;
                    //监听得到的授权数据code码
                    Constants.WECHAT_CODE = code;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "取消登录";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "登录失败";
                    break;
                default:
                    msg = "登录失败，错误码：" + baseResp.errCode;
                    break;
            }

        }else if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == baseResp.getType()){//分享回调
            resultCode = baseResp.errCode;
            switch (resultCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = "分享成功";
                    Constants.WECHAT_SHARE = true;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "分享失败";
                    break;
                default:
                    msg = "分享失败，错误码：" + baseResp.errCode;
                    break;
            }
        }
        // Responses of any other type leave msg empty, so they only close the activity.
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.show(this, msg);
        }
        finish();
    }
}
