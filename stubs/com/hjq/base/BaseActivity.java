// Stand-in for the base activity of the AndroidProject template (com.hjq.base), which no registry
// serves: only the members this app calls.
package com.hjq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类：onCreate 里依次 initLayout、initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 带回调的跳转，用请求码找回调 */
    private final SparseArray<ActivityCallback> mActivityCallbacks = new SparseArray<>();
    private int mRequestCode = 0xF000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /**
     * 设置布局
     */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 布局的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 延迟执行
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 跳转并关闭当前页面
     */
    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(cls);
        finish();
    }

    /**
     * 跳转，结果交给回调
     */
    public void startActivityForResult(Intent intent, ActivityCallback callback) {
        // Request codes are handed out in turn from 0xF000 up to 0xFFFF and then start over; the
        // template instead draws a random code below 2^16.
        int requestCode = mRequestCode++;
        if (mRequestCode > 0xFFFF) {
            mRequestCode = 0xF000;
        }
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 页面结果回调
     */
    public interface ActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
