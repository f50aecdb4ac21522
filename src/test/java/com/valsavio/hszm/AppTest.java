package com.valsavio.hszm;

import org.junit.After;

/**
 * A Robolectric test that lets the app send requests: it ends only when the app has no request in
 * flight and the main looper has handled their answers, so that none runs in the next test.
 */
public abstract class AppTest {

    @After
    public void settleRequests() {
        AppTestSupport.settle();
    }
}
