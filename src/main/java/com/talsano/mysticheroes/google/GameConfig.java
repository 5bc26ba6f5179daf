/*
 * Holds process-wide settings as mutable static fields: build and server settings, account and
 * session values, resource names and flags, which other code reads and assigns directly. The
 * methods are helpers. parseRangePairs fills the rangePairs list that hasRangePair searches, so it
 * must run first, and isNewerVersion compares dotted version strings number by number.
 */
package com.talsano.mysticheroes.google;

import com.talsano.mysticheroes.google.data.PlatformType;

import java.util.ArrayList;
import java.util.List;

public class GameConfig {

	public static String version = "1.0.19";
	public static int mode = 1;
	public static boolean debugEnabled = true;
	public static PlatformType platform = PlatformType.PC;
	public static int serverIndex = 0;
	public static String environment = "dev";
	public static String serverUrl = "http://203.0.113.10:8888/";
	public static String backupServerUrl = "http://203.0.113.10:8888/";
	public static String cdnUrl = "http://cdn01.example/cdn_test/";
	// The version file (config.xml) that decides serverUrl and cdnUrl; the desktop start sets it.
	public static String configUrl = "https://config.example/config.xml";

	public static boolean useLocalData = false;

	public static boolean isTestServer = false;

	public static int launchCount = 0;
	public static boolean isPaused = false;
	public static String language = "ko";

	public static String deviceIdKey = "DeviceID";
	public static String authToken = "";

	public static int loginType = 0;
	public static String accountId = "";
	public static String nickname = "";
	public static String contactEmail = "";

	public static String lastNotice = "";
	public static String lastEvent = "";
	public static String lastMessage = "";
	public static boolean isLocked = false;
	public static String fontName = "default";
	public static int delaySeconds = 0;
	public static int timeoutSeconds = 0;
	public static String skinName = "default";
	public static String textureName = "default";
	public static String soundName = "default";
	public static String bgmName = "default";
	public static String effectName = "default";
	public static String uiName = "default";
	public static String mapName = "default";
	public static String iconName = "default";

	public static int maxRetries = 5;

	public static int heartbeatSeconds = 30;

	public static int maxBatchSize = 50;

	public static int debugLevel = 0;
	public static String resourceDir = "Resource";
	public static String resourcePath = "MysticHeroes/Resource";
	public static float frameRate = 30;
	public static boolean isTutorialSkipped = false;

	public static boolean isRetryEnabled = false;
	public static boolean isTestMode = false;
	public static boolean isLogEnabled = false;
	public static boolean isPushEnabled = false;
	
	public static boolean isRateShown = false;
	public static boolean isFirstRun = false;
	public static boolean isMaintenance = false;
	public static boolean isReviewBuild = false;

	// Build and server flags set by the platform module (server config, market config, terms
	// screen) and the Android start (screen fit).
	public static boolean useNetwork = true;
	public static boolean useLocalServer = false;
	public static boolean isLiveServer = false;
	public static boolean isProduction = false;
	public static boolean termsPending = false;
	public static boolean fitToWidth = false;
	
	/**
	 * Each entry is a two-element list holding a start and an end, added by parseRangePairs.
	 */
	static List<List<Integer>> rangePairs = new ArrayList<>();

	
	public static int maxSlots = 4;
	public static int stageType = 0;

	public static boolean isUnlocked() {
		return !isLocked;
	}

	
	public static void parseRangePairs(String pairsInput) {
		
		// Clearing first makes each call replace the earlier pairs rather than add to them; if
		// parsing throws partway, the pairs parsed so far remain.
		rangePairs.clear();

		// pairsInput은 "[0-5,6-10,11-15,16-20]" 형식
        String inner = pairsInput.substring(1, pairsInput.length() - 1);
        // The outer characters are dropped without being checked, so the input must have at least
        // two characters; for example, [1-2,3-4] yields [[1,2],[3,4]]. Each pair needs a hyphen
        // between two integers, or an index or NumberFormatException is thrown, and a negative
        // number would be split at its sign.
        String[] pairs = inner.split(",");
        for (String pair : pairs) {
            String[] nums = pair.split("-");
            List<Integer> range = new ArrayList<>();
            range.add(Integer.valueOf(nums[0]));
            range.add(Integer.valueOf(nums[1]));
            rangePairs.add(range);
        }
	}

	public static int getMaxSlots() {
		return maxSlots;
	}

	/**
	 * A pair matches only when both ends are equal, not when the values fall inside it: with 0-5
	 * stored, (0,5) is true and (0,4) is false.
	 */
	public static boolean hasRangePair(int start, int end) {
		boolean result = false;
		for (List<Integer> range : rangePairs) {
			int first = range.get(0);
			int second = range.get(1);
			if (first == start) {
				if (second == end) {
					result = true;
					break;
				}
			}
		}

		return result;
	}


	/**
	 * True when the strings differ; next must not be null, while a null prev counts as changed.
	 */
	public static boolean isChanged(String prev, String next) {
		return !next.equals(prev);
	}

	// 버전 비교
	public static boolean isNewerVersion(String currentVersion, String targetVersion) {
		// An empty string is compared as version 0.
		if (currentVersion.length() < 1) {
			currentVersion = "0";
		}
		if (targetVersion.length() < 1) {
			targetVersion = "0";
		}

		// Parts are compared as integers from the left, so 1.10 is newer than 1.9, and the first
		// unequal part decides the result. The result is true only when current is higher, or when
		// every target part matches and current has more parts, as with 1.0.1 against 1.0. Equal
		// versions, and 1.0 against 1.0.1, give false, and a non-numeric part throws
		// NumberFormatException.
		String[] currentVersionNumber = currentVersion.split("[.]");
		String[] targetVersionNumber = targetVersion.split("[.]");
		boolean isNewer = false;
		for (int i = 0; i < currentVersionNumber.length; i++) {
			if (i < targetVersionNumber.length) {
				int newVer = Integer.valueOf(currentVersionNumber[i]);
				int oldVer = Integer.valueOf(targetVersionNumber[i]);
				if (newVer > oldVer) {
					isNewer = true;
					break;
				} else if (newVer < oldVer) {
					break;
				}
			} else {
				isNewer = true;
				break;
			}
		}
		
		return isNewer;

	}

}
