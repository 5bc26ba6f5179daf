/*
 * Covers the typed getters of JsonFieldReader on a Gson JsonObject: scalars, int arrays one to
 * three levels deep, and the defaults for absent keys.
 */
package com.talsano.mysticheroes.google.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class JsonFieldReaderTest {

	private static JsonObject parse(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}

	@Test
	public void stageJsonFieldsAreReadWithTrailingNullsDropped() {
		JsonObject o = parse("{\"enScheduler\":12,\"name\":\"A-1\",\"ids\":[1,2,3],"
				+ "\"rows\":[[1,2,null],[3,null],null],"
				+ "\"cube\":[[[1,2],[3,null]],null]}");

		assertEquals(12, JsonFieldReader.getInt(o, "enScheduler"));
		assertEquals("A-1", JsonFieldReader.getString(o, "name"));
		assertArrayEquals(new int[] { 1, 2, 3 }, JsonFieldReader.getIntArray(o, "ids"));
		// Nulls at the end of each level are dropped. For example, rows [[1,2,null],[3,null],null]
		// gives two rows, [1,2] and [3].
		int[][] rows = JsonFieldReader.getInt2DArray(o, "rows");
		assertEquals(2, rows.length);
		assertArrayEquals(new int[] { 1, 2 }, rows[0]);
		assertArrayEquals(new int[] { 3 }, rows[1]);
		// The same trimming applies three levels deep: the trailing null plane goes, leaving one
		// plane, and [3,null] inside it becomes [3].
		int[][][] cube = JsonFieldReader.getInt3DArray(o, "cube");
		assertEquals(1, cube.length);
		assertArrayEquals(new int[] { 1, 2 }, cube[0][0]);
		assertArrayEquals(new int[] { 3 }, cube[0][1]);
	}

	@Test
	public void missingFieldsGiveZeroEmptyOrNull() {
		JsonObject o = parse("{}");
		// An absent key gives 0 for an int and an empty string for a string, but every array
		// getter gives null rather than an empty array.
		assertEquals(0, JsonFieldReader.getInt(o, "enScheduler"));
		assertEquals("", JsonFieldReader.getString(o, "name"));
		assertNull(JsonFieldReader.getIntArray(o, "ids"));
		assertNull(JsonFieldReader.getStringArray(o, "names"));
		assertNull(JsonFieldReader.getInt2DArray(o, "rows"));
		assertNull(JsonFieldReader.getInt3DArray(o, "cube"));
	}
}
