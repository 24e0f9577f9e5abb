/*
 * Exercises OkHttpUtils's get and post builders against StandInServer and checks how each kind of
 * response reaches the callbacks. A JSON envelope carrying data goes to the typed onResponse, and
 * an error envelope goes to onError with its code and message. A body that is not the envelope
 * gives code 1, an HTTP failure gives a message ending in its status, and a download reaches
 * FileCallBack with progress. Callbacks are posted to the main looper, so each test starts a
 * request and then pumps that looper through await until the shared result is set.
 */
package com.bradalix.sdk.framework.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradalix.sdk.bean.UserInfo;
import com.bradalix.sdk.commom.Constants;
import com.bradalix.sdk.framework.okhttp.callback.FileCallBack;
import com.bradalix.sdk.framework.okhttp.callback.JsonCallback;
import com.bradalix.sdk.framework.okhttp.callback.StringCallback;
import com.bradalix.sdk.util.CommonUtil;
import com.bradalix.standin.StandInServer;
import com.garvefen.sdk.bean.UpdateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpUtilsTest {
    private String base;
    /**
     * Holds the first value a callback delivers; JUnit makes a new test instance per method, so it
     * starts empty in every test.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        base = StandInServer.start();
    }

    /** Runs the main looper until a callback has set the result; callbacks must run on it. */
    private Object await() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, then returns whatever is there, possibly
        // null, which then fails the cast or assertion in the caller.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            // Running the queued main-looper tasks is what delivers the callbacks; sleeping alone
            // would leave them queued.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** Records onError(code, msg) as "code msg" and data as is. */
    private StringCallback stringCallback() {
        return new StringCallback() {
            @Override
            public void onResponse(String data) {
                result.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Keeps the rule that error callbacks arrive on the main thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result.set(code + " " + msg);
            }
        };
    }

    @Test
    public void envelopeDataReachesTypedOnResponse() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The GUEST source registers a new guest account, so the answer carries a fresh account,
        // uid and token.
        params.put("source", "GUEST");
        OkHttpUtils.post().url(base + "api/register").params(params).build().execute(new JsonCallback<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                result.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                result.set(code + " " + msg);
            }
        });
        UserInfo user = (UserInfo) await();
        assertTrue(user.getAccount().startsWith("guest"));
        assertFalse(user.getUid().isEmpty());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void errorEnvelopeReachesOnErrorWithCodeAndMessage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "DEFAULT");
        params.put("account", "nobody");
        params.put("password", "wrong");
        OkHttpUtils.post().url(base + "api/login").params(params).build().execute(stringCallback());
        // The code and message come straight from the server's error envelope, joined by a space
        // in stringCallback.
        assertEquals("50002 账号或密码错误", await());
    }

    @Test
    public void bodyThatIsNotTheEnvelopeGivesCode1() throws Exception {
        OkHttpUtils.get().url(base + "cdn/index.html").build().execute(stringCallback());
        // An HTML page is not the envelope, so onError gets code 1 followed by some message.
        assertTrue(((String) await()).startsWith("1 "));
    }

    @Test
    public void httpFailureEndsInItsStatus() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("gift_id", "none");
        OkHttpUtils.post().url(base + "api/receiveGift").params(params).build().execute(stringCallback());
        String error = (String) await();
        // A 500 answer gives a message that contains "request failed" and ends with the status.
        assertTrue(error, error.contains("request failed") && error.endsWith("500"));
    }

    @Test
    public void fileDownloadReportsProgressAndDeliversTheFile() throws Exception {
        final AtomicReference<Float> progress = new AtomicReference<>(0f);
        File dir = Files.createTempDirectory("download").toFile();
        OkHttpUtils.get().url(base + "cdn/app.apk").build().execute(new FileCallBack(dir.getPath(), "app.apk") {
            @Override
            public void inProgress(float done, long total, int id) {
                // The served file is 20000 bytes, and every progress call must report that total.
                assertEquals(20000, total);
                progress.set(done);
            }

            @Override
            public void onResponse(File file, int id) {
                result.set(file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e);
            }
        });
        File file = (File) await();
        assertEquals(20000, file.length());
        assertEquals(new File(dir, "app.apk"), file);
        // done ends at exactly 1, so it is a fraction of the total, not a byte count.
        assertEquals(1f, progress.get(), 0f);
    }

    @Test
    public void getSendsIntegerAndLongParams() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // An Integer and a Long in the map must both be sent as query parameters; the sign is
        // computed over the same map, with both values, so the server can check it.
        params.put("version", 5);
        params.put("time", System.currentTimeMillis() / 1000);
        // The game key is set before getSign, which is called on the next line.
        Constants.setGameKey(RuntimeEnvironment.getApplication());
        params.put("sign", CommonUtil.getSign(params));
        OkHttpUtils.get().url(base + "app/resources/update").params(params).build().execute(new JsonCallback<UpdateInfo>() {
            @Override
            public void onResponse(UpdateInfo data) {
                result.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                result.set(code + " " + msg);
            }
        });
        assertTrue(((UpdateInfo) await()).isIs_update());
    }
}
