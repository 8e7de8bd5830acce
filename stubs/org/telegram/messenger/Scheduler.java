// Stand-in for the Telegram-based compressor's Scheduler (org.telegram.messenger): where the app runs background and UI work.
package org.telegram.messenger;

public interface Scheduler {
    void runOnComputationThread(Runnable runnable);

    void runOnUIThread(Runnable runnable);
}
