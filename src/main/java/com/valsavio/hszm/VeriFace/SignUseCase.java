/*
 * Produces a 32-character random nonce and a SHA-1 sign over the user id, the nonce and a fixed
 * version, then sends the result to AppHandler on the main thread. Callers first get a nonce from
 * setnonce and pass it to execute1. execute1 computes the sign and posts success or failure with
 * the mode attached.
 */
package com.valsavio.hszm.VeriFace;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.valsavio.hszm.bean.UserBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 生成刷脸用的 nonce 与 sign，结果经 AppHandler 交给 FaceVerifyDemoActivity.getFaceId
 * <p>
 * sign：参与签名的值按字典序排序后拼接，取 SHA-1（十六进制大写）。
 * 这里没有服务端下发的 ticket（密钥），签名只覆盖 userId、nonce、version 这些公开的值，是否接受由刷脸服务决定。
 */
public class SignUseCase {

    private static final String VERSION = "1.0.0";
    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final AppHandler appHandler;

    public SignUseCase(AppHandler appHandler) {
        this.appHandler = appHandler;
    }

    /**
     * 32 位随机字符串
     */
    public static String setnonce() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            // SecureRandom.nextInt(62) picks each character uniformly from the 62 letters and
            // digits.
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 计算 sign，并把 mode 和 sign 发给 AppHandler
     */
    public void execute1(String mode, Activity activity, UserBean userBean, String nonce) {
        // obtain(appHandler) sets the target, so sendToTarget runs handleMessage on the handler's
        // main looper.
        Message msg = Message.obtain(appHandler);
        Bundle data = new Bundle();
        data.putString("mode", mode);
        try {
            // A null userBean throws here, before any message is sent.
            data.putString("sign", sign(String.valueOf(userBean.getId()), nonce, VERSION));
            msg.what = AppHandler.WHAT_SIGN_SUCCESS;
        } catch (NoSuchAlgorithmException e) {
            msg.what = AppHandler.WHAT_SIGN_FAILED;
        }
        msg.setData(data);
        msg.sendToTarget();
    }

    private static String sign(String... values) throws NoSuchAlgorithmException {
        // Sorting a copy leaves the caller's array in the order it was passed.
        String[] sorted = values.clone();
        // Plain String order compares characters one by one: id 42, nonce aB3x and version 1.0.0
        // sort as 1.0.0, 42, aB3x, because 1 < 4 < a.
        Arrays.sort(sorted);
        StringBuilder joined = new StringBuilder();
        for (String value : sorted) {
            // Values are joined with no separator.
            joined.append(value);
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // The twenty digest bytes become 40 uppercase hex characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
