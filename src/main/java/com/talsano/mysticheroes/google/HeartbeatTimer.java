/*
 * Paces notice fetches off the server clock. tick is meant to be called repeatedly: it does
 * nothing while mode is -10, and otherwise it calls RollingNoticeManager.fetchNotices each time
 * the timeout elapses.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.arena.RollingNoticeManager;
import com.talsano.mysticheroes.google.util.TimeUtils2;

public class HeartbeatTimer {
    public static final int MAX_DELAY = 200000;
    public static int offsetMillis = 0;

    // -10 means the timer is inactive
    public static int mode = -10;
    private static long pausedAt = -1L;
    private static long resumedAt = -1L;
    public static int timeoutMillis = 5 * 60 * 1000;
    public static long startTime = -1;
    public static long currentTime = -1;

    // ========== 생성자 및 메서드 ==========

    public HeartbeatTimer() {
    }

    public static void tick() {
    	if ((mode != -10)) {
    		// On the first active tick the offset is set ten seconds short of the timeout, so the
    		// first fetch comes 10 s after start. For example, 60 s gives a timeout of 60000 and
    		// an offset of 50000, and after that the zeroed offset makes a fetch every 60000 ms.
    		if (startTime == -1) {
    			startTime = TimeUtils2.getServerTimeMillis();
    			currentTime = startTime;	
                timeoutMillis = GameConfig.timeoutSeconds * 1000;
                offsetMillis = timeoutMillis - 10 * 1000;    		
    		} else {
    			currentTime = TimeUtils2.getServerTimeMillis();
    			if ((currentTime + offsetMillis) >= (startTime + timeoutMillis)) {
    				offsetMillis = 0;
    				startTime = currentTime;
    				RollingNoticeManager.fetchNotices();
    			}
    		}
    	}
    }


    private static void onReset() {
    }

    public static void onExpired() {
    }
}
