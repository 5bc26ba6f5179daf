/*
 * Pairs each achievement title kind with a text key and an index from 1 to 6, and getType maps an
 * index back to its constant. The text can differ in case from the constant name, as with
 * WorldBoss and "worldBoss".
 */
package com.talsano.mysticheroes.google.type;

public enum AchieveTitleTypess {

    battle("battle",1),
    unit("unit",2),
    item("item",3),
    friend("friend",4),
    WorldBoss("worldBoss",5),
    Achieve("achieve",6);


    private String text;
    private int index;

    AchieveTitleTypess(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    /**
     * Scans values() in declaration order. Any index outside 1 to 6, such as 0, returns null, so
     * callers must check the result.
     */
    public static AchieveTitleTypess getType(int index) {
        for( AchieveTitleTypess type : AchieveTitleTypess.values() ) {
            if( type.getIndex() == index ) {
                return type;
            }
        }

        return null;
    }
}
