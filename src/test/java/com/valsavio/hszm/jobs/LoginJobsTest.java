/*
 * Robolectric tests that drive the login screens against the test server. server() is called
 * before each test, and the WeChat system property is cleared after each one. A test passes
 * through splash, login, SMS code and password screens as a user would, then checks the session
 * the app saved under the SPUtils keys "Authorization" and "UserBean". enterCode is shared by the
 * SMS and third-party tests: it taps for a code, reads the code the server logged, types it in,
 * and hands AuthCodeActivity's result back to the calling screen.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.*;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import com.google.gson.JsonParser;
import com.tencent.liteav.basic.UserModelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** Start, phone + SMS code, phone + password, third-party login and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTest {

    @Before
    public void startServer() {
        // The server is set up before every test, so the screens and the direct get and post calls
        // below have endpoints to reach; enterCode reads SMS codes from this same server().
        server();
    }

    @After
    public void noThirdPartyApps() {
        // thirdPartyLoginBindsAPhoneThenLogsInByItself sets this property, so it is removed after
        // every test. Otherwise it would carry over to later tests in the same JVM, and a WeChat
        // tap there would no longer answer "请安装微信".
        System.clearProperty("hszm.umeng.wechat");
    }

    @Test
    public void firstStartAsksForTheAgreementThenGoesToLoginOrHome() throws Exception {
        Activity splash = open(SplashActivity.class, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The agreement text in tv_data holds its links as ClickableSpans, which are found and
        // clicked directly rather than by touch.
        TextView content = prompt.findViewById(R.id.tv_data);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Activity web = follow(splash);
        assertTrue(web instanceof WebActivity);
        // The WebActivity started by the first link must have loaded exactly ServerUrl.protocol
        // into its WebView.
        assertEquals(ServerUrl.protocol, shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        // The page is also fetched straight from the server, to show that the URL really serves
        // the user agreement.
        assertTrue(get(ServerUrl.protocol).contains("用户协议"));
        for (ClickableSpan link : links) {      // each link opens the page its words name
            link.onClick(content);
            Spanned words = (Spanned) content.getText();
            String named = words.subSequence(words.getSpanStart(link), words.getSpanEnd(link)).toString();
            // The text under each span decides which URL to expect: words containing 用户协议 expect
            // the protocol URL, any other link expects the privacy URL. The span's own text is the
            // assertion message, so a failure names the link.
            assertEquals(named, named.contains("用户协议") ? ServerUrl.protocol : ServerUrl.privacy,
                    shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        }
        assertTrue(get(ServerUrl.privacy).contains("隐私政策"));

        // Cancelling the agreement must finish the splash without starting any screen.
        prompt.findViewById(R.id.tv_cancle).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = open(SplashActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The main looper is idled so that navigation posted after the accept tap has run before
        // follow looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(follow(splash) instanceof LoginActivity);

        // No dialog is tapped on this third start, so HomeActivity is reached only if the
        // agreement accepted earlier and the login just stored are both honoured.
        loginNewUser();
        splash = open(SplashActivity.class, null);
        assertTrue(follow(splash) instanceof HomeActivity);
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        String phone = newPhone();
        Activity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.ck_accept)).setChecked(true);
        Activity auth = enterCode(login, phone);
        // The masked number keeps the first three and last four digits; 13812345678 gives "138" +
        // "****" + "5678".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(auth, R.id.tv_phone));

        assertTrue(follow(login) instanceof HomeActivity);
        assertEquals(phone, stored().getMobile());
        // The stored token is sent back to the info endpoint, so the session the app saved must be
        // the one the server issued for this phone.
        String info = post(ServerUrl.info, "", SPUtils.getString("Authorization", ""));
        assertEquals(phone, GsonUtils.getPerson(info, UserBean.class).getMobile());
        // 直播服务的 userSig 由服务器签出
        assertEquals(JsonParser.parseString(info).getAsJsonObject().get("usersig").getAsString(),
                UserModelManager.getInstance().getUserModel().userSig);
    }

    @Test
    public void loginRefusesAMissingOrShortPhoneAndAnUntickedAgreement() {
        Activity login = open(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.et_phone);
        CheckBox accept = login.findViewById(R.id.ck_accept);
        accept.setChecked(true);
        // Each pair is an input and the toast it must raise. An empty field asks for a number. Ten
        // digits is too short. "138 1234 567" is twelve characters but only ten digits, and is
        // refused as well.
        String[][] cases = {{"", "请输入手机号"}, {"1381234567", "请输入正确的手机号"}, {"138 1234 567", "请输入正确的手机号"}};
        for (String[] c : cases) {
            // The toast shadow is reset for each case, so a case that raises no toast cannot pass
            // on the previous case's text.
            ShadowToast.reset();
            phone.setText(c[0]);
            click(login, R.id.btn_get_code);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A valid eleven-digit number is entered here, so the unticked box is the only reason left
        // for the refusal.
        phone.setText("13812345678");
        accept.setChecked(false);
        click(login, R.id.btn_get_code);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        // None of the refused taps may have started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneAndPasswordLogIn() {
        UserBean user = loginNewUser();
        // A password is set through the profile endpoint. The two SPUtils keys are then emptied,
        // so the login screens start out logged out.
        post(ServerUrl.set_profile, "user_pass=abc12345", SPUtils.getString("Authorization", ""));
        SPUtils.putString("Authorization", "");
        SPUtils.putString("UserBean", "");

        Activity start = open(LoginActivity.class, null);
        click(start, R.id.tv_Password);
        Activity login = follow(start);
        assertTrue(login instanceof PasswordToLoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(user.getMobile());
        ((CheckBox) login.findViewById(R.id.ck_accept)).setChecked(true);
        EditText password = login.findViewById(R.id.et_password_reset_password);
        password.setText("wrong123");
        // On this screen the btn_get_code button submits the phone and password.
        click(login, R.id.btn_get_code);
        waitForToast("手机号或密码错误");

        password.setText("abc12345");
        click(login, R.id.btn_get_code);
        // The login answer arrives asynchronously, so the test waits until a screen has been
        // started before following it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof HomeActivity);
        assertEquals(user.getId(), stored().getId());
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenLogsInByItself() {
        Activity login = open(LoginActivity.class, null);
        ((CheckBox) login.findViewById(R.id.ck_accept)).setChecked(true);
        click(login, R.id.weixin);
        // With the property unset, each third-party button only reports that the app is missing.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        click(login, R.id.iv_qq);
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());

        // A nanoTime value makes a new WeChat identity on each run. The comma-separated 微信用户 is
        // the nickname that is checked at 174.
        System.setProperty("hszm.umeng.wechat", "wx" + System.nanoTime() + ",微信用户,");
        click(login, R.id.weixin);
        // The same LoginActivity switches to binding mode: its title changes, and the third-party
        // row is hidden.
        waitFor(() -> "绑定手机号".equals(text(login, R.id.tv_title)));
        assertEquals(View.GONE, login.findViewById(R.id.ll_Third_party_Login).getVisibility());

        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        enterCode(login, phone);
        assertTrue(follow(login) instanceof HomeActivity);
        UserBean me = stored();
        assertEquals(phone, me.getMobile());
        assertEquals("微信用户", me.getUser_nickname());

        // 绑定后，同一个微信账号直接登录（third_auth）
        SPUtils.putString("UserBean", "");
        // Only "UserBean" was emptied and the property is still set, so tapping WeChat on the
        // password screen must log the bound account in again with the same id.
        Activity again = open(PasswordToLoginActivity.class, null);
        ((CheckBox) again.findViewById(R.id.ck_accept)).setChecked(true);
        click(again, R.id.weixin);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(me.getId(), stored().getId());
    }

    /** Get code on the login screen, the code from the SMS log typed into AuthCodeActivity, its result handed back. */
    private static Activity enterCode(Activity login, String phone) {
        // Tapping for a code must open AuthCodeActivity.
        click(login, R.id.btn_get_code);
        // peek leaves the intent queued for follow. It is kept so that the code screen's result
        // can be delivered at 201 as the answer to this request.
        Intent started = shadowOf(login).peekNextStartedActivity();
        Activity auth = follow(login);
        assertTrue(auth instanceof AuthCodeActivity);
        // The server records the code it sent, and the test waits until one exists for this phone
        // before typing it.
        waitFor(() -> server().lastSmsCode(phone) != null);
        // Once a code is sent, the resend label shows a countdown.
        assertTrue(text(auth, R.id.tvGetNum).startsWith("重新获取验证码 "));
        ViewGroup input = auth.findViewById(R.id.verification_code_view);
        // The full code is set into every EditText child of the code view.
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                ((EditText) input.getChildAt(i)).setText(server().lastSmsCode(phone));
            }
        }
        // On the code screen, btn_get_code submits the code and must finish the screen.
        click(auth, R.id.btn_get_code);
        assertTrue(auth.isFinishing());
        // Robolectric does not return results by itself, so the code screen's result code and
        // intent are handed to the login screen.
        shadowOf(login).receiveResult(started, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        // The login screen reacts to that result asynchronously by starting its next screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return auth;
    }

    private static UserBean stored() {
        // Reads the session user back from the JSON the app stored under "UserBean".
        return GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8 text; try-with-resources closes the stream even
        // if reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
