/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.talsano.mysticheroes.google.network.request;

public class PlaceholderRequest {
}
