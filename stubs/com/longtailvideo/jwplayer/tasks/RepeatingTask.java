// Stand-in for the JW Player SDK's RepeatingTask (a player, not served): runs a task on a handler
// every 100 ms until stopped.
package com.longtailvideo.jwplayer.tasks;

import android.os.Handler;

public class RepeatingTask {
    private static final long PERIOD_MS = 100;

    private final Handler handler;
    private final Runnable task;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            // The task may have stopped this
            if (running) {
                handler.postDelayed(this, PERIOD_MS);
            }
        }
    };

    public RepeatingTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, PERIOD_MS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
