/*
 * Persists save data as text files in libGDX local storage, mostly at
 * "userData/uData<position>.txt" or "userData/uData<position>_<slot>.txt", plus helpers that take
 * an explicit path. Each save method writes a text encoding that the matching load method
 * tokenizes: values end with ",", matrix rows end with "|", and cube layers end with "^". Loads
 * return a sentinel (-100, "-100", "none", -1 or null, depending on the method) when the file is
 * absent, and errors from parseInt or parseLong reach the caller. The files record no type, so a
 * save and its load must agree on position, slot and shape.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class UserDataStore {
	/**
	 * Overwrites the file with the decimal text, so 42 is stored as "42", which loadInt parses
	 * back.
	 */
	public static void saveInt(int position, int data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		fh.writeString("" + data, false);
	}

	/**
	 * The first element is written with append false to truncate earlier contents, and later ones
	 * append, so {5,7} is stored as "5,7,". An empty array writes nothing and leaves an existing
	 * file as it was.
	 */
	public static void saveLongArray(int position, long[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	/**
	 * Writes the same "a,b," format as saveLongArray, readable by loadLongArray or
	 * loadLongArrayWide.
	 */
	public static void saveLongArrayDup(int position, long[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	/**
	 * Deletes first, so an empty matrix leaves no file and loadIntMatrix returns its default. Each
	 * row is followed by "|", so {{1,2},{3}} is stored as "1,2,|3,|".
	 */
	public static void saveIntMatrix(int position, int[][] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		fh.delete();
		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				if (i == 0 && j == 0){
					fh.writeString(data[i][j] + ",", false);
				}
				else{
					fh.writeString(data[i][j] + ",", true);
				}
			}
			fh.writeString("|", true);
		}
	}

	/**
	 * Uses the same encoding as saveIntMatrix but has no delete, so truncation depends on the
	 * first row holding the element that is written with append false.
	 */
	public static void saveLongMatrix(int position, long[][] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				if (i == 0 && j == 0){
					fh.writeString(data[i][j] + ",", false);
				}
				else{
					fh.writeString(data[i][j] + ",", true);
				}
			}
			fh.writeString("|", true);
		}
	}

	/**
	 * Values end with ",", rows with "|" and layers with "^", so {{{1},{2}},{{3}}} is stored as
	 * "1,|2,|^3,|^" and read back by loadIntCube.
	 */
	public static void saveIntCube(int position, int[][][] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				for (int k = 0; k < data[i][j].length; k++){
					if (i == 0 && j == 0 && k == 0){
						fh.writeString(data[i][j][k] + ",", false);
					}
					else{
						fh.writeString(data[i][j][k] + ",", true);
					}
				}
				fh.writeString("|", true);
			}
			fh.writeString("^", true);
		}
	}

	public static void saveLongArrayDup2(int position, long[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}
	
	public static void saveStringArray(int position, String[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	/**
	 * Overwrites the file at the given local path with the text exactly as given.
	 */
	public static void saveStringToFile(String path, String data){
		FileHandle fh = Gdx.files.local(path);
		fh.writeString(data, false);
	}
	
	public static void saveStringData(int position, String data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		fh.writeString(data, false);
	}

	public static void saveLong(int position, long data){

		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		fh.writeString("" + data, false);
	}

	/**
	 * Slot variants add "_<slot>" to the name, so position 3 slot 1 is "userData/uData3_1.txt", a
	 * separate file from "userData/uData3.txt".
	 */
	public static void saveIntSlot(int position, int slot, int data){

		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		fh.writeString("" + data, false);
	}

	public static void saveIntArraySlot(int position, int slot, int[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	public static void saveIntMatrixSlot(int position, int slot, int[][] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");

		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				if (i == 0 && j == 0){
					fh.writeString(data[i][j] + ",", false);
				}
				else{
					fh.writeString(data[i][j] + ",", true);
				}
			}
			fh.writeString("|", true);
		}
	}

	public static void saveLongSlot(int position, int slot, long data){

		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		fh.writeString("" + data, false);
	}

	public static void saveLongArraySlot(int position, int slot, long[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	/**
	 * Null entries are replaced with "none" in the caller's own array before writing, and
	 * loadStringArraySlot turns "none" back into null, so a real string "none" also comes back as
	 * null.
	 */
	public static void saveStringArraySlot(int position, int slot, String[] data){
		//to save value data to uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");

		for (int i = 0; i < data.length; i++){
			if (data[i] == null){
				data[i] = "none";
			}
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}

	}

	/**
	 * Returns -100 when no file exists; a file that is not a plain integer makes parseInt throw
	 * NumberFormatException.
	 */
	public static int loadInt(int position){
		int p = -100;
		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			p = Integer.parseInt(s);
		}
		
		return p;
	}

	/**
	 * StringTokenizer skips empty tokens, so the trailing comma in "5,7," adds no element and the
	 * result is {5,7}; a missing file gives the one-element {-100}.
	 */
	public static long[] loadLongArray(int position){
		long[] p = {-100};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new long[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Long.parseLong(st.nextToken());
			}
		}

		return p;
	}

	/**
	 * Splits rows on "|" and values on ",", so "1,2,|3,|" gives {{1,2},{3}}. A row saved empty
	 * leaves a bare "|" that the tokenizer drops, which gives the loaded matrix fewer rows. A
	 * missing file gives {{-100,-100}}.
	 */
	public static int[][] loadIntMatrix(int position){
		//if file exists, grab values out
		int[][] p = {{-100, -100}};
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, "|");

			String[] tempS = new String [st.countTokens()];

			p = new int[tempS.length][];

			for (int i = 0; i < tempS.length; i++){
				tempS[i] = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(tempS[i], ",");

				p[i] = new int[st2.countTokens()];

				for (int j = 0; j < p[i].length; j++){
					p[i][j] = Integer.parseInt(st2.nextToken());
				}
			}
		}

		return p;
	}

	/**
	 * Splits layers on "^", rows on "|" and values on ","; a missing file gives {{{-100}}}.
	 */
	public static int[][][] loadIntCube(int position){
		//if file exists, grab values out
		int[][][] p = {{{-100}}};
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, "^");

			String[] tempS = new String [st.countTokens()];

			p = new int[tempS.length][][];

			for (int i = 0; i < tempS.length; i++){
				tempS[i] = st.nextToken();
				StringTokenizer stMatrix = new StringTokenizer(tempS[i], "|");
				String[] tempS2 = new String[stMatrix.countTokens()];
				p[i] = new int[stMatrix.countTokens()][];
				for (int j = 0; j < p[i].length; j++){
					tempS2[j] = stMatrix.nextToken();
					StringTokenizer st3 = new StringTokenizer(tempS2[j], ",");
					p[i][j] = new int[st3.countTokens()];
					for (int k = 0; k < p[i][j].length; k++){
						p[i][j][k] = Integer.parseInt(st3.nextToken());
					}
				}
			}
		}

		return p;
	}

	/**
	 * Parses the same comma format as loadLongArray and has the same {-100} default.
	 */
	public static long[] loadLongArrayWide(int position){
		long[] p = {-100};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new long[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Long.parseLong(st.nextToken());
			}
		}

		return p;
	}

	/**
	 * Tokens are trimmed, and the text "null", which string concatenation writes for a null
	 * element in saveStringArray, comes back as null. An element that contains "," is split into
	 * extra entries.
	 */
	public static String[] loadStringArray(int position){

		String[] p = {"-100"};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new String[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				String nextToken = st.nextToken().trim();
				if (nextToken.equals("null")){
					nextToken = null;
				}
				p[i] = nextToken;
			}
		}

		return p;
	}
	
	/**
	 * Returns the whole file unparsed, or "-100" if it does not exist.
	 */
	public static String loadString(int position){
		String p = "-100";
		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			p = fh.readString();
		}
		
		return p;
	}
	
	/**
	 * readLine strips line terminators and the lines are joined with nothing between them, so
	 * "a\nb" comes back as "ab". On an I/O error the partial text is discarded and "-100" is
	 * returned, and the reader is closed in every case.
	 */
	public static String loadFileText(String path){
		String text = "-100";
		FileHandle fh = Gdx.files.local(path);
		BufferedReader reader = null;
		if (fh.exists()){
			try {
				reader = new BufferedReader(fh.reader());
				Boolean endOfReading = false;
				StringBuilder sb = new StringBuilder();
				while(!endOfReading){
					String line;
					line = reader.readLine();
					if (line != null){
						sb.append(line);
					}
					else{
						endOfReading = true;
					}
				}
				text = sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(reader);
			}

		}
		return text;
	}

	public static long loadLong(int position){
		long p = -100;
		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			p = Long.parseLong(s);
		}

		return p;
	}

	public static int[] loadIntArraySlot(int position, int slot){
		int[] p = {-100};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new int[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Integer.parseInt(st.nextToken());
			}
		}

		return p;
	}

	public static int loadIntSlot(int position, int slot){
		int p = -100;
		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			p = Integer.parseInt(s);
		}

		return p;
	}

	public static int[][] loadIntMatrixSlot(int position, int slot){
		//if file exists, grab values out
		int[][] p = {{-100, -100}};
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, "|");

			String[] tempS = new String [st.countTokens()];

			p = new int[tempS.length][];

			for (int i = 0; i < tempS.length; i++){
				tempS[i] = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(tempS[i], ",");

				p[i] = new int[st2.countTokens()];

				for (int j = 0; j < p[i].length; j++){
					p[i][j] = Integer.parseInt(st2.nextToken());
				}
			}
		}

		return p;
	}

	public static long[] loadLongArraySlot(int position, int slot){
		long[] p = {-100};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new long[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Long.parseLong(st.nextToken());
			}
		}

		return p;
	}

	public static long loadLongSlot(int position, int slot){
		long p = -100;
		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			p = Long.parseLong(s);
		}

		return p;
	}

	/**
	 * A missing file gives {"none"}, while "none" tokens in an existing file become null. Unlike
	 * loadStringArray, the tokens are not trimmed here.
	 */
	public static String[] loadStringArraySlot(int position, int slot){

		String[] p = {"none"};

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new String[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				String nextToken = st.nextToken();
				if (nextToken.equals("none")){
					nextToken = null;
				}
				p[i] = nextToken;
			}
		}

		return p;
	}
	
	public static void saveStringArrayToFile(String path, String[] data){
		FileHandle fh = Gdx.files.local(path);

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}
	}
	
	/**
	 * Returns null when the file is missing; tokens are kept exactly, with no null mapping.
	 */
	public static String[] loadStringArrayFromFile(String path){

		String[] p = null;

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local(path);
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new String[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = st.nextToken();
			}
		}

		return p;
	}
	
	/**
	 * Uses the same row format as saveIntMatrix, without a prior delete.
	 */
	public static void saveStringMatrixToFile(String path, String[][] data){
		FileHandle fh = Gdx.files.local(path);

		for (int i = 0; i < data.length; i++){
			for (int j = 0; j < data[i].length; j++){
				if (i == 0 && j == 0){
					fh.writeString(data[i][j] + ",", false);
				}
				else{
					fh.writeString(data[i][j] + ",", true);
				}
			}
			fh.writeString("|", true);
		}
	}
	
	/**
	 * Returns null for a missing file; rows are split on "|" and values on ",", and the strings
	 * are kept as written.
	 */
	public static String[][] loadStringMatrixFromFile(String path){
		String[][] result = null;
		FileHandle fh = Gdx.files.local(path);

		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, "|");

			String[] tempS = new String [st.countTokens()];

			result = new String[tempS.length][];

			for (int i = 0; i < tempS.length; i++){
				tempS[i] = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(tempS[i], ",");

				result[i] = new String[st2.countTokens()];

				for (int j = 0; j < result[i].length; j++){
					result[i][j] = st2.nextToken();
				}
			}
		}

		return result;
	}

	/**
	 * A null or empty array deletes the file, so loadIntArrayFromFile then returns null rather
	 * than an empty array.
	 */
	public static void saveIntArrayToFile(String path, int[] data){
		FileHandle fh = Gdx.files.local(path);

		if (data == null || data.length < 1){
			fh.delete();
			return;
		}

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}
	}
	
	public static void saveLongArrayToFile(String path, long[] data){
		FileHandle fh = Gdx.files.local(path);

		if (data == null || data.length < 1){
			fh.delete();
			return;
		}

		for (int i = 0; i < data.length; i++){
			if (i == 0){
				fh.writeString(data[i] + ",", false);
			}
			else{
				fh.writeString(data[i] + ",", true);
			}
		}
	}
	
	public static int[] loadIntArrayFromFile(String path){
		int[] p = null;

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local(path);
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new int[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Integer.parseInt(st.nextToken());
			}
		}

		return p;		
	}
	
	/**
	 * Reads only the first comma-separated token, so it accepts saveIntToFile's "7" and also an
	 * array file such as "7,8,", which gives 7. A missing file gives -1, and an empty file makes
	 * nextToken throw NoSuchElementException.
	 */
	public static int loadIntFromFile(String path){
		int value = -1;
		
		FileHandle fh = Gdx.files.local(path);
		if(fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			value = Integer.parseInt(st.nextToken());
		}
		
		return value;
	}
	
	/**
	 * Stores just the number, for example "7", with no trailing comma; both loadIntFromFile and
	 * loadIntArrayFromFile read it back.
	 */
	public static void saveIntToFile(String path, int value){
		FileHandle fh = Gdx.files.local(path);
		fh.writeString(String.valueOf(value), false);
	}
	
	public static long[] loadLongArrayFromFile(String path){
		long[] p = null;

		//if file exists, grab value out
		FileHandle fh = Gdx.files.local(path);
		if (fh.exists()){
			String s = fh.readString();
			StringTokenizer st = new StringTokenizer(s, ",");
			p = new long[st.countTokens()];

			for (int i = 0; i < p.length; i++){
				p[i] = Long.parseLong(st.nextToken());
			}
		}

		return p;		
	}
	
	
	/**
	 * Removes only the slotless file, so slot files for the same position stay.
	 */
	public static void deleteUserData(int position){
		//to delete the uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + ".txt");
		fh.delete();
	}

	public static void deleteUserDataSlot(int position, int slot){
		//to delete the uData file
		FileHandle fh = Gdx.files.local("userData/uData" + position + "_" + slot + ".txt");
		fh.delete();
	}

	/**
	 * Returns the result of FileHandle.delete, which is false when nothing was deleted.
	 */
	public static boolean deleteFile(String path){
		FileHandle fh = Gdx.files.local(path);
		return fh.delete();
	}

	/**
	 * Removes the directory together with everything inside it.
	 */
	public static boolean deleteDirectory(String path){
		FileHandle fh = Gdx.files.local(path);
		return fh.deleteDirectory();
	}
	
	public static boolean fileExists(String path){
		FileHandle fh = Gdx.files.local(path);
		return fh.exists();
	}
	
	public static void writeTextToPath(String text, String path){
		Gdx.files.local(path).writeString(text, false);
	}
	
	/**
	 * Resolves the path against local storage, as every method in this class does.
	 */
	public static FileHandle getFileHandle(String path){
		return Gdx.files.local(path);
	}
}
