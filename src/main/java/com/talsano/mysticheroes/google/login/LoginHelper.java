/*
 * Declares an empty public class with no fields or methods.
 */
package com.talsano.mysticheroes.google.login;

public class LoginHelper {
}
