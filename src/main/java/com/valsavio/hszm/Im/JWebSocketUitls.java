/*
 * Shares one live-room WebSocket across all instances through static state guarded by the class
 * lock. setwed points sCurrent at the calling instance, then keeps the static client if the URL
 * matches or closes and replaces it. The client's onMessage drops text from any replaced client
 * and hands the rest to the current instance. That instance broadcasts the text and posts its
 * callback to the main thread.
 */
package com.valsavio.hszm.Im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valsavio.hszm.network.ServerUrl;

import java.net.URI;

/**
 * 直播间聊天 WebSocket：地址 ServerUrl.ws + "userid=..&roomid=..&type=.."。
 * 收到的每条消息回调 onReceive，并以广播 "com.xch.servicecallback.content"（extra "message"）发给直播界面。
 * <p>
 * 同一时间只连一个直播间：界面会定时刷新直播信息并重新创建本类，
 * 地址不变时沿用已有连接，地址变了先断开旧连接，这样每条消息只收到一次。
 * 直播界面关闭后（包括关闭后才回来的刷新应答）不再连接。
 */
public class JWebSocketUitls {
    private static final String TAG = "JWebSocketUitls";

    /**
     * Only the newest client delivers; older ones are closed and their late messages dropped.
     */
    private static JWebSocketClient sClient;
    /**
     * The instance whose context and callback receive messages; reusing a connection still moves
     * delivery to the newest caller.
     */
    private static JWebSocketUitls sCurrent;

    /** 使用本连接的界面 */
    private final Context context;
    private final String url;
    private final onReceive receive;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface onReceive {
        void ONonReceivemessage(String message);
    }

    /**
     * @param userId 当前用户 id
     * @param roomId 直播间号
     * @param type   消息类型（直播间为 0）
     */
    public JWebSocketUitls(Context context, int userId, int roomId, int type, onReceive receive) {
        this.context = context;
        // For user 5 in room 12 with type 0, the suffix is userid=5&roomid=12&type=0.
        this.url = ServerUrl.ws + "userid=" + userId + "&roomid=" + roomId + "&type=" + type;
        this.receive = receive;
    }

    /**
     * 连接
     */
    public void setwed() {
        // A context that is not an Activity is never treated as closed.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        synchronized (JWebSocketUitls.class) {
            sCurrent = this;
            if (sClient != null) {
                if (sClient.getURI().toString().equals(url) && !sClient.isClosing() && !sClient.isClosed()) {
                    return;
                }
                sClient.close();
            }
            sClient = new JWebSocketClient(URI.create(url)) {
                @Override
                public void onMessage(String message) {
                    Log.e(TAG, "收到的消息：" + message);
                    JWebSocketUitls current;
                    synchronized (JWebSocketUitls.class) {
                        // Stops a client that was replaced, or closed by closeConnect, from
                        // delivering.
                        if (sClient != this) {
                            return;
                        }
                        current = sCurrent;
                    }
                    // Runs outside the lock, on the socket's own thread.
                    current.deliver(message);
                }
            };
            sClient.connect();
        }
    }

    private void deliver(String message) {
        Intent intent = new Intent(JWebSocketClientService.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
        if (receive != null) {
            // The callback runs on the main thread, while the broadcast above is sent from the
            // socket thread.
            mainHandler.post(() -> receive.ONonReceivemessage(message));
        }
    }

    /**
     * 发送消息
     */
    public void sendMsg(String msg) {
        synchronized (JWebSocketUitls.class) {
            if (sClient != null && sClient.isOpen()) {
                Log.e(TAG, "发送的消息：" + msg);
                sClient.send(msg);
            }
        }
    }

    /**
     * 断开连接
     */
    public void closeConnect() {
        synchronized (JWebSocketUitls.class) {
            if (sClient != null) {
                sClient.close();
                sClient = null;
            }
            // Clearing both makes any message still arriving from the closed client fail the
            // sClient check.
            sCurrent = null;
        }
    }
}
