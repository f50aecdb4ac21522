/*
 * Drives PublicInterfaceePresenetr against a local HTTP server, with the test itself as the view,
 * so each callback is recorded as one string in answer. The server echoes the request path as the
 * response body, so each test picks the reply through the URL it requests, and the server also
 * records the Authorization header it received. ask() blocks until a callback has fired or the
 * activity is finishing, and the 401 test relies on that second way out.
 */
package com.valsavio.hszm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.AppTestSupport;
import com.valsavio.hszm.presenter.view.PublicInterfaceView;
import com.valsavio.hszm.ui.activity.LoginActivity;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The answers of PublicInterfaceImpl, through the presenter as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class PublicInterfaceePresenetrTest extends AppTest implements PublicInterfaceView {

    private HttpServer http;
    private String base;
    /**
     * The last callback, as "ok" or "error" followed by the flag, code and text; ask() clears it
     * before each request so the wait sees only the new reply.
     */
    private String answer;
    /**
     * Written on the server's thread and read by the test after ask() returns.
     */
    private final Map<String, Object> sent = new HashMap<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free loopback port, so base is built from the port
        // actually bound.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            sent.put("Authorization", ex.getRequestHeaders().getFirst("Authorization"));
            // substring(1) drops the leading slash, and getPath() gives the decoded path, so %22,
            // %7B and %7D come back as quotes and braces.
            byte[] body = ex.getRequestURI().getPath().substring(1).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        http.stop(0);
    }

    /** The stub answers each request with its own path, so the URL is the body. */
    private String ask(Activity activity, String body, int flag) {
        answer = null;
        // Quotes, braces and spaces are percent-encoded so they can sit in the URL path; the
        // server decodes them, so its reply is the original JSON text.
        new PublicInterfaceePresenetr(this).getPostRequest(activity, base + body.replace("\"", "%22")
                .replace("{", "%7B").replace("}", "%7D").replace(" ", "%20"), flag);
        // The request completes off the test thread, so without this wait the asserts would run
        // first. The 401 test expects no callback at all, so in that case only the activity
        // finishing ends the wait.
        AppTestSupport.waitFor(() -> answer != null || activity.isFinishing());
        return answer;
    }

    @Test
    public void bodyCodeChoosesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.putString("Authorization", "tok");

        // Code 200 with a data field: the success callback gets only the data object as text, and
        // the stored token goes out as the Authorization header.
        assertEquals("ok 7 200 {\"id\":3}", ask(activity, "{\"code\":200,\"msg\":\"\",\"data\":{\"id\":3}}", 7));
        assertEquals("tok", sent.get("Authorization"));
        // Code 0 with no data field: the success callback gets the whole body instead.
        assertEquals("ok 8 0 {\"code\":0,\"msg\":\"x\"}", ask(activity, "{\"code\":0,\"msg\":\"x\"}", 8));
        // A 500 goes to the error callback, with the msg text as the error.
        assertEquals("error 9 500 请绑定手机号", ask(activity, "{\"code\":500,\"msg\":\"请绑定手机号\",\"data\":null}", 9));
    }

    @Test
    public void code401LogsOutToTheLoginScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.putString("Authorization", "tok");
        SPUtils.putString("UserBean", "{\"id\":1}");

        // A 401 calls neither callback; it clears the stored login and opens LoginActivity.
        assertNull(ask(activity, "{\"code\":401,\"msg\":\"请先登录\"}", 4));
        // The keys hold empty strings rather than being removed, because the null default is not
        // what comes back.
        assertEquals("", SPUtils.getString("Authorization", null));
        assertEquals("", SPUtils.getString("UserBean", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", flag);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int flag, int code) {
        answer = "ok " + flag + " " + code + " " + data;
    }

    @Override
    public void onPublicInterfaceError(String error, int flag, int code) {
        answer = "error " + flag + " " + code + " " + error;
    }
}
