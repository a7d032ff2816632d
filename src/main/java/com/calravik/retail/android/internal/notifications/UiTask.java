package com.calravik.retail.android.internal.notifications;

/**
 * Work that the {@link com.calravik.retail.android.internal.BackgroundExecutor} runs on the main thread.
 */
public abstract class UiTask implements Runnable {
    public abstract void doWork();

    @Override
    public final void run() {
        doWork();
    }
}
