/*
 * Runs an Android CountDownTimer that ticks once a second and invokes the callback when it
 * finishes. start2 builds and starts a new timer sized from count, onTick counts the shared count
 * field down toward zero, and cancel stops the timer that start2 last created.
 */
package com.raldarex.batterytesting.basecommuilib.utils;

import android.os.CountDownTimer;

import callback.Callback;

import logging.Logger;

/**
 *  倒计时，结束时回调
 */
public final class CountdownTimerHelper {

    public int count = 0;
    public final Callback callback;
    public CountDownTimer timer;

    public CountdownTimerHelper(int count, Callback callback) {
        this.count = count;
        this.callback = callback;
    }

    public final void cancel() {
        // timer stays null until start2 runs, so calling cancel before start2 does nothing.
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void start2() {
        // One extra second is added to count, so count 3 gives a 4000 ms timer ticking every 1000
        // ms.
        long countDownMS = (count + 1) * 1000L;
        long countDownInterval = 1000L;
        timer = new CountDownTimer(countDownMS, countDownInterval) {

            @Override
            public void onFinish() {
                Logger.d("CountDownTimer", "倒计时结束了..." + count);
                // A null callback is allowed; the timer then only logs when it ends.
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Logger.d("CountDownTimer", "当时计数：" + count);
                if (count == 0) {
                    Logger.d("CountDownTimer", "重新开始");
                    count = 0;
                } else {
                    count--;
                }
            }
        };
        timer.start();
    }
}
