/*
 * Bundles an int table, an int array and a timestamp in package-private fields.
 */
package com.talsano.mysticheroes.google.worldmap;

public class RawStageData {

	int[][] entries;
	int[] values;
	long timestamp;

	public RawStageData(int[][] entries, int[] values, long timestamp) {
		this.entries = entries;
		this.values = values;
		this.timestamp = timestamp;
	}
}
