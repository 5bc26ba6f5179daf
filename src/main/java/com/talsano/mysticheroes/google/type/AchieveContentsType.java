/*
 * Declares an enum with no constants, so values() yields an empty array.
 */
package com.talsano.mysticheroes.google.type;

public enum AchieveContentsType {
    ;
}
