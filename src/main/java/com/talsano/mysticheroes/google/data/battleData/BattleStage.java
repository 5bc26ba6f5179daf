/*
 * Fills a stage record's public fields from JSON text through parseJson, reading a parsed
 * JsonObject with JsonFieldReader. Most fields sit in their own try block, so a key that fails to
 * read prints a "#--Empty" line and leaves that field at its previous value instead of stopping
 * the parse. Only a JsonSyntaxException that escapes those blocks switches to a second path, for
 * example one thrown while parsing the text itself. That path lets Gson bind the whole text into a
 * fresh BattleStage and copies every field across.
 */
package com.talsano.mysticheroes.google.data.battleData;

import com.talsano.mysticheroes.google.resource.JsonFieldReader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class BattleStage {

	public int battleTime;
	public int id;
	public String name;
	public int grandFather;
	public int[] assistance;
	public int[] missonSet;
	public int assistanceTroops;
	public int assistanceTroopsCommand;
	public int assistanceTroopsPosX;
	public int assistanceCounter;
	public int maxAssistanceCounter;
	public int maxAssistanceStep;
	public int assistanceNameIdx;
	
	public int enemyLevelNormal;
	public int enemyLevelHard;
	public int enemyLevelHell;
	public int enemyLevelNightmare;

	
	public int[][] unitList;
	public int[][] unitListForScheduler;
	public int[][] unitListForScheduler2;
	public int[][] scheduleData;

	public int[][][] prePosition;
	
	public int[] stageInfo;
	public int touchOption;
	public int heroPosition;
	public int[][] sn;
	public int stageTipIdx;
	public int[][] challenge;
	
	public int[][] map;
	public int[][] nextMap;
	public int[][] nextMap2;
	public int enScheduler;
	public int[][] mapObj;
	public String[] text;
	
	public int rewardType;
	public int rewardSetID;
	public int specialDungeon;
	
	public int[][] mobInfo;
	public int missionInfo;
	public int power;
	public int[] missionSet;
	public int[][] barrelInfo;
	public int totalWave;

	/**
	 * The top-level JSON value must be an object: casting any other value throws
	 * ClassCastException, which nothing here catches. A field whose read fails keeps whatever
	 * value the instance already held, so calling this twice on one instance can mix values from
	 * two stages.
	 */
	public void parseJson(String jsonData){

		JsonParser parser=new JsonParser();
		JsonObject object;
		
		try
		 {
			// The whole text is parsed before any field is assigned, so a syntax error here goes
			// straight to the fallback with every field untouched.
			object = (JsonObject) parser.parse(jsonData);
					
			
			// These first thirteen reads have no try block of their own. A JsonSyntaxException
			// from any of them jumps to the Gson path below. Any other exception ends the method,
			// keeping the fields already set and leaving the rest unread.
			battleTime = JsonFieldReader.getInt(object, "battleTime");
			id = JsonFieldReader.getInt(object, "id");
			name = JsonFieldReader.getString(object, "name");
			grandFather = JsonFieldReader.getInt(object, "grandFather");
			assistance = JsonFieldReader.getIntArray(object,"assistance");
			missonSet = JsonFieldReader.getIntArray(object,"missonSet");
			assistanceTroops = JsonFieldReader.getInt(object,"assistanceTroops");
			assistanceTroopsCommand = JsonFieldReader.getInt(object,"assistanceTroopsCommand");
			assistanceTroopsPosX = JsonFieldReader.getInt(object,"assistanceTroopsPosX");
			assistanceCounter = JsonFieldReader.getInt(object,"assistanceCounter");
			maxAssistanceCounter = JsonFieldReader.getInt(object,"maxAssistanceCounter");
			maxAssistanceStep = JsonFieldReader.getInt(object,"maxAssistanceStep");
			assistanceNameIdx = JsonFieldReader.getInt(object, "assistanceNameIdx");
			
			// From here most reads catch Exception, which includes JsonSyntaxException, so a
			// failure in these blocks never reaches the Gson fallback; it only logs and moves on
			// to the next key.
			try{
				enemyLevelNormal = JsonFieldReader.getInt(object, "enemyLevelNormal");
			}catch(Exception e){System.out.println("#--Empty enemyLevelNormal");}
			
			try{
				enemyLevelHard = JsonFieldReader.getInt(object, "enemyLevelHard");
			}catch(Exception e){System.out.println("#--Empty enemyLevelHard");
			}
			
			try{
				enemyLevelHell = JsonFieldReader.getInt(object, "enemyLevelHell");
			}catch(Exception e){System.out.println("#--Empty enemyLevelHell");
			}
			
			try{
				enemyLevelNightmare = JsonFieldReader.getInt(object, "enemyLevelNightmare");
			}catch(Exception e){System.out.println("#--Empty enemyLevelNightmare");
			}
			
			try{
				unitList = JsonFieldReader.getInt2DArray(object,"unitList");
			}
			catch(Exception e){System.out.println("#--Empty unitList");
			}
			try{
				unitListForScheduler = JsonFieldReader.getInt2DArray(object,"unitListForScheduler");
			}
			catch(Exception e){System.out.println("#--Empty unitListForScheduler");
			}
			try{
				unitListForScheduler2 =  JsonFieldReader.getInt2DArray(object,"unitListForScheduler2");
			}
			catch(Exception e){System.out.println("#--Empty unitListForScheduler2");
			}
			// This block catches only ArrayIndexOutOfBoundsException, so any other exception
			// leaves it. A JsonSyntaxException goes to the Gson path, and anything else ends
			// parsing with every later field unread.
			try{
				scheduleData =  JsonFieldReader.getInt2DArray(object,"scheduleData");
			}
			catch(ArrayIndexOutOfBoundsException e){System.out.println("#--Empty scheduleData");
			}

			try{
				prePosition = JsonFieldReader.getInt3DArray(object,"prePosition");
			}
			catch(Exception e){System.out.println("#--Empty prePosition");
			}
			try{
				stageInfo =  JsonFieldReader.getIntArray(object,"stageInfo");
			}
			catch(Exception e){System.out.println("#--Empty stageInfo");
			}
			
			try{
				touchOption =  JsonFieldReader.getInt(object,"touchOption");
			}
			catch(Exception e){System.out.println("#--Empty touchOption");
			}
			try{
				heroPosition =  JsonFieldReader.getInt(object,"heroPosition");
			}
			catch(Exception e){System.out.println("#--Empty heroPosition");
			}
			
			try{
				sn =  JsonFieldReader.getInt2DArray(object,"sn");
			}
			catch(Exception e){System.out.println("#--Empty sn");
			}
			
			try{
				stageTipIdx =  JsonFieldReader.getInt(object,"stageTipIdx");
			}
			catch(Exception e){System.out.println("#--Empty stageTipIdx");
			}
			try{
				challenge =  JsonFieldReader.getInt2DArray(object,"challenge");
			}
			catch(Exception e){System.out.println("#--Empty challenge");
			}
			
			try{
				map =  JsonFieldReader.getInt2DArray(object,"map");
			}
			catch(Exception e){System.out.println("#--Empty map");
			}		
			try{
				nextMap =  JsonFieldReader.getInt2DArray(object,"nextMap");
			}
			catch(Exception e){System.out.println("#--Empty nextMap");
			}
			try{
				nextMap2 =  JsonFieldReader.getInt2DArray(object,"nextMap2");
			}
			catch(Exception e){System.out.println("#--Empty nextMap2");
			}
			
			try{
				enScheduler =  JsonFieldReader.getInt(object,"enScheduler");
			}
			catch(Exception e){System.out.println("#--Empty enScheduler");
			}
			
			try{
				mapObj =  JsonFieldReader.getInt2DArray(object,"mapObj");
			}
			catch(Exception e){System.out.println("#--Empty mapObj");
			}
			
			try{
				text =  JsonFieldReader.getStringArray(object,"text");
			}
			catch(Exception e){System.out.println("#--Empty text");
			}
			
			try{
				rewardType = JsonFieldReader.getInt(object, "rewardType");
			} catch(Exception e){System.out.println("#--Empty rewardType");
			}
			
			try{
				rewardSetID = JsonFieldReader.getInt(object, "rewardSetID");
			} catch(Exception e){System.out.println("#--Empty rewardSetID");
			}
			
			try{
				specialDungeon = JsonFieldReader.getInt(object, "specialDungeon");
			} catch(Exception e){System.out.println("#--Empty specialDungeon");
			}
			
			try{
				mobInfo = JsonFieldReader.getInt2DArray(object, "mobInfo");
			} catch(Exception e){System.out.println("#--Empty mobInfo");
			}
			
			try{
				missionInfo = JsonFieldReader.getInt(object, "missionInfo");
			} catch(Exception e){System.out.println("#--Empty missionInfo");
			}
			
			try{
				power = JsonFieldReader.getInt(object, "power");
			} catch(Exception e){System.out.println("#--Empty power");
			}
			
			try{
				missionSet = JsonFieldReader.getIntArray(object,"missionSet");
			} catch(Exception e){System.out.println("#--Empty missionSet");
			}
			
			try{
				barrelInfo = JsonFieldReader.getInt2DArray(object, "barrelInfo");
			} catch(Exception e){System.out.println("#--Empty barrelInfo");
			}
			
			try{
				totalWave = JsonFieldReader.getInt(object, "totalWave");
			} catch(Exception e){System.out.println("#--Empty totalWave");
			}
		 }
		 catch(JsonSyntaxException e) 
		 {		  
			// Reached on a JsonSyntaxException from the parse or from one of the reads that has no
			// catch of its own; after logging, the same text is handed to Gson.
			e.printStackTrace();
			System.out.println(e.getMessage());
			// By default Gson matches JSON keys to this class's field names, so it expects the
			// same keys as the reader calls above; keys it does not find leave the temporary
			// object's fields at 0 or null. If Gson throws here, nothing in this method catches
			// it.
			Gson gson = new Gson();		  
			BattleStage data3 = gson.fromJson(jsonData, BattleStage.class);

			// Copies every field from the temporary object, overwriting any values the first path
			// assigned before it failed; arrays are taken by reference, not copied.
			battleTime = data3.battleTime;
			id = data3.id;
			name = data3.name;
			grandFather = data3.grandFather;
			assistance = data3.assistance;
			missonSet = data3.missonSet;
			assistanceTroops = data3.assistanceTroops;
			assistanceTroopsCommand = data3.assistanceTroopsCommand;
			assistanceTroopsPosX = data3.assistanceTroopsPosX;
			assistanceCounter = data3.assistanceCounter;
			maxAssistanceCounter = data3.maxAssistanceCounter;
			maxAssistanceStep = data3.maxAssistanceStep;
			assistanceNameIdx = data3.assistanceNameIdx;
						
			enemyLevelNormal = data3.enemyLevelNormal;
			enemyLevelHard = data3.enemyLevelHard;
			enemyLevelHell = data3.enemyLevelHell;
			enemyLevelNightmare = data3.enemyLevelNightmare;
			
			unitList = data3.unitList;
			unitListForScheduler = data3.unitListForScheduler;
			unitListForScheduler2 = data3.unitListForScheduler2;
			scheduleData = data3.scheduleData;
			prePosition = data3.prePosition;
			stageInfo = data3.stageInfo;
			touchOption = data3.touchOption;
			heroPosition = data3.heroPosition;
			sn = data3.sn;		
			stageTipIdx = data3.stageTipIdx;
			challenge = data3.challenge;
			
			map = data3.map;
			nextMap = data3.nextMap;
			nextMap2 = data3.nextMap2;
			enScheduler = data3.enScheduler;		
			mapObj = data3.mapObj;
			
			text = data3.text;
			rewardType = data3.rewardType;
			rewardSetID = data3.rewardSetID; 
			specialDungeon = data3.specialDungeon;
			mobInfo = data3.mobInfo;
			missionInfo = data3.missionInfo;
			power = data3.power;
			missionSet = data3.missionSet;
			barrelInfo = data3.barrelInfo;
			totalWave = data3.totalWave;
		 }	 
	}
}
