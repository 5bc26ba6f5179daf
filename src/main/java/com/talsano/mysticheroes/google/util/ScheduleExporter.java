/*
 * Writes built-in data tables out as encrypted JSON files in local storage. Each export wraps a
 * table in a small holder object, serializes it with the libGDX Json class, passes the text
 * through MCrypto.encrypt and overwrites the target file. AI action schedules get one file per
 * entry, numbered by a global index that exportAllAiActions builds from per-table offsets and
 * exportAiAction maps back to a table and position.
 */
package com.talsano.mysticheroes.google.util;

import com.aw.dataManager.MCrypto;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.data.EnScheduleData;
import com.talsano.mysticheroes.google.data.EnScheduleData10;
import com.talsano.mysticheroes.google.data.EnScheduleData2;
import com.talsano.mysticheroes.google.data.EnScheduleData3;
import com.talsano.mysticheroes.google.data.EnScheduleData4;
import com.talsano.mysticheroes.google.data.EnScheduleData5;
import com.talsano.mysticheroes.google.data.EnScheduleData6;
import com.talsano.mysticheroes.google.data.EnScheduleData7;
import com.talsano.mysticheroes.google.data.EnScheduleData8;
import com.talsano.mysticheroes.google.data.EnScheduleData9;
import com.talsano.mysticheroes.google.effects.LevelTable;
import com.talsano.mysticheroes.google.effects.PositionTable;
import com.talsano.mysticheroes.google.effects.SkillTableOne;
import com.talsano.mysticheroes.google.effects.SkillValueTable;
import com.talsano.mysticheroes.google.effects.StageTable;

public class ScheduleExporter {
	public static int aiLimitA = 200;
	public static int aiLimitB = 340;
	
	/**
	 * Offsets step by 50 for the first five tables and by 40 after that, so each table must hold
	 * no more entries than its gap to the next offset, or its later entries land in the next
	 * table's branch of exportAiAction.
	 */
	public void exportAllAiActions(){
		for (int i = 0; i < EnScheduleData.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i);
		}
		for (int i = 0; i < EnScheduleData2.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 50);
		}
		for (int i = 0; i < EnScheduleData3.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 100);
		}
		for (int i = 0; i < EnScheduleData4.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 150);
		}
		for (int i = 0; i < EnScheduleData5.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 200);
		}
		for (int i = 0; i < EnScheduleData6.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 250);
		}
		for (int i = 0; i < EnScheduleData7.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 290);
		}
		for (int i = 0; i < EnScheduleData8.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 330);
		}
		for (int i = 0; i < EnScheduleData9.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 370);
		}
		for (int i = 0; i < EnScheduleData10.EN_AI_ACTION_ALL_A.length; i++) {
			exportAiAction(i + 410);
		}
	}
	
	/**
	 * Each branch subtracts the offset of the range it tests; for example index 305 fails the
	 * tests below 290 but passes index < 330, so it reads entry 15 of EnScheduleData7 and writes
	 * enScheduler_305.json.
	 */
	public void exportAiAction(int index){
		AiActionData dataObject = null;
		if (index < 50) {
			dataObject = new AiActionData(EnScheduleData.EN_AI_ACTION_ALL_A[index]);
		} else if (index < 100) {
			dataObject = new AiActionData(EnScheduleData2.EN_AI_ACTION_ALL_A[index - 50]);
		} else if (index < 150) {
			dataObject = new AiActionData(EnScheduleData3.EN_AI_ACTION_ALL_A[index - 100]);
		} else if (index < 200) {
			dataObject = new AiActionData(EnScheduleData4.EN_AI_ACTION_ALL_A[index - 150]);
		} else if (index < 250) {
			dataObject = new AiActionData(EnScheduleData5.EN_AI_ACTION_ALL_A[index - 200]);
		} else if (index < 290) {
			dataObject = new AiActionData(EnScheduleData6.EN_AI_ACTION_ALL_A[index - 250]);
		} else if (index < 330) {
			dataObject = new AiActionData(EnScheduleData7.EN_AI_ACTION_ALL_A[index - 290]);
		} else if (index < 370) {
			dataObject = new AiActionData(EnScheduleData8.EN_AI_ACTION_ALL_A[index - 330]);
		} else if (index < 410) {
			dataObject = new AiActionData(EnScheduleData9.EN_AI_ACTION_ALL_A[index - 370]);
		} else if (index < 450) {
			dataObject = new AiActionData(EnScheduleData10.EN_AI_ACTION_ALL_A[index - 410]);
		}
		String json = new Json().toJson(dataObject);
		String encryptJson = MCrypto.encrypt(json);
		String jsonPath = "Resource/enScheduler/enScheduler_" + index + ".json";
		FileHandle json_file = Gdx.files.local(jsonPath);
		// Passing false replaces any existing file rather than appending to it.
		json_file.writeString(encryptJson, false);
	}
	
	/**
	 * This wrapper makes the serialized form a single "scheduleData" field holding the array, the
	 * field EnemyScheduler reads back into EnemyScheduleData.
	 */
	public class AiActionData {
		private int[][] scheduleData;
		
		public AiActionData(int[][] data){
			this.scheduleData = data;
		}
	}
	
	/**
	 * Exports StageTable.allStageTables through the ChtSkillData holder to one fixed path,
	 * replacing the previous export.
	 */
	public void exportChtSkill(){
		ChtSkillData dataObject = new ChtSkillData(StageTable.allStageTables);
		String json = new Json().toJson(dataObject);
		String encryptJson = MCrypto.encrypt(json);
		String jsonPath = "Resource/chtData/rChtSkill/chtSkill.json";
		FileHandle json_file = Gdx.files.local(jsonPath);
		json_file.writeString(encryptJson, false);
	}
	
	/**
	 * Wraps the stage tables so the JSON holds a single SKILL_DATA_ALL field; that field name is
	 * the key written to chtSkill.json.
	 */
	public class ChtSkillData {
		private int[][][] SKILL_DATA_ALL;
		
		public ChtSkillData(int[][][] data){
			this.SKILL_DATA_ALL = data;
		}
	}

	/**
	 * The second argument becomes the file suffix, so each table always lands in the same
	 * rComboData0 to rComboData3 file, under the field ChtDataManager reads (COMBO_ATTACK_ALL).
	 */
	public void exportAllCombos(){
		exportCombo(SkillValueTable.skillValueTable,0);
		exportCombo(SkillTableOne.skillTableOneData,1);
		exportCombo(PositionTable.positions,2);
		exportCombo(LevelTable.levels,3);
	}
	
	/**
	 * The index only picks the file name, so two calls with the same index overwrite each other's
	 * output.
	 */
	public void exportCombo(int[][][] comboData,int index){
		ComboData dataObject = new ComboData(comboData);
		String json = new Json().toJson(dataObject);
		String encryptJson = MCrypto.encrypt(json);
		String jsonPath = "Resource/data/rData/comboData/rComboData" + index + ".json";
		FileHandle json_file = Gdx.files.local(jsonPath);
		json_file.writeString(encryptJson, false);
	}
	
	/**
	 * Every combo file shares this single-field layout, whichever table it carries.
	 */
	public class ComboData {
		private int[][][] COMBO_ATTACK_ALL;
		
		public ComboData(int[][][] data){
			this.COMBO_ATTACK_ALL = data;
		}
	}
	
    /**
     * Eagerly created shared instance; the class also has a public default constructor, so other
     * instances can still be made.
     */
    private static ScheduleExporter instance = new ScheduleExporter();
    
    public static ScheduleExporter getInstance() {
        return instance;
    }

}
