/*
 * Tests the real-name face verification screen against the test server, along with the static
 * ID-card check it uses. The screen rejects an ID with a bad final character before sending
 * anything. For a valid ID it posts the trimmed, upper-cased fields and stops with the face SDK's
 * licence error. Once the server marks the user as verified and the stored UserBean is refreshed,
 * the screen opens on a panel that shows the name and number masked.
 */
package com.valsavio.hszm.jobs;

import static com.valsavio.hszm.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.R;
import com.valsavio.hszm.VeriFace.IdentifyCardValidate;
import com.valsavio.hszm.network.ServerUrl;
import com.valsavio.hszm.ui.activity.FaceVerifyDemoActivity;
import com.valsavio.hszm.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Real-name face verification, and the ID-card check it rests on. */
@RunWith(RobolectricTestRunner.class)
public class VerifyJobsTest extends AppTest {

    @Test
    public void faceVerificationStopsAtTheRefusedLicenceAndShowsTheVerifiedPanel() {
        loginNewUser();
        Activity face = open(FaceVerifyDemoActivity.class, null);
        // An unverified user sees the input panel ll_01.
        assertEquals(View.VISIBLE, face.findViewById(R.id.ll_01).getVisibility());
        // This number appears in the invalid list below, so the screen rejects it without a
        // request.
        identify(face, "110101199003071234");
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());

        // 再次进入（按钮一秒内的重复点击会被忽略），填对身份证号：签名、getfaceid，刷脸 SDK 的 licence 校验不通过
        face = open(FaceVerifyDemoActivity.class, null);
        ((EditText) face.findViewById(R.id.et_name)).setText("O'Neil ");
        ((EditText) face.findViewById(R.id.et_ID_number)).setText("11010119900307109x ");
        click(face, R.id.btn_get_code);
        waitForToast("传入参数有误！licence 校验失败");
        // Takes the body of the last logged request under the Https tag; get throws if no request
        // was logged.
        String sent = ShadowLog.getLogsForTag("Https").stream().filter(l -> l.msg.startsWith("PostString paramsMap = ")).reduce((a, b) -> b).get().msg;
        assertTrue(sent, sent.contains("\"name\":\"O'Neil\"") && sent.contains("\"idNo\":\"11010119900307109X\""));
        // After the licence failure, the verified panel stays hidden.
        assertEquals(View.GONE, face.findViewById(R.id.ll_03).getVisibility());

        // 服务器记下认证通过的用户，再打开是已认证的面板
        String token = SPUtils.getString("Authorization", "");
        // Verification is recorded on the server directly, and UserBean is stored again so the
        // reopened screen sees it.
        post(ServerUrl.set_profile, "id_name=张三&id_number=110101199003071233&is_liver=1", token);
        SPUtils.putString("UserBean", post(ServerUrl.info, "", token));
        Activity verified = open(FaceVerifyDemoActivity.class, null);
        assertEquals(View.VISIBLE, verified.findViewById(R.id.ll_03).getVisibility());
        assertEquals("真实姓名：张*", text(verified, R.id.tv_name_succeed));
        // Only the first three and last four digits of the number stay visible.
        assertEquals("身份证号：：110***********1233", text(verified, R.id.tv_caid_succeed));
    }

    private static void identify(Activity face, String id) {
        ((EditText) face.findViewById(R.id.et_name)).setText("张三");
        ((EditText) face.findViewById(R.id.et_ID_number)).setText(id);
        click(face, R.id.btn_get_code);
    }

    @Test
    public void idCardCheckTakesLengthBirthDateAndCheckDigit() {
        // The valid list includes an X final character and 29 February 2000, a leap day;
        // validate_effective gives back the input unchanged when the number is valid.
        String[] valid = {"110101199003071233", "11010119900307109X", "440304200002291236"};
        for (String id : valid) {
            assertEquals(id, IdentifyCardValidate.validate_effective(id));
        }
        // Each of these breaks one thing: the length (17 or 19), the final character (A), the
        // birth date (30 February, 29 February 1999, 2099, 1899), or the final digit of an
        // otherwise valid-looking number.
        String[] invalid = {"11010119900307123", "1101011990030712333", "11010119900307123A",
                "110101199002301236", "440304199902291236", "110101209912311237", "110101189912311231",
                "110101199003071234"};
        for (String id : invalid) {
            assertTrue(id, !id.equals(IdentifyCardValidate.validate_effective(id)));
        }
    }
}
