/*
 * Runs queued tasks one after another on engine timers. performTasks(d) fires the head task after
 * d + 0.01 s and removes it, then schedules the next task after that task's own time.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.helper;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class WaitHelper {
    private ArrayList<MyTask> waitingTasks = new ArrayList<MyTask>();
    private Engine engine;

    public WaitHelper(Engine mEngine) {
        this.engine = mEngine;
    }

    public WaitHelper addDelayedTask(MyTask task) {
        synchronized (this) {
            this.waitingTasks.add(task);
            return this;
        }
    }

    public void performTasks(float delay) {
        synchronized (this) {
            engine.registerUpdateHandler(new TimerHandler(delay + 0.01f, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    engine.unregisterUpdateHandler(pTimerHandler);
                    if (waitingTasks.size() > 0) {
                        waitingTasks.get(0).onTimePassed();
                        waitingTasks.remove(0);
                        if (waitingTasks.size() > 0) {
                            performTasks(waitingTasks.get(0).time);
                        }

                    }
                }
            }));
        }
    }

    public static class MyTask {
        /**
         * Delay before this task runs, counted from the previous task. The first task's time is
         * not read, since performTasks takes that delay as its argument.
         */
        public float time;

        public MyTask(float time) {
            this.time = time;
        }

        public void onTimePassed() {
        }
    }
}
