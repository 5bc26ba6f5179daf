package com.talsano.mysticheroes.google.data;

/**
 * Special attack sets, indexed by CHT_DATA_ALL column 24 % 1000. Row 0 is { count of attacks
 * (at most 5), -, -, -, -, shot id, start x * 1000 + start y }; rows 1 to count are { attack id,
 * frame (in 130ths), -, range, type (last digit) }.
 */
public class SpecialAttackData {
	public static int[][][] attackAll = {
		{ { 1, 0, 0, 0, 0, 0, 0 },
			{ 0, 65, 0, 200, 1 } },
		{ { 2, 0, 0, 0, 0, 1, 40060 },
			{ 1, 65, 0, 300, 2 },
			{ 2, 91, 0, 400, 3 } },
	};
}
