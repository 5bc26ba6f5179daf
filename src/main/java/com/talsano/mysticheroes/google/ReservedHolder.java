/*
 * Declares an empty public class with only the default constructor.
 */
package com.talsano.mysticheroes.google;

public class ReservedHolder {

}
