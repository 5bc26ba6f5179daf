/*
 * Holds one sub-step's clear count and reward; -1 marks unset fields.
 */
package com.talsano.mysticheroes.google.data;

public class AchieveSubData {
    public int clearCount = -1;
    public int rewardItemType = -1;
    public int rewardCount = -1;
}
