/*
 * Declares an empty class with no fields or methods.
 */
package com.talsano.mysticheroes.google.resource;

public class Placeholder
{
}
