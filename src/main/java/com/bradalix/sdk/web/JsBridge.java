/*
 * Exposes native SDK actions to JavaScript running in an X5WebView, so a web page can read the
 * session, open SDK dialogs and external apps, copy text, save images, and trigger chat-app login
 * or sharing. A bridge instance is tied either to a BaseDialog or to an Activity, and getActivity
 * and closeWindow resolve whichever one was supplied. Most entry points wrap their work in a
 * Runnable posted to the Handler, so that work runs on the thread that built the bridge. Results
 * of asynchronous work go back to the page through evaluateJs, which calls functions on
 * window.BCNativeObjHandlers that the page must define.
 */
package com.bradalix.sdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import okhttp3.Call;
import com.bradalix.sdk.SDKHelper;
import com.bradalix.sdk.android.activity.WebViewActivity;
import com.bradalix.sdk.android.widgets.X5WebView;
import com.bradalix.sdk.bean.SDKInitInfo;
import com.bradalix.sdk.bean.SDKShareParam;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.commom.ServerApi;
import com.bradalix.sdk.dialog.AuthenticationDialog;
import com.bradalix.sdk.dialog.BaseDialog;
import com.bradalix.sdk.dialog.LoadingDialog;
import com.bradalix.sdk.dialog.MineDialog;
import com.bradalix.sdk.dialog.PhoneCodeDialog;
import com.bradalix.sdk.dialog.WebActivityDialog;
import com.bradalix.sdk.ui.login.FloatHomeWindow;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.ParamMap;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;
import com.bradalix.sdk.util.ChannelUtil;
import com.bradalix.sdk.util.ImageSaver;
import com.bradalix.sdk.wechat.BindListener;
import com.bradalix.sdk.wechat.ShareListener;
import com.bradalix.sdk.wechat.WeChatManager;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsBridge {
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that ran the constructor, and every posted Runnable executes there.
     */
    private Handler handler;
    private X5WebView webView;
    private static final String LOG_TAG = JsBridge.class.getSimpleName();
    private Activity activity;
    /**
     * Only one of dialog and activity is set, depending on which constructor was used; the other
     * stays null.
     */
    private BaseDialog dialog;

    /**
     * Use this form when the page sits inside an SDK dialog: closeWindow then dismisses the
     * dialog, and the host Activity is taken from dialog.getActivity().
     */
    public JsBridge(BaseDialog dialog, X5WebView webView) {
        this.dialog = dialog;
        this.webView = webView;
        handler = new Handler();
    }

    /**
     * Use this form when the page fills an Activity: closeWindow then finishes it, and getActivity
     * returns it directly.
     */
    public JsBridge(Activity activity, X5WebView webView) {
        this.activity = activity;
        this.webView = webView;
        handler = new Handler();
    }

    /**
     * Returns the JSON form of a newly built ParamMap, so the page receives whatever that map
     * fills in when constructed.
     */
    @JavascriptInterface
    public String getParam() {
        ParamMap map = new ParamMap();
        return GsonUtil.bean2Json(map);
    }

    /**
     * 获取当前token
     */
    @JavascriptInterface
    public String getToken() {
        return PreferenceUtil.getInstance().getToken();
    }

    /**
     * 获取当前用户id
     */
    @JavascriptInterface
    public String getUid() {
        return PreferenceUtil.getInstance().getUid();
    }

    /**
     * 关闭到游戏
     */
    @JavascriptInterface
    public void backToGame() {
        // Closing is posted rather than run directly, so dismissing the dialog or finishing the
        // Activity happens on the Handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeWindow();
            }
        });
    }

    /**
     * Clears the unread-mail flag on the cached user and saves the user again; if no user is
     * cached, nothing changes.
     */
    @JavascriptInterface
    public void isReadMail() {
        UserInfo info = PreferenceUtil.getInstance().getUserInfo();
        if (info != null) {
            info.setIs_un_read_mail(0);
            PreferenceUtil.getInstance().saveUserInfo(info);
        }
    }

    @JavascriptInterface
    public void contactService(String qq) {
        openQq(qq);
    }

    /**
     * The key is placed at the end of the group-join URI built in openQqGroupIntent.
     */
    @JavascriptInterface
    public void joinQqgroup(final String key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openQqGroupIntent(key);
            }
        });
    }

    //跳转至客服
    @JavascriptInterface
    public void customerService() {
        openHomeMenu("customer");
    }

    /**
     * Posts a call to joinQqgroup, which posts again, so the group intent starts two Handler turns
     * later.
     */
    @JavascriptInterface
    public void contactServiceg(final String groupKey) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                joinQqgroup(groupKey);
            }
        });
    }

    /**
     * Shows the floating home window before closing this page, so control passes to the home view
     * rather than straight back to the game.
     */
    @JavascriptInterface
    public void showHome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FloatHomeWindow.showHome(getActivity());
                closeWindow();
            }
        });
    }

    /**
     * 打开父窗口模块
     */
    @JavascriptInterface
    public void openHomeMenu(final String moduleKey) {
        // Routes by module key: an empty or unknown key is ignored, the key "wode" opens
        // MineDialog, a module with both position and url opens a positioned activity dialog, and
        // any other module with a url opens WebViewActivity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(moduleKey)) {
                    return;
                }
                // Reads the module table from the cached SDK init info, so the keys the page can
                // open are the ones that info provides.
                Map<String, SDKInitInfo.AppModuleBean> moduleMap = PreferenceUtil.getInstance().getSDKInitInfo().getApp_module();
                if (moduleMap.get(moduleKey) == null) {
                    return;
                }
                SDKInitInfo.AppModuleBean bean = moduleMap.get(moduleKey);
                if ("wode".equals(moduleKey)) {
                    MineDialog.showMine();
                } else if (!TextUtils.isEmpty(bean.getPosition()) && !TextUtils.isEmpty(bean.getUrl())) {
                    WebActivityDialog.showActivityDialog(bean.getSize(), bean.getPosition(), bean.getUrl());
                } else {
                    String title = bean.getName();
                    String url = bean.getUrl();
                    // With no url the call ends silently, so a module that has only a name or
                    // position does nothing here.
                    if (!TextUtils.isEmpty(url)) {
                        Activity activity = getActivity();
                        // The separator depends on whether the url already has a query: "page"
                        // becomes "page?game_id=G&channel_id=C&uid=U", while "page?a=1" becomes
                        // "page?a=1&game_id=G&channel_id=C&uid=U".
                        String content = url
                                + (url.contains("?") ? "&" : "?") + "game_id=" + Constants.getGameId(activity)
                                + "&channel_id=" + ChannelUtil.getChannelId(activity)
                                + "&uid=" + PreferenceUtil.getInstance().getUid();
                        Intent it = new Intent(activity, WebViewActivity.class);
                        it.putExtra("title", title);
                        it.putExtra("url", content);
                        activity.startActivity(it);
                    }
                }
            }

        });
    }

    /**
     * 复制内容到粘贴信息
     *
     * @param copy 复制内容信息
     */
    @JavascriptInterface
    public void copyString(final String copy) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // Uses the older android.text.ClipboardManager, whose setText stores plain text,
                // and then shows a toast confirming the copy.
                ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(copy);
                ToastUtil.show(getActivity(), "复制成功");
            }
        });
    }

    @JavascriptInterface
    public void savePhoto(final String url) {
        // With no Activity the request is dropped, and the page gets no saveBackcall at all.
        if (getActivity() != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    File file = getActivity().getExternalCacheDir();
                    String fileName = getFileName(url);
                    // A null external cache dir means there is nowhere to download to, so the page
                    // is told false at once and no request is sent.
                    if (file == null) {
                        evaluateJs("javascript:window.BCNativeObjHandlers.saveBackcall(false)");
                    } else {
                        LoadingDialog.showLoading();
                        // The image is first downloaded into the external cache under the name
                        // from getFileName; after that, ImageSaver decides the final result
                        // reported to the page.
                        OkHttpUtils.get()
                                .url(url)
                                .build()
                                .execute(new FileCallBack(file.getPath(), fileName) {
                                    @Override
                                    public void onResponse(File response, int id) {
                                        LoadingDialog.dismissLoading();
                                        ImageSaver.saveImage(getActivity(), response, new ImageSaver.SaveCallback() {
                                            @Override
                                            public void onFailure() {
                                                evaluateJs("javascript:window.BCNativeObjHandlers.saveBackcall(false)");
                                            }

                                            @Override
                                            public void onSuccess() {
                                                evaluateJs("javascript:window.BCNativeObjHandlers.saveBackcall(true)");
                                            }
                                        });
                                    }

                                    // On a download error the page receives false and the loading
                                    // dialog is closed, the same as the no-cache-dir case.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        evaluateJs("javascript:window.BCNativeObjHandlers.saveBackcall(false)");
                                        LoadingDialog.dismissLoading();
                                    }
                                });
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void exit() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SDKHelper.exit();
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SDKHelper.logout();
            }
        });
    }

    /**
     * 跳至网址
     *
     * @param url 网址
     */
    @JavascriptInterface
    public void outWeb(final String url) {
        // An empty url is rejected before anything is posted; any other text is handed to
        // ACTION_VIEW, so the system picks which app opens it.
        if (!TextUtils.isEmpty(url)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * When a user is cached, opens the phone-code dialog for that account with an empty second
     * argument and mode 1; the page is closed either way.
     */
    @JavascriptInterface
    public void showBindPhone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = PreferenceUtil.getInstance().getUserInfo();
                if (userInfo != null) {
                    PhoneCodeDialog.showPhoneCode(userInfo.getAccount(), "", 1);
                }
                closeWindow();
            }
        });
    }

    /**
     * 关闭窗口
     */
    private void closeWindow() {
        // Each host is checked on its own, because only one of them is ever set by the
        // constructors.
        if (dialog != null) {
            dialog.onDismiss();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens the identity-verification dialog with false, then closes this page so the dialog is
     * left in front.
     */
    @JavascriptInterface
    public void showRealName() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AuthenticationDialog.showAuthentication(false);
                closeWindow();
            }
        });
    }

    /**
     * 在Android客户端显示提示
     *
     * @param msg 客户端显示的提示内容
     */
    @JavascriptInterface
    public void toast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), msg);
                }
            }
        });
    }

    /**
     * The dial screen opens only when an Activity is available; the phone text is passed as given.
     */
    @JavascriptInterface
    public void openPhone(final String phone) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    dialPhone(getActivity(), phone);
                }
            }
        });
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNum 电话号码
     */
    public static void dialPhone(Context context, String phoneNum) {
        // ACTION_DIAL fills in the dialer without placing a call; if no app handles the tel: URI,
        // the exception is printed and ignored.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报自定义事件
     */
    @JavascriptInterface
    public void uploadCustomEvent() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ServerApi.reportCustomEvent(getActivity());
                }
            }
        });
    }

    /**
     * An exception from startActivity, for example when no installed app handles the mqqwpa
     * scheme, shows a toast instead of reaching the caller.
     */
    @JavascriptInterface
    public void openQq(final String qq) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String url;
                try {
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url)));
                    }
                } catch (Exception e) {
                    if (getActivity() != null) {
                        ToastUtil.show(getActivity(), "未安装手Q或安装的版本不支持");
                    }
                }
            }
        });
    }

    /**
     * Picks a local name for a downloaded file from its url, falling back to a timestamped PNG
     * name when no known extension is found.
     */
    private String getFileName(String filePath) {
        final String formats = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        String fileName = System.currentTimeMillis() + ".png";
        // Matches word characters, a dot and one of the listed extensions; for a url ending in
        // "x.com/img/pic.jpg?v=1" the only match is "pic.jpg", since "com" is not in the list.
        Pattern pat = Pattern.compile("[\\w]+[\\.](" + formats + ")");
        Matcher mc = pat.matcher(filePath);//条件匹配
        // Every match overwrites the previous one, so the last match in the url wins; with no
        // match, the timestamped default stays.
        while (mc.find()) {
            fileName = mc.group();
        }
        return fileName;
    }

    @JavascriptInterface
    public void wechatLogin() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WeChatManager.getInstance().login(new BindListener() {
                    @Override
                    public void onSuccess(String code) {
                        Log.e(LOG_TAG, "wechatLogin: " + code);
                        // The login code is placed inside single quotes in the script, so the
                        // page's wechatLoginBackcall receives it as a string argument.
                        evaluateJs("javascript:window.BCNativeObjHandlers.wechatLoginBackcall('" + code + "')");
                    }

                    @Override
                    public void onError() {
                        // A failed login is only logged, so the page gets no callback in that
                        // case.
                        Log.e(LOG_TAG, "wechatLogin: onError");
                    }
                });
            }
        });
    }

    /**
     * All five values are copied into an SDKShareParam unchanged; how type is read is left to
     * WeChatManager.share.
     */
    @JavascriptInterface
    public void wechatShare(final int type, final String title, final String description, final String url, final String imageUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SDKShareParam param = new SDKShareParam();
                param.setType(type);
                param.setTitle(title);
                param.setDescription(description);
                param.setUrl(url);
                param.setImageUrl(imageUrl);
                Log.e(LOG_TAG, param.toString());
                // The page's wechatShareBackcall receives true on success and false on error, so
                // the page can wait for exactly one of the two.
                WeChatManager.getInstance().share(param, new ShareListener() {
                    @Override
                    public void onSuccess() {
                        evaluateJs("javascript:window.BCNativeObjHandlers.wechatShareBackcall(true)");
                    }

                    @Override
                    public void onError() {
                        evaluateJs("javascript:window.BCNativeObjHandlers.wechatShareBackcall(false)");
                    }
                });
            }
        });
    }


    /*
     * 在网页中执行JS代码
     * */
    private void evaluateJs(String jsCode) {
        // Runs script by loading a javascript: URL, which calls the named function in the current
        // page; with no web view the call is dropped.
        if (webView != null) {
            webView.loadUrl(jsCode);
        }
    }

    /**
     * Prefers the Activity passed to the constructor; only when that is null does it fall back to
     * the dialog's Activity, and it returns null when neither is set.
     */
    private Activity getActivity() {
        Activity dialogActivity = null;
        if (dialog != null) {
            dialogActivity = dialog.getActivity();
        }
        if (this.activity != null) {
            return this.activity;
        }
        return dialogActivity;
    }

    public boolean openQqGroupIntent(String key) {
        Intent intent = new Intent();
        // The group key is appended to a percent-encoded web address that is nested as the url
        // parameter of the app-scheme URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
            // Also returns true when no Activity is available, because in that case nothing was
            // started and nothing threw.
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            if (getActivity() != null) {
                ToastUtil.show(getActivity(), "未安装手Q或安装的版本不支持");
            }
            // False means startActivity threw, typically because no app handles the URI; the toast
            // tells the user the app is missing or too old.
            return false;
        }
    }

}
