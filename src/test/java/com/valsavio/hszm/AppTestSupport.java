package com.valsavio.hszm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valsavio.hszm.bean.AccessTokenBean;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GetJsonDate;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import server.StubServer;

/**
 * The host's part for the tests: the stub server on a free loopback port (ServerUrl reads it from
 * hszm.port), real services, and waiting for the app's network answers on the main looper.
 */
public final class AppTestSupport {

    static {
        // Android creates, starts and binds the app's services (the chat service) for real.
        System.setProperty("robolectric.bindRealServices", "true");
        if (System.getProperty("hszm.port") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("hszm.port", String.valueOf(s.getLocalPort()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static StubServer server;
    private static int phones;

    private AppTestSupport() {
    }

    /** The stub server, started once for the test JVM. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("hszm.port"));
        }
        return server;
    }

    /** A phone number no other test uses. */
    public static synchronized String newPhone() {
        return String.format("138%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /**
     * Runs the main looper until the condition holds (network answers come on other threads). A
     * condition that throws, such as a row not there yet, holds not yet.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper's tasks one at a time, as they fall due, until the condition holds; it
     * is checked after each.
     */
    public static void stepUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    public static int inFlight() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Fails the app's requests in flight, as a dropped connection does. */
    public static void dropRequests() {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /** Waits until the app has no request in flight and its answers have been handled. */
    public static void settle() {
        waitFor(() -> inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts an activity the way the app does and runs it to resumed, once the answers to earlier
     * screens of this test have been handled.
     */
    public static <T extends Activity> T open(Class<T> cls, Intent extras) {
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity the app started, opened for real. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            fail("no activity started");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<Activity> controller = Robolectric.buildActivity(cls, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new user logged in as LoginActivity leaves one: the SMS code from the server's log,
     * login_by_phoneo, then info stored under "UserBean" and the token under "Authorization".
     */
    public static UserBean loginNewUser() {
        String phone = newPhone();
        post(ServerUrl.sendsms, "phone=" + phone, "");
        String data = post(ServerUrl.login_by_phoneo, "phone=" + phone + "&verify_code=" + server().lastSmsCode(phone), "");
        String token = GsonUtils.getPerson(data, AccessTokenBean.class).getAccess_token();
        SPUtils.putString("Authorization", token);
        SPUtils.putString("UserBean", post(ServerUrl.info, "", token));
        return GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);
    }

    /** A form POST to the stub server, as another device would send it; gives the answer's data. */
    public static String post(String url, String form, String token) {
        server();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new GetJsonDate().getJsonData(body);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
