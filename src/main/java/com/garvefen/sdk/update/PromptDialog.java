/*
 * A reusable alert dialog. Its show methods set the title, message and button labels for one kind
 * of prompt and record that kind in type; they return this without showing, so callers chain
 * show(). setButtonsLayout chooses between the two-button row (cancel and confirm) and the
 * single-button row. A tap on confirm or the single button dismisses the dialog and runs the
 * action for the current type: permission settings through AndPermission, an update download, an
 * SDK resume, or the request to install unknown apps.
 */
package com.garvefen.sdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvefen.sdk.GameSdkHelper;
import com.bradalix.permission.AndPermission;

public class PromptDialog extends BaseDialog {

    private TextView titleView;

    private TextView contentView;

    private TextView cancelButton;

    private TextView confirmButton;

    private TextView singleButton;

    private View doubleLayout;

    private View singleLayout;

    /**
     * Selects the action in performAction: 1 permission request, 2 update, 3 error retry, 4
     * install permission; 0 and any other value only dismiss.
     */
    private int type;

    public PromptDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return getLayoutResId("ltsdk_dialog_alert");
    }

    @Override
    public void initViews(View view) {
        titleView = (TextView) view.findViewById(getResId("ylhd_alert_title"));
        contentView = (TextView) view.findViewById(getResId("ylhd_alert_content"));
        cancelButton = (TextView) view.findViewById(getResId("ylhd_alert_cancel"));
        confirmButton = (TextView) view.findViewById(getResId("ylhd_alert_confirm"));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        singleButton = (TextView) view.findViewById(getResId("ylhd_alert_single"));
        singleButton.setOnClickListener(this);

        doubleLayout = view.findViewById(getResId("ylhd_alert_double_btn_layout"));
        singleLayout = view.findViewById(getResId("ylhd_alert_single_btn_layout"));
    }

    private void setButtonsLayout(int numbers) {
        // Resets the message to centred; the update prompts switch it to start alignment after
        // this call, so the order matters there.
        contentView.setGravity(Gravity.CENTER);

        // 1 shows the single-button row; any other number shows the two-button row.
        if (numbers == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            doubleLayout.setVisibility(View.GONE);
        } else {
            doubleLayout.setVisibility(View.VISIBLE);
            singleLayout.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(this);
    }

    public PromptDialog showPermissionRequest(String msg) {
        type = 1;
        setButtonsLayout(2);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        titleView.setText("权限提示");
        contentView.setText(msg);
        return this;
    }

    public PromptDialog showPermissionTip(String msg) {
        setButtonsLayout(2);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        titleView.setText("权限提示");
        contentView.setText(msg);
        return this;
    }

    public PromptDialog showUpdateDialog(String msg) {
        type = 2;
        setButtonsLayout(2);
        cancelButton.setText("暂不升级");
        confirmButton.setText("立即升级");
        titleView.setText("新版本来啦");
        contentView.setText(msg);
        // Set after setButtonsLayout, which would otherwise centre the message again.
        contentView.setGravity(Gravity.START);
        return this;
    }

    public PromptDialog showUpdateOnly(String msg) {
        type = 2;
        setButtonsLayout(1);
        singleButton.setText("立即升级");
        titleView.setText("新版本来啦");
        contentView.setGravity(Gravity.START);
        contentView.setText(msg);
        return this;
    }

    public PromptDialog showErrorRetry(String msg) {
        type = 3;
        setButtonsLayout(1);
        singleButton.setText("重新加载");
        titleView.setText("错误提示");
        contentView.setText(msg);
        return this;
    }

    public PromptDialog showInstallPermission(String msg) {
        type = 4;
        setButtonsLayout(1);
        singleButton.setText("去允许");
        titleView.setText("更新提示");
        contentView.setText(msg);
        return this;
    }

    public PromptDialog showMessage(String msg) {
        type = 0;
        setButtonsLayout(1);
        singleButton.setText("确定");
        titleView.setText("提示");
        contentView.setText(msg);
        return this;
    }

    /**
     * Cancel always dismisses, and for update prompts goes on to check for updates. Confirm and
     * the single button share one action.
     */
    @Override
    public void onClick(View view) {
        // Cancel always dismisses, and only type 2 then runs checkForUpdates.
        if (view.getId() == cancelButton.getId()) {

            dismiss();

            if (type == 2) {
                GameSdkHelper.getInstance().checkForUpdates();
            }

        } else if (view.getId() == confirmButton.getId()) {

            performAction();

        } else if (view.getId() == singleButton.getId()) {

            performAction();
        }
    }

    /**
     * 执行操作
     */
    private void performAction(){

        dismiss();

        switch (type) {

            // 1: opens the runtime permission settings through AndPermission.
            case 1:
                AndPermission.with(activity).runtime().setting().start();
                break;

            case 2:
                //是否升级
                showSecondaryDialog();
                break;

            case 3:
                //重新加载
                GameSdkHelper.getInstance().onResume();
                break;

            case 4:
                //允许安装未知应用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
                    if (!canInstall) {
                        //请求安装未知应用来源的权限
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showSecondaryDialog() {
        // Confirming an update builds a new UpdateDialog and starts its download.
        new UpdateDialog(activity).startDownload();
    }
}
