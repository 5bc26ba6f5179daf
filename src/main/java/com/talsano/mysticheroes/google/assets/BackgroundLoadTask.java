package com.talsano.mysticheroes.google.assets;

import com.talsano.mysticheroes.google.data.DBManager;

/**
 * Runs doWork, then polls every 10 ms until markReady is called, then sets
 * DBManager.DATA_LOADING_STATE to 0 so DataLoader.start accepts another task.
 */
public abstract class BackgroundLoadTask implements Runnable {
    private volatile int ready = 0;

    public void markReady() {
        ready = 1;
    }

    public void run() {
        ready = 0;
        doWork();
        // Wait until markReady() has been called.
        while (true) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }

            System.out.println("~~~DBManager.DATA_LOADING_STATE=" + DBManager.DATA_LOADING_STATE + "  dataOK=" + ready);
            if (ready == 1)
                break;
        }

        DBManager.DATA_LOADING_STATE = 0;
    }

    public abstract void doWork();
}
