/*
 * Scrolls a side-view battle map and draws its floor and parallax backdrop rows from one texture
 * atlas. All scroll, focus, effect and shake state lives in static fields, shared by the single
 * instance and by static callers. loadMap must run before any draw call, since it builds tileMap,
 * sets mapWidth and scrollLimit, and loads the atlas into layers. Each frame, updateScroll applies
 * the effect amount, the hero lag correction and the shake to scrollX. update then either follows
 * or eases toward targetX and springs scrollX back inside its bounds, while touch input moves the
 * view through scrollBy.
 */
package com.talsano.mysticheroes.google.map;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.arena.BattleResultScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtPosition;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.util.MathUtil;

/**
 * The scroll state is static, so writes through the instance and through static methods affect the
 * same values.
 */
public class MapScroller
{
  public static final int       MODE_IDLE          = 0;
  
  public static final int       MODE_ACTIVE        = 1;
  
  public static final int       EFFECT_BOOST       = 10;
  
  public static final int       NO_TARGET          = -1;
  
  /**
   * Stays at 0 until set above 0 elsewhere. loadMap resets it to 0.
   */
  public static int             focusTimer         = 0;
  
  /**
   * Set by onPress and cleared by onRelease. While true, clampScroll does not spring the view
   * back.
   */
  public static boolean         touchActive        = false;
  
  /**
   * Map x to track. followTarget places scrollX at targetX - focusOffset, and easeToFocus moves
   * focusX toward it.
   */
  public static int             targetX            = 0;
  
  public static int             focusX             = 0;
  
  public static BattleUnit      focusUnit          = null;
  
  /**
   * -1 after loadMap or clearFocus, so update neither follows nor eases. 1 eases through
   * easeToFocus. 10 follows through followTarget.
   */
  public static int             focusMode          = 0;
  
  /**
   * 780 (1010 - 230) when the layout's left edge value is positive, else 0. rightEdgeWidth uses
   * the right edge value. Both are read by edgeOffset.
   */
  public static int             leftEdgeWidth      = 0;
  
  public static int             rightEdgeWidth     = 0;
  
  public static final int       VISIBLE_TILES      = 6;
  
  /**
   * Width of the floor row in pixels, tileWidth times the number of floor regions, for example 255
   * * 12 = 3060.
   */
  public static int             mapWidth           = 0;
  
  /**
   * Target width after loadNextMap. followTarget grows mapWidth toward it 5 pixels per call, and 0
   * means no growth is pending.
   */
  public static int             nextMapWidth       = 0;
  
  public static int             nextMaxScroll      = 0;
  
  /**
   * Screen x of the focus point relative to scrollX. loadMap sets it to 640.
   */
  public static int             focusOffset        = 0;
  
  /**
   * shakeState 1 ramps shakeOffset up by shakeStep per updateScroll. 10 holds for 11 calls, then
   * the state moves to -1, which keeps cycling shakeTimer and stays -1 until startShake or
   * resetShake.
   */
  private static int            shakeTimer         = 0;
  
  private static int            shakeState         = 0;
  
  private static int            shakeOffset        = 0;
  
  private static int            shakeAmount        = 0;
  
  public static final int       DEFAULT_TILE_WIDTH = 255;
  
  private static int            shakeStep          = 0;
  
  private static final int      FOCUS_MIN_STEP     = 7 * 2;
  
  /**
   * Row 0 holds { map id, left edge, right edge } as given. Rows 1 to 4 hold the floor and three
   * backdrop rows as atlas region ids, with -1 marking an empty slot.
   */
  public static int[][]         tileMap            = null;
  
  /**
   * Width of one atlas region. Every layout tile expands to two regions.
   */
  public static int             tileWidth          = 0;
  
  public static int             viewHeight         = 0;
  
  public static int             groundY            = 0;
  
  public static int             spareH             = 0;
  
  /**
   * Left edge of the view in map pixels. Most paths keep it within 0 to mapWidth - 1280.
   */
  public static int             scrollX            = 0;
  
  public static int             focusRange         = 0;
  
  public static int             pendingEffect      = 0;
  
  public static final int       EFFECT_NONE        = 0;
  
  public static final int       EFFECT_GROW        = EFFECT_BOOST;
  
  public static final int       EFFECT_SHRINK      = 12;
  
  public static final int       EFFECT_SHRINK_CAP  = 13;
  
  public static final int       MIN_SCALE          = 100;
  
  public static int             baseWidth          = 0;
  
  /**
   * Extra pixels added to scrollX on each updateScroll. Boost raises it to at most
   * MAX_EFFECT_AMOUNT, shrink lowers it to 0, and shrink cap stops at MIN_SCALE.
   */
  public static int             effectAmount       = 0;
  
  /**
   * Holds the last negative hero lag from updateScroll and keeps that value until resetScroll sets
   * it to 0.
   */
  public static int             scrollCorrection   = 0;
  
  public static int             scrollStep         = 0;
  
  public static final int       TILE_ROWS          = 17;
  
  public static final int       TILE_COLS          = 10;
  
  public static final int       LAYER_COUNT        = 3;
  
  public static final float     DRAG_SCALE_Y       = 5.0f;
  
  public static final float     DRAG_SCALE_Z       = 5.0f;
  
  /**
   * 272 and 354 give a default character y of 354 + 272 / 2 = 490. These fields are declared above
   * INSTANCE, so the constructor already sees them set.
   */
  public static int             chtHeight          = 680 - 408;
  
  public static int             chtBaseY           = 680 - 326;
  
  public static int             MAX_EFFECT_AMOUNT  = 210;
  
  /**
   * Copy of tileMap[0][1] and tileMap[0][2], the left and right edge values of the loaded layout.
   */
  public static int[]           edgeWidths         = new int[2];
  
  // Lane placement x origin, screen depth of the boss bar line, scroll mode (0 normal) and touch
  // phase (1 after a release), read and set by the battle.
  public static int             baseX              = 0;
  
  public static int             screenDepth        = 0;
  
  public static int             scrollMode         = 0;
  
  public static int             touchPhase         = 0;
  
  /**
   * Writes the same fixed values as the field initializers, then derives both ChtPosition defaults
   * from them.
   */
  public static void setLayout( int layout )
  {
    chtHeight = 272;
    chtBaseY = 354;
    ChtPosition.DEFAULT_CHT_POSITION_Y = MapScroller.chtBaseY + MapScroller.chtHeight / 2;
    ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y = ChtPosition.DEFAULT_CHT_POSITION_Y;
  }
  
  /**
   * Cancels any running effect and correction. scrollX itself is left where it is.
   */
  public static void resetScroll()
  {
    pendingEffect = EFFECT_NONE;
    effectAmount = 0;
    scrollCorrection = 0;
  }
  
  public void resetShake()
  {
    shakeState = 0;
    shakeOffset = 0;
    shakeAmount = 0;
    shakeTimer = 0;
  }
  
  /**
   * 500 / 10 gives a step of 50, so shakeOffset reaches 500 on the tenth updateScroll and the
   * state switches to 10. Each of those calls adds the growing offset to scrollX.
   */
  public void startShake()
  {
    shakeAmount = 500;
    shakeTimer = 0;
    shakeOffset = 0;
    shakeState = 1;
    shakeStep = shakeAmount / 10;
  }
  
  /**
   * updateScroll reads both values on its next call. Boost with step 10 takes effectAmount from 0
   * to 210 in 21 calls.
   */
  public static void setEffect( int step, int effect )
  {
    scrollStep = step;
    pendingEffect = effect;
  }
  
  /**
   * Runs in this order: step the effect, correct for hero lag, move and clamp scrollX, refocus in
   * endless trip, then add the shake. Because the shake is added after the clamp, it can push
   * scrollX past the map end until the next call clamps it.
   */
  public static void updateScroll()
  {
    int diff;
    if( MapScroller.pendingEffect == EFFECT_BOOST )
    {
      MapScroller.effectAmount += MapScroller.scrollStep;
      if( MapScroller.effectAmount >= MAX_EFFECT_AMOUNT )
      {
        MapScroller.effectAmount = MAX_EFFECT_AMOUNT;
        MapScroller.pendingEffect = EFFECT_NONE;
      }
    }
    else if( MapScroller.pendingEffect == EFFECT_SHRINK )
    {
      MapScroller.effectAmount -= MapScroller.scrollStep;
      if( MapScroller.effectAmount <= 0 )
      {
        MapScroller.effectAmount = 0;
        MapScroller.pendingEffect = EFFECT_NONE;
      }
    }
    else if( MapScroller.pendingEffect == EFFECT_SHRINK_CAP )
    {
      MapScroller.effectAmount -= MapScroller.scrollStep;
      if( MapScroller.effectAmount <= MIN_SCALE )
      {
        MapScroller.effectAmount = MIN_SCALE;
        MapScroller.pendingEffect = EFFECT_NONE;
      }
    }
    
    // diff is negative when heroes[0] is left of focusOffset - GameConfig2.fS. A lag of 40 gives
    // diff -40, which pulls the view back by 40 in this same call.
    if( ( diff = GameConfig2.heroes[0].x - ( MapScroller.focusOffset - GameConfig2.fS ) ) < 0 )
    {
      scrollCorrection = diff;
    }
    
    MapScroller.scrollX += ( MapScroller.effectAmount + scrollCorrection );
    
    if( MapScroller.scrollX < 0 )
    {
      MapScroller.scrollX = 0;
    }
    else if( MapScroller.scrollX > MapScroller.mapWidth - 1280.0F )
    {
      MapScroller.scrollX = MapScroller.mapWidth - 1280;
    }
    
    // This runs after the clamp, so any effect set here first moves the view on the next call.
    if( BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP )
    {
      if( MapScroller.focusUnit == null )
      {
        // The timer only advances once it is above 0. After more than 16 further calls it resets
        // and refocuses GameConfig2.heroes[0] when its lifeState is 10.
        if( MapScroller.focusTimer > 0 )
        {
          if( ++MapScroller.focusTimer > 16 )
          {
            MapScroller.focusTimer = 0;
            if( GameConfig2.heroes[0] != null && GameConfig2.heroes[0].lifeState == 10 )
            {
              MapScroller.focusOn( GameConfig2.heroes[0], false, true );
              MapScroller.setEffect( 10, EFFECT_BOOST );
            }
          }
        }
      }
    }
    
    // The shake only runs while shakeAmount is positive.
    if( shakeState == 1 )
    {
      if( shakeAmount != 0 )
      {
        shakeOffset += shakeStep;
        if( shakeAmount > 0 )
        {
          if( shakeAmount <= shakeOffset )
          {
            shakeOffset = shakeAmount;
            shakeState = 10;
          }
          scrollX += shakeOffset;
        }
      }
    }
    else if( shakeState == 10 )
    {
      if( ++shakeTimer > 10 )
      {
        shakeTimer = 0;
        shakeState = -1;
      }
    }
    else if( shakeState == -1 )
    {
      if( ++shakeTimer > 10 )
      {
        shakeTimer = 0;
        shakeState = -1;
      }
    }
  }
  
  // ========== Fields ==========
  private AtlasRegions              layers;
  
  // Map id of the atlas held in layers
  private int                       layersVersion      = 0;
  
  // Each layout: { map id, left edge, right edge }, then the floor row and three backdrop rows
  private static int[][][]          LAYOUT_A           = {
      {
          { 777, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, },
          { 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, },
          { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, },
          { -1, -1, -1, -1, }, },
      {
          { 706, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, },
          { 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, },
          { 12, 13, 14, 15, 16, 17, 12, 13, 14, 15, 16, 17, },
          { -1, -1, -1, -1, }, },
      {
          { 777, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, },
          { 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, },
          { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, },
          { -1, -1, -1, -1, }, }, };
  
  /**
   * When GameConfig2.bt is 4, loadMap picks one of these entries at random and it overrides any
   * other choice.
   */
  private static int[][][]          LAYOUT_B           = {
      {
          { 9, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, },
          { 6, 7, 8, 9, 10, 11, 6, 7, 8, 9, 10, 11, },
          { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, },
          { 12, 13, 14, 15, }, },
      {
          { 1, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, },
          { 6, 7, 8, 9, 10, 11, 12, 13, 6, 7, 8, 9, },
          { 14, 15, 16, 17, 14, 15, 16, 17, 14, 15, 16, 17, },
          { 18, 19, 20, 21, }, },
      {
          { 8, 0, 0, },
          { /* floor */ 0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, },
          { -1, 12, 13, -1, 12, 13, -1, 12, 13, -1, 12, 13, },
          { 8, 9, 10, 11, -1, 8, 9, 10, 11, -1, 8, 9, },
          { 14, 15, 14, 15, }, }, };
  
  /**
   * Created at class load, so initChtPosition sets the ChtPosition defaults before any caller
   * runs.
   */
  private static MapScroller        INSTANCE           = new MapScroller();
  
  // Drawing layer offset
  private int                       offsetX            = 0;
  
  public static int                 offsetY            = 0;
  
  private int                       offsetZ            = 0;

  // ========== Drawing ==========
  
  
  public void drawLayers( SpriteBatch batch, int lx, int ly )
  {
    int startCol;
    startCol = MapScroller.scrollX / MapScroller.tileWidth;
    for( int i = 0; i < VISIBLE_TILES; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[4][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i + lx, 0, 0 );
    }
    
    int endCol;
    // With scrollX 1020 and tileWidth 255, the quarter offset is 255, so startCol is 1 and column
    // 1 lands exactly at lx.
    startCol = MapScroller.scrollX / 4 / MapScroller.tileWidth;
    endCol = startCol + VISIBLE_TILES;
    for( int i = startCol; i < endCol; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[3][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - MapScroller.scrollX / 4 + lx, offsetY + 336
          + ly / 3, 16 );
    }
    
    // Half speed: scrollX 1020 gives an offset of 510, so columns 2 to 7 are drawn and column 2
    // lands at lx.
    startCol = MapScroller.scrollX / 2 / MapScroller.tileWidth;
    endCol = startCol + VISIBLE_TILES;
    for( int i = startCol; i < endCol; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[2][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - MapScroller.scrollX / 2 + lx, offsetX + 630
          + ly, 16 );
    }
  }
  
  /**
   * Draws the floor at full scroll speed, with no -1 check, so every floor slot must hold a real
   * region. With scrollX 600 and tileWidth 255, columns 2 to 7 are drawn and column 2 starts at lx
   * - 90.
   */
  public void drawFloor( SpriteBatch batch, int lx, int ly )
  {
    int startCol;
    startCol = MapScroller.scrollX / MapScroller.tileWidth;
    int endCol = startCol + VISIBLE_TILES;
    for( int i = startCol; i < endCol; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[1][i];
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - MapScroller.scrollX + lx, offsetZ + 730 + ly,
          16 );
    }
  }
  
  /**
   * Variant without the lx and ly shifts. Row 4's first two regions drift right at scrollX / 30
   * from x -400. Rows 3 and 2 move at a fifth and half speed, four columns each, at fixed heights
   * 346 and 350.
   */
  public void drawClouds( SpriteBatch batch, int lx, int ly )
  {
    int startCol;
    startCol = MapScroller.scrollX / MapScroller.tileWidth;
    for( int i = 0; i < 2; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[4][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - 400 + ( MapScroller.scrollX / 30 ), 0, 0 );
    }
    
    int endCol;
    startCol = MapScroller.scrollX / 5 / MapScroller.tileWidth;
    endCol = startCol + 4;
    for( int i = startCol; i < endCol; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[3][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - ( MapScroller.scrollX / 5 ), 346, 16 );
    }
    
    startCol = MapScroller.scrollX / 2 / MapScroller.tileWidth;
    endCol = startCol + 4;
    for( int i = startCol; i < endCol; ++i )
    {
      if( i >= MapScroller.tileMap[1].length )
      {
        continue;
      }
      
      int id = MapScroller.tileMap[2][i];
      if( id == -1 )
      {
        continue;
      }
      layers.drawRegionByFlags( batch, id, MapScroller.tileWidth * i - MapScroller.scrollX / 2, 350, 16 );
    }
  }
  
  
  /**
   * Must run before any draw, update or scroll call. It resets the shake, chooses a layout,
   * expands it into tileMap, loads the atlas once, sets per map offsets, and resets the focus and
   * scroll limits.
   */
  public void loadMap( int tileWidth, int viewHeight, int layoutIndex )
  {
    resetShake();
    
    MapScroller.tileWidth = tileWidth;
    MapScroller.viewHeight = viewHeight;
    // For GameConfig2.bd 0 or 1, the arguments are replaced by a tile width of 255 and a view
    // height of 415.
    if( GameConfig2.bd == 0 || GameConfig2.bd == 1 )
    {
      MapScroller.tileWidth = DEFAULT_TILE_WIDTH;
      MapScroller.viewHeight = 415;
    }
    
    MapScroller.focusTimer = 0;
    MapScroller.nextMapWidth = 0;
    MapScroller.nextMaxScroll = 0;
    
    int[][] layoutData = BattleStageManager.resultStage.map;
    if( GameConfig2.bd == 1 )
    {
      if( BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_INFINITETOWER )
      {
        layoutData = LAYOUT_A[1];
      }
      else
      {
        layoutData = LAYOUT_A[0];
      }
    }
    // Checked after the bd override, so bt 4 wins when both apply.
    if( GameConfig2.bt == 4 )
    {
      int randomIndex = MathUtil.nextNonNegative( LAYOUT_B.length );
      layoutData = LAYOUT_B[randomIndex];
    }
    
    MapScroller.tileMap = new int[LAYER_COUNT + 2][];
    MapScroller.tileMap[0] = new int[3];
    for( int i = 0; i < 3; ++i )
    {
      MapScroller.tileMap[0][i] = layoutData[0][i];
    }
    
    // Every layout tile is split into two atlas regions of half width
    MapScroller.tileMap[1] = new int[layoutData[1].length * 2];
    MapScroller.tileMap[2] = new int[layoutData[2].length * 2];
    MapScroller.tileMap[3] = new int[layoutData[3].length * 2];
    MapScroller.tileMap[4] = new int[layoutData[4].length * 2];
    // Tile t becomes regions 2t and 2t+1, and -1 becomes two -1 slots. A six-tile floor therefore
    // becomes 12 regions.
    for( int layer = 1; layer < LAYER_COUNT + 2; ++layer )
    {
      for( int i = 0; i < layoutData[layer].length; ++i )
      {
        int tileId = layoutData[layer][i];
        if( tileId != -1 )
        {
          MapScroller.tileMap[layer][i * 2] = tileId * 2;
          MapScroller.tileMap[layer][i * 2 + 1] = ( tileId * 2 + 1 );
        }
        else
        {
          MapScroller.tileMap[layer][i * 2] = -1;
          MapScroller.tileMap[layer][i * 2 + 1] = -1;
        }
      }
    }
    
    int mapVersion = MapScroller.tileMap[0][0];
    
    MapScroller.edgeWidths[0] = MapScroller.tileMap[0][1];
    MapScroller.edgeWidths[1] = MapScroller.tileMap[0][2];
    
    // For example 255 * 12 = 3060 pixels. scrollLimit below then becomes 1780.
    MapScroller.mapWidth = MapScroller.tileWidth * MapScroller.tileMap[1].length;
    
    // An atlas that is already loaded is kept whatever mapVersion now is, so dispose has to run
    // before a map with another id loads.
    if( layers == null )
    {
      layersVersion = mapVersion;
      // Ids above 703 come from maps2, except 706 which comes from uiImgEndlessTower. For example,
      // 777 loads maps2/map_777 and 9 loads maps/map_9.
      if( mapVersion > 703 )
      {
        if( mapVersion == 706 )
        {
          String path = "uiImgEndlessTower/map_" + mapVersion;
          layers = new AtlasRegions( AssetLoadManager.getTextureAtlas( path ) );
        }
        else
        {
          String path = "maps2/map_" + mapVersion;
          layers = new AtlasRegions( AssetLoadManager.getTextureAtlas( path ) );
        }
      }
      else
      {
        String path = "maps/map_" + mapVersion;
        layers = new AtlasRegions( AssetLoadManager.getTextureAtlas( path ) );
      }
    }
    
    // Ids not listed below keep all three offsets at 0.
    offsetX = 0;
    offsetY = 0;
    offsetZ = 0;
    
    if( mapVersion == 3 )
    {
      offsetX = -290;
    }
    else if( mapVersion == 2 )
    {
      offsetY = 47;
      offsetX = -169;
      offsetZ = -10;
    }
    else if( mapVersion == 5 )
    {
      offsetX = -431;
      offsetY = -137;
    }
    else if( mapVersion == 6 )
    {
      offsetX = -283;
    }
    else if( mapVersion == 8 )
    {
      offsetX = -413;
      offsetY = -137;
    }
    else if( mapVersion == 1 )
    {
      offsetX = -173;
      offsetY = 14;
    }
    else if( mapVersion == 7 )
    {
      offsetX = 100;
      offsetY = 100;
      offsetZ = -30;
    }
    else if( mapVersion == 9 )
    {
      offsetX = -253;
      offsetY = 0;
    }
    else if( mapVersion == 4 )
    {
      offsetX = 45;
      offsetY = 14;
    }
    else if( mapVersion == 777 )
    {
      offsetX = -398;
      offsetY = -65;
    }
    else if( mapVersion == 701 )
    {
      offsetY = 100;
      offsetX = -193;
      offsetZ = -46;
    }
    else if( mapVersion == 702 )
    {
      offsetY = 40;
      offsetX = -289;
    }
    else if( mapVersion == 703 )
    {
      offsetY = 40;
      offsetX = -109;
    }
    else if( mapVersion == 704 )
    {
      offsetY = 40;
      offsetX = -220;
      offsetZ = -60;
    }
    else if( mapVersion == 705 )
    {
      offsetX = -268;
    }
    else if( mapVersion == 706 )
    {
      offsetY = -30;
      offsetX = -138;
    }
    else if( mapVersion == 708 )
    {
      offsetX = -246;
    }
    
    focusOffset = 640;
    touchActive = false;
    scrollLimit = mapWidth - 1280;
    // -1 leaves update idle until one of the focus methods sets a mode.
    focusMode = -1;
    
    leftEdgeWidth = 0;
    rightEdgeWidth = 0;
    if( MapScroller.edgeWidths[0] > 0 )
    {
      leftEdgeWidth = 1010 - 230;
    }
    
    if( MapScroller.edgeWidths[1] > 0 )
    {
      rightEdgeWidth = 1010 - 230;
    }
  }

  /**
   * Swaps in the next layout right away, but mapWidth and scrollLimit only grow toward the new
   * size, 5 pixels per followTarget call. The atlas, offsets and edge values stay unchanged.
   */
  public void loadNextMap( int bossIndex )
  {
    tileMap = null;
    int[][] layoutData = null;
    // Index 0 reads nextMap and 99999 reads nextMap2. Any other value leaves layoutData null.
    if( bossIndex == 0 )
    {
      layoutData = BattleStageManager.resultStage.nextMap;
    }
    else if( bossIndex == 99999 )
    {
      layoutData = BattleStageManager.resultStage.nextMap2;
    }
    
    tileMap = new int[LAYER_COUNT + 2][];
    tileMap[0] = new int[3];
    for( int i = 0; i < 3; ++i )
    {
      tileMap[0][i] = layoutData[0][i];
    }
    
    tileMap[1] = new int[layoutData[1].length * 2];
    tileMap[2] = new int[layoutData[2].length * 2];
    tileMap[3] = new int[layoutData[3].length * 2];
    tileMap[4] = new int[layoutData[4].length * 2];
    for( int layer = 1; layer < LAYER_COUNT + 2; ++layer )
    {
      for( int i = 0; i < layoutData[layer].length; ++i )
      {
        int tileId = layoutData[layer][i];
        if( tileId != -1 )
        {
          tileMap[layer][i * 2] = tileId * 2;
          tileMap[layer][i * 2 + 1] = ( tileId * 2 + 1 );
        }
        else
        {
          tileMap[layer][i * 2] = -1;
          tileMap[layer][i * 2 + 1] = -1;
        }
      }
    }
    
    nextMapWidth = ( tileWidth * tileMap[1].length );
    // With 24 floor regions of 255 pixels, nextMapWidth is 6120 and nextMaxScroll is 4840.
    nextMaxScroll = nextMapWidth - 1280;
  }

  // Singleton
  private MapScroller()
  {
    initChtPosition();
  }
  
  // ========== Scroll/Follow ==========
  int   scrollLimit;
  
  /**
   * Screen x of the last press or drag event, used as the base for the next drag delta.
   */
  public int   dragStartX;
  
  int   scrollMargin = 800;
  
  /**
   * Scales drag distance into scroll distance. Dragging 100 pixels left scrolls 120 pixels right.
   */
  float dragSensitivity = 1.2f;
  
  /**
   * Clamps to 0 and mapWidth - 1280 rather than scrollLimit, so clampScroll may still ease the
   * view back later.
   */
  public final void scrollBy( int deltaX )
  {
    MapScroller.scrollX += deltaX;
    
    if( MapScroller.scrollX < 0 )
    {
      MapScroller.scrollX = 0;
    }
    
    if( MapScroller.scrollX > MapScroller.mapWidth - 1280.0F )
    {
      MapScroller.scrollX = MapScroller.mapWidth - 1280;
    }
    
    if( BattleStageManager.battleType == BattleStageManager.BATTLE_TYPE_ENDLESSTRIP )
    {
      if( GameConfig2.heroes[0] != null )
      {
        // In battle type 12 the view may lead GameConfig2.heroes[0] by at most 250.
        int deltaScroll = MapScroller.scrollX - GameConfig2.heroes[0].x;
        if( deltaScroll > 250 )
        {
          MapScroller.scrollX = GameConfig2.heroes[0].x + 250;
        }
      }
    }
  }
  
  /**
   * With scrollLimit 1780 and effectAmount 210, the view stops at 1570, leaving room for the
   * effect to be added in updateScroll.
   */
  protected final void followTarget()
  {
    MapScroller.scrollX = MapScroller.targetX - MapScroller.focusOffset;
    
    // Grows the map by 5 pixels per call until it reaches nextMapWidth, then clears nextMapWidth
    // so growth stops.
    if( MapScroller.nextMapWidth != 0 )
    {
      MapScroller.mapWidth += 5;
      if( MapScroller.mapWidth >= MapScroller.nextMapWidth )
      {
        MapScroller.mapWidth = MapScroller.nextMapWidth;
        MapScroller.nextMapWidth = 0;
      }
    }
    
    if( MapScroller.nextMaxScroll != 0 )
    {
      scrollLimit += 5;
      if( scrollLimit >= MapScroller.nextMaxScroll )
      {
        scrollLimit = MapScroller.nextMaxScroll;
        MapScroller.nextMaxScroll = 0;
      }
    }
    
    if( MapScroller.scrollX < 0 )
    {
      MapScroller.scrollX = 0;
    }
    if( MapScroller.scrollX > scrollLimit - MapScroller.effectAmount )
    {
      MapScroller.scrollX = scrollLimit - MapScroller.effectAmount;
    }
  }
  
  /**
   * Moves focusX 14 percent of the remaining gap per call, but at least 14 pixels. A gap of 500
   * moves 70, while a gap of 50 moves 14 rather than 7. On arrival, focusMode 10 hands over to
   * followTarget on the next update.
   */
  protected final void easeToFocus()
  {
    if( MapScroller.focusX < MapScroller.targetX )
    {
      int step = ( MapScroller.targetX - MapScroller.focusX ) * 14 / 100;
      if( step < 14 )
      {
        step = 14;
      }
      MapScroller.focusX += step;
      if( MapScroller.focusX >= MapScroller.targetX )
      {
        MapScroller.focusX = MapScroller.targetX;
        MapScroller.focusMode = 10;
      }
    }
    else if( MapScroller.focusX > MapScroller.targetX )
    {
      int step = ( MapScroller.focusX - MapScroller.targetX ) * 14 / 100;
      if( step < 14 )
      {
        step = 14;
      }
      MapScroller.focusX -= step;
      if( MapScroller.focusX <= MapScroller.targetX )
      {
        MapScroller.focusX = MapScroller.targetX;
        MapScroller.focusMode = 10;
      }
    }
    
    // This clamp ignores effectAmount, unlike the one in followTarget.
    MapScroller.scrollX = MapScroller.focusX - MapScroller.focusOffset;
    if( MapScroller.scrollX < 0 )
    {
      MapScroller.scrollX = 0;
    }
    if( MapScroller.scrollX > scrollLimit )
    {
      MapScroller.scrollX = scrollLimit;
    }
  }
  
  public void onPress( int screenX, int screenY )
  {
    touchActive = true;
    dragStartX = screenX;
  }
  
  public void onRelease( int screenX, int screenY )
  {
    touchActive = false;
  }
  
  /**
   * Needs an earlier onPress or onDrag to set dragStartX. Moving the finger left gives a positive
   * delta, which scrolls right.
   */
  public void onDrag( int screenX, int screenY )
  {
    int delta = dragStartX - screenX;
    scrollBy( (int) ( delta * dragSensitivity ) );
    dragStartX = screenX;
  }
  
  /**
   * A null unit changes nothing. animate switches straight to following. Otherwise easing starts
   * from the current focus point, moved back by effectAmount when advanceFirst is set.
   */
  public static final void focusOn( BattleUnit unit, boolean animate, boolean advanceFirst )
  {
    if( unit == null )
    {
      return;
    }
    
    focusUnit = unit;
    if( animate )
    {
      MapScroller.focusMode = 10;
    }
    else
    {
      MapScroller.focusMode = 1;
      if( advanceFirst )
      {
        MapScroller.focusX = MapScroller.scrollX + MapScroller.focusOffset - MapScroller.effectAmount;
      }
      else
      {
        MapScroller.focusX = MapScroller.scrollX + MapScroller.focusOffset;
      }
    }
    
    // Focusing any unit other than GameConfig2.heroes[0] winds the effect down.
    if( MapScroller.focusUnit != GameConfig2.heroes[0] )
    {
      MapScroller.setEffect( 10, EFFECT_SHRINK );
    }
  }
  
  /**
   * Starts a shrink only when an effect amount remains and no effect is running, then eases from
   * the current view.
   */
  public static final void releaseFocus()
  {
    focusUnit = null;
    if( MapScroller.effectAmount != 0 && MapScroller.pendingEffect == EFFECT_NONE )
    {
      MapScroller.setEffect( 10, EFFECT_SHRINK );
    }
    MapScroller.focusMode = 1;
    MapScroller.focusX = MapScroller.scrollX + MapScroller.focusOffset;
  }
  
  /**
   * Like releaseFocus, but leaves the effect untouched.
   */
  public static final void snapFocus()
  {
    focusUnit = null;
    MapScroller.focusMode = 1;
    MapScroller.focusX = MapScroller.scrollX + MapScroller.focusOffset;
  }
  
  /**
   * Drops the effect at once and stops both following and easing.
   */
  public static final void clearFocus()
  {
    focusUnit = null;
    MapScroller.effectAmount = 0;
    MapScroller.focusMode = -1;
  }
  
  /**
   * Dispatches on focusMode, then springs back any overshoot.
   */
  public void update()
  {
    if( MapScroller.focusMode == 10 )
    {
      followTarget();
    }
    else if( MapScroller.focusMode == 1 )
    {
      easeToFocus();
    }
    clampScroll();
  }
  
  /**
   * Only while no touch is active, it moves the view back inside 0 to scrollLimit by 5 pixels per
   * call. Starting from -12, it takes three calls: -7, -2, then 0.
   */
  private void clampScroll()
  {
    if( !touchActive )
    {
      if( scrollX < 0 )
      {
        scrollX += 5;
        if( scrollX > 0 )
        {
          scrollX = 0;
        }
      }
      
      if( scrollX > scrollLimit )
      {
        scrollX -= 5;
        if( scrollX < scrollLimit )
        {
          scrollX = scrollLimit;
        }
      }
    }
  }
  
  /**
   * Side 3 returns a left x and side 4 a right x. Any other side returns 0. The edge inset shrinks
   * by half of y's distance below 354: at y 454, depthAdjust is 50, so the left result is 780 - 50
   * = 730. Without an edge value the inset is a flat 50.
   */
  public static int edgeOffset( int side, int y )
  {
    int offset = 0;
    int depthAdjust = ( y - 354 ) / 2;
    
    if( side == 3 )
    {
      if( MapScroller.edgeWidths[0] > 0 )
      {
        offset = leftEdgeWidth - depthAdjust;
      }
      else
      {
        offset = 50;
      }
    }
    
    if( side == 4 )
    {
      if( MapScroller.edgeWidths[1] > 0 )
      {
        offset = mapWidth - rightEdgeWidth + depthAdjust;
      }
      else
      {
        offset = mapWidth - 50;
      }
    }
    
    return offset;
  }
  
  // ========== Cleanup ==========
  
  public void dispose()
  {
    if( BattleResultScreen.d == false )
    {
      layers.dispose();
      layers = null;
      
      int mapVersion = layersVersion;
      if( mapVersion > 703 )
      {
        if( mapVersion == 706 )
        {
          String path = "uiImgEndlessTower/map_" + mapVersion;
          AssetLoadManager.unloadTextureAtlas( path );
        }
        else
        {
          String path = "maps2/map_" + mapVersion;
          AssetLoadManager.unloadTextureAtlas( path );
        }
      }
      else
      {
        String path = "maps/map_" + mapVersion;
        AssetLoadManager.unloadTextureAtlas( path );
      }
    }
  }
  
  /**
   * Sets both ChtPosition defaults to chtBaseY + chtHeight / 2, which is 490 with the initial
   * values.
   */
  private void initChtPosition()
  {
    ChtPosition.DEFAULT_CHT_POSITION_Y = MapScroller.chtBaseY + MapScroller.chtHeight / 2;
    ChtPosition.DEFAULT_CHT_CREATE_POSITION_Y = ChtPosition.DEFAULT_CHT_POSITION_Y;
  }

  // ========== Singleton ==========
  
  public static MapScroller getInstance()
  {
    return INSTANCE;
  }
}
