package com.talsano.mysticheroes.google.dialog;

/**
 * One line of the in-battle dialog; GameConfig2 keeps them in its static dialogLines list.
 */
public class DialogLine {
}
