/*
 * Fixed table whose rows each hold three strings, two numeric codes and a Korean notice; code 74
 * appears in two rows.
 */
package com.talsano.mysticheroes.google.mission;

public class MissionMessages {
	public static final String[][] messageTable = {
		{"73", "496", "새로운 미션이 추가되었습니다."},
		{"74", "522", "퀘스트가 완료되었습니다."},
		{"75", "529", "보상을 지급받았습니다."},
		{"76", "522", "퀘스트가 추가되었습니다."},
		{"74", "522", "퀘스트를 완료하였습니다"}
	};
}
