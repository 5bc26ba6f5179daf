/*
 * Shows a character catalogue on its own stage. Construction registers atlases and fonts, shows a
 * busy indicator and sends a picture-book request. Only a successful reply stores the returned
 * entries in UserData, creates and pushes the stage and builds the layout. A failed reply unloads
 * the library atlases and shows an error dialog. Picking a tab or tapping a cell records the
 * selected id and grade and calls showCharacter, which rebuilds the info panel; skill icon clicks
 * switch that panel's text through updateSkillPanel. ChtDataManager.bShowOriginalMasteryStat is
 * set true for the screen's lifetime and reset on failure or close.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.item.InventoryManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.TroopUIData;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.VisualSkillData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterCell;
import com.talsano.mysticheroes.google.itemui.GridPanel;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.ErrorListener;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.PictureBookInfoRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetPictureBookInfo;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance drives one catalogue session; all work after construction happens in network, click
 * and back-key callbacks.
 */
public class LibraryScreen {

	/**
	 * Stays null until a successful reply creates it, and is pushed under the name "MLibrary",
	 * which closeLibrary destroys by that name.
	 */
	private Stage stage;
	/**
	 * Shared by both tabs; selectTab clears and refills it each time a tab is picked.
	 */
	ScrollGrid troopList;
	MenuButtonBuilder tabBar;
	/**
	 * Root of the screen; buildMainLayout disposes and replaces it whenever it runs again, for
	 * example after a summon.
	 */
	private UiContainer mainContainer;
	/**
	 * Replaced by a fresh container on every showCharacter call, so references to its children go
	 * stale after each selection.
	 */
	UiContainer infoContainer;

	/**
	 * Selection state read by the summon button's click handler, so the handler always acts on the
	 * current selection and not on the character that built the button.
	 */
	private int selectedCharacterId;
	private int selectedGrade;
	/**
	 * Assigned only in the first-tab branch of showCharacter and read by updateSoulStoneGauge,
	 * which dereferences it without a null check.
	 */
	LabelActor soulStoneCountLabel;
	SoundButton summonButton;
	/**
	 * Set in loadFonts to the 18-size border font.
	 */
	BitmapFont font;
	int selectedIndex=0;

	/**
	 * Returns before the stage exists; the layout is built later, when the network reply arrives.
	 */
	public LibraryScreen() {
		initScreen();
	}

	private void initScreen() {
		// Raised before any status numbers are read for display, and lowered again in both the
		// failure branch and closeLibrary.
		ChtDataManager.bShowOriginalMasteryStat=true;


		// The indicator stays up until the reply arrives, and both reply branches hide it.
		IndicatorManager.instance.show();
		// Skins and fonts must be registered before the reply builds the layout, because SkinImage
		// and LabelActor look them up by name.
		loadFonts();

		if(UserData.mTroopLibraryList_ !=null){
		}

		PictureBookInfoRequest request = new PictureBookInfoRequest();
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse dtoResponse) {
				// A failed reply undoes the two library-specific skin and atlas registrations from
				// loadFonts and lowers the flag; no stage was created, so there is none to
				// destroy.
				if (NetworkQueue.isFailed(dtoResponse)){
					// result code에 따라 오류 처리
					IndicatorManager.instance.hide();
					ChtDataManager.bShowOriginalMasteryStat=false;
					SkinManager sm = SkinManager.getInstance();
					sm.removeSkin("Atlas_Library");
					sm.removeSkin("atlasStatIcon");
					AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_Library");
					AssetLoadManager.unloadTextureAtlas("uiImgIcon/chtStatIcon2");
					PopupManager.instance.showResponseDialog(dtoResponse,null,
							0,0);
				}else{
					// Clearing first means a repeat opening replaces the stored entries instead of
					// appending duplicates.
					UserData.mTroopLibraryList_.clear();
					for (ResGetPictureBookInfo.PictureBookDataDto dto : ((ResGetPictureBookInfo) dtoResponse).PictureBookList) {
						UserData.mTroopLibraryList_.add(dto);
					}

					// A value of -1 marks no selection until selectTab assigns the first entry.
					selectedCharacterId = -1;

					// The stage is created only here, after the data is stored, so every cell
					// built below sees the fresh acquisition state.
					stage = new Stage(MainGame.getInstance().createViewport());
					StageManager.pushStage(stage,"MLibrary");
					// This call with false is paired with the call with true in closeLibrary.
					StageManager.setStagesVisible(stage, false);

					buildMainLayout();
					IndicatorManager.instance.hide();
				}
			}
		});
		// A refused reply goes to the error listener, not the result listener: hand it on, so the failure branch runs.
		request.setOnNetworkErrorListener(new ErrorListener() {
			@Override
			public void onError(DtoResponse errorResponse) {
				request.getNetworkResultListener().onComplete(errorResponse);
			}
		});

		// Queued only; the result comes back later through the listeners set above.
		NetworkQueue.enqueue(request);
	}

	/**
	 * Runs at construction and again from summonCallback before a rebuild; only the library and
	 * stat-icon atlases are unregistered later by closeLibrary.
	 */
	private void loadFonts() {
		SkinManager sm = SkinManager.getInstance();
		sm.addSkinWithAtlas("atlasCharacterIcon", AssetLoadManager.getTextureAtlas("uiImgIcon/chtIcon0"));
		sm.addSkinWithAtlas("atlasVisualSkillIcon", AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));

		sm.addSkinWithAtlas("Atlas_Library", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_Library"));
		sm.addSkinWithAtlas("atlasStatIcon", AssetLoadManager.getTextureAtlas("uiImgIcon/chtStatIcon2"));

		BitmapFont font24Border = AssetLoadManager.getSizedBorderFont(24,"GodoM",1, Color.BLACK);
		sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22,"GodoM"));
		sm.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedShadowFont(22,"GodoM",1,1,Color.BLACK));

		BitmapFont font18Border = AssetLoadManager.getSizedBorderFont(18,"GodoM",1, Color.BLACK);
		sm.addResource("skinFont","font_18_shadow", font18Border);
		font = font18Border;
		sm.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		sm.addResource("skinFont", "font_16_shadow", AssetLoadManager.getSizedShadowFont(16, "GodoM",1,1,Color.BLACK));
		sm.addResource("skinFont","font_18_shadow",AssetLoadManager.getSizedShadowFont(18, "GodoB", 1,1, Color.BLACK));
		// Only this font's registration is guarded against a null result; the other font lookups
		// are registered as returned.
		if (font24Border != null){
			sm.addResource("skinFont","font_24_border", font24Border);
		}

		// library
		sm.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));
	}

	/**
	 * Builds the whole screen from scratch: background, title, a two-tab bar, three stacked panel
	 * layers, the character grid and the back button, then selects tab 0 and hooks the hardware
	 * back key.
	 */
	private void buildMainLayout() {
		// On a rebuild the old root is detached from the stage and disposed before the new one is
		// made.
		if(mainContainer != null){
			mainContainer.getActor().remove();
			mainContainer.dispose();
			mainContainer = null;
		}

		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0,0, 1280, 730);

		SkinImage bgDim = new SkinImage("bg_library",mainContainer, "Atlas_Library","Background",0,0, 1280, 730);

		mainContainer.addActor(bgDim);
		SkinImage tBg = new SkinImage("backgroundBlur",mainContainer, "Atlas_Library","style1_bg_label_title_library",341,680, Align.center);
		mainContainer.addActor(tBg);
		LabelActor titleLabel = new LabelActor(mainContainer,"font_27_shadow",Color.WHITE,341,687, Align.center);
		titleLabel.setText(TextStore.getWord(1200));
		mainContainer.addActor(titleLabel);

		// Starts at full-screen bounds; showCharacter replaces it with a 650 by 630 container on
		// its first call.
		infoContainer = new UiContainer(stage,"characterInfoContainer");
		infoContainer.setBounds(0,0,1280,730);
		mainContainer.addActor(infoContainer);

		tabBar = new MenuButtonBuilder();
		tabBar.initButtons(mainContainer,"Atlas_Common","style1_tap_s1_v1_selected","style1_tap_s1_v1",5);
		tabBar.setFontColor(Color.WHITE);
		tabBar.setPosition(660, 620);
		tabBar.setLabelPosition(0, -3);
		// The tabs are added in order, so the first button calls selectTab(0) and the second calls
		// selectTab(1).
		tabBar.addButton(TextStore.getWord(10092),"font_22_border",true,new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Task. Show Items of TYPE 0
				selectTab(0);
			}
		});
		tabBar.addButton(TextStore.getWord(10093),"font_22_border",true,new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Task. Show Items of TYPE 1
				selectTab(1);
			}
		});

		// The three layers stack as base, border and inner fill; the inner one is inset 15 px on
		// each side: 648+15=663, 27+15=42, 609-30=579 and 601-30=571.
		SkinImage lBg = new SkinImage("backgroundBlur",mainContainer, "Atlas_Common" ,"style1_bg1_a0",648, 27, 609, 601);
		mainContainer.addActor(lBg);

		SkinImage lBgBorder = new SkinImage("backgroundBlur",mainContainer, "Atlas_Common" ,"style1_border",648, 27,609, 601);
		mainContainer.addActor(lBgBorder);

		SkinImage lBgFore = new SkinImage("backgroundBlur",mainContainer, "Atlas_Common" ,"style1_bg2_a80",663,42,579,571);
		mainContainer.addActor(lBgFore);

		// Kept hidden until selectTab has filled it; selectTab makes it visible after laying out
		// the cells.
		troopList = new ScrollGrid("list",mainContainer,999,4,20,"Atlas_Library",12,668,56,570,552,141,113,2,1f,1,1);
		troopList.setVisible(false);
		mainContainer.addActor(troopList);
		// The on-screen back button and the hardware back key below both end in closeLibrary.
		UiContainer backButton = ItemUiFactory.createBackButtonWithBg(mainContainer, true, new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				closeLibrary();
			}
		});
		mainContainer.addActor(backButton);

		// Needs tabBar and troopList to exist, which is why it comes after both are built.
		selectTab(0);
		StageManager.addBackKeyListener(stage,new NamedAction(){
			@Override
			public void execute() {
				closeLibrary();
			}
		});
	}

	/**
	 * Fills the grid for one tab, then selects and shows its first character; the buttons only
	 * pass 0 or 1, though types 2 and 3 also map to lists here.
	 */
	private void selectTab(int type) {
		// The selection and cells are cleared before refilling, so switching tabs does not stack
		// old cells under the new ones.
		tabBar.select(type);

		troopList.clearSelection();
		troopList.clearCells();

		int[] lists = null;
		switch (type) {
			case 0:
				lists = null;
				break;
			case 1:
				lists = TroopManager.sortIdsByRank(TroopUIData.HAVE_ENABLE_TANK_LIST);
				break;
			case 2:
				lists = TroopManager.sortIdsByRank(TroopUIData.HAVE_ENABLE_TOWER_LIST);
				break;
			case 3:
				lists = TroopManager.sortIdsByRank(TroopUIData.HAVE_ENABLE_MINION_LIST);
				break;
		}

		TroopManager.TroopEntry first=null;
		// Precondition: type 0 needs a non-empty tank entry list for get(0), and any other type
		// needs a non-empty id list for lists[0]; a type outside 0–3 leaves lists null and fails
		// on lists.length.
		if(type == 0){
			// Type 0 mixes header rows and cells: a hero header with all tank entries, then one
			// header per grade from 6 down to 1, each followed by that grade's entries.
			ArrayList<Group> items = new ArrayList<>();
			GridPanel gp = createCategoryRow(troopList,"style1_bg_seperator_hero","style1_bg_icon_star_hero", TextStore.getWord(10075));
			items.add(gp);
			List<TroopManager.TroopEntry> tankEntries = TroopManager.getTankEntries();
			for(TroopManager.TroopEntry e: tankEntries){
				CharacterCell ch = createCharacterItem(troopList,e.troopId, e.grade);
				items.add(ch);
			}
			gp = null;
			// Every grade gets a header even when it has no entries; grade 6 uses the plain
			// separator and grades 5 to 1 use the awake separator, and the label is the grade
			// digit followed by word 10076.
			for(int i = 6; i > 0; i--) {
				if(i == 6){
					gp = createCategoryRow(troopList,"style1_bg_seperator",ItemUiFactory.getClassIconSuffix(6),"6"+TextStore.getWord(10076));
					items.add(gp);
				}else if(i ==5){
					gp = createCategoryRow(troopList,"style1_bg_seperator_awake",ItemUiFactory.getClassIconSuffix(5),"5"+TextStore.getWord(10076));
					items.add(gp);
				}else if(i ==4){
					gp = createCategoryRow(troopList,"style1_bg_seperator_awake",ItemUiFactory.getClassIconSuffix(4),"4"+TextStore.getWord(10076));
					items.add(gp);
				}else if(i ==3){
					gp = createCategoryRow(troopList,"style1_bg_seperator_awake",ItemUiFactory.getClassIconSuffix(3),"3"+TextStore.getWord(10076));
					items.add(gp);
				}else if(i ==2){
					gp = createCategoryRow(troopList,"style1_bg_seperator_awake",ItemUiFactory.getClassIconSuffix(2),"2"+TextStore.getWord(10076));
					items.add(gp);
				}else if(i ==1){
					gp = createCategoryRow(troopList,"style1_bg_seperator_awake",ItemUiFactory.getClassIconSuffix(1),"1"+TextStore.getWord(10076));
					items.add(gp);
				}
				List<TroopManager.TroopEntry> entries = TroopManager.getGradeEntries(i);
				for (TroopManager.TroopEntry e : entries) {
					CharacterCell ch = createCharacterItem(troopList, e.troopId, e.grade);

					items.add(ch);
				}
			}
			// Header rows and cells go to layoutCells; the other tabs pass cells only to
			// layoutGrid.
			troopList.layoutCells(items);
			first = TroopManager.getTankEntries().get(0);
		}else{
			// Each id's grade comes from ChtDataManager, not from a troop entry.
			ArrayList<Group> items = new ArrayList<Group>(); //or linkedlist, whatever you like
			for (int i = 0; i < lists.length; i++) {
				CharacterCell ch = createCharacterItem(troopList,lists[i], ChtDataManager.getCharacterGrade(lists[i]));
				items.add(ch);
			}
			troopList.layoutGrid(items);
		}
		// The key joins the id and grade as text, matching the strId built in createCharacterItem,
		// so toggleCell can find the cell; for example, id 105 with grade 3 gives "1053".
		String selectText="";

		if(type == 0){
			selectedCharacterId = first.troopId;
			selectedGrade = first.grade;
			selectText = String.valueOf(selectedCharacterId) + String.valueOf(selectedGrade);
		}else{
			selectedCharacterId = lists[0];
			selectedGrade = ChtDataManager.getCharacterGrade(selectedCharacterId);
			selectText = String.valueOf(selectedCharacterId) + String.valueOf(selectedGrade);
		}
		troopList.setVisible(true);
		troopList.toggleCell(selectText, 0);
		// Selecting a tab always moves the detail panel to that tab's first character.
		showCharacter(selectedCharacterId,selectedGrade);
	}

	/**
	 * Builds a 568 by 72 header row with res1 as its background from Atlas_Library, res2 as an
	 * icon from Atlas_Common centred at x 284 (half the row width), and the category text below
	 * the icon.
	 */
	private GridPanel createCategoryRow(ScrollGrid parent,String res1,String res2, String catText){
		GridPanel item = new GridPanel(parent, "", 568, 72, "Atlas_Library",res1 );

		item.setGridSize(568, 72);

		UiContainer mCon1 = new UiContainer(stage, "container");

		SkinImage sBg1 = new SkinImage("iconBackground", mCon1, "Atlas_Common", res2, 284,57, Align.center);
		// The icon is made untouchable, so it does not take input meant for the row.
		sBg1.setTouchable(Touchable.disabled);
		mCon1.addActor(sBg1);

		LabelActor catLabel = new LabelActor(mCon1,"font_18",Color.WHITE,284,35, Align.center);
		catLabel.setText(catText);

		mCon1.addActor(catLabel);
		item.addActor(mCon1.getActor());

		return item;
	}

	/**
	 * Makes one selectable grid cell whose id is the character id followed by the grade, the same
	 * form selectTab uses for its initial highlight.
	 */
	private CharacterCell createCharacterItem(ScrollGrid parent,int characterId,int grade) {
		// create an individual item.
		String strId= String.valueOf(characterId)+String.valueOf(grade);
		TouchData item = new TouchData(strId,0){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("######## ListItem Down #########" + "  strId=" + this.getText());
				// The press point is stored so touchUp can tell a tap from a drag.
				setOffsetX(x);
				setOffsetY(y);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// a release close to the press point counts as a tap
				if(Math.abs(getOffsetX()-x)<10 && Math.abs(getOffsetY()-y)<10) {
					parent.toggleCell(this.getText(),0);
					selectedCharacterId = characterId;
					selectedGrade = grade;
					showCharacter(characterId,selectedGrade);

					updateSoulStoneGauge(characterId,grade);
				}
			}
		};

		// The acquisition state goes to the cell, which receives it together with the id and
		// grade.
		boolean has = UserData.isAcquireCharacter(characterId,grade);
		CharacterCell cell = new CharacterCell(parent,strId,140,110,item,has,characterId,grade);
		// Adds the overlay that toggleCell shows on the selected cell.
		cell.setSelectedItemOptionOffset(1,"Atlas_Common","selected_Character",138,113);
		return cell;
	}

	/**
	 * Shows soul stones held against the amount needed, as text and as a bar; the required amount
	 * is looked up with grade minus one.
	 */
	private void updateSoulStoneGauge(int characterId,int grade){
		LabelActor countLabel = soulStoneCountLabel;
		System.out.println("iGrade="+grade);
		// For example, grade 3 reads getNeedSoulStone(2).
		int necessary = ChtDataManager.getNeedSoulStone(grade-1);
		int acquired = InventoryManager.getSoulStoneNum(characterId,grade);
		// Counts below 1 are shown as 0, so a count of -1 displays as "0 / 30" when 30 are needed.
		if(acquired <1 ){
			acquired = 0;
		}
		countLabel.setText(""+acquired+" / "+necessary);

		// The gauge exists only if the first-tab branch of showCharacter created it, hence the
		// null check.
		ProgressBar gauge = (ProgressBar)infoContainer.getMEntity("gaugeTroopSoulStone");
		if(gauge != null) {
			gauge.setMax(necessary);
			// The bar is capped at its maximum: with 45 held and 30 needed, the text reads "45 /
			// 30" but the bar stops at 30.
			if(acquired > necessary){
				gauge.setValue(necessary);
			}else{
				gauge.setValue(acquired);
			}
		}
	}
	// position offsets of the spine units when a troop shows several of them
	private static final int [][]spineOffsets[] = new int[][][] {
			{{70,8},{-30,-10}},
			{{20,10},{-50,-5},{90,-10}},
			{{0,10},{120,0},{-60,-5},{60,-25}},
			{{-40,10},{60,0},{-90,-5},{120,-15},{10,-25}},
	};

	/**
	 * Subtracted from 860 to give the base x of 360 for the spine units inside the info container.
	 */
	int spineBaseX = 500;
	/**
	 * Rebuilds the left-side detail panel for one character: disposes the old spine units,
	 * replaces infoContainer, places the units, then builds or updates the name, stats, details
	 * and skill icons.
	 */
	private void showCharacter(int characterId,int grade){
		if(infoContainer.getMEntity("spineTroop") != null){
			((UnitWidget)infoContainer.getMEntity("spineTroop")).dispose();
		}

		// Indexed units are named spineTroop0 to spineTroop5; the offset table below places at
		// most five.
		for( int i = 0; i < 6; i++){
			if(infoContainer.getMEntity("spineTroop"+i) != null){
				((UnitWidget)infoContainer.getMEntity("spineTroop"+i)).dispose();
			}
		}
		// The container is disposed and recreated with 650 by 630 bounds on every call.
		if(infoContainer != null){
			infoContainer.dispose();
			infoContainer = new UiContainer(stage,"characterInfoContainer");
			infoContainer.setBounds(0,0,650,630);
			mainContainer.addActor(infoContainer);
		}
		float scale = 1f;
		// Troops found in list 3 are drawn at three-quarter scale.
		if(TroopManager.isTroopInList(3,characterId)){
			scale=0.75f;
		}else{
			scale=1f;
		}
		// Field 2 of the character data is the spine id passed to every unit.
		int spineId =ChtDataManager.getChtData(characterId, 2);
		int entryCount=ChtDataManager.getEntryCount(characterId);

		// One entry gives a single unit at (360,191); otherwise each unit i is shifted by
		// spineOffsets[entryCount-2][i]. With 3 entries the row {{20,10},{-50,-5},{90,-10}} places
		// the units at (380,201), (310,186) and (450,181). Counts above 5 have no row in the
		// table, and a count of 0 adds no units.
		if (entryCount == 1) {
			UnitWidget spineUnit = new UnitWidget("spineTroop",infoContainer,spineId, 860 -spineBaseX, 191);
			spineUnit.setScale(scale);
			spineUnit.showAnimation("standing",true);
			infoContainer.addActor(spineUnit);
		} else {
			for (int i = 0; i < entryCount; i++) {
				UnitWidget spineUnit = new UnitWidget("spineTroop"+i,infoContainer,spineId, 860 -spineBaseX+ spineOffsets[entryCount - 2][i][0],spineOffsets[entryCount - 2][i][1]+191);
				spineUnit.setScale(scale);
				spineUnit.showAnimation("standing",true);
				infoContainer.addActor(spineUnit);
			}
		}

		// Indexes 0, 1 and 2 of this array are read below, so it must hold at least three strings.
		String[] strInfoData = ChtDataManager.getChtInfoText(characterId,1);
		// The panel and the title strip are created only if missing; the title strip is hidden
		// further down until a skill icon is clicked.
		SkinImage introducePanel = (SkinImage)infoContainer.getMEntity("backgroundBlur");
		if(introducePanel == null) {
			introducePanel = new SkinImage("backgroundBlur",infoContainer,"Atlas_Library","Introduce_Panel",151,17);
			introducePanel.setBounds(15,15,630, 170,Align.bottomLeft);
			infoContainer.addActor(introducePanel);
		}
		SkinImage introduceBg = (SkinImage)infoContainer.getMEntity("style1_bg_label_s2");
		if(introduceBg == null){
			introduceBg = new SkinImage("style1_bg_label_s2",infoContainer,"Atlas_Library","Introduce_TItle",322,155, Align.center);
			infoContainer.addActor(introduceBg);
		}

		// Read by index through slotRules[i][1] for the four stat labels.
		float[] statusData = ChtDataManager.getCharacterStatusForUI(characterId,false,grade);

		// "labelSoulStone" is the id given to the name label further down, so its presence decides
		// between building the labels and updating them in place.
		LabelActor label = (LabelActor)infoContainer.getMEntity("labelSoulStone");
		if(label == null){
			label=null;
			// Sex, height, age, the summon button and the soul-stone gauge are built only while
			// the first tab is selected.
			if(tabBar.getSelectedIndex() == 0){
				String speciesText="";
				String genderIcon="";
				// Sex 0 picks word 10004 with the "sexF" icon; any other value picks word 10003
				// with "sexM".
				if(ChtDataManager.getCharacterSex(characterId)== 0){
					speciesText = TextStore.getWord(10004);
					genderIcon = "sexF";
				}else{
					speciesText = TextStore.getWord(10003);
					genderIcon = "sexM";
				}
				SkinImage sexIcon = new SkinImage("icon_char_height",mainContainer,"Atlas_Common",genderIcon,68,612,Align.left);
				infoContainer.addActor(sexIcon);
				label = new LabelActor("labelTroopJob",infoContainer,speciesText,"skinFont","font_18_shadow", Color.WHITE,100,612,Align.left);
				infoContainer.addActor(label);
				sexIcon = new SkinImage("icon_char_height",mainContainer,"Atlas_Library","icon_char_height",150,612,Align.left);
				infoContainer.addActor(sexIcon);
				label = new LabelActor("labelTroopJob",infoContainer,ChtDataManager.getCharacterHeight(characterId)+"cm","skinFont","font_18_shadow", Color.WHITE,180,612,Align.left);
				infoContainer.addActor(label);
				label = new LabelActor("labelTroopJob",infoContainer,TextStore.getWord(10005)+":"+ChtDataManager.getCharacterAge(characterId),"skinFont","font_18_shadow", Color.WHITE,255,612,Align.left);
				infoContainer.addActor(label);
				// A null soul stone shows an error dialog; otherwise a SummonMergeScreen is opened
				// with summonCallback, which rebuilds this screen when it reports done.
				summonButton = new SoundButton("btnSommon",infoContainer,"Atlas_Library","Button_Summon","Button_Summon_Click","Button_Summon",14,38,false,new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// without a soul stone only an error message is shown
						if(InventoryManager.getSoulStone(selectedCharacterId,selectedGrade) == null){
							showSummonError();
						}else {
							SummonMergeScreen summonScreen = new SummonMergeScreen();
							summonScreen.doneListener = summonCallback;
							summonScreen.onSummonClicked();
						}
					}
				});
				summonButton.setPosition(570, 575, Align.center);
				infoContainer.addActor(summonButton);
				label = new LabelActor("summonLable",infoContainer,TextStore.getWord(10022), "skinFont","font_24_border", ColorUtil.rgb(251,236,71),0,0,Align.center);
				label.setPosition(570,575, Align.center);
				// The caption sits on top of the button and is made untouchable so clicks reach
				// the button.
				label.setTouchable(Touchable.disabled);
				infoContainer.addActor(label);

				// The placeholder text is replaced at once by the updateSoulStoneGauge call below.
				soulStoneCountLabel = new LabelActor("labelGaugeCount",infoContainer,"0/ 0", "skinFont","font_22_border", Color.WHITE,570,545, Align.center);
				soulStoneCountLabel.setTouchable(Touchable.disabled);
				infoContainer.addActor(soulStoneCountLabel);

				// Registered under "gaugeTroopSoulStone", the key updateSoulStoneGauge looks up,
				// so it must be added before that call.
				ProgressBar gauge = new ProgressBar("gaugeTroopSoulStone",infoContainer, "Atlas_Common","style1_progressbar_bg_s1_v2",0,0,120,18,"style1_progressbar_value_s1_v2",4,5,112,8,0,100,true);
				gauge.setPosition(570,520, Align.center);
				infoContainer.addActor(gauge);

				updateSoulStoneGauge(characterId,grade);
			}

			SkinImage backImg = new SkinImage("CharacterBackImg",mainContainer,"Atlas_Common","style1_bg_label_s1",46,575,Align.left);
			infoContainer.addActor(backImg);

			LabelActor nameLabel = new LabelActor("labelSoulStone",infoContainer,ChtDataManager.getCharacterName(characterId), "skinFont","font_22", Color.WHITE,62,575,Align.left);
			infoContainer.addActor(nameLabel);
			// The strip behind the name is sized to the text plus 60 px; a name 140 px wide gives
			// a 200 px strip.
			backImg.setSize(nameLabel.getLabel().getPrefWidth()+60,backImg.getHeight());

			String elementIconName ="";

			elementIconName = getElementIconName(characterId);

			// An empty name means no icon; getElementIconName returns empty for properties outside
			// 1–4.
			if(elementIconName.length() > 0){
				// The id "elementIcon111" is what the update branch looks up, and that branch
				// dereferences it without a null check.
				SkinImage eImg = new SkinImage("elementIcon111",infoContainer,"Atlas_Common",elementIconName,38,575,Align.center);
				eImg.setScale(0.75f);
				infoContainer.addActor(eImg);
			}
			backImg = new SkinImage("backgroundBlur",infoContainer,"Atlas_Common","style1_deco_line_s1",18,474);
			infoContainer.addActor(backImg);

			// The job and weapon lines sit 20, 45 and 70 px below the name label.
			label = new LabelActor("labelTroopJob",infoContainer,TextStore.getWord(10084)+": "+strInfoData[0], "skinFont","font_18_border",ColorUtil.rgb(228,209,184),20,nameLabel.getY()-20,Align.left);
			infoContainer.addActor(label);

			label = new LabelActor("labelTroopMainWeapon", infoContainer, TextStore.getGearInfo(30000, 0) + ": " + strInfoData[1], "skinFont", "font_18_border", ColorUtil.rgb(228,209,184), 20, nameLabel.getY() - 45, Align.left);
			infoContainer.addActor(label);

			label = new LabelActor("labelTroopSubWeapon", infoContainer, TextStore.getGearInfo(30000, 1) + ": " + strInfoData[2], "skinFont", "font_18_border", ColorUtil.rgb(228,209,184), 20, nameLabel.getY() - 70, Align.left);
			infoContainer.addActor(label);
			// The four values are right-aligned at x 180 on rows 25 px apart: y 450, 425, 400 and
			// 375; the next loop puts the icons at x 30 and the stat names at x 48 on the same
			// rows.
			for (int i = 0; i < 4; i++) {
				int id = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
				label = new LabelActor("labelStatInfo" + i, infoContainer, String.valueOf((int) statusData[id]), "skinFont", "font_16_border", ColorUtil.rgb(227,182,129), 180, 450-i*25, Align.right);
				infoContainer.addActor(label);
			}
			for (int i = 0; i < 4; i++) {
				int iconId = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0];
				SkinImage iconImg = new SkinImage("" + iconId, infoContainer, "atlasStatIcon", i, 30f, 450 - i * 25,Align.center);
				infoContainer.addActor(iconImg);
				label = new LabelActor("labelInfo" + i, infoContainer, TextStore.getStatusInfo(21000, i, false), "skinFont", "font_16_border", Color.WHITE, 48, 450 - i * 25, Align.left);
				infoContainer.addActor(label);
			}

			((SkinImage)infoContainer.getMEntity("style1_bg_label_s2")).setVisible(false);

			// The popup gets this call's id and grade, not the selection fields.
			SoundButton detailStatus = new SoundButton("btnDetailStatus",infoContainer, "Atlas_Common", "status-info", "status-info-click", "status-info", 183, 440, false,new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showDetailStatPopup(characterId,grade);
				}
			});
			infoContainer.addActor(detailStatus);

			// Created empty and scrollable; the updateSkillPanel(false) call at the end finds it
			// and fills in the wrapped description.
			label = new LabelActor("labelTroopInfo",infoContainer,"", "skinFont","font_18", Color.WHITE,168,32,Align.left,true,true);
			label.setScrollBoundsEnabled(60,165,550,130);
			infoContainer.addActor(label);
		}else{ //Library open 후 다른 Character 를 선택한 경우 뜸.
			label = (LabelActor)infoContainer.getMEntity("labelSoulStone");
			label.setText(ChtDataManager.getCharacterName(characterId));

			label = (LabelActor)infoContainer.getMEntity("labelTroopJob");
			label.setText(TextStore.getWord(10084)+": "+strInfoData[0]);

			label = (LabelActor)infoContainer.getMEntity("labelTroopMainWeapon");
			label.setText(TextStore.getGearInfo(30000, 0) + ": " + strInfoData[1]);

			label = (LabelActor)infoContainer.getMEntity("labelTroopSubWeapon");
			label.setText(TextStore.getGearInfo(30000, 1) + ": " + strInfoData[2]);

			for (int i = 0; i < 4; i++) {
				int id = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];

				label = (LabelActor)infoContainer.getMEntity("labelStatInfo" + i);
				label.setText(String.valueOf((int) statusData[id]));
			}

			String elementIconName = "";
			elementIconName=getElementIconName(characterId);

			SkinImage eImg = (SkinImage)infoContainer.getMEntity("elementIcon111");
			if(elementIconName.length() > 0) {
				eImg.setVisible(true);
				eImg.setSkinDrawable("Atlas_Common", elementIconName);
			}else{
				eImg.setVisible(false);
			}


		}

		// show Skill Library
		if(!TroopManager.isTroopInList(2,characterId) && TroopManager.isTroopInList(3,characterId)){

		}

		// Four slots are read below, so the list needs at least four entries; a value of -1 or
		// lower marks an empty slot.
		int[] skillList = VisualSkillData.getVisualSkillList(characterId);

		// Removes the icons and backgrounds kept under slots 0 to 2 from an earlier build, then
		// the highlight frame; whenever a skill icon exists, its background is assumed to exist
		// too.
		for(int idx = 0; idx < 3; idx++){
			if(this.infoContainer.getMEntity("skill"+idx)!= null){
				this.infoContainer.getMEntity("skill"+idx).getActor().remove();
				this.infoContainer.remove("skill"+idx);
				this.infoContainer.getMEntity("skillIconbg"+idx).getActor().remove();
				this.infoContainer.remove("skillIconbg"+idx);
			}
		}
		if(this.infoContainer.getMEntity("panelEffect") != null){
			this.infoContainer.getMEntity("panelEffect").getActor().remove();
			this.infoContainer.remove("panelEffect");
		}


		// The slots form a 2 by 2 grid: slot 0 at (53,312), 1 at (134,312), 2 at (53,230) and 3 at
		// (134,230), the same positions updateSkillPanel uses for the highlight frame.
		for(int i = 0; i < 4; i++) {
			if(skillList[i] > -1) {
				int skillID = skillList[i];
				System.out.println("i=" + i+" skillID="+skillID);
				String strName = VisualSkillData.getSkillIconName(skillID);
				int yPos =0;
				int xPos =0;
				if (i == 0) {
					yPos=312;
					xPos=53;
				}else if(i==1){
					yPos=312;
					xPos=134;
				}else if(i==2){
					yPos=230;
					xPos=53;
				}else if(i==3){
					yPos=230;
					xPos=134;
				}
				SkinImage skillBg = new SkinImage("skillIconbg"+i,infoContainer,"Atlas_Common","style1_border_component_s1_v1",xPos,yPos,Align.center);
				infoContainer.addActor(skillBg);
				SkinImage sImg = new SkinImage("skill"+i,infoContainer,"atlasVisualSkillIcon", strName,xPos,yPos ,62,62,Align.center);
				infoContainer.addActor(sImg);

				// A copy of i that the click listener can capture, since the loop variable cannot
				// be used in it.
				int idx = i;

				sImg.addEventListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						System.out.println(skillID);
						updateSkillPanel(true,characterId,skillID,idx);
					}
				});
			}
		}
		// Every rebuild starts in description mode, with no skill highlighted.
		updateSkillPanel(false,characterId,0,0);
		// On the test server a label shows the character id and field 9 of its data.
		if(GameConfig.isTestServer){
			LabelActor test = new LabelActor("test",infoContainer, "character ID: " + characterId + ", skillID:" + ChtDataManager.getChtData(characterId, 9), "skinFont","font_18_shadow", Color.WHITE,462,590,Align.left);
			infoContainer.addActor(test);
		}
	}

	/**
	 * Maps the character's property to an Atlas_Common icon name: 1 water, 2 nature, 3 and 4 fire;
	 * any other value gives an empty string.
	 */
	private String getElementIconName(int characterId) {
		String elementIconName="";
		int property  = ChtDataManager.getCharacterProperty(characterId);

		switch(property){
			case 1:
				elementIconName="icon_Element_Water";
				break;
			case 2:
				elementIconName="icon_Element_Nature";
				break;
			case 3:
				elementIconName="icon_Element_Fire";
				break;
			case 4:
				elementIconName="icon_Element_Fire";
				break;
		}
		return elementIconName;
	}

	/**
	 * Switches the text area between the character description (isSkill false) and one skill's
	 * name and text (isSkill true). Both modes need "style1_bg_label_s2", which showCharacter
	 * creates.
	 */
	private void updateSkillPanel(boolean isSkill, int characterId, int skillID, int idx){
		if(!isSkill){
			((SkinImage)infoContainer.getMEntity("style1_bg_label_s2")).setVisible(false);
			// The skill name, text and "panelDeco" are hidden together; the existing name label is
			// taken to mean the other two exist too.
			if(infoContainer.getMEntity("labelSkillName") != null){
				infoContainer.getMEntity("labelSkillName").getActor().setVisible(false);
				infoContainer.getMEntity("labelSkillInfo").getActor().setVisible(false);
				infoContainer.getMEntity("panelDeco").getActor().setVisible(false);
			}
			if(infoContainer.getMEntity("labelTroopInfo") == null) {
				// When created here the description is placed at (720,360) without wrapping; later
				// calls wrap it to 550 px.
				LabelActor info = new LabelActor("labelTroopInfo",infoContainer,ChtDataManager.getCharacterDescription(characterId), "skinFont","font_18", Color.WHITE,720,360,Align.topLeft);
				infoContainer.addActor(info);
			}else{
				infoContainer.getMEntity("labelTroopInfo").getActor().setVisible(true);
				((LabelActor)infoContainer.getMEntity("labelTroopInfo")).setText(TextUtil.wrapLines(ChtDataManager.getCharacterDescription(characterId),"font_18_shadow", 550));
			}
		}else{
			SkinImage introBg = (SkinImage)infoContainer.getMEntity("style1_bg_label_s2");
			introBg.setVisible(true);
			int xPos=0;
			int yPos=0;
			// Maps the slot index to the same 2 by 2 positions used for the icons, so the
			// highlight frame lands on the clicked icon.
			if (idx == 0) {
				yPos=312;
				xPos=53;
			}else if(idx==1){
				yPos=312;
				xPos=134;
			}else if(idx==2){
				yPos=230;
				xPos=53;
			}else if(idx==3){
				yPos=230;
				xPos=134;
			}
			if(infoContainer.getMEntity("labelTroopInfo") != null) {
				infoContainer.getMEntity("labelTroopInfo").getActor().setVisible(false);
			}
			if(infoContainer.getMEntity("labelSkillName") == null){
				LabelActor info = new LabelActor("labelSkillName",infoContainer,VisualSkillData.getVisualSkillStringData(skillID,0,0), "skinFont","font_18", Color.CYAN,322,160,Align.center);
				infoContainer.addActor(info);

				LabelActor descLabel = new LabelActor("labelSkillInfo",infoContainer,"", "skinFont","font_18", Color.WHITE,50,51,Align.left,true,true);
				descLabel.setScrollBoundsEnabled(50,135,600,100);
				infoContainer.addActor(descLabel);
				// Wrapped to 600 px, the same width as the scroll bounds set above.
				descLabel.setText(TextUtil.wrapLines(VisualSkillData.getVisualSkillStringData(skillID,0,1),"font_18", 600));
			}else{
				infoContainer.getMEntity("labelSkillName").getActor().setVisible(true);
				infoContainer.getMEntity("labelSkillInfo").getActor().setVisible(true);
				((LabelActor)infoContainer.getMEntity("labelSkillName")).setText(VisualSkillData.getVisualSkillStringData(skillID,0,0));
				((LabelActor)infoContainer.getMEntity("labelSkillInfo")).setText(TextUtil.wrapLines(VisualSkillData.getVisualSkillStringData(skillID,0,1),"font_18", 600));
			}
			// The highlight frame is created once and moved on later clicks; showCharacter removes
			// it on each rebuild.
			if(infoContainer.getMEntity("panelEffect") != null){
				infoContainer.getMEntity("panelEffect").getActor().setPosition(xPos, yPos, Align.center);
			}else{
				SkinImage panel = new SkinImage("panelEffect",infoContainer,"Atlas_Common","style1_border_component_s1_v3",xPos,yPos, Align.center);
				infoContainer.addActor(panel);
			}

		}
	}

	/**
	 * Opens a modal stat list on its own stage with a 1280 by 730 stretch viewport: a blurred
	 * background, an 850 by 410 frame centred at (640,365), and one StatDisplay row per slotRules
	 * entry.
	 */
	private void showDetailStatPopup(final int characterId, final int grade) {
		final Stage popupStage = new Stage(new StretchViewport(1280, 730));
		StageManager.pushStage(popupStage, "showDetailStatPopupStage");

		final UiContainer container = new UiContainer(popupStage, "containerPopupMessage" );
		container.setBounds(0, 0, 1280, 730);

		SkinImage bgBlur = new SkinImage("backgroundBlur",container,"Atlas_Common","background_Blur",0,0,1280,730);
		final FrameContainer panel = new FrameContainer(container,"CommonContainer");
		panel.buildPanel(850,410);
		panel.addInnerBackground();
		panel.setPosition(640,365,Align.center);
		container.addActor(bgBlur);
		container.addActor(panel);
		SkinImage img = new SkinImage("style1_title_status",panel,"Atlas_Common","style1_title_status",24, 401);
		panel.addActor(img);

		// Serves only as the parent passed to each StatDisplay; the rows are laid out in the
		// second grid, which is the one added to the panel.
		ScrollGrid troopStatListInfo = new ScrollGrid("mListTroopStat",container,99,1,10,"Atlas_Common","bg_Box06",25,35,200,300,185,32,10,1f,1,0);
		ScrollGrid troopStatListForPopups = new ScrollGrid("mListTroopStatDetail",container,2,35, 55, 850, 330,400,40);
		panel.addActor(troopStatListForPopups);

		ArrayList<Group> statItems = new ArrayList<>();
		StatDisplay sd;

		float[] statusData = ChtDataManager.getCharacterStatusForUI(characterId,false,grade);

		// Each row gets its slot's rule and the status value at the rule's index 1.
		for (int j = 0; j < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; j++) {
			int id = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[j][1];
			sd = new StatDisplay(troopStatListInfo,String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[j][0]));
			sd.setMode(1);
			sd.showStat(j, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[j], statusData[id], 0);
			statItems.add(sd);
			// Runs on every pass with the growing list, so the last pass lays out all rows.
			troopStatListForPopups.layoutCells(statItems);
		}
		// The close button and the back key below each detach the container, dispose it and
		// destroy the popup stage.
		panel.addCloseButton(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				container.getActor().remove();
				container.dispose();
				StageManager.destroyStage(popupStage);
			}
		});
		StageManager.addBackKeyListener(popupStage,new NamedAction(){
			@Override
			public void execute() {
				container.getActor().remove();
				container.dispose();
				StageManager.destroyStage(popupStage);
			}
		});
	}
	/**
	 * Tears the screen down: lowers the flag, disposes the spine units before their container,
	 * disposes both containers, restores visibility, destroys the "MLibrary" stage, then
	 * unregisters the library and stat-icon skins and atlases. The character-icon and skill-icon
	 * skins are not removed here.
	 */
	private void closeLibrary() {
		ChtDataManager.bShowOriginalMasteryStat=false;
		if(infoContainer.getMEntity("spineTroop") != null){
			((UnitWidget)infoContainer.getMEntity("spineTroop")).dispose();
		}
		for( int i = 0; i < 6; i++){
			if(infoContainer.getMEntity("spineTroop"+i) != null){
				((UnitWidget)infoContainer.getMEntity("spineTroop"+i)).dispose();
			}
		}
		mainContainer.dispose();
		infoContainer.dispose();

		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MLibrary");

		SkinManager sm = SkinManager.getInstance();
		sm.removeSkin("Atlas_Library");
		sm.removeSkin("atlasStatIcon");

		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_Library");
		AssetLoadManager.unloadTextureAtlas("uiImgIcon/chtStatIcon2");
	}

	/**
	 * Shown by the summon button when the selection has no soul stone.
	 */
	private void showSummonError(){
		new MessageDialog3().show(TextStore.getMessageInfo(100035));
	}
	/**
	 * Runs when a summon finishes: it registers the skins and fonts again and rebuilds the whole
	 * layout, which returns to tab 0 and its first character.
	 */
	private SummonMergeScreen.DoneListener summonCallback = new SummonMergeScreen.DoneListener() {
		@Override
		public void onDone() {
			loadFonts();
			buildMainLayout();
		}
	};
}
