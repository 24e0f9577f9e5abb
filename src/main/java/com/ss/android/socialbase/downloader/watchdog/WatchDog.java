/*
 * Runs recurring watch tasks on one shared background looper thread. schedule posts a task as a
 * delayed message, and handleMessage calls its getDelay on arrival and reposts it after that delay
 * while the value stays positive. cancel clears the handler and its queue, so later schedule calls
 * do nothing.
 */
package com.ss.android.socialbase.downloader.watchdog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

/**
 * download task monitoring
 */
public final class WatchDog implements Handler.Callback {

    private volatile Handler handler = new Handler(LooperHolder.looper, this);

    public static Looper getLooper() {
        return LooperHolder.looper;
    }

    public synchronized void schedule(WatchTask watchTask, long delay) {
        Handler h = handler;
        if (h != null) {
            Message m = Message.obtain();
            m.what = 0;
            m.obj = watchTask;
            h.sendMessageDelayed(m, delay);
        }
    }

    /**
     * stops the watchdog and drops all pending tasks;
     */
    public synchronized void cancel() {
        Handler h = this.handler;
        if (h != null) {
            handler = null;
            h.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                // A task whose getDelay throws is logged and not scheduled again.
                try {
                    WatchTask t = (WatchTask) msg.obj;
                    final long next = t.getDelay();
                    // A result of 500 reposts after 500 ms; zero or negative ends the task.
                    if (next > 0) {
                        schedule(t, next);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    public interface WatchTask {
        /**
         * @return next schedule delay return value<=0 when want to cancel
         */
        long getDelay();
    }

    /**
     * Holder class: the thread starts on first use and is shared by every WatchDog.
     */
    private static class LooperHolder {
        private static final Looper looper;

        static {
            HandlerThread ht = new HandlerThread("DownloadWatchDog");
            ht.start();
            looper = ht.getLooper();
        }
    }

}
