/*
 * Declares an empty class with no fields or methods.
 */
package com.talsano.mysticheroes.google.mission;

public class MissionStub {
}
