/*
 * Empty class with no fields, methods or behavior.
 */
package com.talsano.mysticheroes.google.ai;

public class Placeholder {
}
