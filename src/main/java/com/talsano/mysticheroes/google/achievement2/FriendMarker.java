/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package com.talsano.mysticheroes.google.achievement2;

public interface FriendMarker {
}
