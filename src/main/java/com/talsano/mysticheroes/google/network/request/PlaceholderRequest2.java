/*
 * Declares an empty class that holds no fields and no methods.
 */
package com.talsano.mysticheroes.google.network.request;

public class PlaceholderRequest2 {
}
