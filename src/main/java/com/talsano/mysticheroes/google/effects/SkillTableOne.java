package com.talsano.mysticheroes.google.effects;

/**
 * Holds combo ids 200 to 348 for getSkillRow, at index comboID minus 200.
 */
public class SkillTableOne {

    public static int[][][] skillTableOneData;

}
