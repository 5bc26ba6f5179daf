package com.talsano.mysticheroes.google.effects;

/**
 * The battle's queue of event codes: GameConfig2.applyEvent pushes one code, applyEventParams
 * pushes a list of them in order.
 */
public class BattleEventQueue
{
	private int[]	codes	= new int[16];
	private int		count;

	public void push(int code)
	{
		if (count == codes.length) {
			int[] grown = new int[codes.length * 2];
			System.arraycopy(codes, 0, grown, 0, count);
			codes = grown;
		}
		codes[count++] = code;
	}

	public void pushAll(int[] list)
	{
		for (int i = 0; i < list.length; i++) {
			push(list[i]);
		}
	}
}
