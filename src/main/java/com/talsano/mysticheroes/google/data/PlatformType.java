/*
 * The three platform values: PC, Android and iOS.
 */
package com.talsano.mysticheroes.google.data;

public enum PlatformType {
	PC, Android, iOS
}
