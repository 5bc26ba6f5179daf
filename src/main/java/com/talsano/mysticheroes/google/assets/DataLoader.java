/*
 * Starts a BackgroundLoadTask on a new thread unless DBManager.DATA_LOADING_STATE is already 1.
 */
package com.talsano.mysticheroes.google.assets;

import com.talsano.mysticheroes.google.data.DBManager;

public class DataLoader {

    public static void start(BackgroundLoadTask job) {
        if (DBManager.DATA_LOADING_STATE != 1) {
            DBManager.DATA_LOADING_STATE = 1;
            new Thread(job).start();
        }
    }
}
