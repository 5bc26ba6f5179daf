package com.talsano.mysticheroes.google.effects;

/**
 * One slot of GameConfig2's fixed table of unit effects (40 slots, created empty).
 */
public class UnitEffect
{
}
