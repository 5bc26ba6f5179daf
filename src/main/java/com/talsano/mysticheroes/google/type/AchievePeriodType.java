/*
 * Lists four mission period kinds, each carrying an index equal to its declaration position, 0 to
 * 3.
 */
package com.talsano.mysticheroes.google.type;

public enum AchievePeriodType {

    DayMission(0),
    WeekMission(1),
    Achieve(2),
    Event(3);


    private int index;

    AchievePeriodType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
