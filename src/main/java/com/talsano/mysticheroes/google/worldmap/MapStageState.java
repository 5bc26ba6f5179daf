/*
 * Mutable per-stage record of normal, hard and hell states and missions plus owner and next stage
 * numbers. Each setter stores its field and then calls save, so every change is written through
 * UserDataStore at once; ownerStage and nextStage have no setter and are written only along with
 * such a call or an explicit save.
 */
package com.talsano.mysticheroes.google.worldmap;

import com.talsano.mysticheroes.google.util.UserDataStore;

public class MapStageState {
	public int stageId;
	public int normalState;
	public int hardState;
	public int hellState;
	public int normalMission;
	public int hardMission;
	public int ownerStage;	
	public int nextStage;
	public int hellMission;
	
	/**
	 * The normalStage argument fills the normalState field.
	 */
	public MapStageState(int stageId, 
							int normalStage, 
							int hardState, 
							int hellState,
							int normalMission,
							int hardMission,
							int ownerStage,
							int nextStage,
							int hellMission
							) {
		this.stageId = stageId;
		this.normalState=normalStage;
		this.hardState=hardState;
		this.hellState=hellState;
		this.normalMission=normalMission;
		this.hardMission=hardMission;
		this.ownerStage=ownerStage;
		this.nextStage=nextStage;
		this.hellMission=hellMission;
	}
	
	public void setNormalMission(int normalMission) {
		this.normalMission=normalMission;
		save();
	}
	
	public void setHardMission(int hardMission) {
		this.hardMission=hardMission;
		save();
		
	}
	public void setNormalState(int normalState) {
		this.normalState = normalState;
		save();
	}
	
	public void setHardState(int hardState) {
		this.hardState = hardState;
		save();
	}
	
	public void setHellState(int hellState) {
		this.hellState = hellState;
		save();
	}
	
	/**
	 * Writes all nine fields into UserDataStore slot 13 keyed by stageId, in a fixed order from
	 * stageId at index 0 to hellMission at index 8.
	 */
	public void save() {
		int[] pair = new int[9];
		pair[0] = stageId;
		pair[1] = normalState;
		pair[2] = hardState;
		pair[3] = hellState;
		pair[4] = normalMission;
		pair[5] = hardMission;
		pair[6] = ownerStage;
		pair[7] = nextStage;
		pair[8] = hellMission;
		UserDataStore.saveIntArraySlot(13, stageId, pair);
	}
}
