/*
 * Checks under Robolectric, with a plain Application, that resource ids line up. The first test
 * inflates the app's main layout and finds its progress bar through the id Resources2 pins. The
 * second resolves one of the SDK's layouts and a button inside it by name through MResource, then
 * reads the button's text from the inflated view.
 */
package com.bc.tyjkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradalix.sdk.util.MResource;
import com.mivadex.Resources2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void appLayoutKeepsPinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        View root = View.inflate(context, R.layout.activity_main, null);
        // The pinned constant must equal the generated R id, or the findViewById below would look
        // up some other view, or none at all.
        assertEquals(Resources2.Id.barprogress, R.id.barprogress);
        ProgressBar progress = (ProgressBar) root.findViewById(Resources2.Id.barprogress);
        assertNotNull(progress);
        assertEquals(100, progress.getMax());
    }

    @Test
    public void sdkLayoutFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        // The lookup by name must give the same id as the SDK's R class, so code that resolves
        // resources from strings reaches the same layout that code using R does.
        int layout = MResource.getLayoutId(context, "ltsdk_dialog_alert");
        assertEquals(com.bradalix.sdk.R.layout.ltsdk_dialog_alert, layout);
        View root = View.inflate(context, layout, null);
        int confirm = MResource.getId(context, "ylhd_alert_confirm");
        assertEquals(com.bradalix.sdk.R.id.ylhd_alert_confirm, confirm);
        // The text comes from the inflated layout itself, so this also shows the id found by name
        // points at the button inside this layout.
        assertEquals("确定", ((TextView) root.findViewById(confirm)).getText().toString());
    }
}
