/*
 * Extends ChangedItem with six battle details, including the times, score and result, all stored
 * as strings.
 */
package com.aw.item;

public class LogItem extends ChangedItem {

    public String battleEndTime;
    public String battleScore;
    public String battleResult;
    public String battleStage;
    public String battleLocation;
    public String battleStartTime;
}
