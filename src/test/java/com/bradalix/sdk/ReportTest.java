/*
 * Checks the SDK's role upload and chat against the server's report log. Before any role exists,
 * chat fails with code 1, and a role with an empty name is rejected with code 1. Both failures
 * arrive synchronously, so the last recorded callback is read at once. A complete created role
 * (type 2) and a later chat then end in success callbacks. Each success also leaves a matching
 * "report" line under StandInServer.TAG. The steps only work in order: open, then login, then
 * role, then chat.
 */
package com.bradalix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bc.tyjkand.Wait;
import com.bradalix.sdk.bean.SDKGameAccountParam;
import com.bradalix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** SDKHelper.gameAccount and SDKHelper.chat report to api/report. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public final SdkSession session = new SdkSession();

    @BeforeClass
    public static void server() {
        // Started once for the whole class, before the rule and open() run for any test.
        StandInServer.start();
    }

    private static boolean reported(String action, String text) {
        // A match needs both a prefix and a substring. The message must start with "report " +
        // action + " " and contain text anywhere. For example, a message starting "report chat "
        // that holds "\"chat_content\":\"hello\"" passes reported("chat", that text). The trailing
        // space keeps action "chat" from matching a longer action name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StandInServer.TAG)) {
            if (item.msg.startsWith("report " + action + " ") && item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void roleAndChatReachReport() {
        SdkSession.open();
        SdkSession.login();
        // No role has been uploaded yet, so this chat fails before any wait is needed.
        SDKHelper.chat("hello");
        assertEquals("chatFailed:1:角色信息未上传！", SdkSession.calls.get(SdkSession.calls.size() - 1));
        SDKGameAccountParam nameless = SdkSession.role(2);
        nameless.setRole_name("");
        SDKHelper.gameAccount(nameless);
        assertEquals("gameAccountFailed:1:角色名称不能为空！", SdkSession.calls.get(SdkSession.calls.size() - 1));

        // The success callback comes back asynchronously, so the test waits for it before reading
        // the log for the report.
        SDKHelper.gameAccount(SdkSession.role(2));
        Wait.until(() -> SdkSession.has("gameAccountSuccess"));
        assertTrue(reported("create_role", "\"role_id\":\"r1\""));
        // The same chat now succeeds, because a role was uploaded in the previous step.
        SDKHelper.chat("hello");
        Wait.until(() -> SdkSession.has("chatSuccess"));
        assertTrue(reported("chat", "\"chat_content\":\"hello\""));
    }
}
