/*
 * Declares two ways to show a text message: a toast and an alert.
 */
package com.talsano.mysticheroes.google.achievement2;

public interface ToastSink {
    public void showToast(String msg);
    public void showAlert(String msg);
}
