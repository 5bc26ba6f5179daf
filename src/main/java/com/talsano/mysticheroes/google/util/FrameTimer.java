package com.talsano.mysticheroes.google.util;

/**
 * Frame timer of the battle scene (GameConfig2 holds one).
 */
public class FrameTimer {
}
