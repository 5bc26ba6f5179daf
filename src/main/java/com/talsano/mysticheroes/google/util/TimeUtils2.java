/*
 * Time helpers for the game client. They track an elapsed-time mark and an offset between the
 * local clock and the server clock, split durations into day, hour, minute and second parts, and
 * format them as padded strings. They also compute day and reset boundaries and build localized
 * schedule texts for timed content. initFromServerTime must run before getServerTimeMillis returns
 * server time, because the offset it stores in a static field is shared by the whole class. The
 * schedule methods read tables from StaticTables and add the minute offset from MainGame's
 * getVersionCode. They then wrap the result into a 0–1439 minute day, move the weekday with it,
 * and render it with TextStore words.
 */
package com.talsano.mysticheroes.google.util;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.data.WorldTimeInfo;
import com.talsano.mysticheroes.google.data.battleData.ArenaCalculateInfo;
import com.talsano.mysticheroes.google.data.battleData.DailyDungeonBattleCostInfo;
import com.talsano.mysticheroes.google.data.battleData.WorldBossCalculateInfo;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils2 {

	/**
	 * Local wall-clock mark set by markStart; getElapsedHms measures from it, so before markStart
	 * runs it is 0 and the elapsed value spans the whole epoch.
	 */
	public static long startMillis;

	public static void markStart() {
		startMillis = currentMillis();
	}

	/**
	 * Hours in the returned {hours, minutes, seconds} are not wrapped at 24, so a mark two days
	 * old reports 48 or more hours.
	 */
	public static int[] getElapsedHms() {
		long elapsedMillis = currentMillis() - startMillis;
		return splitMillis(elapsedMillis);
	}

	public static long currentMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Holds the parsed server time from initFromServerTime, or -1 when the text was null or empty.
	 */
	public static long serverTimeMillis = 0;
	/**
	 * Local minus server time; a client clock 5000 ms ahead of the server stores 5000, and
	 * getServerTimeMillis subtracts it again.
	 */
	public static long serverTimeOffset = 0;

	/**
	 * Expects text in the yyyy-MM-dd HH:mm:ss form that parseDateTime reads; call it once, before
	 * any code relies on getServerTimeMillis.
	 */
	public static void initFromServerTime(String serverTimeText) {
		serverTimeMillis = parseDateTime(serverTimeText);
		long currentTime = TimeUtils2.currentMillis();
		// The offset comes from a single local reading taken right after parsing, so later server
		// times advance only with the local clock.
		serverTimeOffset = currentTime - serverTimeMillis;
		System.out.println("*******************************************");
		System.out.println(">> TimeUtils.init()");
		System.out.println(">> 1. serverTime=" + serverTimeMillis + ", currentTime=" + currentTime + " difServerTime="
				+ serverTimeOffset);
		System.out.println(">> 2. [LOG] serverTime=" + formatCompactDateTime(serverTimeMillis) + ", currentTime="
				+ formatCompactDateTime(currentTime) + " difServerTime=" + formatCompactDateTime(serverTimeOffset));
		System.out.println("*******************************************");
	}

	public static long getServerTimeMillis() {
		long currentTime = TimeUtils2.currentMillis();
		// With the offset still at its initial 0, this is just the local clock.
		return currentTime - serverTimeOffset;
	}

	/* HMS / Duration */

	public static int[] splitMillis(long millis) {
		// Integer division drops the sub-second part, so 3,725,999 ms becomes 3725 s and then {1,
		// 2, 5}; negative input yields negative parts.
		int totalSeconds = (int) (millis / 1000);
		return splitSeconds(totalSeconds);
	}

	public static int getCurrentHour(long serverTime) {
		// Date.getHours gives 0–23 in the default time zone.
		return new Date(serverTime).getHours();
	}

	public static int getCurrentHourMinute(long serverTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(serverTime);
		Date date = calendar.getTime();
		int hour = date.getHours();
		int min = date.getMinutes();
		// Packs the clock time into one number so values compare in clock order, e.g. 14:05
		// becomes 1405 and 09:30 becomes 930.
		return hour * 100 + min;
	}

	public static int getWeekDayOf(long serverTime) {
		// Date.getDay counts 0 for Sunday through 6 for Saturday, unlike getCurrentWeekDay, which
		// uses Calendar's 1–7.
		return new Date(serverTime).getDay();
	}

	public static int[] splitSeconds(int totalSeconds) {
		// Worked example: 3725 s gives 1 hour, remainder 125, then 2 minutes and 5 seconds; hours
		// are not capped.
		int hour = totalSeconds / 3600;
		int rem1 = totalSeconds - hour * 3600;
		int minute = rem1 / 60;
		int rem2 = rem1 - minute * 60;
		int second = rem2;
		return new int[] { hour, minute, second };
	}

	public static String formatSecondsAsHms(int totalSeconds) {
		int hour = totalSeconds / 3600;
		int rem1 = totalSeconds - hour * 3600;
		int minute = rem1 / 60;
		int rem2 = rem1 - minute * 60;
		int second = rem2;
		// Each field is padded to at least two digits, so 3725 gives "01:02:05", and 100 or more
		// hours print with all their digits.
		String sHour = (hour < 10) ? ("0" + hour) : ("" + hour);
		String sMinutes = (minute < 10) ? (sHour + ":0" + minute) : (sHour + ":" + minute);
		return (second < 10) ? (sMinutes + ":0" + second) : (sMinutes + ":" + second);
	}

	public static int[] splitMillisToDaysHms(long millis) {
		// Worked example: 90,061,000 ms is 90061 s, which splits into 1 day, 1 hour, 1 minute and
		// 1 second.
		int totalSeconds = (int) (millis / 1000);
		int days = totalSeconds / 86400;
		int hour = (totalSeconds - days * 86400) / 3600;
		int rem1 = totalSeconds - days * 86400 - hour * 3600;
		int minute = rem1 / 60;
		int rem2 = rem1 - minute * 60;
		int second = rem2;
		return new int[] { days, hour, minute, second };
	}

	/* Today/Day/Week */

	public static long getNextMidnightMillis() {
		long millis = currentMillis();
		// Rounds up to the next whole multiple of a day in epoch millis, which is the next UTC
		// midnight rather than local midnight; an instant already on a multiple moves a full day
		// ahead.
		long days = (millis + DAY_LENGTH_MILLIS) / DAY_LENGTH_MILLIS;
		return days * DAY_LENGTH_MILLIS;
	}

	public static long getTodayAtHourMillis(int hourInDay) {
		// Floors to the start of the current UTC day; hourInDay * ONE_HOUR_MILLIS is int
		// arithmetic and stays in range only up to about 596 hours.
		long todayStart = (currentMillis() / DAY_LENGTH_MILLIS) * DAY_LENGTH_MILLIS;// hour=0
		return todayStart + hourInDay * ONE_HOUR_MILLIS;
	}

	public static long getTomorrowAtHourMillis(int hourInDay) {
		// Same as getTodayAtHourMillis but counted from the start of the next UTC day.
		long tomorrowStart = ((currentMillis() + DAY_LENGTH_MILLIS) / DAY_LENGTH_MILLIS) * DAY_LENGTH_MILLIS;// hour=0
		return tomorrowStart + hourInDay * ONE_HOUR_MILLIS;
	}

	public static void printDuration(long elapsedMillis) {
		int[] hms = splitMillis(elapsedMillis);
		// Prints the hour, minute and second parts separated by ": " on one line, with no padding.
		for (int i = 0; i < hms.length; i++) {
			System.out.print(hms[i]);
			if (i != hms.length - 1)
				System.out.print(": ");
		}
		System.out.println();
	}

	/**
	 * ONE_DAY_MILLIS and DAY_LENGTH_MILLIS hold the same 86,400,000, which fits in an int.
	 * Multiples of them need a long factor once they could pass the int range.
	 */
	private static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
	private static final int DAY_LENGTH_MILLIS = 1000 * 60 * 60 * 24;
	private static final int ONE_HOUR_MILLIS = 1000 * 60 * 60;
	private static final int ONE_MINUTE_MILLIS = 1000 * 60;
	private static final int ONE_SECOND_MILLIS = 1000;

	// 정한 시간(millis)으로 부터 시간이 얼마나 좀 특별한 문자열로 지난걸까?
	// Less than 1 minutes ago
	// less than 1 hour ago
	// less than 24 hours ago
	// Yesterday
	// 2 days ago
	// less than 1 week ago
	// more than 1 month ago
	// more than 1 year ago
	public static String getElapsedText(long time) {
		// The first threshold that the elapsed time falls under picks the word. Words 10055 and
		// 10056 are format strings that get the whole minutes or hours, e.g. 150,000 ms yields 2
		// minutes. A time in the future gives a negative elapsed value, which falls into the first
		// branch.
		String result = "?";
		long now = System.currentTimeMillis();
		long elapsedTime = now - time;
		if (elapsedTime < ONE_MINUTE_MILLIS) {
			result = TextStore.getWord(10059);
		} else if (elapsedTime < ONE_HOUR_MILLIS) {
			result = String.format(TextStore.getWord(10055), elapsedTime / ONE_MINUTE_MILLIS);
		} else if (elapsedTime < ONE_DAY_MILLIS) {
			result = String.format(TextStore.getWord(10056), elapsedTime / ONE_HOUR_MILLIS);
		} else if (elapsedTime < ONE_DAY_MILLIS) {
			result = TextStore.getWord(10060);
		} else if (elapsedTime < ONE_DAY_MILLIS * 2) {
			result = TextStore.getWord(10061);
		} else if (elapsedTime < ONE_DAY_MILLIS * 7) {
			result = TextStore.getWord(10062);
		} else if (elapsedTime < ONE_DAY_MILLIS * 30L) {
			result = TextStore.getWord(10063);
		} else if (elapsedTime < ONE_DAY_MILLIS * 365L) {
			result = TextStore.getWord(10064);
		} else {
			result = TextStore.getWord(10065);
		}
		return result;
	}

	/** 1일 이상의 기간을 2가지 단위(일/시)로 표시 */
	public static String formatDurationShort(long millis) {
		// Longer than exactly one day prints days and, when nonzero, hours with Korean unit
		// suffixes, e.g. 90,000,000 ms gives "1일1시간". Exactly one day or less uses padded
		// HH:MM:SS, so 86,400,000 gives "24:00:00".
		String result = "";

		if (millis > ONE_DAY_MILLIS) {
			int days = (int) (millis / ONE_DAY_MILLIS);
			result = days + "일";
			// The long cast keeps days * ONE_DAY_MILLIS from overflowing int once days exceed 24.
			int hours = (int) ((millis - (long) days * ONE_DAY_MILLIS) / ONE_HOUR_MILLIS);
			if (hours > 0)
				result += (hours + "시간");
		} else {
			int[] hms = TimeUtils2.splitMillis(millis);

			String sHour = null;
			if (hms[0] < 10) {
				sHour = "0" + hms[0];
			} else {
				sHour = "" + hms[0];
			}

			String sMinutes = null;
			if (hms[1] < 10) {
				sMinutes = sHour + ":0" + hms[1];
			} else {
				sMinutes = sHour + ":" + hms[1];
			}

			String sSeconds = null;
			if (hms[2] < 10) {
				sSeconds = sMinutes + ":0" + hms[2];
			} else {
				sSeconds = sMinutes + ":" + hms[2];
			}
			result = sSeconds;
		}

		return result;
	}

	/** 1시간 미만의 기간 표시할 때, 0시간이 0이면 생략 */
	public static String formatHmsOptionalHours(long millis) {
		// Minutes and seconds are always shown and hours only when nonzero, e.g. 125,000 ms gives
		// "02:05" and 3,725,000 gives "01:02:05".
		String result = "";

		int[] hms = TimeUtils2.splitMillis(millis);

		// Hours
		if (hms[0] > 0) {
			if (hms[0] < 10) {
				result = "0" + hms[0] + ":";
			} else {
				result = hms[0] + ":";
			}
		}

		// Minutes
		if (hms[1] < 10) {
			result += "0" + hms[1];
		} else {
			result += "" + hms[1];
		}

		// Seconds
		if (hms[2] < 10) {
			result += ":0" + hms[2];
		} else {
			result += ":" + hms[2];
		}

		return result;
	}

	/** 주어진 시간(millis) 까지의 기간 산출 */
	public static String formatTimeUntil(long millis) {
		String result = "";

		// Measured against the local clock, not getServerTimeMillis; a target already past gives a
		// negative diff and takes the HH:MM:SS branch.
		long diff = millis - System.currentTimeMillis();
		if (diff > 86400000) {// 1일 이상 남았을 경우
			int days = (int) (diff / 86400000);
			result = days + "일";
			// The 86400000L literal keeps days * one day in long arithmetic.
			int hours = (int) ((diff - days * 86400000L) / 3600000);
			if (hours > 0)
				result += (hours + "시간");
		} else {
			int[] hms = TimeUtils2.splitMillis(diff);

			String sHour = null;
			if (hms[0] < 10) {
				sHour = "0" + hms[0];
			} else {
				sHour = "" + hms[0];
			}

			String sMinutes = null;
			if (hms[1] < 10) {
				sMinutes = sHour + ":0" + hms[1];
			} else {
				sMinutes = sHour + ":" + hms[1];
			}

			String sSeconds = null;
			if (hms[2] < 10) {
				sSeconds = sMinutes + ":0" + hms[2];
			} else {
				sSeconds = sMinutes + ":" + hms[2];
			}
			result = sSeconds;
		}
		return result;
	}

	public static String formatCountdownHms(long millis) {
		String result = "";

		// Always HH:MM:SS however long the remaining time is, counted from the local clock to the
		// given instant.
		int[] hms = TimeUtils2.splitMillis(millis - System.currentTimeMillis());

		String sHour = null;
		if (hms[0] < 10) {
			sHour = "0" + hms[0];
		} else {
			sHour = "" + hms[0];
		}

		String sMinutes = null;
		if (hms[1] < 10) {
			sMinutes = sHour + ":0" + hms[1];
		} else {
			sMinutes = sHour + ":" + hms[1];
		}

		String sSeconds = null;
		if (hms[2] < 10) {
			sSeconds = sMinutes + ":0" + hms[2];
		} else {
			sSeconds = sMinutes + ":" + hms[2];
		}
		result = sSeconds;

		return result;
	}

	public static String formatCountdownMinSec(long millis) {
		String result = "";

		int[] hms = TimeUtils2.splitMillis(millis - System.currentTimeMillis());
		// Hours fold into minutes, so 1 h 5 min 3 s renders as "65:03".
		hms[1] = hms[1] + hms[0] * 60;

		String sMinutes = null;
		if (hms[1] < 10) {
			sMinutes = "0" + hms[1];
		} else {
			sMinutes = "" + hms[1];
		}

		String sSeconds = null;
		if (hms[2] < 10) {
			sSeconds = sMinutes + ":0" + hms[2];
		} else {
			sSeconds = sMinutes + ":" + hms[2];
		}
		result = sSeconds;

		return result;
	}

	public static String formatHmsSpaced(long millis) {
		// Hours are unpadded and separators are spaced, e.g. 3,725,000 ms gives "1 : 02 : 05";
		// taking the remainder before dividing keeps minutes and seconds within 0–59.
		int sRtnHour = (int) (millis / ONE_HOUR_MILLIS);
		int sMinute = (int) (millis % ONE_HOUR_MILLIS) / ONE_MINUTE_MILLIS;
		int sSecond = ((int) (millis % ONE_HOUR_MILLIS) % ONE_MINUTE_MILLIS) / ONE_SECOND_MILLIS;

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(String.valueOf(sRtnHour));
		stringBuilder.append(" : ");

		if (sMinute < 10) {
			stringBuilder.append("0");
		}

		stringBuilder.append(String.valueOf(sMinute));
		stringBuilder.append(" : ");

		if (sSecond < 10) {
			stringBuilder.append("0");
		}

		stringBuilder.append(String.valueOf(sSecond));
		return stringBuilder.toString();
	}

	/** 날자 출력 (yyyy/MM/dd HH:mm:ss) */
	public static String formatSlashDateTime(long serverTimeInMillis) {
		String pattern = "yyyy/MM/dd HH:mm:ss";
		// A formatter is built per call, so no SimpleDateFormat instance is shared between
		// callers; output uses the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = new Date(serverTimeInMillis);
		return sdf.format(date);
	}

	/** 가장 최근에 지난 reset 시각 산출 */
	public static long getLatestResetMillis(int resetHour) {
		// Reads the local calendar now. Before resetHour the latest reset was yesterday at
		// resetHour:00:00, otherwise it is today's. Calendar.set leaves the millisecond field
		// alone, so the result keeps the current sub-second part.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get((Calendar.MONTH)) + 1;/* 월 계산시 0부터 계산하므로 +1 */
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		System.out.println("year : " + year + " // month : " + month + " // date : " + date + "  // hour : " + hour
				+ " // minute : " + minute + "  // second : " + second);

		long oneHourMS = 1000 * 60 * 60 + 60000;
		if (hour < resetHour) {
			// reset 시각 이전이면 전날로 이동
			long countdown = calendar.getTimeInMillis() - (oneHourMS * resetHour);
			calendar.setTimeInMillis(countdown);
			year = calendar.get(calendar.YEAR);
			month = calendar.get(calendar.MONTH) + 1;
			date = calendar.get(calendar.DATE);
			// month was made one-based above, so month - 1 restores Calendar's zero-based month.
			calendar.set(year, month - 1, date, resetHour, 0, 0);

		} else {
			year = calendar.get(calendar.YEAR);
			month = calendar.get(calendar.MONTH);
			date = calendar.get(calendar.DATE);
			// At or after the reset hour, today's reset has already passed, so only the hour
			// fields change.
			calendar.set(year, month, date, resetHour, 0, 0);
		}

		year = calendar.get(calendar.YEAR);
		month = calendar.get(calendar.MONTH) + 1;
		date = calendar.get(calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(calendar.MINUTE);
		second = calendar.get(calendar.SECOND);
		System.out.println("RESET TIME === year : " + year + " // month : " + month + " // date : " + date
				+ "  // hour : " + hour + " // minute : " + minute + "  // second : " + second);
		return calendar.getTimeInMillis();
	}

	/** 다음 reset 시간 산출 */
	public static long getNextResetMillis(int resetHour) {
		// Mirrors getLatestResetMillis: before resetHour the next reset is today at
		// resetHour:00:00, otherwise it is tomorrow's.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get((Calendar.MONTH)) + 1;/* 월 계산시 0부터 계산하므로 +1 */
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		System.out.println("year : " + year + " // month : " + month + " // date : " + date + "  // hour : " + hour
				+ " // minute : " + minute + "  // second : " + second);

		if (hour < resetHour) {
			year = calendar.get(calendar.YEAR);
			month = calendar.get(calendar.MONTH);
			date = calendar.get(calendar.DATE);
			calendar.set(year, month, date, resetHour, 0, 0);
		} else {
			// reset 시각 이후면 다음날로 이동
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			// Calendar.add has already rolled the day, so month and year ends carry over correctly
			// before the hour is set.
			year = calendar.get(calendar.YEAR);
			month = calendar.get(calendar.MONTH);
			date = calendar.get(calendar.DATE);

			calendar.set(year, month, date, resetHour, 0, 0);
		}

		year = calendar.get(calendar.YEAR);
		month = calendar.get(calendar.MONTH) + 1;
		date = calendar.get(calendar.DATE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(calendar.MINUTE);
		second = calendar.get(calendar.SECOND);
		System.out.println("RESET TIME === year : " + year + " // month : " + month + " // date : " + date
				+ "  // hour : " + hour + " // minute : " + minute + "  // second : " + second);
		return calendar.getTimeInMillis();
	}

	/** 스트링 시간 값을 millis 값으로 리턴 */
	public static long parseDateTime(String serverTime) {
		// Null or empty text returns -1 instead of parsing; initFromServerTime then stores an
		// offset equal to the local time plus one.
		if (serverTime == null || serverTime.length() < 1)
			return -1;

		String pattern = "yyyy-MM-dd HH:mm:ss";
		// Parsed in the default time zone, so the same text maps to different millis on devices in
		// different zones.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			date = sdf.parse(serverTime);
		} catch (ParseException e) {
			System.out.println("e.printStackTrace();");
			System.out.println(e.toString());
			e.printStackTrace();
		}
		return date.getTime();
	}

	/** 날자 출력 (yyyy-MM-dd HH:mm:ss) */
	public static String formatDashDateTime(long serverTimeInMillis) {
		// Uses the same pattern as parseDateTime, so the text parses back to the same instant at
		// whole-second precision.
		String pattern = "yyyy-MM-dd HH:mm:ss";
		Date date = new Date(serverTimeInMillis);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	/**
	 * 요일은 일요일(1) ~ 토요일(7)
	 */
	public static int getCurrentWeekDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 일을 리턴
	 */
	public static int getCurrentDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 날자 출력 (yyyyMMddHHmmss 형태의 긴 숫자로 출력) */
	public static String formatCompactDateTime(long serverTimeInMillis) {

		// Builds yyyyMMddHHmmss in the default time zone; every field but the year goes through
		// padTwoDigits.
		Date date = new Date(serverTimeInMillis);
		String result = "";
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get((Calendar.MONTH)) + 1;/* 월 계산시 0부터 계산하므로 +1 */
		int nDate = calendar.get(Calendar.DAY_OF_MONTH);
		int nHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nMinute = calendar.get(Calendar.MINUTE);
		int nSecond = calendar.get(Calendar.SECOND);
		result = nYear + padTwoDigits(nMonth) + padTwoDigits(nDate) + padTwoDigits(nHour) + padTwoDigits(nMinute)
				+ padTwoDigits(nSecond);
		return result;
	}

	/** 한자리 숫자의 경우 0을 채워서 출력 */
	public static String padTwoDigits(int value) {
		String result;
		// Only values below 10 gain a leading zero; 7 gives "07" and 123 stays "123".
		String tempResult = Integer.toString(value);
		if (value < 10) {
			result = "0" + tempResult;
		} else {
			result = tempResult;
		}
		return result;
	}

	/** yyyyMMdd 출력 */
	public static String formatDateCompact(long serverTimeInMillis) {
		long currentTime = serverTimeInMillis;
		// Same yyyyMMdd fields as toDateInt, but returned as padded text.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTime);

		int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get((Calendar.MONTH)) + 1;
		int nDate = calendar.get(Calendar.DAY_OF_MONTH);

		String sYear = "", sMonth = "", sDate = "";

		sYear = nYear + "";

		if (nMonth < 10)
			sMonth = "0" + nMonth;
		else
			sMonth = nMonth + "";
		if (nDate < 10)
			sDate = "0" + nDate;
		else
			sDate = nDate + "";

		String currentDay = sYear + sMonth + sDate;

		return currentDay;
	}

	/** yyyyMMdd 형태의 숫자로 리턴 */
	public static long toDateInt(long strDate) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(strDate);

		int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get((Calendar.MONTH)) + 1;/* 월 계산시 0부터 계산하므로 +1 */
		int nDate = calendar.get(Calendar.DAY_OF_MONTH);

		// Packs year, month and day as yyyyMMdd in int arithmetic and widens it to long, so larger
		// results mean later dates.
		return nYear * 10000 + nMonth * 100 + nDate;
	}

	/*
	 * Calendar를 사용 할때 잘못된 값을 셋팅하더라고 문제없이 정의하면 조정을 하게된다.
	 */
	public static void adjustWeekCalendar() {
		// Each get call makes the lenient Calendar resolve the pending field change before the
		// next set. The method returns nothing and changes no shared field.
		Calendar calendar = Calendar.getInstance(); // this would default to now
		long serverTime = TimeUtils2.getServerTimeMillis();
		calendar.setTimeInMillis(serverTime);

		int date = calendar.get(calendar.DATE);

		calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		date = calendar.get(calendar.DATE);

		calendar.set(Calendar.DATE, 2);
		date = calendar.get(calendar.DATE);

		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		date = calendar.get(calendar.DATE);
		date = calendar.get(calendar.DATE);
	}

	public static String describeEntranceSchedule(int EventType, int serverInfo) {
		// Builds the entrance-time text for content types 1–6 from the static tables, with
		// serverInfo selecting the table row. Type 0 passes the range check but matches no case,
		// so it returns "".
		String strRtn = "";

		// Bad arguments return fixed English messages instead of throwing.
		if (EventType < 0 || EventType > 6) {
			strRtn = "Cannot use type parameter";
			return strRtn;
		}

		if (serverInfo < 0 || serverInfo > 3) {
			strRtn = "Cannot use flag parameter";
			return strRtn;
		}

		/* Arena 구조체 선언. */
		ArenaCalculateInfo arenaTimeInfo = StaticTables.arenaTimeInfo;

		/* World Boss 구조체 선언 */
		WorldBossCalculateInfo worldBossTimeInfo = StaticTables.worldBossTimeInfo;

		/* Daily/Special Dungeon 구조체 선언. */
		DailyDungeonBattleCostInfo dailyORSprcialInfo = StaticTables.dailyORSprcialInfo;

		/* 그 외 시간설정용. */
		WorldTimeInfo contentsTimeInfo = StaticTables.contentsTimeInfo;

		/* 요일별 값 */
		int[] dayVal = { 1, 2, 4, 8, 16, 32, 64 };

		/* 서버별 시차 */
		int versionCode = MainGame.getInstance().getVersionCode();

		switch (EventType) {
		case 1: { // Arena
			strRtn = TextStore.getWord(10043) + " : " + TextStore.getWord(10044) + " ";
			// The arena row holds a single-bit weekday mask in slot 1 and an hour in slot 3.
			int[] entranceInfo = arenaTimeInfo.CR_Arena_Entrance_Info[serverInfo];

			int wd_tmp;
			// Maps a one-bit mask 0x2–0x40 to day index 1–6; any other value, including 0x1 or
			// several bits, gives index 0.
			switch (entranceInfo[1]) {
			case 0x2:
				wd_tmp = 1;
				break;
			case 0x4:
				wd_tmp = 2;
				break;
			case 0x8:
				wd_tmp = 3;
				break;
			case 0x10:
				wd_tmp = 4;
				break;
			case 0x20:
				wd_tmp = 5;
				break;
			case 0x40:
				wd_tmp = 6;
				break;
			default:
				wd_tmp = 0;
				break;
			}
			int dayWordBase = 10045;

			// Converts the hour to minutes and adds the offset, e.g. hour 1 with offset -540 gives
			// -480.
			int hr_tmp = entranceInfo[3] * 60 + versionCode;

			// 시차 적용 후 시간이 마이너스가 되면 전날로 이동
			int shiftedDay = 6;
			if (hr_tmp < 0) {
				hr_tmp += 24 * 60;
				if (--wd_tmp >= 0)
					shiftedDay = wd_tmp;
			} else {
				shiftedDay = wd_tmp;
			}

			String day;
			// Minutes under 720 use word 10052, otherwise word 10053 with 720 subtracted, so 960
			// renders as 10053 and "04:00".
			if (hr_tmp < 12 * 60) {
				day = TextStore.getWord(10052);
			} else {
				day = TextStore.getWord(10053);
				hr_tmp -= 12 * 60;
			}
			String timeText = day + " " + String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
			// Day words are 10045 plus the day index.
			strRtn += TextStore.getWord(shiftedDay + dayWordBase) + " " + timeText;
			break;
		}
		case 2: { // World Boss
			strRtn = TextStore.getWord(10043) + " : " + TextStore.getWord(10044) + " ";
			// The world boss row holds start and end single-bit day masks in slots 1 and 2 and
			// start and end hours in slots 3 and 4.
			int[] entranceInfo = worldBossTimeInfo.CR_WorldBoss_Entrance_Info[serverInfo];

			int wd_tmp;
			switch (entranceInfo[1]) {
			case 0x1:
				wd_tmp = 0;
				break;
			case 0x2:
				wd_tmp = 1;
				break;
			case 0x4:
				wd_tmp = 2;
				break;
			case 0x8:
				wd_tmp = 3;
				break;
			case 0x10:
				wd_tmp = 4;
				break;
			case 0x20:
				wd_tmp = 5;
				break;
			case 0x40:
				wd_tmp = 6;
				break;
			default:
				wd_tmp = 0;
				break;
			}

			int EndDate_tmp;
			switch (entranceInfo[2]) {
			case 0x1:
				EndDate_tmp = 0;
				break;
			case 0x2:
				EndDate_tmp = 1;
				break;
			case 0x4:
				EndDate_tmp = 2;
				break;
			case 0x8:
				EndDate_tmp = 3;
				break;
			case 0x10:
				EndDate_tmp = 4;
				break;
			case 0x20:
				EndDate_tmp = 5;
				break;
			case 0x40:
				EndDate_tmp = 6;
				break;
			default:
				EndDate_tmp = 0;
				break;
			}

			int hr_tmp = entranceInfo[3] * 60 + versionCode;
			int EndTime_tmp = entranceInfo[4] * 60 + versionCode;

			// 시차 적용으로 날짜가 넘어가면 요일도 함께 이동
			if (hr_tmp < 0) {
				hr_tmp += 1440;
				wd_tmp--;
				if (wd_tmp < 0)
					wd_tmp = 6;
				if (EndTime_tmp < 0) {
					EndTime_tmp += 1440;
					if (--EndDate_tmp < 0)
						EndDate_tmp = 6;
				}
			} else if (EndTime_tmp >= 1440) {
				EndTime_tmp -= 1440;
				EndDate_tmp++;
				if (EndDate_tmp > 6)
					EndDate_tmp = 0;
				if (hr_tmp >= 1440) {
					hr_tmp -= 1440;
					if (++wd_tmp > 6)
						wd_tmp = 0;
				}
			}

			String startDay;
			if (hr_tmp < 12 * 60) {
				startDay = TextStore.getWord(10052);
			} else {
				startDay = TextStore.getWord(10053);
				hr_tmp -= 12 * 60;
			}
			String endDay;
			if (EndTime_tmp < 12 * 60) {
				endDay = TextStore.getWord(10052);
			} else {
				endDay = TextStore.getWord(10053);
				EndTime_tmp -= 12 * 60;
			}
			String startText = startDay + " " + String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
			String endText = endDay + " " + String.format("%02d:%02d", EndTime_tmp / 60, EndTime_tmp % 60);
			strRtn += TextStore.getWord(10045 + wd_tmp) + " " + startText + "\n~ "
					+ TextStore.getWord(10045 + EndDate_tmp) + " " + endText;
			break;
		}
		case 3: // Daily Dungeon
		case 4: { // Special Dungeon
			// Type 3 uses daily rows starting at serverInfo and type 4 uses rows three further on;
			// the title word comes from 5101 or 6101 plus serverInfo.
			int dt_pos = (EventType == 3) ? serverInfo : serverInfo + 3;
			int[] entranceInfo = dailyORSprcialInfo.UT_V2_STATIC_DAILY_ENTRANCE_COUNT_INFO[dt_pos];
			// vStr has three slots, so the day mask may have at most three bits set.
			int[] vStr = new int[3];

			strRtn = (dt_pos < 3)
					? TextStore.getWord(serverInfo + 5101) + " " + TextStore.getWord(10043) + " : "
					: TextStore.getWord(serverInfo + 6101) + " " + TextStore.getWord(10043) + " : ";

			int nTemp = 0;

			// Bit i of the mask (value 1 << i) maps to word 10045 + i, and words are stored in
			// increasing bit order.
			for (int i = 0; i < dayVal.length; i++)
				if ((entranceInfo[1] & dayVal[i]) == dayVal[i]) {
					switch (dayVal[i]) {
					case 1:
						vStr[nTemp] = 10045;
						break;
					case 2:
						vStr[nTemp] = 10046;
						break;
					case 4:
						vStr[nTemp] = 10047;
						break;
					case 8:
						vStr[nTemp] = 10048;
						break;
					case 16:
						vStr[nTemp] = 10049;
						break;
					case 32:
						vStr[nTemp] = 10050;
						break;
					case 64:
						vStr[nTemp] = 10051;
						break;
					default:
						break;
					}
					nTemp++;
				}

			// Entrance is at a fixed 120 minutes plus the offset; wrapping shifts every listed day
			// by -1 or +1. A total of exactly 1440 is left unwrapped.
			int hr_tmp = versionCode + 120;
			int wd_tmp;

			if (hr_tmp < 0) {
				wd_tmp = -1;
				hr_tmp += 1440;
			} else if (hr_tmp > 1440) {
				hr_tmp -= 1440;
				wd_tmp = 1;
			} else
				wd_tmp = 0;
			// 서버위치 다를경우 0:00:00 넘어가는 시간이 있기때문에 요일도 변경 필요.
			for (int i = 0; i < vStr.length; i++) {
				vStr[i] += wd_tmp;

				// Keeps shifted words inside 10045–10051 by wrapping around the ends. A slot left
				// at 0 drops below 10045 here and becomes 10051.
				if (vStr[i] < 10045)
					vStr[i] = 10051;
				else if (vStr[i] > 10051)
					vStr[i] = 10045;
			}

			String day;
			if (hr_tmp < 12 * 60) {
				day = TextStore.getWord(10052);
			} else {
				day = TextStore.getWord(10053);
				hr_tmp -= 12 * 60;
			}
			for (int i = 0; i < vStr.length; i++) {
				// Every slot, including unfilled ones, is followed by ", " before the time is
				// appended.
				strRtn += TextStore.getWord(vStr[i]) + ", ";
			}
			strRtn += day + " " + String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
			break;
		}
		case 5: {
			strRtn = TextStore.getWord(5403) + " " + TextStore.getWord(10104) + " : " + TextStore.getWord(10044)
					+ " ";
			// Row 6, slot 1 is used directly as minutes. A negative total wraps and the day word
			// moves from 10051 to 10050.
			int hr_tmp = contentsTimeInfo.CR_World_Time_Info[6][1] + versionCode;
			int wd_tmp;

			if (hr_tmp < 0) {
				hr_tmp += 1440;
				wd_tmp = -1;
			} else {
				wd_tmp = 0;
			}

			String day;
			if (hr_tmp < 12 * 60) {
				day = TextStore.getWord(10052);
			} else {
				hr_tmp -= 12 * 60;
				day = TextStore.getWord(10053);
			}
			String timeText = day + " " + String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
			strRtn += TextStore.getWord(10051 + wd_tmp) + " " + timeText;
			break;
		}
		case 6: {
			// Only the offset is used, i.e. minute 0 shifted, and the result fills the format of
			// message 56039.
			int hr_tmp = versionCode;

			if (hr_tmp < 0) {
				hr_tmp += 1440;
			}

			String day;
			if (hr_tmp < 12 * 60) {
				day = TextStore.getWord(10052);
			} else {
				hr_tmp -= 12 * 60;
				day = TextStore.getWord(10053);
			}
			String timeText = day + " " + String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);

			strRtn = String.format(TextStore.getMessageInfo(56039), timeText);
			break;
		}
		default:
			break;
		}

		return strRtn;
	}

	public static String describeOpenHours(int EventType, int serverInfo) {
		// Builds the open-hours text for types 1–4 by gathering start and end day indexes and
		// minute values per type, then applying one shared offset, wrap and render.
		String strRtn = "";

		if (EventType < 0 || EventType > 4) {
			strRtn = "Cannot use type parameter";
			return strRtn;
		}

		if (serverInfo < 0 || serverInfo > 3) {
			strRtn = "Cannot use flag parameter";
			return strRtn;
		}

		/* Arena 구조체 선언. */
		ArenaCalculateInfo arenaTimeInfo = StaticTables.arenaTimeInfo;

		/* World Boss 구조체 선언 */
		WorldBossCalculateInfo worldBossTimeInfo = StaticTables.worldBossTimeInfo;

		/* 그 외 시간설정용. */
		WorldTimeInfo contentsTimeInfo = StaticTables.contentsTimeInfo;

		/* 서버별 시차 */
		int versionCode = MainGame.getInstance().getVersionCode();

		String strFix;
		int startWordBase;
		int endWordBase;
		int startDay;
		int endDay;
		int wd_minTime;
		int wd_maxTime;

		switch (EventType) {
		case 1: { // Arena
			strFix = TextStore.getWord(10042) + " : " + TextStore.getWord(10044) + " ";
			int[] entranceInfo = arenaTimeInfo.CR_Arena_Entrance_Info[serverInfo];
			// Arena slot 5 is used directly as a day index, not a mask; slots 6 and 7 are the open
			// and close hours.
			startDay = entranceInfo[5];
			wd_minTime = entranceInfo[6] * 60;
			wd_maxTime = entranceInfo[7] * 60;
			endWordBase = 10045;
			startWordBase = 10045;
			endDay = startDay;
			break;
		}
		case 2: { // World Boss
			strFix = TextStore.getWord(10042) + " : " + TextStore.getWord(10044) + " ";
			int[] entranceInfo = worldBossTimeInfo.CR_WorldBoss_Entrance_Info[serverInfo];
			// World boss slot 5 is a one-bit mask; start and end share the same day, and any other
			// value gives index 0.
			switch (entranceInfo[5]) {
			case 0x1:
				endDay = 0;
				startDay = 0;
				break;
			case 0x2:
				endDay = 1;
				startDay = 1;
				break;
			case 0x4:
				endDay = 2;
				startDay = 2;
				break;
			case 0x8:
				endDay = 3;
				startDay = 3;
				break;
			case 0x10:
				endDay = 4;
				startDay = 4;
				break;
			case 0x20:
				endDay = 5;
				startDay = 5;
				break;
			case 0x40:
				endDay = 6;
				startDay = 6;
				break;
			default:
				endDay = 0;
				startDay = 0;
				break;
			}
			wd_minTime = entranceInfo[6] * 60;
			wd_maxTime = entranceInfo[7] * 60;
			endWordBase = 10045;
			startWordBase = 10045;
			break;
		}
		case 3: {
			strFix = TextStore.getWord(10042) + " : " + TextStore.getWord(10085) + " ";
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[0];
			wd_minTime = timeInfo[1] * 60;
			wd_maxTime = timeInfo[2] * 60;
			// A base of -999 makes startWord negative, which later selects the output with no day
			// word.
			endWordBase = -999;
			startWordBase = -999;
			startDay = 0;
			endDay = 0;
			break;
		}
		case 4: {
			strFix = TextStore.getWord(10042) + " : " + TextStore.getWord(10044) + " ";
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[5];
			// Row 5, slot 1 is used directly as minutes while slot 2 is converted from hours.
			wd_minTime = timeInfo[1];
			wd_maxTime = timeInfo[2] * 60;
			endWordBase = 10045;
			startWordBase = 10045;
			startDay = 0;
			endDay = 0;
			break;
		}
		default:
			endWordBase = 0;
			startWordBase = 0;
			wd_maxTime = 0;
			endDay = 0;
			startDay = 0;
			strFix = "";
			wd_minTime = 0;
			break;
		}

		int hr_tmp = wd_minTime + versionCode;
		int EndTime_tmp = wd_maxTime + versionCode;

		// 시차 적용으로 날짜가 넘어가면 요일도 함께 이동
		if (hr_tmp < 0) {
			hr_tmp += 1440;
			if (--startDay < 0)
				startDay = 6;
			if (EndTime_tmp < 0) {
				EndTime_tmp += 1440;
				if (--endDay < 0)
					endDay = 6;
			}
		} else if (EndTime_tmp >= 1440) {
			EndTime_tmp -= 1440;
			if (++endDay > 6)
				endDay = 0;
			if (hr_tmp > 1440) {
				hr_tmp -= 1440;
				if (++startDay > 6)
					startDay = 0;
			}
		}

		int startWord = startWordBase + startDay;
		int endWord = endWordBase + endDay;

		String startText;
		if (hr_tmp < 12 * 60) {
			startText = TextStore.getWord(10052) + " ";
		} else {
			startText = TextStore.getWord(10053) + " ";
			hr_tmp -= 12 * 60;
		}
		String endText;
		if (EndTime_tmp < 12 * 60) {
			endText = TextStore.getWord(10052) + " ";
		} else {
			endText = TextStore.getWord(10053) + " ";
			EndTime_tmp -= 12 * 60;
		}
		startText += String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
		endText += String.format("%02d:%02d", EndTime_tmp / 60, EndTime_tmp % 60);

		// Prints no day word when startWord is negative, one day word when start and end days
		// match, and both day words otherwise.
		if (startWord < 0) {
			strRtn = strFix + startText + " ~ " + endText;
		} else if (startWord == endWord) {
			strRtn = strFix + TextStore.getWord(startWord) + " " + startText + " ~ " + endText;
		} else {
			strRtn = strFix + TextStore.getWord(startWord) + " " + startText + " ~ " + TextStore.getWord(endWord)
					+ " " + endText;
		}
		return strRtn;
	}

	/** 현재 서버 시간이 이용 시간 밖이면 "ok", 안이면 이용 시간 문자열을 리턴 */
	public static String describeOpenStatus(int EventType, int serverInfo) {
		// Compares the current time from MainGame.getServerTime against the window built as in
		// describeOpenHours, and returns the rendered window only while inside it.
		String strRtn = "";

		if (EventType < 0 || EventType > 4) {
			strRtn = "Cannot use type parameter";
			return strRtn;
		}

		if (serverInfo < 0 || serverInfo > 3) {
			strRtn = "Cannot use flag parameter";
			return strRtn;
		}

		/* Arena 구조체 선언. */
		ArenaCalculateInfo arenaTimeInfo = StaticTables.arenaTimeInfo;

		/* World Boss 구조체 선언 */
		WorldBossCalculateInfo worldBossTimeInfo = StaticTables.worldBossTimeInfo;

		/* 그 외 시간설정용. */
		WorldTimeInfo contentsTimeInfo = StaticTables.contentsTimeInfo;

		/* 서버별 시차 */
		int versionCode = MainGame.getInstance().getVersionCode();
		long serverTime = MainGame.getInstance().getServerTime();

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(serverTime);

		int day;
		// Maps today onto the day words with Monday at 10045 through Sunday at 10051, so day can
		// be compared with startWord and endWord.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			day = 10051;
			break;
		case Calendar.MONDAY:
			day = 10045;
			break;
		case Calendar.TUESDAY:
			day = 10046;
			break;
		case Calendar.WEDNESDAY:
			day = 10047;
			break;
		case Calendar.THURSDAY:
			day = 10048;
			break;
		case Calendar.FRIDAY:
			day = 10049;
			break;
		default:
			day = 10050;
			break;
		}
		// Minutes since local midnight, on the same 0–1439 scale as the window bounds.
		int nowTime = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

		String strFix;
		int startWordBase;
		int endWordBase;
		int startday_tmp;
		int endday_tmp;
		int minTime;
		int maxTime;

		switch (EventType) {
		case 1: { // Arena
			strFix = TextStore.getMessageInfo(49010) + "\n";
			int[] entranceInfo = arenaTimeInfo.CR_Arena_Entrance_Info[serverInfo];
			startday_tmp = entranceInfo[5];
			minTime = entranceInfo[6] * 60;
			maxTime = entranceInfo[7] * 60;
			startWordBase = 10045;
			endWordBase = 10045;
			endday_tmp = startday_tmp;
			break;
		}
		case 2: { // World Boss
			strFix = TextStore.getMessageInfo(49010) + "\n";
			int[] entranceInfo = worldBossTimeInfo.CR_WorldBoss_Entrance_Info[serverInfo];
			switch (entranceInfo[5]) {
			case 0x1:
				endday_tmp = 0;
				startday_tmp = 0;
				break;
			case 0x2:
				endday_tmp = 1;
				startday_tmp = 1;
				break;
			case 0x4:
				endday_tmp = 2;
				startday_tmp = 2;
				break;
			case 0x8:
				endday_tmp = 3;
				startday_tmp = 3;
				break;
			case 0x10:
				endday_tmp = 4;
				startday_tmp = 4;
				break;
			case 0x20:
				endday_tmp = 5;
				startday_tmp = 5;
				break;
			case 0x40:
				endday_tmp = 6;
				startday_tmp = 6;
				break;
			default:
				endday_tmp = 0;
				startday_tmp = 0;
				break;
			}
			minTime = entranceInfo[6] * 60;
			maxTime = entranceInfo[7] * 60;
			startWordBase = 10045;
			endWordBase = 10045;
			break;
		}
		case 3: {
			strFix = TextStore.getMessageInfo(49010) + "\n";
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[0];
			startday_tmp = 0;
			minTime = timeInfo[1] * 60;
			maxTime = timeInfo[2] * 60;
			startWordBase = -999;
			endWordBase = -999;
			endday_tmp = 0;
			break;
		}
		case 4: {
			strFix = TextStore.getMessageInfo(49010) + "\n";
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[5];
			startday_tmp = 0;
			minTime = timeInfo[1];
			maxTime = timeInfo[2] * 60;
			startWordBase = 10045;
			endWordBase = 10045;
			endday_tmp = 0;
			break;
		}
		default:
			endday_tmp = 0;
			minTime = 0;
			endWordBase = 0;
			startWordBase = 0;
			strFix = "";
			startday_tmp = 0;
			maxTime = 0;
			break;
		}

		int hr_tmp = minTime + versionCode;
		int eventTime = maxTime + versionCode;

		// 시차 적용으로 날짜가 넘어가면 요일도 함께 이동
		if (hr_tmp < 0) {
			hr_tmp += 1440;
			if (--startday_tmp < 0)
				startday_tmp = 6;
			if (eventTime < 0) {
				eventTime += 1440;
				if (--endday_tmp < 0)
					endday_tmp = 6;
			}
		} else if (eventTime >= 1440) {
			eventTime -= 1440;
			if (++endday_tmp > 6)
				endday_tmp = 0;
			if (hr_tmp > 1440) {
				hr_tmp -= 1440;
				if (++startday_tmp > 6)
					startday_tmp = 0;
			}
		}

		int startWord = startday_tmp + startWordBase;
		int endWord = endWordBase + endday_tmp;

		boolean inTimeRange;
		// Checks today against the window. A single-day window needs now between start and end,
		// the start day needs now at or after the start, and the end day needs now at or before
		// the end. Any other named day counts as outside.
		if (day == startWord && day == endWord) {
			inTimeRange = nowTime >= hr_tmp && nowTime <= eventTime;
		} else if (day == startWord) {
			inTimeRange = nowTime >= hr_tmp;
		} else if (day == endWord) {
			inTimeRange = nowTime <= eventTime;
		} else if (startWord < 0 || endWord < 0) {
			if (hr_tmp > eventTime) {
				// 자정을 넘기는 구간
				inTimeRange = hr_tmp < nowTime;
				if (eventTime > nowTime)
					inTimeRange = true;
			} else {
				inTimeRange = nowTime >= hr_tmp && nowTime <= eventTime;
			}
		} else {
			inTimeRange = false;
		}

		if (!inTimeRange) {
			// Outside the window the caller gets "ok" instead of text.
			strRtn = "ok";
		} else {
			String startText;
			if (hr_tmp < 12 * 60) {
				startText = TextStore.getWord(10052) + " ";
			} else {
				startText = TextStore.getWord(10053) + " ";
				hr_tmp -= 12 * 60;
			}
			String endText;
			if (eventTime < 12 * 60) {
				endText = TextStore.getWord(10052) + " ";
			} else {
				endText = TextStore.getWord(10053) + " ";
				eventTime -= 12 * 60;
			}
			startText += String.format("%02d:%02d", hr_tmp / 60, hr_tmp % 60);
			endText += String.format("%02d:%02d", eventTime / 60, eventTime % 60);

			if (startWord < 0) {
				strRtn = strFix + startText + " ~ " + endText;
			} else if (startWord == endWord) {
				strRtn = strFix + TextStore.getWord(startWord) + " " + startText + " ~ " + endText;
			} else {
				strRtn = strFix + TextStore.getWord(startWord) + " " + startText + " ~ "
						+ TextStore.getWord(endWord) + " " + endText;
			}
		}

		return strRtn;
	}

	public static String describeTimeRange(int EventType, int serverInfo) {
		// Renders a bare time range without day words for types 1–8 and serverInfo 0–2. Types 2
		// and 8 match no case and keep both bounds at 0.
		String strRtn = "";

		if (EventType < 1 || EventType > 8) {
			strRtn = "Cannot use type parameter";
			return strRtn;
		}

		if (serverInfo < 0 || serverInfo > 2) {
			strRtn = "Cannot use flag parameter";
			return strRtn;
		}

		/* Arena 구조체 선언. */
		ArenaCalculateInfo arenaTimeInfo = StaticTables.arenaTimeInfo;

		/* World Boss 구조체 선언 */
		WorldBossCalculateInfo worldBossTimeInfo = StaticTables.worldBossTimeInfo;

		/* 그 외 시간설정용. */
		WorldTimeInfo contentsTimeInfo = StaticTables.contentsTimeInfo;

		/* 서버별 시차 */
		int versionCode = MainGame.getInstance().getVersionCode();

		int wd_min;
		int wd_max;

		switch (EventType) {
		case 1: {
			// Types 1 and 5–7 read row EventType - 1. Type 1 converts both slots from hours, while
			// types 5–7 take slot 1 as minutes.
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[EventType - 1];
			wd_min = timeInfo[1] * 60;
			wd_max = timeInfo[2] * 60;
			break;
		}
		case 3: {
			// Arena always reads row 0 whatever serverInfo is, while world boss reads row
			// serverInfo.
			int[] entranceInfo = arenaTimeInfo.CR_Arena_Entrance_Info[0];
			wd_min = entranceInfo[6] * 60;
			wd_max = entranceInfo[7] * 60;
			break;
		}
		case 4: {
			int[] entranceInfo = worldBossTimeInfo.CR_WorldBoss_Entrance_Info[serverInfo];
			wd_min = entranceInfo[6] * 60;
			wd_max = entranceInfo[7] * 60;
			break;
		}
		case 5: {
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[EventType - 1];
			wd_min = timeInfo[1];
			wd_max = timeInfo[2] * 60;
			break;
		}
		case 6: {
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[EventType - 1];
			wd_min = timeInfo[1];
			wd_max = timeInfo[2] * 60;
			break;
		}
		case 7: {
			int[] timeInfo = contentsTimeInfo.CR_World_Time_Info[EventType - 1];
			wd_min = timeInfo[1];
			wd_max = timeInfo[2] * 60;
			break;
		}
		default:
			wd_max = 0;
			wd_min = 0;
			break;
		}

		// 0번째 서버외에 다른 서버의 경우 시차적용.
		if (serverInfo != 0) {
			wd_min += versionCode;
			wd_max += versionCode;
		}

		// Only minutes are wrapped here, since no day words are printed; a start at exactly 1440
		// is left unwrapped.
		if (wd_min < 0) {
			wd_min += 1440;
			if (wd_max < 0) {
				wd_max += 1440;
			}
		} else if (wd_max >= 1440) {
			wd_max -= 1440;
			if (wd_min > 1440) {
				wd_min -= 1440;
			}
		}

		String startText;
		if (wd_min < 12 * 60) {
			startText = TextStore.getWord(10052) + " ";
		} else {
			startText = TextStore.getWord(10053) + " ";
			wd_min -= 12 * 60;
		}
		String endText;
		if (wd_max < 12 * 60) {
			endText = TextStore.getWord(10052) + " ";
		} else {
			endText = TextStore.getWord(10053) + " ";
			wd_max -= 12 * 60;
		}

		startText += String.format("%02d:%02d", wd_min / 60, wd_min % 60);
		endText += String.format("%02d:%02d", wd_max / 60, wd_max % 60);

		strRtn = startText + " ~ " + endText;

		return strRtn;
	}
}
