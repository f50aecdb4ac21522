/*
 * Runs the given TimerTask on a Timer's own background thread, not on the UI thread.
 */
package com.valsavio.hszm.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：start 后每隔 period 毫秒执行一次 task（第一次也在 period 之后），直到 stop
 */
public class MyTimeTask {
    private Timer timer;
    private TimerTask task;
    private long period;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, period, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Because the task is cancelled as well, this instance cannot be started again: a
        // cancelled TimerTask cannot be scheduled a second time.
        task.cancel();
    }
}
