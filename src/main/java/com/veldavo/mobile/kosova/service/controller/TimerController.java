/*
 * Schedules session-timeout events on a Handler. startTimer waits until the session's warning
 * point, then posts a warning and queues a logout 10 seconds later. Pausing cancels both pending
 * runnables, and resuming schedules the warning again from the session's remaining time.
 */
package com.veldavo.mobile.kosova.service.controller;

import android.os.Handler;

import com.veldavo.mobile.kosova.service.event.SessionWillTimeoutEvent;

import app.analytics2.Session;

import de.greenrobot.event.EventBus;

import event.LogoutEvent;

/**
 * Posts the session warning and, 10 seconds later, the logout on the app's EventBus 2 bus, where
 * MainActivity (registered by BaseActivity) handles SessionWillTimeoutEvent and the logout.
 */
public class TimerController {

    /**
     * new Handler() binds to the Looper of the constructing thread, so the controller must be
     * created on a thread that has one.
     */
    private Handler handler = new Handler();

    private Runnable timerRunnable = new Runnable() {
        public void run() {
            callTimerFinished();
        }
    };


    private Runnable logoutRunnable = new Runnable() {
        public void run() {
            EventBus.getDefault().post(new LogoutEvent());
        }
    };


    public void onPause() {
        stopTimer();
    }

    /**
     * Resuming never refreshes the session; it only reschedules from the time that remains.
     */
    public void onResume() {
        startTimer(false);
    }

    private void callTimerFinished() {
        EventBus.getDefault().post(new SessionWillTimeoutEvent());
        handler.postDelayed(logoutRunnable,10000);
    }

    public void startTimer(boolean shouldRefresh) {
        // An expired session logs out at once. A session with no remaining time that is not
        // flagged expired schedules nothing.
        if (Session.getInstance().isExpired()) {
            EventBus.getDefault().post(new LogoutEvent());
        } else if (Session.getInstance().getRemainingTime() > 0) {
            if (shouldRefresh) {
                Session.getInstance().refreshSession();
            }

            long tillTimerEnd = Session.getInstance().getRemainingBeforeWarning();

            // Removing first leaves at most one pending warning, so repeated starts or resumes do
            // not stack.
            handler.removeCallbacks(timerRunnable);
            handler.postDelayed(timerRunnable, tillTimerEnd);
        }
    }

    public void stopLogoutRunnable(){
        // Cancels only the queued logout and leaves any pending warning timer in place.
        handler.removeCallbacks(logoutRunnable);
    }

    public void stopTimer() {
        handler.removeCallbacks(logoutRunnable);
        handler.removeCallbacks(timerRunnable);
    }
}
