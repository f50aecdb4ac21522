/*
 * Bound Android service that owns one WebSocket connection for private chat, built from the URL in
 * the stored user record. onCreate and each onStartCommand call initSocketClient, which keeps a
 * live connection to the same URL and otherwise closes and replaces it. Incoming text is
 * rebroadcast inside the app. The bound screen reaches sendMsg and closeConnect through the
 * binder's getService.
 */
package com.valsavio.hszm.Im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.valsavio.hszm.bean.UserBean;
import com.valsavio.hszm.network.GsonUtils;
import com.valsavio.hszm.utils.SPUtils;

import java.net.URI;

/**
 * 私聊 WebSocket 服务：连接用户保存的聊天地址（UserBean.getUrl()），
 * 收到的每条消息以广播 "com.xch.servicecallback.content"（extra "message"）发给聊天界面
 */
public class JWebSocketClientService extends Service {
    private static final String TAG = "JWebSocketClientService";
    public static final String ACTION_MESSAGE = "com.xch.servicecallback.content";

    /**
     * This class replaces the client or sets it to null, so callers that read it must allow for
     * null.
     */
    public JWebSocketClient client;
    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            // Returns the service object itself, which only works for callers in the same process.
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 绑定前就建好 client：界面在绑定成功时读取 client
        initSocketClient();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 每次启动（进入一个私聊）时按当前保存的地址连接
        initSocketClient();
        // The system does not recreate the service after killing it; the next chat start
        // reconnects.
        return START_NOT_STICKY;
    }

    /**
     * 建立连接：地址为私聊界面保存在用户信息里的 url；已连着同一地址时不重连
     */
    private void initSocketClient() {
        UserBean userBean = GsonUtils.getPerson(SPUtils.getString("UserBean", ""), UserBean.class);
        String url = userBean == null ? null : userBean.getUrl();
        // When the user record or its URL is missing, any existing client is left as it is.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "没有聊天地址");
            return;
        }
        if (client != null) {
            // A client that is still connecting counts as live, so onCreate followed at once by
            // onStartCommand opens only one connection.
            if (client.getURI().toString().equals(url) && !client.isClosing() && !client.isClosed()) {
                return;
            }
            client.close();
        }
        client = new JWebSocketClient(URI.create(url)) {
            @Override
            public void onMessage(String message) {
                Log.e(TAG, "收到的消息：" + message);
                Intent intent = new Intent(ACTION_MESSAGE);
                // Limits delivery to receivers in this app's package.
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }
        };
        // connect starts the handshake without waiting for it to finish.
        client.connect();
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        // Messages sent before the connection opens or after it drops are discarded, not queued.
        if (client != null && client.isOpen()) {
            Log.e(TAG, "发送的消息：" + msg);
            client.send(msg);
        }
    }

    /**
     * 断开连接；服务在最后一个绑定解除后结束，下次进入私聊重新连接
     */
    public void closeConnect() {
        if (client != null) {
            client.close();
            client = null;
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
            client = null;
        }
        super.onDestroy();
    }
}
