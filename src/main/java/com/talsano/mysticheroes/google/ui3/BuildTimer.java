package com.talsano.mysticheroes.google.ui3;

import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import java.util.HashMap;

/**
 * A singleton. Types four to seven map to table rows 0 to 3 through type - 4.
 */
public class BuildTimer {
	public static final int typeFour = 4,
			typeFive = 5,
			typeSix = 6,
			typeSeven = 7;
					
	// {hour, divisor} per type
	public static final float[][] durationTable = {
		{10f, 200f}, // typeFour
		{60f, 200f}, // typeFive
		{20f, 200f}, // typeSix
		{20f, 200f}, // typeSeven
	};

	private static BuildTimer instance = new BuildTimer();
	private HashMap<Integer, CharacterData> timers = new HashMap<Integer, CharacterData>();
	
	private BuildTimer() {
	}
	
	public static BuildTimer getInstance() {
		return instance;
	}
	
	/**
	 * Called when the mine's troop data has arrived: type 4 + i gets the defence troop in slot i
	 * (slots 0 to 3, as the table rows through type - 4); a type whose slot is empty gets none.
	 */
	public void reset() {
		timers.clear();
		long[] slots = BattleArrangement.savedMineDefenceArrangement; // [troop serial, troop id] per slot, as ResMineTroopData.setData wrote it
		for (int type = typeFour; type <= typeSeven; type++)
			if (slots[(type - 4) * 2 + 1] > -1)
				timers.put(type, new CharacterData(slots[(type - 4) * 2], (int) slots[(type - 4) * 2 + 1]));
	}
	
	/**
	 * The result depends only on the type's table row. For typeFour, 10 hours is 36000 seconds,
	 * and 36000 / 200 gives 180. It is 0 when no data is stored for the type.
	 */
	public int getProgress(int type) {
		int index = type - 4;
		int duration = (int) (durationTable[index][0] * 60f * 60f);
		CharacterData data = timers.get(type);
		int progress = 0;
		if(data != null) {
			int star = data.starCount;
			int grade = data.grade;
			int level = data.level;
			progress = (int) (duration / durationTable[index][1]);
		}
		return progress;
	}

	public int getElapsedProgress(long startTime, int type) {
		int index = type - 4;
		long end = TimeUtils2.currentMillis();
		// whole seconds elapsed
		float duration = (end - startTime) / 1000L;
		CharacterData data = timers.get(type);
		int progress = 0;
		if(data != null) {
			// For example, typeFive with 100 seconds elapsed gives 60 * 100 / 200 = 30.
			progress = (int) (durationTable[index][0] * duration / durationTable[index][1]);
		}
		return progress;
	}
	
	public int getProgressAt(long duration, int type) {
		int index = type - 4;
		CharacterData data = timers.get(type);
		int progress = 0;
		if(data != null) {
			// The same formula as getElapsedProgress, but with a caller-supplied duration.
			progress = (int) (durationTable[index][0] * duration / durationTable[index][1]);
		}
		return progress;
	}
}
