/*
 * Drives the startup flow for a native Egret game. It queries an update endpoint, optionally
 * downloads and installs a newer APK, then compares a remote package.json of file MD5 hashes
 * against local files and downloads the changed ones before triggering login. OkHttp callbacks
 * chain the steps: requestUpdateInfo sets cdnUrl, apiHost and wssHost; checkForUpdates fetches the
 * hash list; and downloadNextFile pulls one file at a time until the queue is empty. UI changes
 * are posted to the activity's UI thread, and failures end the chain in a retry dialog. startGame
 * later launches the engine with the values gathered here.
 */
package com.garvefen.sdk.ad2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.garvefen.sdk.ApiUrls;
import com.garvefen.sdk.GameSdkHelper;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.bean.UpdateInfo;
import com.garvefen.sdk.update.PromptDialog;
import okhttp3.Call;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;
import com.bradalix.sdk.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * 内置资源检查更新
 */
public class UpdateManager {
    /**
     * Not assigned in this class; startGame puts its current value, which may be null, into the
     * game URL.
     */
    public String gameName;
    private static final String TAG = "UpdateManager";
    /**
     * Creation time in ms; appendLog records each step's elapsed time relative to it.
     */
    private final Long startTime;
    /**
     * Root directory ending with a slash. Resource files live below it in a folder named by
     * resourceDirName, and startGame points the engine's preload path here.
     */
    private final String saveDir;//多平台存储资源包存放目录
    private static final String PACKAGE_JSON_NAME = "package.json";
    private static final String DEFAULT_GAME_URL = "http://localhost/game/index.html";
    private static final int MAX_PROGRESS = 100;
    private String cdnUrl;
    private final Activity activity;
    private TextView statusText;
    private ProgressBar progressBar;
    private ImageView splashImage;//开屏
    private String apiHost;
    private String wssHost;
    /**
     * Accumulated step log, with entries separated by $, passed to the game as the log query
     * parameter.
     */
    private String updateLog = "";

    public UpdateManager(Activity activity) {
        this.activity = activity;
        saveDir = activity.getExternalFilesDir("bc_game") + "/";
        startTime = System.currentTimeMillis();
    }

    /**
     * 开始更新
     */
    public void startUpdate() {
        // Sets a fixed CDN base and goes straight to the resource check, skipping the update
        // endpoint; requestUpdateInfo is the path that replaces cdnUrl with the server's value.
        cdnUrl = "http://test.resources.game.example/vt2-1/";
        checkForUpdates();
    }

    /**
     * 请求php接口更新资源
     */
    public void requestUpdateInfo() {
        appendLog("sdk初始化成功");
        setStatusText("正在请求数据...");
        appendLog("请求php：");
        LOG.d(TAG, "requestPhp ");
        // These fixed values are sent exactly as given; version and time vary per install and per
        // call, and time is in whole seconds.
        Map<String, Object> params = new HashMap<>();
        params.put("resources_version", 1524565);
        params.put("game_type", 2);
        params.put("platform_code", "lt");
        params.put("os", "1");
        params.put("version", SdkUtils.getVersionCode(activity));
        params.put("package_code", activity.getPackageName());
        params.put("time", System.currentTimeMillis() / 1000);
        // The sign is computed over every other parameter, so it must be added last; putting it in
        // earlier would make it part of its own input.
        String sign = CommonUtil.getSign(params);
        LOG.d(TAG, "requestPhp sign=" + sign);
        params.put("sign", sign);
        OkHttpUtils.get()
                .url(ApiUrls.getUpdateUrl())
                .params(params)
                .build()
                .execute(new JsonCallback<UpdateInfo>() {
                    @Override
                    protected boolean needShowLoading() {
                        return false;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LOG.e(TAG, "requestPhp onError:" + errorMsg);
                        showErrorDialog("请求更新接口失败" + buildErrorMessage(errorCode, errorMsg));
                    }

                    @Override
                    public void onResponse(UpdateInfo response) {
                        handleUpdateInfo(response);
                    }

                    public void handleUpdateInfo(UpdateInfo updateInfo) {
                        // Saves the whole response as JSON under update_info before acting on it.
                        PreferenceUtil.getInstance().saveString("update_info",GsonUtil.bean2Json(updateInfo));
                        UpdateManager.this.cdnUrl = updateInfo.getResources_cdn();
                        UpdateManager.this.apiHost = updateInfo.getApi_host();
                        UpdateManager.this.wssHost = updateInfo.getWss_host();
                        // The APK is downloaded only when the server flags an update and its apk
                        // version is higher than the installed version code. For example, with 12
                        // installed, a server value of 13 downloads, while 12 goes on to the
                        // resource check.
                        if (updateInfo.isIs_update() && updateInfo.getResources_apk_version() > SdkUtils.getVersionCode(activity)) {
                            downloadApp(updateInfo);
                        } else
                            checkForUpdates();
                    }
                });
    }

    /**
     * 下载新版本安装包
     */
    private void downloadApp(UpdateInfo data) {
        // An update flagged without an APK URL falls back to the resource check instead of
        // failing.
        if (TextUtils.isEmpty(data.getResources_apk()))
            checkForUpdates();
        else {
            LOG.d(TAG, GsonUtil.bean2Json(data));
            //用来保存APK的文件
            File file = data.getApkFile(activity);
            // Any leftover file from an earlier attempt is removed and the parent folder created,
            // so FileCallBack writes into a fresh path.
            if (file.exists() && file.delete()) {
                LOG.d(TAG, "更新文件已存在，并删除成功");
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                if (parent.mkdirs()) {
                    LOG.d(TAG, "更新文件夹创建");
                }
            }
            OkHttpUtils.get()
                    .url(data.getResources_apk())
                    .build()
                    .execute(new FileCallBack(file.getParentFile().getPath(), file.getName()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LOG.d(TAG, "loadFile onError:" + e.getMessage());
                            showErrorDialog("下载更新包失败" + buildErrorMessage(id, e.getMessage()));
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            onApkDownloaded(response, id);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            if (total == -1) {
                                progress = -1f * progress / data.getApk_size();
                            }
                            // The callback's progress is multiplied by 100 and truncated: 0.437
                            // becomes 43, matching the bar's maximum of 100.
                            int intProgress = (int) (progress * 100);
                            setDownloadProgress(intProgress);
                        }

                        public void onApkDownloaded(final File file, int id) {
                            // Kept so installApk can start the installation again later.
                            downloadedFile = file;
                            LOG.d(TAG, "file:" + file);
                            SdkUtils.installApk(activity, file);
                        }
                    });
        }
    }

    /**
     * 下载的App
     */
    private File downloadedFile;

    /**
     * 检查更新
     */
    public void checkForUpdates() {
        setStatusText("正在检查更新...");
        // Uses whatever cdnUrl currently holds, so it relies on startUpdate or the update response
        // having set it.
        loadPackageJson();
    }

    /**
     * 加载远程资源的Md5列表
     */
    private void loadPackageJson() {
        // A random query value gives each request a distinct URL, so cached copies of the list are
        // bypassed.
        String url = cdnUrl + PACKAGE_JSON_NAME + "?v=" + Math.random();
        LOG.d(TAG, url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    protected boolean needShowLoading() {
                        return false;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LOG.e(TAG, "loadVersion onError: " + "code=" + errorCode + " msg=" + errorMsg);
                        showErrorDialog("CDN获取package.json失败" + buildErrorMessage(errorCode, errorMsg));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Forwards to the single-argument overload, so both callback forms share
                        // one handler.
                        onResponse(response);
                    }

                    @Override
                    public void onResponse(String response) {
                        appendLog("加载版本号完毕：");
                        try {
                            // The body must be a flat JSON object mapping relative path to MD5. A
                            // parse failure, or any exception during the check, is reported as
                            // code 1, which buildErrorMessage shows as a JSON format error.
                            Map<String, String> remoteHashes = GsonUtil.json2Map(response, String.class, String.class);
                            checkFileHashes(remoteHashes);
                        } catch (Exception e) {
                            onError(1, e.getMessage());
                        }
                    }
                });
    }

    private void checkFileHashes(Map<String, String> remoteHashes) {
        LOG.d(TAG, "checkUpdate");
        setStatusText("正在更新中");
        updateProgress();
        pendingFiles = new ArrayList<>();
        // Counters restart on every run, so progress reflects only this comparison.
        pendingCount = finishedCount = 0;
        String key;
        String md5;
        String fileMd5;
        for (Map.Entry<String, String> entry : remoteHashes.entrySet()) {
            key = entry.getKey();
            md5 = entry.getValue();
            // A file missing from both storage and assets hashes to an empty string, so it never
            // matches and is always queued.
            fileMd5 = computeMd5(key);
            if (!md5.equals(fileMd5)) {
                pendingFiles.add(key);
                pendingCount++;
                LOG.d(TAG, "key: " + key);
                LOG.d(TAG, "md5: " + md5);
                LOG.d(TAG, "fileMd5: " + fileMd5);
            }
        }
        LOG.d(TAG, "需要更新的文件:" + pendingFiles.toString());
        appendLog("搜索更新资源完毕：");

        // Called even when nothing is queued; downloadNextFile then goes straight to login.
        downloadNextFile(remoteHashes);
    }

    /**
     * 更新加载进度
     */
    private void updateProgress() {
        // The guard avoids dividing by zero when nothing needs updating; for example, 3 of 8
        // finished gives 300 / 8 = 37 with integer division.
        if (pendingCount != 0) {
            final int progress = finishedCount * 100 / pendingCount;
            setStatusText("正在更新中(" + finishedCount + "/" + pendingCount + ")");
            LOG.d(TAG, progress + " " + finishedCount + " " + pendingCount);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) progressBar.setProgress(progress);
                }
            });
        }
    }

    /**
     * 下载进度
     *
     * @param progress 进度
     */
    private void setDownloadProgress(final int progress) {
        setStatusText("正在下载资源包");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) progressBar.setProgress(progress);
            }
        });
    }

    /**
     * Hashes the copy under saveDir when it exists, otherwise the copy bundled in assets under
     * game/, so a downloaded file always takes precedence over the bundled one. Returns lowercase
     * hex, or an empty string on any failure.
     */
    private String computeMd5(String key) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        try {
            byte[] hash;
            byte[] buffer = new byte[8192];
            int bytesRead;

            MessageDigest digest = MessageDigest.getInstance("MD5");
            String filePath = saveDir + resourceDirName() + key;
            File file = new File(filePath);

            if (!file.exists()) {
                is = activity.getResources().getAssets().open("game/" + key);
            } else {
                is = new FileInputStream(file);
            }
            while ((bytesRead = is.read(buffer)) != -1) {
                digest.update(buffer, 0, bytesRead);
            }
            is.close();
            hash = digest.digest();

            String temp;
            for (byte b : hash) {
                // Masking with 0xFF stops negative bytes from sign-extending, and single digits
                // get a leading zero, so each byte gives exactly two characters; 0x0A becomes 0a.
                temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
        } catch (Exception e) {
            // On any failure, including a file absent from assets, the builder is still empty, so
            // the caller gets an empty string.
            LOG.e(TAG, "Assets不存在文件: " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 解析游戏地址，得出资源目录名
     */
    private String resourceDirName() {
        String gameDirName = DEFAULT_GAME_URL.substring(0, DEFAULT_GAME_URL.lastIndexOf('/') + 1);
        gameDirName = gameDirName.replaceFirst("://", "/").replace(":", "#0A");
        return gameDirName;
    }

    private int pendingCount, finishedCount;
    private ArrayList<String> pendingFiles;

    /**
     * 判断文件是否位于资源目录内
     */
    private boolean isInsideResourceDir(File file) {
        try {
            // Both sides are canonicalized, so keys containing .. or symlinks are judged by where
            // they actually resolve. The trailing separator stops a sibling folder that shares the
            // prefix from matching.
            String base = new File(saveDir + resourceDirName()).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }


    /**
     * 启动游戏
     */
    public void startGame(EgretNativeAndroid nativeAndroid) {
        if (nativeAndroid != null) {
            //是否显示FPS
            nativeAndroid.config.showFPS = false;
            //FPS日志更新时间
            nativeAndroid.config.fpsLogTime = 30;
            nativeAndroid.config.disableNativeRender = true;
            nativeAndroid.config.clearCache = false;
            nativeAndroid.config.loadingTimeout = 0;
            // Points the engine at saveDir, the same root under which downloadFile writes
            // resources.
            nativeAndroid.config.preloadPath = saveDir;
            LOG.d(TAG, "hasNotchInScreen==" + ScreenManager.hasNotch(activity));
            nativeAndroid.config.immersiveMode = true;
            nativeAndroid.config.useCutout = false;

            // The query carries the CDN, API and websocket hosts from the update response, the
            // accumulated step log and flags from GameSdkHelper; running startUpdate alone leaves
            // apiHost and wssHost unset.
            String url = DEFAULT_GAME_URL + "?native=1&hosts=" + cdnUrl + "&"
                    + "serverUrl=" + apiHost + "&"
                    + "webSocket=" + wssHost + "&"
                    + "gameName=" + gameName + "&"
                    + "log=" + this.updateLog + "&"
                    + "tab=" + 0 + "&"
                    + "splashAdClicked=" + GameSdkHelper.getInstance().isSplashAdClicked() + "&"
                    + "browserScheme=" + GameSdkHelper.getInstance().isBrowserScheme() + "&"
                    + "packageName=" + activity.getPackageName();
            LOG.d(TAG, "url==" + url);
            // On failure only the toast is shown; the content view, splash and init event are all
            // skipped.
            if (!nativeAndroid.initialize(url)) {
                showToast("Initialize native failed.");
                return;
            }
            activity.setContentView(nativeAndroid.getRootFrameLayout());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The splash is laid over the engine view at full size and stays until hideSplash
            // hides it.
            activity.addContentView(getSplashView(), lp);
            AnalyticsHelper.getInstance().reportGameInit(activity);
        }

    }

    /**
     * @param status 状态
     */
    private void setStatusText(final String status) {
        // Skipped once the activity is finishing; the view may also still be null if setViews was
        // never called.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (statusText != null) {
                        statusText.setText(status);
                    }
                }
            });
        }
    }

    private void downloadNextFile(Map<String, String> remoteHashes) {
        // An empty queue means every changed file is in place, so the flow moves on to login.
        if (pendingFiles.isEmpty()) {
            appendLog("更新资源完毕：");
            setStatusText("正在登录账号...");
            GameSdkHelper.getInstance().login();
        } else {
            // The head is removed here, and the next download starts only from the success
            // callback, which keeps downloads strictly one at a time.
            String file = pendingFiles.remove(0);
            downloadFile(file, remoteHashes);
        }
    }

    private void downloadFile(final String key, final Map<String, String> remoteHashes) {
        try {
            final String md5 = remoteHashes.get(key);
            // The expected hash is appended as the version query, so each content version has its
            // own URL.
            String url = cdnUrl + key + "?v=" + md5;

            File file = new File(saveDir + resourceDirName() + key);
            // Keys that resolve outside the resource folder are not downloaded but still counted
            // as finished, which keeps progress and the queue moving.
            if (!isInsideResourceDir(file)) {
                LOG.e(TAG, "资源路径超出资源目录: " + key);
                finishedCount++;
                updateProgress();
                downloadNextFile(remoteHashes);
                return;
            }
            if (file.exists() && file.delete()) {
                LOG.d(TAG, "更新文件已存在，并删除成功");
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                if (parent.mkdirs()) {
                    LOG.d(TAG, "更新文件夹创建");
                }
            }
            LOG.d(TAG, url);
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(file.getParentFile().getPath(), file.getName()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LOG.d(TAG, "loadFile onError:" + e.getMessage());
                            showErrorDialog("下载资源失败" + buildErrorMessage(id, e.getMessage()));
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            onDownloadSuccess(response, id);
                        }

                        public void onDownloadSuccess(final File file, int id) {
                            LOG.d(TAG, "下载成功:" + file.getPath());
                            // Re-hashes the written file. A mismatch goes through onError, which
                            // shows the retry dialog and stops the chain without advancing
                            // finishedCount.
                            if (!md5.equals(computeMd5(key))) {
                                onError(null, new IOException("md5不一致: " + key), id);
                                return;
                            }
                            finishedCount++;
                            updateProgress();
                            downloadNextFile(remoteHashes);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置进度，资源包加载情况
     *
     * @param statusText  文本
     * @param progressBar 进度图
     */
    public void setViews(TextView statusText, ProgressBar progressBar) {
        this.statusText = statusText;
        this.progressBar = progressBar;
        // The maximum matches the percentages computed by updateProgress and setDownloadProgress.
        progressBar.setMax(MAX_PROGRESS);
    }

    /**
     * 关闭开屏界面
     */
    public void hideSplash() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashImage != null) {
                        splashImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    public ImageView getSplashView() {
        // Created once and reused, so startGame and hideSplash refer to the same view.
        if (splashImage == null) {
            splashImage = new ImageView(activity);
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            splashImage.setImageResource(R.drawable.bg);
        }
        return splashImage;
    }


    public void showToast(final String text) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activity, text);
                }
            });
        }
    }

    /**
     * 复制到剪切板
     */
    public void copyToClipboard(String content) {
        if (activity != null && !activity.isFinishing()) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("", content);
            cm.setPrimaryClip(mClipData);
            showToast("复制成功");
        }
    }

    /**
     * 更新日志
     *
     * @param log 添加log
     */
    private synchronized void appendLog(String log) {
        LOG.d(TAG, "UpdateLog:" + log);
        // Each entry is $, then the text, then ms since construction; logging abc at 1200 ms
        // appends $abc1200.
        updateLog += "$" + log + (System.currentTimeMillis() - startTime);
    }


    /**
     * 显示错误弹窗
     *
     * @param message 错误信息
     */
    private void showErrorDialog(String message) {
        new PromptDialog(activity)
                .showErrorRetry(message)
                .show();
    }

    /**
     * 构建错误信息
     */
    private String buildErrorMessage(int code, String message) {
        StringBuilder builder = new StringBuilder();
        // With no connected network, all other detail is replaced by the check-network hint.
        if (!isNetworkConnected()) {
            builder.append("\n请检查网络~");
        } else {
            // Code 0 adds nothing, code 1 is reported as a JSON format error, and any other code
            // is shown as is.
            if (code == 0) {
                builder.append("");
            } else if (code == 1) {
                builder.append("\n");
                builder.append("接口返回数据Json格式错误~");
            } else {
                builder.append("\n");
                builder.append("错误码:").append(code);
            }
            builder.append("\n");
            // Messages containing request failed are read as ending in a three-digit HTTP status;
            // a message ending in 404 yields 服务器状态码:404.
            if (message != null && message.contains("request failed")) {
                builder.append("服务器状态码:").append(message.substring(message.length() - 3));
            } else
                builder.append("错误信息:").append(message);
        }
        return builder.toString();
    }

    /**
     * 去下载安装包
     */
    public void installApk() {
        // Does nothing until an APK has been downloaded and still exists. On Android 8.0 (API 26)
        // and later, the unknown-sources permission is checked first; without it, a dialog asks
        // the user to grant it instead of installing.
        if (downloadedFile != null && downloadedFile.exists()) {
            //开始新版本安装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //判断是否有安装未知应用得权限
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    SdkUtils.installApk(activity, downloadedFile);
                } else {
                    //如果没有开绿灯
                    new PromptDialog(activity)
                            .showInstallPermission("需要允许来自此来源的应用权限").show();
                }
            } else {
                SdkUtils.installApk(activity, downloadedFile);
            }
        }
    }

    /**
     * 网络是否可用
     *
     * @return true 可用
     */
    private boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            // Returns true as soon as any network reports CONNECTED; having no manager or no
            // networks counts as offline.
            NetworkInfo[] allNetworkInfo = mConnectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null && allNetworkInfo.length > 0) {
                for (NetworkInfo items : allNetworkInfo) {
                    if (items.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
