package com.valsavio.hszm.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsavio.hszm.AppTest;
import com.valsavio.hszm.AppTestSupport;
import com.valsavio.hszm.R;
import com.valsavio.hszm.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, with Robolectric as its host and the stub server as its backend: opens the
 * launcher, prints what the screen shows, agrees to the agreement prompt and prints the next
 * screen. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() {
        AppTestSupport.server();
        Activity splash = AppTestSupport.open(SplashActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("== " + splash.getClass().getSimpleName() + " with its agreement prompt");
        print(agreement.getWindow().getDecorView(), "");
        agreement.findViewById(R.id.tv_sure).performClick();
        shadowOf(splash.getMainLooper()).idle();
        Activity next = AppTestSupport.follow(splash);
        System.out.println("== " + next.getClass().getSimpleName());
        print(next.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
