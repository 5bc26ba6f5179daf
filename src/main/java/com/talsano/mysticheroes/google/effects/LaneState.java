package com.talsano.mysticheroes.google.effects;

/**
 * The placement state of one lane group, kept by GameConfig2 per group id (getUnitLayer,
 * placeUiNode, setLaneState) and shared by the group's units through BattleUnit.laneState:
 * where the group stands (x, y, startX, offsets, lane cells), how it moves (moveType, rally) and
 * its state (0 waiting, 1 advancing, 2 holding).
 */
public class LaneState
{
	public boolean	active;
	public int		laneId;
	public int		maxCount;
	public int		state;
	public int		mode;
	public int		moveType;
	public int		rallyMode;
	public int		rallyIndex;
	public int		x;
	public int		y;
	public int		startX;
	public int		limitX;
	public int		offsetX;
	public int		offsetY;
	public int		height;
	public int		laneY;
	public int		laneWidth;
	public int		monsterBlock;
	public int		iCol;
	public int		iCellX;
	public int		iCellY;
	public int		countC;
	public int		countF;
	public int		countG;
	public int		countH;
	public int		defenseCols;
}
