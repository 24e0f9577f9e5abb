/*
 * Shows a dialog that downloads the update package named by the stored UpdateInfo and then offers
 * to install it. startDownload reads the info, removes any earlier file at the target path and
 * fetches the URL through OkHttpUtils, sending the stored cookie. The FileCallBack then drives the
 * views as progress, failure or success arrives. The loading indicator shows until the first
 * callback; after that, the button carries the percentage, the error text or the install action.
 * initViews must have run before those callbacks, because they use the view fields it fills.
 */
package com.garvefen.sdk.update;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bc.tyjkand.R;
import com.garvefen.sdk.GameSdkHelper;
import com.garvefen.sdk.SdkUtils;
import com.garvefen.sdk.bean.UpdateInfo;
import okhttp3.Call;
import com.bradalix.sdk.android.widgets.LoadingIndicatorView;
import com.bradalix.sdk.framework.okhttp.OkHttpUtils;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;
import com.bradalix.sdk.util.PreferenceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateDialog extends BaseDialog {
    private static final String tag = "UpdateManager";
    /**
     * The callbacks scale fractions by a literal 100, which has to match this maximum.
     */
    private static final int maxProgress = 100;
    private ProgressBar progressBar;
    private TextView updateButton;
    private LoadingIndicatorView indicatorView;

    protected UpdateDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    /**
     * The button stays hidden and the pulse indicator visible until the first download callback
     * swaps them.
     */
    @Override
    public void initViews(View view) {
        progressBar = view.findViewById(R.id.update_progressbar);
        updateButton = view.findViewById(R.id.update_btn);
        indicatorView = view.findViewById(R.id.update_indicator);

        progressBar.setMax(maxProgress);
        updateButton.setVisibility(View.GONE);

        indicatorView.setIndicatorColor(Color.parseColor("#f36628"));
        indicatorView.setIndicator("BallClipRotatePulseIndicator");
        indicatorView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to an empty UpdateInfo when nothing is stored or the stored JSON cannot be
     * parsed. startDownload then finds no package URL and starts a new update check instead.
     */
    private UpdateInfo loadUpdateInfo() {
        UpdateInfo info = new UpdateInfo();
        String updateInfoJson = PreferenceUtil.getInstance().getString("update_info", "");
        if (!TextUtils.isEmpty(updateInfoJson)) {
            try {
                info = GsonUtil.json2Bean(updateInfoJson, UpdateInfo.class);
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    public void startDownload() {
        UpdateInfo info = loadUpdateInfo();
        // Without a package URL, the dialog is never shown; an update check is started and this
        // call ends.
        if (TextUtils.isEmpty(info.getResources_apk())) {
            GameSdkHelper.getInstance().checkForUpdates();
            return;
        }
        show();
        File apkFile = info.getApkFile(activity);
        // The file name is fixed for a given version, so an earlier or partial download at that
        // path is removed before the new one is written.
        if (apkFile.exists()) {// 删除旧文件（如果存在）
            if (apkFile.delete()) {
                LOG.d(tag, "更新文件已存在，并删除成功");
            }
        }
        File parentFile = apkFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            if (parentFile.mkdirs()) {
                LOG.d(tag, "更新文件夹创建");
            }
        }
        // The request sends whatever SdkUtils.readCookie returns as its Cookie header.
        Map<String, Object> headers = new HashMap<>();
        String cookie = SdkUtils.readCookie(activity);
        headers.put("Cookie", cookie);
        OkHttpUtils
                .get()
                .url(info.getResources_apk())
                .headers(headers)
                .build()
                .execute(new FileCallBack(apkFile.getParentFile().getPath(), apkFile.getName()) {
                    @Override
                    public void onResponse(File response, int id) {
                        onDownloadSuccess(response, id);
                    }

                    // Runs at the start of every callback, so the indicator is hidden and the
                    // button shown from the first progress event on.
                    private void resetProgressViews() {
                        indicatorView.setVisibility(View.GONE);
                        updateButton.setVisibility(View.VISIBLE);
                    }

                    // The fraction is shown truncated: 0.257 displays as 25% and sets the bar to
                    // 25.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        resetProgressViews();
                        // When total is -1, the fraction is rebuilt against apk_size from
                        // UpdateInfo: a progress of -2,500,000 with an apk_size of 10,000,000
                        // becomes 0.25.
                        if (total == -1) {
                            progress = -1 * progress / info.getApk_size();
                        }
                        String updateBtnProgressText = (int) (progress * 100) + "%";
                        updateButton.setText(updateBtnProgressText);
                        progressBar.setProgress((int) (progress * 100));
                    }

                    // On failure, the button shows the error text and a tap only closes the
                    // dialog; no new download is started from here.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resetProgressViews();
                        LOG.d(tag, "loadFile onError:" + e.getMessage());
                        updateButton.setText("下载失败，请检查网络！");
                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }

                    // Called from onResponse with the written file. Each tap on the button
                    // installs that same file, and the dialog stays open.
                    public void onDownloadSuccess(final File file, int id) {
                        resetProgressViews();
                        LOG.d(tag, "下载成功:" + file.getPath());
                        updateButton.setText("立即安装");
                        updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SdkUtils.installApk(activity, file);
                            }
                        });
                    }
                });
    }
}
