// Stand-in for the Tencent LiteAV live-video SDK and its TUI LiveRoom demo module (com.tencent.liteav,
// com.tencent.rtmp), which no registry serves: only the members this app calls. A plain stand-in of the
// live video service and its renderer that lets the code run: calls answer success through their
// callbacks, and nothing is captured or streamed.
package com.tencent.liteav.basic;

/** 当前登录用户（进程内保存；未设置时为一个空的 UserModel） */
public class UserModelManager {
    private static final UserModelManager INSTANCE = new UserModelManager();

    private UserModel mUserModel = new UserModel();

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserModel getUserModel() {
        return mUserModel;
    }

    public synchronized void setUserModel(UserModel model) {
        mUserModel = model == null ? new UserModel() : model;
    }
}
