/*
 * Loads stage definitions from JSON files into Stage objects through one eagerly created
 * singleton. initStage builds the path from type and ID, parses the file with libGDX Json and
 * stores the result in the static resultStage. Every loader overwrites resultStage, so code
 * reading it sees whichever stage was loaded last. The mob lookups load a stage and return its
 * mobInfo, raw or as rectangles. showResult prints the last loaded stage to standard output.
 */
package com.talsano.mysticheroes.google.stage;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.talsano.mysticheroes.google.dialog.Rect;
import com.talsano.mysticheroes.google.util.FileUtils;

import java.util.ArrayList;

public class StageManager {
	private static StageManager manager = new StageManager( );
	public static Stage resultStage;
	public static StageManager getInstance(){
		return manager;
	}

	private StageManager(){}

	/**
	 * Builds the path as stage/<type>/stage<id>.json, so ID 12 with type x reads
	 * stage/x/stage12.json. A read or parse exception propagates before the assignment, which
	 * leaves resultStage as it was.
	 */
	public void initStage( int stageId, String stageType )
	{
		FileHandle handle = FileUtils.resolveFile("stage/" + stageType + "/stage" + stageId + ".json");
		String jsonString = handle.readString();
		Json json = new Json();
		resultStage = json.fromJson(Stage.class, jsonString);
	}

	public int[][] getEnemyInfo( int stageId, String stageType ) 
	{
		initStage( stageId, stageType );
		return resultStage.mobInfo;
	}

	/**
	 * Needs a stage already loaded with a non-null stageInfo, because its length is read without a
	 * check. For each prePosition block, only the first three values of row 0 are printed, then
	 * every later row in full, so row 0 needs at least three entries.
	 */
	public void showResult( )
	{
		for( int i = 0; i < resultStage.stageInfo.length; i++ )
			System.out.print( ", [" + i + "]=" + resultStage.stageInfo[i] );

		System.out.println( "----------------- resultStage.prePosition=" + resultStage.prePosition );
		if( resultStage.prePosition != null )
		{
			for( int i = 0; i < resultStage.prePosition.length; i++ )
			{
				for( int k = 0; k < 1; k++ ) 
					for( int q = 0; q < 3; q++ ) 
						System.out.print( "," + resultStage.prePosition[i][k][q] );
				System.out.println( "" );
				for( int k = 1; k < resultStage.prePosition[i].length; k++ ) 
				{
					for( int q = 0; q < resultStage.prePosition[i][k].length; q++ )
						System.out.print( "," + resultStage.prePosition[i][k][q] );
					System.out.println( "" );
				}
				System.out.println( "" );
			}
		}
		System.out.println( "----------------- resultStage.sn=" + resultStage.sn );
		if( resultStage.sn != null )
		{
			for( int i = 0; i < resultStage.sn.length; i++ ) 
			{
				for( int k = 0; k < resultStage.sn[i].length; k++ ) 
					System.out.print( "," + resultStage.sn[i][k] );
				System.out.println( "" );
			}
		}
	}


	public static int[][] getStageMobListArray( int stage, String taskID ) {
		System.out.println( "getStageMobListArray stage id : " + stage );
		manager.initStage( stage, taskID );
		return resultStage.mobInfo;
	}


	/**
	 * The first four values of each mobInfo row become left, top, right and bottom of a Rect, so
	 * every row needs at least four entries. An empty mobInfo gives an empty list.
	 */
	public static ArrayList<Rect> getStageMobList( int stage, String taskID ) {
		System.out.println( "getStageMobList stage id : " + stage );
		manager.initStage( stage, taskID );
		int[][] mobInfo = resultStage.mobInfo;
		ArrayList<Rect> mobs = new ArrayList<Rect>();
		for( int i = 0; i < mobInfo.length; i++ ) {
			Rect mob = new Rect();
			mob.left = mobInfo[i][0];
			mob.top = mobInfo[i][1];
			mob.right = mobInfo[i][2];
			mob.bottom = mobInfo[i][3];
			mobs.add( mob );
		}
		return mobs;
	}
}
