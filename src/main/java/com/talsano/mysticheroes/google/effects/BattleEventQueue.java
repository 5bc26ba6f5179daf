package com.talsano.mysticheroes.google.effects;

/**
 * The battle's queue of event codes: GameConfig2.applyEvent pushes one code, applyEventParams
 * pushes a list of them in order, and updateBattleEvents polls them oldest first.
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

	public int size()
	{
		return count;
	}

	/**
	 * Takes the oldest code out of the queue. The queue must not be empty.
	 */
	public int poll()
	{
		int code = codes[0];
		count--;
		System.arraycopy(codes, 1, codes, 0, count);
		return code;
	}
}
