/*
 * Callback taking no arguments, invoked through onFinished when work completes.
 */
package com.talsano.mysticheroes.google.callback;

public interface SimpleCallback {
    void onFinished();
}
