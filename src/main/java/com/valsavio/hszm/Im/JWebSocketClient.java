/*
 * WebSocket client for chat whose lifecycle callbacks only log under one tag;
 * JWebSocketClientService and JWebSocketUitls subclass it anonymously and override onMessage to
 * forward incoming text.
 */
package com.valsavio.hszm.Im;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 聊天 WebSocket 客户端；收到的消息由使用者重写 onMessage 处理
 */
public class JWebSocketClient extends WebSocketClient {
    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        // Uses the RFC 6455 protocol draft from the Java-WebSocket library.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e(TAG, "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e(TAG, "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e(TAG, "onClose() code=" + code + " reason=" + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError()", ex);
    }
}
