/*
 * Declares a class in the item package with no fields or methods.
 */
package com.aw.item;

public class ItemComposeData {
}
