/*
 * Keeps nine persisted millisecond timestamps in a static array and compares them with the most
 * recent daily reset at RESET_HOUR local time. loadOrCreate or reload must run first, since until
 * then the array is null. Each setter writes one slot and saves the whole array to
 * RESET_INFO_FILE, and each isSlot...AfterLastReset check recomputes the reset instant on every
 * call.
 */
package com.talsano.mysticheroes.google.util;

import java.util.Calendar;

public class ResetTimer {

    public static final int RESET_HOUR = 6;
    public static final	String RESET_INFO_FILE = "userData/reset_info.txt";
    private static final int SLOT_0 = 0;
    private static final int SLOT_1 = 1;
    private static final int SLOT_2 = 2;
    private static final int SLOT_3 = 3;
    private static final int SLOT_4 = 4;
    private static final int SLOT_5 = 5;
    private static final int SLOT_6 = 6;
    private static final int SLOT_7 = 7;
    private static final int SLOT_8 = 8;
    /**
     * Indexed by the SLOT constants; a fresh array has slot 5 set to its creation time and every
     * other slot at 0.
     */
    private static long[] timestamps = null;

    public static void reload() {
        loadOrCreate();
    }

    /**
     * Loads the stored timestamps from RESET_INFO_FILE, or creates defaults when none are stored.
     */
    public static void loadOrCreate (){
        // Replaces whatever array was in memory; nothing is saved until a setter runs.
        timestamps = UserDataStore.loadLongArrayFromFile(RESET_INFO_FILE);
        if (timestamps == null) {
            timestamps = new long[] {0l, 0l, 0l, 0l, 0l, System.currentTimeMillis(), 0l, 0l, 0l};
        }

    }
    /**
     * Get the current system time in milliseconds
     */
    public static long now () {
        return System.currentTimeMillis();
    }
    /**
     * Get the timestamp of the most recent daily reset,<br>
     * 6 o'clock local time expressed in milliseconds
     */
    public static long lastResetTime() {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int date2 = date.get(Calendar.DAY_OF_MONTH);
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);
        int second = date.get(Calendar.SECOND);
        // Month is shown 1-based by adding 1 to Calendar.MONTH.
        System.out.println(
                "year : " + year + " // month : " + month + " // date : " + date2
                        + "  // hour : " + hour + " // minute : " + minute +
                        "  // second : " + second);

        // The threshold is the literal 6, which matches RESET_HOUR; changing one means changing
        // the other.
        if ( hour < 6 ) {
            // before the reset hour: step back into the previous day, then take its reset hour
            date.setTimeInMillis (date.getTimeInMillis() - 21960000);
            date.set (date.get (Calendar.YEAR), date.get (Calendar.MONTH), date.get (Calendar.DAY_OF_MONTH), RESET_HOUR, 0,  0 );
        }
        else {
            // at or after the reset hour: take today's reset hour
            date.set (date.get (Calendar.YEAR), date.get (Calendar.MONTH), date.get (Calendar.DAY_OF_MONTH), RESET_HOUR, 0,  0 );
        }
        int year2 = date.get(Calendar.YEAR);
        int month2 = date.get(Calendar.MONTH) + 1;
        int date22 = date.get(Calendar.DAY_OF_MONTH);
        int hour2 = date.get(Calendar.HOUR_OF_DAY);
        int minute2 = date.get(Calendar.MINUTE);
        int second2 = date.get(Calendar.SECOND);
        System.out.println(
                "RESET TIME === year : " + year2 + " // month : " + month2 + " // date : " + date22
                        + "  // hour : " + hour2 + " // minute : " + minute2 +
                        "  // second : " + second2);
        // Epoch milliseconds, directly comparable with now() and the stored slots.
        return date.getTimeInMillis();
    }
    // SET_SLOT
    public static void setSlot0 ( long _time ) {
        timestamps[ SLOT_0 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot1 ( long _time ) {
        timestamps[ SLOT_1 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot2 ( long _time ) {
        timestamps[ SLOT_2 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot3 ( long _time ) {
        timestamps[ SLOT_3 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot4 ( long _time ) {
        timestamps[ SLOT_4 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot5 ( long _time ) {
        timestamps[ SLOT_5 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot6 ( long _time ) {
        timestamps[ SLOT_6 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot7 ( long _time ) {
        timestamps[ SLOT_7 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    public static void setSlot8 ( long _time ) {
        timestamps[ SLOT_8 ] = _time;
        UserDataStore.saveLongArrayToFile(RESET_INFO_FILE, timestamps);
    }
    // TIMER_SLOT
    public static boolean isSlot0AfterLastReset ()	{
        if ( timestamps [ SLOT_0 ] > lastResetTime()) return true;
        else return false;
    }
    public static boolean isSlot1AfterLastReset ()	{
        if ( timestamps [ SLOT_1 ] > lastResetTime() ) return true;
        else return false;
    }
    public static boolean isSlot2AfterLastReset ()	{
        if ( timestamps [ SLOT_2 ] > lastResetTime()) return true;
        else return false;
    }
    /**
     * The getters return the raw millisecond value without comparing it with the reset.
     */
    public static long getSlot3 () 	{
        return timestamps [ SLOT_3 ];
    }
    public static long getSlot4 () 	{
        return timestamps [ SLOT_4 ];
    }
    public static long getSlot5 () 	{
        return timestamps [ SLOT_5 ];
    }
    public static long getSlot6 () 	{
        return timestamps [ SLOT_6 ];
    }
    public static long getSlot7 () 	{
        return timestamps [ SLOT_7 ];
    }
    public static long getSlot0 () {
        return timestamps[SLOT_0];
    }
    public static boolean isSlot6AfterLastReset () {
        if ( timestamps [ SLOT_6 ] > lastResetTime() ) return true;
        else return false;
    }
    public static boolean isSlot8AfterLastReset() {
        if ( timestamps [ SLOT_8 ] > lastResetTime()) return true;
        else return false;
    }

}
