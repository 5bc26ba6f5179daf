/*
 * Defines five int constants numbered 0 to 4 in declaration order.
 */
package com.talsano.mysticheroes.google.data;

public class ChtDataB
{
	public final static int C_UNIT = 0;
	public final static int DEF = 1;
	public final static int STR = 2;
	public final static int SKILL = 3;
	public final static int AAA = 4;
}
