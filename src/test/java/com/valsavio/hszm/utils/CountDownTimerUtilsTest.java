/*
 * Runs CountDownTimerUtils on Robolectric's paused main looper and advances the clock by hand.
 * During the 60-second count, the TextView must show the resend text with the seconds left and
 * must not be clickable. Once the time is up, it must show the plain text and be clickable again.
 */
package com.valsavio.hszm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {

    @Test
    public void countsDownUnclickableThenOffersTheCodeAgain() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        new CountDownTimerUtils(tv, 60000, 1000).start();
        // At 1.5 seconds, at least one 1000 ms tick has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(tv.getText().toString().matches("重新获取验证码 \\d+s"));
        assertFalse(tv.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", tv.getText().toString());
        assertTrue(tv.isClickable());
    }
}
