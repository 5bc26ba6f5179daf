/*
 * Callback run once a Google sign-out request has finished, whatever its status.
 */
package com.garroria.mysticheroes;

public interface SignOutCallback {
    void onComplete();
}
