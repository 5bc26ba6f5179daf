/*
 * Static forwarders to the TextDefaults init and clear hooks, whose bodies are empty.
 */
package com.talsano.mysticheroes.google.text;

public class TextDefaultsProxy {
    public TextDefaultsProxy() {
    }

    public static void resetDefaults() {
        TextDefaults.initDefaults();
    }

    public static void clearDefaultsProxy() {
        TextDefaults.clearDefaults();
    }
}
