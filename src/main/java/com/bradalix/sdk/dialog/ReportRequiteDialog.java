/*
 * Dialog listing report feedback rewards. showReportRequite does nothing for a null or empty list,
 * when there is no live activity, or while the dialog is already showing. Otherwise it puts a
 * fresh adapter over the list on the one reused instance and shows it. The close button only
 * dismisses.
 */
package com.bradalix.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bradalix.sdk.SDKManager;
import com.bradalix.sdk.adapter.ReportRequiteAdapter;
import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.presenter.BasePresenter;

import java.util.List;

/**
 * 举报反馈奖励
 */
public class ReportRequiteDialog extends BaseDialog {
    /**
     * Created once with the activity current at that time and not replaced afterwards.
     */
    private static ReportRequiteDialog instance;
    private View closeButton;
    private ListView listView;

    public ReportRequiteDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId("ltsdk_dialog_report_requite");
    }

    @Override
    public void initViews(View view) {
        closeButton=view.findViewById(getViewId("report_requite_close"));
        closeButton.setOnClickListener(this);
        listView=(ListView) view.findViewById(getViewId("report_requite_list"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==closeButton.getId()){
            dismiss();
        }
    }

    private void showList(List<UserInfo.ReportRequiteBean> list) {
        // A new adapter is made on each call, so the rows shown always come from the list just
        // passed in.
        ReportRequiteAdapter adapter=new ReportRequiteAdapter(activity,list);
        listView.setAdapter(adapter);
        show();
    }

    public static void showReportRequite(List<UserInfo.ReportRequiteBean> list) {
        if (list==null||list.size()==0)return;
        Activity activity = SDKManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (instance==null){
            instance=new ReportRequiteDialog(activity);
        }
        if (!instance.isShowing()){
            instance.showList(list);
        }
    }
}
