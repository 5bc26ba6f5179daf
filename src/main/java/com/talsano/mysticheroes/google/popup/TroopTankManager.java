/*
 * Builds and runs a full-screen tank management UI on its own pushed Stage. It has three panels: a
 * detail panel for the selected tank on the left, a stats and upgrade panel on the right, and a
 * scrolling strip of tanks along the bottom. Shared fields (troopSnList, summonTroopSnList,
 * selectedTroopSN, isOwnedMode, tabType) decide what each panel draws, and network success paths
 * reload that state and redraw the panels. Owned mode lets the player equip, unequip and enchant
 * tanks and use exp potions; summon mode lists summonable tanks by character index. Construction
 * loads atlases before building widgets, and release tears everything down and notifies the
 * listener.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.Consumables;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.mTutorial.TutorialManager;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.CharacterDetailPopup;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.request.SetTankStatusRequest;
import com.talsano.mysticheroes.google.network.request.character.CharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.request.character.SummonTank;
import com.talsano.mysticheroes.google.network.request.item.UseItemRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResSetTankStatus;
import com.talsano.mysticheroes.google.network.response.character.ResCharEnchantLevelUp;
import com.talsano.mysticheroes.google.network.response.item.ResUseItem;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the StageCallback for its own stage. onOpen re-attaches the user data bar, while
 * onClose and onRefresh do nothing, so all teardown goes through release.
 */
public class TroopTankManager implements StageCallback
{
    public static ArrayList<TroopInfo> troopList = new ArrayList<TroopInfo>();
    private UiContainer tankContainer;
    private UiContainer messageContainer;
    private SkinImage backgroundImage;
    private ScrollGrid statList;
    private ScrollGrid statDetailList;
    private UnitWidget selectedSpine;
    private String selectedStrId;
    /**
     * Serial numbers of the owned tanks shown in owned mode. setTroopSnList always rebuilds this
     * array with the equipped tank moved to index 0, so entry 0 is the equipped tank whenever that
     * tank is owned.
     */
    private long[] troopSnList;
    /**
     * Entries listed in summon mode. Panels cast each entry to int and use it as a character table
     * index, not a serial number. refreshTroopData refills it only while tabType is 3.
     */
    private long[] summonTroopSnList;
    /**
     * In owned mode this holds a tank serial number, in summon mode a character index, and -1 when
     * the owned list is empty. The info panel, the stat list and the mode buttons all read this
     * field rather than a parameter, so it must be set before they are rebuilt.
     */
    private long selectedTroopSN;
    private int pageIndex;
    /**
     * Set to true in initialize. showTroopInfo draws the exp potion button and gauge only when
     * both this and isOwnedMode are true; toggleSummonMode also reads it to choose which mode
     * button to highlight.
     */
    private boolean isInteractive;
    /**
     * Gate checked by refreshTroopInfo, refreshItemList and showCharacterList. While it is true,
     * those methods remove their panel without building a new one. The assignments in this class
     * all set it to false.
     */
    private boolean isLocked;
    private static final String BUTTON_INFO_IMG_NAME = "status-info";
    private static final String BUTTON_INFO_IMG_NAME_CLICK = "status-info-click";
    /**
     * Essence count needed to summon a new tank. showSummonScreen colours its counter cyan at or
     * above this count and refuses the summon below it.
     */
    private static final int SUMMON_CRYSTAL_COUNT = 20;
    SkinImage titleBackground;
    LabelActor titleLabel;
    /**
     * Root container for the background, the title and the screen's back button. onOpen and
     * initialize attach the user data bar to it, and release disposes it.
     */
    public UiContainer troopContainer;
    public UiContainer itemListContainer;
    UnitWidget characterSpineA;
    UnitWidget characterSpineB;
    UnitWidget characterSpineC;
    UnitWidget characterSpineD;
    UnitWidget characterSpineE;
    UnitWidget characterSpineF;
    public String troopName;
    UnitWidget spineBox;
    /**
     * Receives onDone exactly once from release. It is then set to null, so a second release does
     * not notify it again.
     */
    protected com.talsano.mysticheroes.google.arena.popup.TroopManager.Callback listener;
    private ItemUiFactory troopUiHelper;
    private Stage stage;
    private UiContainer characterListContainer;
    private UiContainer troopInfoContainer;
    /**
     * Passed to addListItem, which builds a slot only for mode 0; with the value 0 set here, every
     * owned tank gets a slot.
     */
    private int listMode = 0;
    /**
     * Slots of the bottom strip. showCharacterList replaces this list on each rebuild, and
     * addListItem appends to whichever list is current at the time.
     */
    private ArrayList<Group> troopGroups = new ArrayList<Group>();
    /**
     * Shared by the right-hand stat list and the stat detail popup. showItemList and
     * showStatDetail each clear this list and replace it with a new one, so opening the popup
     * takes the list away from the panel until the panel is next rebuilt.
     */
    private ArrayList<Group> statGroups = new ArrayList<Group>();
    /**
     * Containers for the exp potion popup, the stat detail popup and the enchant/summon screens.
     * Each is removed, disposed and set to null by its own close path, and is built fresh when
     * opened again.
     */
    private UiContainer expPotionContainer = null;
    private UiContainer statPopupContainer = null;
    private UiContainer summonContainer = null;
    private ScrollGrid characterList = null;
    private int statCount = 0;
    private int lastTabIndex = 0;
    private int lastSelectedIndex = 0;
    private String lastSelectedStrId = "";
    /**
     * Tab category. initialize turns it into tabIndex, which is passed to
     * TroopManager.getTroopIndexes. The constructor, both mode buttons and toggleSummonMode set it
     * to 3, which turns on the summon list, the smaller detail spine and the upgrade material
     * layout.
     */
    private int tabType = 3;
    private int tabIndex = 0;
    public boolean isItemListVisible = false;
    /**
     * When true, panels show the player's own tanks by serial number. When false, they switch to
     * summon mode, where list entries and the selection are character indexes cast to int, and
     * level and reinforce are drawn as fixed values.
     */
    public boolean isOwnedMode = true;
    /**
     * Spines created by showSummonTank and showSummonScreen. release disposes whichever of them
     * exist.
     */
    UnitWidget sommonSpineMain = null;
    UnitWidget sommonSpineSummon = null;
    UnitWidget sommonSpineBack = null;

    /**
     * tabType and isItemListVisible are set before setup because initialize reads both: one to
     * choose tabIndex, the other to decide whether to draw the right-hand panel.
     */
    public TroopTankManager()
    {
        Logger.log("constructor MTroopsManager ");
        tabType = 3;
        isItemListVisible = true;
        setup();
    }

    /**
     * Registers atlases and sized fonts under the names that widgets later look up. It must
     * therefore run before initialize creates any SkinImage or LabelActor. release removes only
     * the Atlas_TankManagement skin and its atlas again.
     */
    public void loadAtlases()
    {
        SkinManager sm = SkinManager.getInstance();
        sm.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
        sm.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
        sm.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
        sm.addSkinWithAtlas("atlasVisualSkillIcon", AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));
        sm.addSkinWithAtlas("Atlas_TankManagement", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_TankManagement"));
        sm.addResource("skinFont", "GodoB", AssetLoadManager.getSizedFont(28, "GodoB"));
        sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
        sm.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
        sm.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
        sm.addResource("skinFont", "font_14", AssetLoadManager.getSizedFont(14, "GodoM"));
        sm.addResource("skinFont", "font_12", AssetLoadManager.getSizedFont(12, "GodoM"));
        sm.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
        sm.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoB"));
        sm.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));
    }

    /**
     * Order matters: the skins from loadAtlases must exist before initialize builds widgets that
     * refer to them by name.
     */
    public void setup()
    {
        loadAtlases();
        initialize();
    }

    @Override
    public void onOpen()
    {
        MainGame.getInstance().clearUserDataBar(this.troopContainer);
        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(this, this.troopContainer);
    }

    /**
     * Builds the screen in a fixed order. The stage comes first because every UiContainer is
     * created on it, then the static frame (background, title, back button), then the data-driven
     * panels. The panels need the lists loaded by refreshTroopData and a selection set, because
     * they read selectedTroopSN rather than a parameter.
     */
    public void initialize()
    {
        this.troopUiHelper = new ItemUiFactory();
        this.initStage();
        // Both root containers are full screen, 1280 by 730, matching the size of the popup
        // stages.
        this.messageContainer = new UiContainer(this.stage, "troopMessagePopup");
        this.messageContainer.setBounds(0, 0, 1280, 730);
        this.troopContainer = new UiContainer(this.stage, "troopContainer");
        this.troopContainer.setBounds(0, 0, 1280, 730);
        this.backgroundImage = new SkinImage("backgroundMain", this.troopContainer, "Atlas_TankManagement", "Atlas_Tank_BG", 0, 0, 1280, 730);
        this.troopContainer.addActor(this.backgroundImage);
        System.out.println("troopContainer=" + this.troopContainer);
        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(this, this.troopContainer);
        this.characterListContainer = new UiContainer(stage, "troopContainerCharacterList");
        this.characterListContainer.setBounds(0, 0, 1280, 170);
        // The title background and label are kept in fields because the enchant and summon screens
        // swap their texts and restore them on exit.
        this.titleBackground = new SkinImage("style1_bg_label_tank_mangement", this.troopContainer, "Atlas_TankManagement", "style1_bg_label_tank_mangement", 341, 680, Align.center);
        this.troopContainer.addActor(this.titleBackground);
        this.titleLabel = new LabelActor(this.troopContainer, "font_27_shadow", Color.WHITE, 341, 687, Align.center);
        this.titleLabel.setText(TextStore.getWord(5600));
        this.troopContainer.addActor(this.titleLabel);
        // This back button and the back-key listener registered at the end of initialize both call
        // release, which closes the whole screen.
        UiContainer backButton = ItemUiFactory.createBackButtonWithBg(this.troopContainer, true, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                TroopTankManager.this.release();
            }
        });
        this.troopContainer.addActor(backButton);
        this.isInteractive = true;
        this.isLocked = false;
        this.tabIndex = 0;
        // tabIndex copies tabType for the values 1 to 3 and stays 0 otherwise. With the
        // constructor's tabType of 3 it becomes 3, so refreshTroopData also loads the summon list.
        if (this.tabType == 1) {
            this.tabIndex = 1;
        } else if (this.tabType == 2) {
            this.tabIndex = 2;
        } else if (this.tabType == 3) {
            this.tabIndex = 3;
        }
        this.refreshTroopData(0, this.tabIndex);
        // With no owned tanks the selection is -1, and showTroopInfo then leaves an empty info
        // container. Otherwise the first entry is selected, which is the equipped tank whenever
        // the player owns it.
        if (this.getTroopSnList().length < 1)
        {
            this.setSelectedTroopSN(-1);
            this.showTroopInfo(this.getSelectedTroopSN(), false);
        }
        else
        {
            this.setSelectedTroopSN(this.getTroopSnList()[0]);
            this.showTroopInfo(this.getTroopSnList()[0], false);
        }
        // The right-hand panel is drawn only when isItemListVisible is set; the constructor sets
        // it to true before setup runs.
        if (this.isItemListVisible) {
            this.showItemList(this.getSelectedTroopSN(), true);
        }
        // The strip is built last so that its highlight can use the selection chosen above.
        this.showCharacterList(this.isInteractive);

        // Routes the hardware back key on this stage to release, the same as the title back
        // button.
        StageManager.addBackKeyListener(this.stage, new NamedAction() {
            @Override
            public void execute()
            {
            	TroopTankManager.this.release();
            }
        });
    }

    /**
     * Returns the value it stores so that callers can assign and use it in one expression.
     */
    private long setSelectedTroopSN(long selectedTroopSN)
    {
        this.selectedTroopSN = selectedTroopSN;
        return selectedTroopSN;
    }

    public long getSelectedTroopSN()
    {
        return this.selectedTroopSN;
    }

    /**
     * Copies the given array into a new one with the equipped tank at the front and the other
     * tanks in their original order. For example, [5, 7, 9] with tank 7 in use becomes [7, 5, 9].
     * If the equipped tank is not in the array, the first loop adds nothing and the copy keeps the
     * original order. A null argument is ignored, so the field keeps its previous array.
     */
    private void setTroopSnList(long[] troopSnList)
    {
        if (troopSnList != null)
        {
            this.troopSnList = new long[troopSnList.length];
            int index = 0;
            // find usedTroopSN in the troopSnList and set it to index 0 in the new list
            for (long trpSN: troopSnList)
            {
                if (UserData.usedTankData.getTankSN() == trpSN)
                {
                	this.troopSnList[index] = trpSN;
                    index++;
                    break;
                }
            }
            
            // copy the rest of the old list to new but continue the index
            for (long trpSN: troopSnList)
            {
                if (UserData.usedTankData.getTankSN() != trpSN)
                {
                	this.troopSnList[index] = trpSN;
                    index++;
                }
            }
        }

    }

    /**
     * Returns the field itself rather than a copy, so callers index into the live array.
     */
    private long[] getTroopSnList()
    {
        return this.troopSnList;
    }

    /**
     * Reloads both lists from TroopManager. Owned tanks are fetched with the given minimum grade
     * and tab; summonable entries are fetched with grade 0, owned flag false and tab 3, and only
     * while tabType is 3. characterList is set to null, so the touch handlers look the grid up by
     * name from its container until showCharacterList builds a new one.
     */
    private void refreshTroopData(int min_grade, int tab)
    {
        this.characterList = null;
        // A null argument leaves the field as it was; the next line replaces the array in any
        // case.
        this.setTroopSnList(null); // reset the troop sn list
        this.setTroopSnList(TroopManager.getTroopIndexes(min_grade, true, tab));
        if (this.tabType == 3) {
        	summonTroopSnList = null;
        	summonTroopSnList = TroopManager.getTroopIndexes(0, false, 3);
        }

        // For tab 0, the priority-sorted array goes back through setTroopSnList. The equipped tank
        // is therefore moved to the front again after sorting, and the sort only orders the rest.
        if (tab == 0) {
        	setTroopSnList(TroopManager.sortByPriority(this.getTroopSnList()));
        }
    }

    /**
     * Creates the stage on the game's viewport and registers it under the name MTankManager, which
     * release later uses to destroy it. The visibility call with false here is reversed by the
     * call with true in release.
     */
    private void initStage()
    {
        this.stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(this.stage, "MTankManager");
        StageManager.setStagesVisible(this.stage, false);
    }

    /**
     * Rebuilds the left panel from scratch. Any previous container is removed from its parent and
     * disposed first, so repeated calls replace the panel instead of stacking new ones. A troopSN
     * of -1 leaves only the empty 620 by 480 container. The alwaysExecute flag only takes part in
     * a condition whose branch is empty.
     */
    private void showTroopInfo(long troopSN, boolean alwaysExecute)
    {
        if (this.troopInfoContainer != null)
        {
            this.troopInfoContainer.getActor().remove();
            this.troopInfoContainer.dispose();
            this.troopInfoContainer = null;
        }

        this.troopInfoContainer = new UiContainer(this.stage, "troopContainerInfo");
        this.troopInfoContainer.setBounds(0.0F, 160.0F, 620.0F, 480.0F);
        UiContainer infoUi = new UiContainer(this.troopInfoContainer, "troopInfoUI");
        infoUi.setBounds(0.0F, 0.0F, 620.0F, 480.0F);
        this.troopInfoContainer.addActor(infoUi);

        if (troopSN != -1)
        {
            // In summon mode the value passed in is already a character index, so the
            // serial-number lookup is replaced by a cast.
            int troopIdx = UserData.getTroopInfoID(troopSN);
            if (this.tabType == 3 && !this.isOwnedMode) {
            	troopIdx = (int)troopSN;
            }
            // In category 3 the spine is drawn at 0.8 scale and moved right from x 300 to x 338,
            // so it fits beside the larger right-hand panel.
            float spineScale = 1f;
            int spinePosX = 300;
            if (this.tabType == 3) {
            	spineScale = 0.8f;
            	spinePosX = 338;
            }
            // Field 2 of the character data gives the spine id that UnitWidget loads. The spine
            // loops its standing animation until refreshTroopInfo or an enchant path disposes it.
            int spineSpineID = ChtDataManager.getChtData(troopIdx, 2);
            this.selectedSpine = new UnitWidget("selectCharacter", infoUi, spineSpineID, spinePosX, 120.0F);
            this.selectedSpine.setScale(spineScale);
            this.selectedSpine.showAnimation("standing", true);
            infoUi.addActor(this.selectedSpine);

            System.out.println(">> troopID : " + troopIdx);
            String nameStr = ChtDataManager.getCharacterName(troopIdx);
            // Field 0 is shown as the level. Field 14 is the gauge's current value, and the
            // gauge's maximum is the need-exp returned for that same level. Field 15 is shown as
            // the reinforce suffix.
            int charLevel = TroopManager.getTroopInfoInt(troopSN, 0);
            int needExpCharExp = TroopManager.getTroopInfoInt(troopSN, 14);
            int tankTableId = TroopManager.getTroopEvolutionOf(troopSN);
            if (tankTableId <= 0) {
            	ChtDataManager.getCharacterGrade(troopIdx);
            }
            int reinforceLevel = TroopManager.getTroopInfoInt(troopSN, 15);
            int gap = ChtDataManager.getNeedExp(TroopManager.getTroopInfoInt(troopSN, 0));
            infoUi.addActor(new SkinImage("backgroundTextBox", infoUi, "Atlas_Common", "textBox", 105, 0f, 445.0F, 86.0F));
            infoUi.addActor(new SkinImage("backgroundClassIcon", infoUi, "Atlas_Common", "bg_ClassSlot", 157, 42.0F, Align.center));
            
            String atkTypeIconName = ChtDataManager.getCharacterJobIcon(troopIdx);
            infoUi.addActor(new SkinImage("attackTypeIcon", infoUi, "Atlas_Common", atkTypeIconName, 155, 43.0F, Align.center));
            
            int elementId = ChtDataManager.getCharacterProperty(troopIdx);
            String elementIconName = "";
            
            // Ids 3 and 4 both select the fire icon. Any other id leaves the name as the empty
            // literal, and the check below then skips the icon.
            switch(elementId) {
            case 1:
            	elementIconName = "icon_Element_Water";
            	break;
            case 2:
            	elementIconName = "icon_Element_Nature";
            	break;
            case 3:
            	elementIconName = "icon_Element_Fire";
            	break;
            case 4:
            	elementIconName = "icon_Element_Fire";
            	break;
        	default:
        		break;
            }
            
            if (elementIconName != "") {
                infoUi.addActor(new SkinImage("elementIcon", infoUi, "Atlas_Common", elementIconName, 442.0F, 85.0F));
            }
            
            // Summon entries are not owned yet, so the level and reinforce are drawn as the fixed
            // texts Lv.1 and +0, and the class icon uses the grade from the character table. The
            // name also sits 10 pixels higher than in the owned layout.
            if (this.tabType == 3 && !this.isOwnedMode) {
            	infoUi.addActor(new LabelActor("labelLevel", infoUi, "Lv.1", "skinFont", "GodoB", Color.CYAN, 200, 53.0F, Align.bottomLeft));
                String awakeIconName = ItemUiFactory.getClassIconName(troopIdx, ChtDataManager.getCharacterGrade((int)troopSN));
                SkinImage skinImage = new SkinImage("awakeStar", infoUi, "Atlas_Common", awakeIconName, 300, 53.0F);
                skinImage.setScale(1.2F);
                infoUi.addActor(skinImage);
                infoUi.addActor(new LabelActor("labelReinforce", infoUi, "+0", "skinFont", "GodoB", Color.WHITE, 375, 48.0F, Align.bottomLeft));
                infoUi.addActor(new LabelActor("labelTroopName", infoUi, nameStr, "skinFont", "font_22", ColorUtil.rgb(241.0F, 235.0F, 216.0F), 325, 30.0F, Align.center));
            } else {
                infoUi.addActor(new LabelActor("labelLevel", infoUi, "Lv." + charLevel, "skinFont", "GodoB", Color.CYAN, 200, 53.0F, Align.bottomLeft));
                String skinImage1 = ItemUiFactory.getClassIconName(troopIdx, ChtDataManager.getCharacterGrade(UserData.getTroopInfoID(troopSN)));
                SkinImage skinImage = new SkinImage("awakeStar", infoUi, "Atlas_Common", skinImage1, 300, 53.0F);
                skinImage.setScale(1.2F);
                infoUi.addActor(skinImage);
                // A reinforce level of 0 or below draws an empty label; a level of 3 draws +3.
                String reinforceValueStr = reinforceLevel > 0 ? "+" + String.valueOf(reinforceLevel) : "";
                
                infoUi.addActor(new LabelActor("labelReinforce", infoUi, reinforceValueStr, "skinFont", "GodoB", Color.WHITE, 375, 53.0F, Align.bottomLeft));
                infoUi.addActor(new LabelActor("labelTroopName", infoUi, nameStr, "skinFont", "font_22", ColorUtil.rgb(241.0F, 235.0F, 216.0F), 325, 20.0F, Align.center));
            }
            

            // The exp potion button and gauge appear only for owned tanks while the screen is
            // interactive. The potion list fetched here is used only in the click log; the popup
            // loads its own list each time it opens.
            if (this.isInteractive && this.isOwnedMode)
            {
                final ArrayList<Consumables> potions = InventoryManager.getInventoryExpPotionList();

                infoUi.addActor(new TextButtonWidget("", "buttonUseExpPotion", infoUi, "Atlas_Common", "skinFont", "style1_button_expup", "style1_button_expup_click", "style1_button_expup", "font_18", 413, 6.0F, false, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        System.out.println("경험치 물약 버튼 터치!! 보유한 경험치 포션 갯수 : " + potions.size());
                        TroopTankManager.this.showExpPotionPopup(troopSN);
                    }
                }));

                infoUi.addActor(new SkinImage("iconExp", infoUi, "Atlas_Common", "text_EXP", 201, 36.0F));
                infoUi.addActor(new SkinImage("backgroundExp", infoUi, "Atlas_Common", "gage_Exp_Bg", 241, 36.0F, 166.0F, 14.0F));
                infoUi.addActor(new ProgressBar("gaugeExp", infoUi, "Atlas_Common", "gage_Exp_Frame", 240, 32.0F, 166.0F, 20.0F, "gage_Exp", 244, 38.0F, 158.0F, 8.0F, needExpCharExp, gap));
            }

            if (!alwaysExecute && this.isItemListVisible && this.tabType == 3) {
            }
        }

    }

    /**
     * Rebuilds the right panel: background frames, the stat list, and in category 3 the
     * description, upgrade material area, tips and action buttons. The stats are read for
     * getSelectedTroopSN(), while the troopSN argument drives the essence cost, the job lookup and
     * the buttons. The previous container is removed and disposed first, so each call replaces the
     * panel.
     */
    public void showItemList(final long troopSN, boolean alwaysExecute)
    {
        if (itemListContainer != null)
        {
            this.itemListContainer.getActor().remove();
            this.itemListContainer.dispose();
            this.itemListContainer = null;
        }

        this.itemListContainer = new UiContainer(this.stage, "troopContainerItemList");
        itemListContainer.setBounds(584.0F, 150.0F, 667.0F, 436.0F);
        
        SkinImage backImage = new SkinImage("style1_bg1_a0", this.itemListContainer, "Atlas_Common", "style1_bg1_a0", -10.0F, 57, 672.0F, 460.0F);
        this.itemListContainer.addActor(backImage);
        
        SkinImage borderImage = new SkinImage("style1_border", this.itemListContainer, "Atlas_Common", "style1_border", -10.0F, 57, 672.0F, 460.0F);
        this.itemListContainer.addActor(borderImage);
        
        backImage = new SkinImage("style1_bg2_a80", this.itemListContainer, "Atlas_Common", "style1_bg2_a80", 10.0F, 75, 632.0F, 420.0F);
        this.itemListContainer.addActor(backImage);
        
        this.statCount = 0;
        
        int realTroopIdx = 0;
        int troopInfoID = UserData.getTroopInfoID(this.getSelectedTroopSN());
        
        // realTroopIdx is the character index used for the description text. In summon mode it is
        // the argument itself; in owned mode it comes from the selected tank's info.
        if (this.tabType == 3 && !this.isOwnedMode) {
        	realTroopIdx = (int)troopSN;
        } else {
        	realTroopIdx = troopInfoID;
        }
        
        // The old grid and its group list are dropped before new ones are made, so the layout
        // starts from an empty list and no cells carry over from the previous tank.
        if (statList != null) {
        	statList.dispose();
        	statList = null;
        }
        
        if (statGroups != null) {
        	statGroups.clear();
            statGroups = null;
        }
        
        SkinImage backImg = new SkinImage("panelBack", this.itemListContainer, "Atlas_Common", "style1_deco_paper_height_s2", 33.0F, 80);
        this.itemListContainer.addActor(backImg);
        backImg.setBounds(20.0F, 87, 210.0F, 396.0F);
        
        SkinImage title = new SkinImage("title", this.itemListContainer, "Atlas_TankManagement", "status-title", 105.0F, 438.0F, Align.center);
        this.itemListContainer.addActor(title);
        
        // Opens the stat detail popup for this entry. Passing isOwnedMode as the enchant flag
        // means only owned tanks show bonus values there.
        SoundButton btnWidget = new SoundButton("btnDetailStatus", this.itemListContainer, "Atlas_Common", BUTTON_INFO_IMG_NAME, BUTTON_INFO_IMG_NAME_CLICK, BUTTON_INFO_IMG_NAME, 175.0F, 422, false, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TroopTankManager.this.showStatDetail(troopSN, TroopTankManager.this.isOwnedMode);
            }
        });
        this.itemListContainer.addActor(btnWidget);
        
        statGroups = new ArrayList<Group>();
        
        statList = new ScrollGrid("mListTroopStat", itemListContainer, 99, 1, 10, "Atlas_Common", "bg_Box06", 25, 102, 200, 300, 185, 32, 10, 1f, 1, 0);
        itemListContainer.addActor(statList);
        
        // Only a real selection (0 or above) gets stats and the category 3 extras. With -1 the
        // panel keeps its frames, title, detail button and an empty list.
        if (this.getSelectedTroopSN() >= 0) {

            float[] stats = null;
            // In summon mode the stats come from the base table (flag false); owned tanks use
            // their own values (flag true).
            if (this.tabType == 3 && !this.isOwnedMode) {
            	stats = ChtDataManager.getCharacterStatusForUI(this.getSelectedTroopSN(), false);
            } else {
            	stats = ChtDataManager.getCharacterStatusForUI(this.getSelectedTroopSN(), true);
            }
            
            // Each slotRules row holds a display id in position 0 and an index into the stats
            // array in position 1. layoutCells runs again after each row is added, so every row is
            // placed once the loop ends.
            for (int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; ++i) {
                int type = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
                StatDisplay stat = new StatDisplay(statList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
                stat.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], stats[type], 0);
                statGroups.add(stat);
                statList.layoutCells(statGroups);
            }
            
            // Category 3 adds the wrapped description, the material panel, two labelled sections
            // and a tip. The description is wrapped to 350 pixels of font_16 before it is placed
            // in its 350 by 110 box.
            if (this.tabType == 3) {
            	SkinImage backImgMaterial = new SkinImage("panelBack", this.itemListContainer, "Atlas_Common", "style1_deco_paper_width_s2", 245.0F, 347);
            	this.itemListContainer.addActor(backImgMaterial);
            	
            	String bloodline = TextUtil.wrapLines(ChtDataManager.getCharacterDescription(realTroopIdx), "font_16", 350);
            	LabelActor troopDescLa = new LabelActor("labelTroopInfo", this.itemListContainer, bloodline, "skinFont", "font_16", ColorUtil.rgb(54f, 40f, 34f), 0f, 0f, Align.left, true, true);
            	troopDescLa.setBounds(backImgMaterial.getX() + 28.0F, 70.0F + backImgMaterial.getY(), 350.0F, 110.0F, Align.left);
            	this.itemListContainer.addActor(troopDescLa);
            	
            	// ----------------------------------------------------------------------------------------
            	SkinImage materialDecoImg = new SkinImage("panelDecoMaterial", this.itemListContainer, "Atlas_TankManagement", "deco_Summon_Tank", 260.0F, 247);
            	this.itemListContainer.addActor(materialDecoImg);
            	
            	SkinImage summonDecoImg = new SkinImage("panelDecoSummon", this.itemListContainer, "Atlas_TankManagement", "deco_Summon_Box", 255.0F, 242);
            	this.itemListContainer.addActor(summonDecoImg);
                
            	// ------ information (upgrade materials)
            	LabelActor upgradeMaterialLa = new LabelActor("labelUpgradeMat", this.itemListContainer, TextStore.getWord(5601), "skinFont", "font_12", ColorUtil.rgb(255f, 224f, 128f), 300.0F, 220.0F, Align.center, true);
                upgradeMaterialLa.setBounds(310.0F, 330.0F, 100.0F, 50.0F, Align.center);
                this.itemListContainer.addActor(upgradeMaterialLa);
            	
            	// ----------------------------------------------------------------------------------------
            	// ------ enchant list bg ------
            	SkinImage enchantListPanel = new SkinImage("panelEnchantMaterial", this.itemListContainer, "Atlas_TankManagement", "tenk_upgrade_list", 250.0F, 87);
            	this.itemListContainer.addActor(enchantListPanel);
            	SkinImage illus = new SkinImage("panelEnchantMaterial", this.itemListContainer, "Atlas_TankManagement", "style1_deco_summon", 246.0F, 92);
            	this.itemListContainer.addActor(illus);

            	// ----- text (enchant required essence)
            	LabelActor labelRequired = new LabelActor("labelUpgradeMat", this.itemListContainer, TextStore.getWord(5602), "skinFont", "font_12", ColorUtil.rgb(255f, 224f, 128f), 307.0F, 220.0F, Align.center, true);
                labelRequired.setBounds(307.0F, 220.0F, 100.0F, 50.0F, Align.center);
                this.itemListContainer.addActor(labelRequired);
            	
            	// ----------------------------------------------------------------------------------------
            	// ----- tip -----
            	LabelActor labelTip = new LabelActor("labelTip", this.itemListContainer, "[#ffe080]TIP", "skinFont", "font_20", Color.WHITE, 495.0F, 217, Align.center);
                this.itemListContainer.addActor(labelTip);
                
                // ----- labelTipText -----
                String tipText = TextUtil.wrapLines("[#ffe080]" + "● " + TextStore.getMessageInfo(48000) + "\n\n● " + TextStore.getMessageInfo(48001), "font_12", 250);
                LabelActor labelTipText = new LabelActor("labelTipText", this.itemListContainer, tipText, "skinFont", "font_12", Color.WHITE, 390.0F, 142, Align.left, true, true);
                labelTipText.setBounds(383.0F, 149, 250.0F, 90.0F, Align.left);
                this.itemListContainer.addActor(labelTipText);
                
                SkinImage deco01 = new SkinImage("decoLine01", this.itemListContainer, "Atlas_Common", "deco_Line", 385.0F, 197, 245.0F, 8.0F);
            	this.itemListContainer.addActor(deco01);
            	SkinImage deco02 = new SkinImage("decoLine02", this.itemListContainer, "Atlas_Common", "deco_Line", 385.0F, 87, 245.0F, 8.0F);
            	this.itemListContainer.addActor(deco02);
            	// ----------------------------------------------------------------------------------------
            	// ---- enchant material information ---
            	int grade1 = TroopManager.getTroopInfoInt(troopSN, 15);
                int needEssence = ChtDataManager.getReinforceTank_NeedEssence(grade1);
                int jobID = 0;
                if (this.isOwnedMode) {
                	jobID = ChtDataManager.getCharacterJobID(UserData.getTroopInfoID(troopSN));
                } else {
                	jobID = ChtDataManager.getCharacterJobID((int)troopSN);
                }
                
                int itemAmount = InventoryManager.getEssenceCountByJobID(jobID);
                // The count turns white once the owned amount reaches the cost. For example, with
                // 12 owned and 20 needed the label is a red 12 / 20.
                Color color = Color.RED;
                if (itemAmount >= needEssence) {
                	color = Color.WHITE;
                }
                
                System.out.println("job : " + jobID);
                
                int essenceCode = InventoryManager.getEssenceCodeByJobID(jobID);
                // The essence code for the job is turned into the atlas region and icon id that
                // SkinImage needs; the same lookup is repeated for the essence slot in summon
                // mode.
                String iconRegionName = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
                String idString = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);
                SkinImage itemIcon = new SkinImage("essenceIcon", this.itemListContainer, iconRegionName, idString, (int) enchantListPanel.getX() + 20, (int) enchantListPanel.getY() + 35, 85.0F, 75.0F);
                this.itemListContainer.addActor(itemIcon);
                // Owned mode shows the essence count plus an equip/unequip button and an enchant
                // button. Summon mode instead shows the three material characters, the essence
                // slot and a summon button.
                if (this.isOwnedMode) {
                	LabelActor labelCount = new LabelActor("labelCount", this.itemListContainer, itemAmount + " / " + needEssence, "skinFont", "font_20", color, (int) enchantListPanel.getX() + 60, (int) enchantListPanel.getY() + 15, Align.center);
                    this.itemListContainer.addActor(labelCount);
                    
                    // The equipped tank's serial number is captured when the panel is built. The
                    // button label, its style and the request sent on click are all chosen by
                    // comparing the shown tank with it.
                    final long usedTankSN = UserData.usedTankData.getTankSN();
                    String text = TextStore.getWord(10015);
                    String usedTankUpStyle = "Disable_Tank_Button";
                    String usedTankDownStyle = "Disable_Tank_Button_click";
                    if (troopSN != usedTankSN) {
                    	text = TextStore.getWord(10031);
                    	usedTankUpStyle = "Use_Tank_Button";
                    	usedTankDownStyle = "Use_Tank_Button_click";
                    }
                    
                    TextButtonWidget usedTank = new TextButtonWidget(text, "buttonUseTank", this.itemListContainer, "Atlas_TankManagement", "skinFont", usedTankUpStyle, usedTankDownStyle, "Use_Tank_Button", "font_18_border", 23f, 0f, false, new ClickListener()
                    {
                        @Override
                        public void clicked(InputEvent event, float x, float y)
                        {
                        	// Tapping the equipped tank asks whether to unequip it. Status 0 is
                        	// sent, and on success the local used-tank record is cleared to -1
                        	// before the three panels are rebuilt.
                        	if (troopSN == usedTankSN) {
                        		ClickListener confirmCLC = new ClickListener() {
                        		    @Override
                        		    public void clicked(InputEvent event, float x, float y)
                        		    {
                        		    	// The confirmation is dismissed before the request is
                        		    	// queued, so a failure is reported in a separate response
                        		    	// dialog.
                        		    	PopupManager.instance.dismiss();
                        		        final SetTankStatusRequest req = new SetTankStatusRequest(troopSN, 0);
                        		        req.setOnNetworkResultListener(new ResponseCallback() {

                        					@Override
                        					public void onComplete(DtoResponse res) {
                        						if (NetworkQueue.isFailed(res)) {
                                		            IndicatorManager2.instance.dismiss();
                                		        	PopupManager.instance.showResponseDialog(res, null, 0, 0);
                                		        } else  {
                                		        	UserData.usedTankData.setTankSN(-1);
                                		        	UserData.usedTankData.CharCode = -1;
                                		        	TroopTankManager.this.refreshTroopInfo(false);
                            		                TroopTankManager.this.refreshItemList();
                            		                TroopTankManager.this.showCharacterList(true);
                                		        }
                        					}
                            		    	
                            		    });
                        		        // Requests go through NetworkQueue, and the panels are
                        		        // rebuilt only in onComplete. The UI therefore keeps
                        		        // showing the old state until the reply arrives.
                        		        NetworkQueue.enqueue(req);
                        		    }
                        		};
                        		String message = TextStore.getMessageInfo(48003);
                        		PopupManager.instance.showOptionMessageSized(message, true, confirmCLC, 0, 0);
                        	} else {
                        		// Any other tank is equipped with status 1. The reply supplies the
                        		// new used-tank serial number and character code, and the
                        		// confirmation is dismissed only after a successful reply.
                        		ClickListener confirmCLC = new ClickListener() {
                        		    @Override
                        		    public void clicked(InputEvent event, float x, float y)
                        		    {
                        		        final SetTankStatusRequest req = new SetTankStatusRequest(troopSN, 1);
                        		        req.setOnNetworkResultListener(new ResponseCallback() {

                        					@Override
                        					public void onComplete(DtoResponse res) {
                        						if (NetworkQueue.isFailed(res)) {
                                		            IndicatorManager2.instance.dismiss();
                                		        	PopupManager.instance.showResponseDialog(res, null, 0, 0);
                                		        } else  {
                                		        	ResSetTankStatus buffer = (ResSetTankStatus) res;
                                            		UserData.usedTankData.setTankSN(buffer.TankStatusData.getTankSN());
                                            		UserData.usedTankData.CharCode = buffer.TankStatusData.CharCode;
                                            		TroopTankManager.this.refreshTroopInfo(false);
                            		                TroopTankManager.this.refreshItemList();
                            		                TroopTankManager.this.showCharacterList(true);
                            		                PopupManager.instance.dismiss();
                                		        }
                        					}
                            		    	
                            		    });
                        		        NetworkQueue.enqueue(req);
                        		    }
                        		};
                        		String message = TextStore.getMessageInfo(48002);
                        		PopupManager.instance.showOptionMessageSized(message, true, confirmCLC, 0, 0);
                        	}
                        }
                    });
                    
                    this.itemListContainer.addActor(usedTank);
                    
                    // If TroopManager.canEvolveNow reports true for the selection, the button only
                    // shows a message. Otherwise the spine and the three main panels are disposed
                    // and set to null, and showSummonTank builds the enchant screen on the emptied
                    // stage; its exit paths rebuild those panels.
                    TextButtonWidget enchantButton = new TextButtonWidget(TextStore.getWord(10007), "buttonTankEnchant", this.itemListContainer, "Atlas_TankManagement", "skinFont", "Upgrade_Tank_Button", "Upgrade_Tank_Button_click", "Upgrade_Tank_Button", "font_18_border", 240f, 0f, false, new ClickListener()
                    {
                        @Override
                        public void clicked(InputEvent event, float x, float y)
                        {
                        	if(TroopManager.canEvolveNow(TroopTankManager.this.getSelectedTroopSN())) {
                        		PopupManager.instance.showMessage(TextStore.getMessageInfo(48004));
                        	} else {
                        		if (TroopTankManager.this.selectedSpine != null) {
                        			TroopTankManager.this.selectedSpine.dispose();
                                }
                        		if (TroopTankManager.this.troopInfoContainer != null) {
                                	TroopTankManager.this.troopInfoContainer.remove("selectCharacter");
                                	TroopTankManager.this.troopInfoContainer.getActor().remove();
                                	TroopTankManager.this.troopInfoContainer.dispose();
                                	TroopTankManager.this.troopInfoContainer = null;
                                }
                                if (TroopTankManager.this.itemListContainer != null) {
                                	TroopTankManager.this.itemListContainer.getActor().remove();
                                	TroopTankManager.this.itemListContainer.dispose();
                                	TroopTankManager.this.itemListContainer = null;
                                }
                                
                                if (TroopTankManager.this.characterListContainer != null) {
                                	TroopTankManager.this.characterListContainer.getActor().remove();
                            		TroopTankManager.this.characterListContainer.dispose();
                            		TroopTankManager.this.characterListContainer = null;
                            	}
                        		TroopTankManager.this.showSummonTank(TroopTankManager.this.getSelectedTroopSN());
                        	}
                        }
                    });
                    
                    this.itemListContainer.addActor(enchantButton);
                } else {
                	int iconSlotNo;
                	int xPosition;
                	int charNo = 0;
                	// Material characters for this summon entry. Slots 0 to 2 show the first three
                	// ids, and slot 3 shows the essence.
                	int[] trpSN = ChtDataManager.getSommonTankTroopList((int)troopSN);
                	for (iconSlotNo = 0; iconSlotNo < 4; iconSlotNo++) {
                		if (iconSlotNo < 3) {
                			charNo = ChtDataManager.getCharacterIconIndex(trpSN[iconSlotNo]);
                			// ------ slot back ------
                        	xPosition = iconSlotNo * 87 + 260;
                        	SkinImage matsSlotBack = new SkinImage("panelIconBack", this.itemListContainer, "Atlas_TankManagement", "bg_Summon_Have", xPosition, 247);
                        	this.itemListContainer.addActor(matsSlotBack);
                        	// ----- slot icon -----
                        	SkinImage characterIcon = new SkinImage("panelTroopIcon", this.itemListContainer, "chtIcon0", charNo, xPosition + 3, 250, 76.0F, 59.0F);
                        	this.itemListContainer.addActor(characterIcon);
                        	
                        	// ----- check material -----
                        	if (!UserData.checkTroopHaveList(trpSN[iconSlotNo])) {
                        		characterIcon.setUseShader(true);
                            }
                        } else {
                        	// ----- slot back -----
                        	xPosition = iconSlotNo * 87 + 260; // 87px step
                        	SkinImage matsSlotBack = new SkinImage("panelIconBack", this.itemListContainer, "Atlas_TankManagement", "bg_Summon_Have", xPosition, 247);
                            this.itemListContainer.addActor(matsSlotBack);
                            
                        	// ----- slot icon -----
                        	int essenceCode1 = InventoryManager.getEssenceCodeByJobID(jobID);
                            String iconRegionName1 = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode1);
                            String idString1 = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode1);
                            SkinImage itemIcon1 = new SkinImage("essenceMaterialIcon", this.itemListContainer, iconRegionName1, idString1, xPosition + 5, 250, 70.0F, 60.0F);
                            this.itemListContainer.addActor(itemIcon1);
                            
                            // ----- slot labels -----
                            Color labelColor = Color.RED;
                            // The literal 20 is the same count as SUMMON_CRYSTAL_COUNT, so 19/20
                            // is drawn red and 20/20 white, matching the check on the summon
                            // screen.
                            if (itemAmount >= 20) {
                            	labelColor = Color.WHITE;
                            }
                            LabelActor labelMaterialCount = new LabelActor("labelMaterialCount", this.itemListContainer, itemAmount + "/20", "skinFont", "font_18_border", labelColor, xPosition + 77, 250, Align.bottomRight);
                            this.itemListContainer.addActor(labelMaterialCount);
                            
                        }
                	}
                	
                	// ----- summon button -----
                	TextButtonWidget summonButton = new TextButtonWidget(TextStore.getWord(10022), "buttonUseTank", this.itemListContainer, "Atlas_TankManagement", "skinFont", "Summon_Tank_Button", "Summon_Tank_Button_click", "Summon_Tank_Button", "font_18_border", 23f, 0f, false, new ClickListener()
                    {
                        @Override
                        public void clicked(InputEvent event, float x, float y)
                        {
                        	// Disposes the three main panels and opens the summon screen for this
                        	// character index. The summon screen's own exit paths rebuild the
                        	// panels.
                        	if (TroopTankManager.this.troopInfoContainer != null) {
                            	TroopTankManager.this.troopInfoContainer.remove("selectCharacter");
                            	TroopTankManager.this.troopInfoContainer.getActor().remove();
                            	TroopTankManager.this.troopInfoContainer.dispose();
                            	TroopTankManager.this.troopInfoContainer = null;
                            }
                            if (TroopTankManager.this.itemListContainer != null) {
                            	TroopTankManager.this.itemListContainer.getActor().remove();
                            	TroopTankManager.this.itemListContainer.dispose();
                            	TroopTankManager.this.itemListContainer = null;
                            }
                            
                            if (TroopTankManager.this.characterListContainer != null) {
                            	TroopTankManager.this.characterListContainer.getActor().remove();
                            	TroopTankManager.this.characterListContainer.dispose();
                            	TroopTankManager.this.characterListContainer = null;
                            }
                            TroopTankManager.this.showSummonScreen((int)troopSN);
                        }
                    });
                    
                    this.itemListContainer.addActor(summonButton);
                }
            }

            if (this.tabType != 0)
            {
            }
        }
    }

    /**
     * Tears the screen down in this order: containers, stage visibility and the named stage, each
     * spine field that exists, the tank management skin and atlas, then the listener and the UI
     * helper. The listener runs after the stage and its assets have been released.
     */
    public void release()
    {
        if (this.troopContainer != null)
        {
        	this.troopContainer.dispose();
        }

        if (this.tankContainer != null)
        {
        	this.tankContainer.dispose();
        }

        // Visibility is restored before the stage is destroyed, reversing the call made in
        // initStage.
        StageManager.setStagesVisible(this.stage, true);
        StageManager.destroyStageNamed("MTankManager");

        if (this.characterSpineB != null)
        {
        	this.characterSpineB.dispose();
        }

        if (this.characterSpineC != null)
        {
        	this.characterSpineC.dispose();
        }

        if (this.characterSpineD != null)
        {
        	this.characterSpineD.dispose();
        }

        if (this.characterSpineE != null)
        {
        	this.characterSpineE.dispose();
        }

        if (this.characterSpineF != null)
        {
        	this.characterSpineF.dispose();
        }

        if (this.selectedSpine != null)
        {
        	this.selectedSpine.dispose();
        }

        if (this.sommonSpineMain != null)
        {
        	this.sommonSpineMain.dispose();
        }

        if (this.sommonSpineSummon != null)
        {
        	this.sommonSpineSummon.dispose();
        }

        if (this.sommonSpineBack != null)
        {
        	this.sommonSpineBack.dispose();
        }
        
        if (this.spineBox != null) {
        	this.spineBox.dispose();
        }

        // Only the Atlas_TankManagement skin and atlas are released here; the common atlases and
        // fonts registered in loadAtlases stay loaded.
        SkinManager.getInstance().removeSkin("Atlas_TankManagement");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_TankManagement");

        if (this.listener != null)
        {
        	this.listener.onDone();
        	this.listener = null;
        }

        if (this.troopUiHelper != null)
        {
        	this.troopUiHelper.release();
        }

    }

    /**
     * Builds the enchant screen for an owned tank: the tank spine between two fixed-id spines, its
     * info box, the essence requirement and price, and an enchant button. The caller has already
     * disposed the three main panels. The back button, the back key and the enchant success
     * callback each dispose this screen, reset the title and rebuild those panels.
     */
    private void showSummonTank(final long troopSN) {
    	this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
    	this.titleLabel.setText(TextStore.getWord(5603));
    	
    	final int troopID = UserData.getTroopInfoID(troopSN);
    	
    	if (this.summonContainer != null)
        {
    		this.summonContainer.getActor().remove();
    		this.summonContainer.dispose();
    		this.summonContainer = null;
        }
    	// Any earlier enchant or summon screen is removed first, because both screens share the
    	// summonContainer field.
    	this.summonContainer = new UiContainer(this.stage, "containerSommonTank");
    	this.summonContainer.setBounds(0f, 0f, 1280, 620);
    	
    	// init spine
    	sommonSpineMain = new UnitWidget("mSpineSommonTank", this.summonContainer, 90024, 380.0F, 220.0F);
    	this.summonContainer.addActor(sommonSpineMain);
        
    	// main spine
        int spineID = ChtDataManager.getChtData(troopID, 2);
        sommonSpineSummon = new UnitWidget("mSpineSommonTank", this.summonContainer, spineID, 380.0F, 220.0F);
        this.summonContainer.addActor(sommonSpineSummon);
        this.sommonSpineSummon.showAnimation("standing", true);
        
        sommonSpineBack = new UnitWidget("mSpineSommonTank", this.summonContainer, 90040, 380.0F, 220.0F);
    	this.summonContainer.addActor(sommonSpineBack);
    	
    	SkinImage plusSignal = new SkinImage("panelPlus", this.summonContainer, "Atlas_Common", "style1_deco_cross", 700.0F, 330.0F);
    	this.summonContainer.addActor(plusSignal);
    	
    	SkinImage style1S1 = new SkinImage("style1_border_s1", this.summonContainer, "Atlas_Common", "style1_border_s1", 808.0F, 200.0F, 373.0F, 313.0F);
    	this.summonContainer.addActor(style1S1);
    	
    	SkinImage labelComponent = new SkinImage("style1_label_component", this.summonContainer, "Atlas_Common", "style1_label_component", 993.0F, 519.0F, Align.center);
    	this.summonContainer.addActor(labelComponent);
    	
    	SkinImage style1S2 = new SkinImage("style1_border_s2", this.summonContainer, "Atlas_Common", "style1_border_s2", 828.0F, 223.0F, 331.0F, 270.0F);
    	this.summonContainer.addActor(style1S2);

    	// spineBox is kept in a field so that both exit paths and release can dispose it.
    	spineBox = new UnitWidget("spineBox", this.summonContainer, 90039, 990.0F, 380.0F);
    	this.summonContainer.addActor(spineBox);
        spineBox.showAnimation("standing", true);

    	// information text box
    	SkinImage backgroundTextBox = new SkinImage("backgroundTextBox", summonContainer, "Atlas_Common", "textBox", 175.0F, 115.0F, 445.0F, 71.0F);
    	this.summonContainer.addActor(backgroundTextBox);
    	
    	SkinImage backgroundClassIcon = new SkinImage("backgroundClassIcon", summonContainer, "Atlas_Common", "bg_ClassSlot", 190f, 110f);
    	this.summonContainer.addActor(backgroundClassIcon);
    	
    	String atkTypeIconName = ChtDataManager.getCharacterJobIcon(troopID);
        SkinImage attackTypeIcon = new SkinImage("attackTypeIcon", this.summonContainer, "Atlas_Common", atkTypeIconName, 200f, 125f);
        this.summonContainer.addActor(attackTypeIcon);
        
        int elementId = ChtDataManager.getCharacterProperty(troopID);
        String elementIconName = "";
        switch(elementId) {
        case 1:
        	elementIconName = "icon_Element_Water";
        	break;
        case 2:
        	elementIconName = "icon_Element_Nature";
        	break;
        case 3:
        	elementIconName = "icon_Element_Fire";
        	break;
        case 4:
        	elementIconName = "icon_Element_Fire";
        	break;
    	default:
    		break;
        }
        if (elementIconName != "") {
        	SkinImage elementIcon = new SkinImage("elementIcon", this.summonContainer, "Atlas_Common", elementIconName, 492f, 185f);
            this.summonContainer.addActor(elementIcon);
        }
        
        // Field 16 is the grade used for the class icon and is clamped into 1 to 6, so a stored 0
        // shows as 1 and a stored 9 as 6. A negative reinforce value is shown as +0.
        String nameStr = ChtDataManager.getCharacterName(troopID);
        int reinforceValue = TroopManager.getTroopInfoInt(troopSN, 15);
        int awakeGrade = TroopManager.getTroopInfoInt(troopSN, 16);
        int charLevel = TroopManager.getTroopInfoInt(troopSN, 0);
        
        // character info
        if (awakeGrade > 6) {
        	awakeGrade = 6;
        }
    	if (awakeGrade < 1) {
    		awakeGrade = 1;
    	}
    	
    	LabelActor labelLevel = new LabelActor("labelLevel", this.summonContainer, "Lv." + charLevel, "skinFont", "GodoB", Color.CYAN, 272.0F, 148.0F, Align.bottomLeft);
    	this.summonContainer.addActor(labelLevel);
    	
    	String iconName = ItemUiFactory.getClassIconName(troopID, awakeGrade);
        SkinImage star = new SkinImage("awakeStar", this.summonContainer, "Atlas_Common", iconName, 350f, 150f);
        star.setScale(1.2F);
        this.summonContainer.addActor(star);
        
        if (reinforceValue < 0) {
        	reinforceValue = 0;
        }
        String value = String.valueOf(reinforceValue);
        LabelActor labelReinforce = new LabelActor("labelReinforce", this.summonContainer, "+" + value, "skinFont", "GodoB", Color.WHITE, 445.0F, 148.0F, Align.bottomLeft);
        this.summonContainer.addActor(labelReinforce);
        
        LabelActor labelTroopName = new LabelActor("labelTroopName", this.summonContainer, nameStr, "skinFont", "font_22", ColorUtil.rgb(241.0F, 235.0F, 216.0F), 395.0F, 135.0F, Align.center);
        this.summonContainer.addActor(labelTroopName);
        
        int grade = TroopManager.getTroopInfoInt(troopSN, 15);
        final int needEssence = ChtDataManager.getReinforceTank_NeedEssence(grade);
        int jobID = ChtDataManager.getCharacterJobID(troopID);
        long estenceSN;
        int itemAmount;
        // With no essence item, the serial number sent in the request is 0 and the owned count is
        // 0, so the enchant click stops at the essence check.
        Item item = InventoryManager.getEssenceByJobID(jobID);
        
        if (item != null) {
        	estenceSN = item.getIndex();
        	itemAmount = InventoryManager.getEssenceCountByJobID(jobID);
        } else {
        	estenceSN = 0;
        	itemAmount = 0;
        }
        Color defaultColor = Color.RED;
        Color labelColor = defaultColor;
        if (itemAmount >= needEssence) {
        	labelColor = Color.WHITE;
        }
        
        // Resource 1 is read once as the gold balance. The click handler compares the price
        // against this value from when the screen was built, not a fresh one.
        final int gold = (int)UserResources.getUserData(1);
        
        InventoryManager.getEssenceCodeByJobID(jobID);
        int essenceCode = InventoryManager.getEssenceCodeByJobID(jobID);
        String iconRegionName = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
        String idString = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);
        SkinImage itemIcon = new SkinImage("essenceIcon", summonContainer, iconRegionName, idString, 990.0F, 380.0F, Align.center);
        itemIcon.setScaleInto(140, 140);
        this.summonContainer.addActor(itemIcon);
        
        // The counter uses the same rule as the side panel: red while the owned essence is below
        // the cost, white once it reaches it.
        LabelActor labelCount = new LabelActor("labelCount", this.summonContainer, itemAmount + " / " + needEssence, "skinFont", "font_22_border", labelColor, 1025.0F, 244.0F, Align.bottomRight);
        this.summonContainer.addActor(labelCount);
        
        // The enchant price depends on the character group, field 16 and field 15. It is fixed
        // when the screen opens, and the same value goes into the confirmation text.
        int upgradeLevel = TroopManager.getTroopInfoInt(troopSN, 16);
        int overLimit = TroopManager.getTroopInfoInt(troopSN, 15);
        final int priceEnchant = ChtDataManager.getEnchantPrice(ChtDataManager.getCharacterGroup(troopID), upgradeLevel, overLimit);
        
        PriceContainer priceContainer = new PriceContainer(this.summonContainer);
    	priceContainer.buildWithStyle(812f, 129f, PriceContainer.STYLE_BLUR);
    	priceContainer.setPrice(priceEnchant);
    	this.summonContainer.addActor(priceContainer);
        
        // These values are captured for the click handler: essence owned and the essence serial
        // number here, the required count and gold above. A change in inventory while the screen
        // is open is not seen until it is rebuilt.
        final int ownedEssence = itemAmount;
        final long essenceSnCopy = estenceSN;
        TextButtonWidget summonButton = new TextButtonWidget(TextStore.getWord(10007), "buttonSommon", summonContainer, "Atlas_Common", "skinFont", "style1_button_s5_v2", "style1_button_s5_v2_click", "button_Gray_OutLine", "font_20_border", 1018.0F, 115.0F, false, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	// Checks run in order: essence first, then gold. Only when both pass is the
            	// confirmation shown, with the price formatted into message 48012.
            	if (ownedEssence < needEssence) {
            		PopupManager.instance.showMessage(TextStore.getMessageInfo(48007));
            	} else if (gold < priceEnchant){
            		PopupManager.instance.showMessage(TextStore.getMessageInfo(48008));
            	} else {
            		ClickListener confirmCLC = new ClickListener() {
            		    @Override
            		    public void clicked(InputEvent event, float x, float y)
            		    {
            		        // The indicator is shown before the confirmation closes. Every path of
            		        // the reply then dismisses or hides it.
            		        IndicatorManager2.instance.show();
            		        PopupManager.instance.dismiss();
            		        // The request lists one item: the essence serial number with a count
            		        // equal to the required essence, sent with this tank's serial number.
            		        List<ItemCountDataDto> req = new ArrayList<>();
                            ItemCountDataDto item = new ItemCountDataDto();
                            item.ItemSN = essenceSnCopy;
                            item.ItemCount = needEssence;
                            req.add(item);

                            CharEnchantLevelUp reqCharUp = new CharEnchantLevelUp(troopSN, req);
                            reqCharUp.setOnNetworkResultListener(new ResponseCallback() {

        						@Override
        						public void onComplete(DtoResponse res) {
        							if (NetworkQueue.isFailed(res)) {
            		                    IndicatorManager2.instance.dismiss();
            		                    PopupManager.instance.showResponseDialog(res, null, 0, 0);
            		                } else {
            		                	// The response's setData runs before the animation starts,
            		                	// so the data read by the rebuild in the completion
            		                	// listener comes after it.
            		                	ResCharEnchantLevelUp buffer = (ResCharEnchantLevelUp) res;
                                        buffer.setData();
                                        IndicatorManager2.instance.dismiss();
                                        
                                        // -------- spine effect ---------
                                        IndicatorManager2.instance.createContainer();
                                        
                                        TroopTankManager.this.sommonSpineMain.showAnimation("attack", false);
                                        TroopTankManager.this.sommonSpineBack.showAnimation("attack", false);
                                        // The completion listener passed to setPalette on the last
                                        // spine closes the screen. It reloads the lists, disposes
                                        // the enchant screen, restores the title and rebuilds the
                                        // three panels. It then hides the indicator and removes
                                        // the back-key listener this screen had added.
                                        TroopTankManager.this.sommonSpineBack.setPalette(new CompletionListener()
                                        {
                                            @Override
                                            public void onComplete()
                                            {
                                            	// The lists are reloaded before the panels are
                                            	// rebuilt, so the strip and the info panel show the
                                            	// new reinforce level.
                                            	TroopTankManager.this.refreshTroopData(0, TroopTankManager.this.tabIndex);
                                            	if (TroopTankManager.this.selectedSpine != null) {
                                            		TroopTankManager.this.selectedSpine.dispose();
                                                }

                                            	TroopTankManager.this.summonContainer.getActor().remove();
                                            	TroopTankManager.this.summonContainer.dispose();
                                            	TroopTankManager.this.summonContainer = null;
                                            	
                                            	TroopTankManager.this.isLocked = false;
                                            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
                                            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
                                                TroopTankManager.this.refreshTroopInfo(false);
                                                TroopTankManager.this.refreshItemList();
                                                TroopTankManager.this.showCharacterList(true);
                                                
                                                IndicatorManager2.instance.hide();
                                                StageManager.removeBackKeyListener(stage);
                                            }
                                        });
            		                }
        						}
                            	
                            });
                            NetworkQueue.enqueue(reqCharUp);
            		    }
            		};
            		
            		String message = TextStore.getMessageInfo(48012);
            		message = String.format(message, Integer.valueOf(priceEnchant));
            		PopupManager.instance.showOptionMessageSized(message, true, confirmCLC, 0, 0);
            	}
    		    }
        });
        
        this.summonContainer.addActor(summonButton);
        
        // ---------- return button ----------
        UiContainer backButton = ItemUiFactory.createBackButtonWithBg(this.summonContainer, true, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	// Disposes spineBox and this screen, removes the stage's back-key listener, then
            	// restores the title and the three main panels. The back-key action below repeats
            	// the same steps, so either exit leaves the same state.
            	TroopTankManager.this.spineBox.dispose();
            	TroopTankManager.this.summonContainer.getActor().remove();
            	TroopTankManager.this.summonContainer.dispose();
            	TroopTankManager.this.summonContainer = null;
            	StageManager.removeBackKeyListener(stage);
            	
            	TroopTankManager.this.isLocked = false;
            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
            	TroopTankManager.this.refreshTroopInfo(false);
                TroopTankManager.this.refreshItemList();
                TroopTankManager.this.showCharacterList(true);
                
            }
        });
        this.summonContainer.addActor(backButton);
        
        // While the enchant screen is open, the back key closes only this screen instead of
        // calling release.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
            	TroopTankManager.this.spineBox.dispose();
            	TroopTankManager.this.summonContainer.getActor().remove();
            	TroopTankManager.this.summonContainer.dispose();
            	TroopTankManager.this.summonContainer = null;
            	StageManager.removeBackKeyListener(stage);
            	
            	TroopTankManager.this.isLocked = false;
            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
            	TroopTankManager.this.refreshTroopInfo(false);
                TroopTankManager.this.refreshItemList();
                TroopTankManager.this.showCharacterList(true);
            }
        });
    }
    
    /**
     * Builds the summon screen for a tank that is not owned yet, identified by character index. It
     * shows the spine, the material characters with ownership shading, the essence counter, the
     * price and a summon button. The caller has already disposed the main panels; the back button,
     * the back key and the close of the detail popup each dispose this screen and rebuild them.
     */
    private void showSummonScreen(final int troopID) {
    	this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_summon");
    	this.titleLabel.setText(TextStore.getWord(10022));
    	
    	if (this.summonContainer != null)
        {
    		this.summonContainer.getActor().remove();
    		this.summonContainer.dispose();
    		this.summonContainer = null;
        }
    	
    	this.summonContainer = new UiContainer(this.stage, "bg_tank_summon");
    	this.summonContainer.setBounds(0, 0, 1280, 620);
    	
    	// init spine
        int spineID = ChtDataManager.getChtData(troopID, 2);
        // The summon spine is built with extra constructor arguments and has no animation started
        // here, unlike the tank spine on the enchant screen.
        this.sommonSpineSummon = new UnitWidget("mSpineSommonTank", this.summonContainer, spineID, 400.0F, 270.0F, 44, 1.0F, true, false);
        this.summonContainer.addActor(this.sommonSpineSummon);
        
        int jobID = ChtDataManager.getCharacterJobID(troopID);
        Item item = InventoryManager.getEssenceByJobID(jobID);
        if (item != null) {
        	item.getIndex();
        }
        final int itemAmount = InventoryManager.getEssenceCountByJobID(jobID);
        Color defaultColor = Color.RED;
        Color labelColor = defaultColor;
        // The counter is cyan once at least 20 essence are owned; below that it is red.
        if (itemAmount >= SUMMON_CRYSTAL_COUNT) {
        	labelColor = Color.CYAN;
        }
        
        final int gold = (int)UserResources.getUserData(1);
        
        // --- frames ---
        SkinImage style1S1 = new SkinImage("style1_border_s1", this.summonContainer, "Atlas_Common", "style1_border_s1", 808.0F, 220.0F, 373.0F, 313.0F);
    	this.summonContainer.addActor(style1S1);
    	
    	SkinImage labelComponent = new SkinImage("style1_label_component", this.summonContainer, "Atlas_Common", "style1_label_component", 993.0F, 539.0F, Align.center);
    	this.summonContainer.addActor(labelComponent);
    	
    	// The positions form a 2 by 2 grid. Materials take the entries from the first onward, and
    	// the essence always uses the last one, (1079, 305). With three materials they sit at
    	// (907, 449), (1079, 449) and (907, 305).
    	final int[] summonList = ChtDataManager.getSommonTankTroopList(troopID);
    	final int[][] position = {{907, 449}, {1079, 449}, {907, 305}, {1079, 305}};
    	// Starts at 3 and drops by one for each material the player does not own. With one missing
    	// it is 2, and the click shows message 48010 instead of summoning.
    	int availableCount = 3;
    	
    	for (int i = 0; i < summonList.length; i++) {
    		int imageID = ChtDataManager.getCharacterIconIndex(summonList[i]);
    		
    		SkinImage style1S2 = new SkinImage("style1_border_s2", this.summonContainer, "Atlas_Common", "style1_border_s2", position[i][0], position[i][1], 144.0F, 114.0F, Align.center);
        	this.summonContainer.addActor(style1S2);
    		
        	SkinImage characterIcon = new SkinImage("panelTroopIcon", this.summonContainer, "chtIcon0", imageID, position[i][0], position[i][1], Align.center);
        	characterIcon.setScaleInto(140, 110);
        	this.summonContainer.addActor(characterIcon);
        	
        	if (!UserData.checkTroopHaveList(summonList[i])) {
        		availableCount--;
        		characterIcon.setUseShader(true);
            }
        	
        	// The name label and its background are drawn only when the text table has an entry
        	// for that material.
        	TextData textData = TextStore.getCharBaseInfo(summonList[i]);
        	if (textData != null) {
        		SkinImage labelBg = new SkinImage("style1_bg_label2", this.summonContainer, "Atlas_Common", "style1_bg_label2", position[i][0], position[i][1] - 43, 70.0F, 19.0F, Align.center);
            	this.summonContainer.addActor(labelBg);
            	LabelActor name = new LabelActor(this.summonContainer, "font_18_border", Color.WHITE, position[i][0], position[i][1] - 43, Align.center);
            	this.summonContainer.addActor(name);
            	name.setText(textData.L1);
        	}
    	}
    	int essenceCode = InventoryManager.getEssenceCodeByJobID(jobID);
        String iconRegionName = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), essenceCode);
        String idString = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), essenceCode);
        SkinImage style1S2 = new SkinImage("style1_border_s2", this.summonContainer, "Atlas_Common", "style1_border_s2", position[3][0], position[3][1], 142.0F, 112.0F, Align.center);
    	this.summonContainer.addActor(style1S2);
        SkinImage iconImage = new SkinImage("essenceIcon", this.summonContainer, iconRegionName, idString, position[3][0], position[3][1], Align.center);
        iconImage.setScaleInto(120, 120);
        this.summonContainer.addActor(iconImage);
        
        LabelActor labelCount = new LabelActor("labelCount", this.summonContainer, itemAmount + "/" + SUMMON_CRYSTAL_COUNT, "skinFont", "font_22_border", labelColor, position[3][0], position[3][1] - 35, Align.center);
        this.summonContainer.addActor(labelCount);
        
    	PriceContainer priceContainer = new PriceContainer(this.summonContainer);
    	priceContainer.buildWithStyle(810f, 155f, PriceContainer.STYLE_BLUR);
    	// The price uses the table's CharType, or 2 when the character has no base-info entry,
    	// together with the character grade. The click handler works it out again the same way
    	// before comparing it with gold.
    	CHAR_BASE_INFO.CharBaseInfo info = StaticTables.charBaseInfo.get(troopID);
    	int charType = 2;
    	if (info != null) {
    		charType = info.CharType;
    	}
    	
    	priceContainer.setPrice(ChtDataManager.getSummonPrice(charType, ChtDataManager.getCharacterGrade(troopID)));
    	this.summonContainer.addActor(priceContainer);
        
        final int ownedCount = availableCount;
        TextButtonWidget summonButton = new TextButtonWidget(TextStore.getWord(10022), "buttonSommon", this.summonContainer, "Atlas_Common", "skinFont", "style1_button_s5_v3", "style1_button_s5_v3_click", "button_Gray_OutLine", "font_20_border", 1020.0F, 137.0F, false, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	// Checks run in order: essence against 20, then all three materials owned, then
            	// gold against the recomputed price. Message 44000 is formatted with that price
            	// for the confirmation.
            	if (itemAmount < SUMMON_CRYSTAL_COUNT) {
            		PopupManager.instance.showMessage(TextStore.getMessageInfo(48009));
            	} else if (ownedCount < 3){
            		PopupManager.instance.showMessage(TextStore.getMessageInfo(48010));
            	} else {
            		int charType = 2;
            		CHAR_BASE_INFO.CharBaseInfo info = StaticTables.charBaseInfo.get(troopID);
            		if (info != null) {
            			charType = info.CharType;
            		}
            		
            		if (gold < ChtDataManager.getSummonPrice(charType, ChtDataManager.getCharacterGrade(troopID))) {
            			PopupManager.instance.showMessage(TextStore.getMessageInfo(48006));
            		} else {
	            		ClickListener confirmCLC = new ClickListener() {
	            		    @Override
	            		    public void clicked(InputEvent event, float x, float y)
	            		    {
	            		    	PopupManager.instance.dismiss();
	            		        IndicatorManager2.instance.show();
	
	                            // Each material id is resolved to its owned TroopInfo, and its
	                            // iIndex_ is sent as CharSN. The ownership check before the
	                            // confirmation has already required all three to be owned.
	                            List<CharIndexDto> req = new ArrayList<>();
	
	                            for (int i : summonList) {
	                                TroopInfo troopInfo = UserData.getTroopInfoByID(i);
	                                CharIndexDto item = new CharIndexDto();
	                                item.CharSN = troopInfo.iIndex_;
	                                req.add(item);
	                            }
	
	                            // In summon mode the selection is the character index, so it is
	                            // cast to int for the request.
	                            SummonTank reqTank = new SummonTank((int) TroopTankManager.this.getSelectedTroopSN(), req);
	                            reqTank.setOnNetworkResultListener(new ResponseCallback() {
	                            	
	                            	@Override
	        						public void onComplete(DtoResponse res) {
	                            		if (NetworkQueue.isFailed(res)) {
	            		                    IndicatorManager2.instance.dismiss();
	            		                    PopupManager.instance.showResponseDialog(res, null, 0, 0);
	            		                } else {
	            		                	// On success the lists are reloaded and the screen
	            		                	// switches back to owned mode with the first owned
	            		                	// entry selected. The main panels are rebuilt only
	            		                	// when the character detail popup is closed.
	            		                	res.setData();
	            		                	TroopTankManager.this.refreshTroopData(0, TroopTankManager.this.tabIndex);
	    	                                TroopTankManager.this.isOwnedMode = true;
	    	                                TroopTankManager.this.setSelectedTroopSN(TroopTankManager.this.getTroopSnList()[0]);
	    	                                IndicatorManager2.instance.dismiss();
	    	                                CharacterDetailPopup popup = new CharacterDetailPopup(troopID);
	    	                                popup.setListener(new CharacterDetailPopup.OnCloseListener() {
	                                            @Override
	                                            public void onClose() {
	                                            	TroopTankManager.this.summonContainer.getActor().remove();
	                                            	TroopTankManager.this.summonContainer.dispose();
	                                            	TroopTankManager.this.summonContainer = null;
	                                            	StageManager.removeBackKeyListener(stage);
	                                            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
	                                            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
	                                            	
	                                                TroopTankManager.this.refreshTroopInfo(false);
	                                                TroopTankManager.this.refreshItemList();
	                                                TroopTankManager.this.showCharacterList(true);
	                                            }
	                                        });
	            		                }
	                                }
	                            });
	                            NetworkQueue.enqueue(reqTank);
	            		        
	            		    }
	            		};
	            		
	            		String message = TextStore.getMessageInfo(44000);
	            		message = String.format(message, Integer.valueOf(ChtDataManager.getSummonPrice(charType, ChtDataManager.getCharacterGrade(troopID))));
	            		PopupManager.instance.showOptionMessageSized(message, true, confirmCLC, 0, 0);
            		}
            	}
            }
        });
        
        this.summonContainer.addActor(summonButton);
        
        // ---------- return button ----------
        UiContainer backButton = ItemUiFactory.createBackButtonWithBg(this.summonContainer, true, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
            	// Closing the summon screen without summoning leaves isOwnedMode false, so the
            	// rebuilt panels stay in summon mode.
            	TroopTankManager.this.summonContainer.getActor().remove();
            	TroopTankManager.this.summonContainer.dispose();
            	TroopTankManager.this.summonContainer = null;
            	StageManager.removeBackKeyListener(stage);
            	
            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
            	TroopTankManager.this.refreshTroopInfo(false);
                TroopTankManager.this.refreshItemList();
                TroopTankManager.this.showCharacterList(true);
                
            }
        });
        this.summonContainer.addActor(backButton);
        
        // While the summon screen is open, the back key closes only this screen, with the same
        // steps as its back button.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
            	TroopTankManager.this.summonContainer.getActor().remove();
            	TroopTankManager.this.summonContainer.dispose();
            	TroopTankManager.this.summonContainer = null;
            	StageManager.removeBackKeyListener(stage);
            	
            	TroopTankManager.this.titleBackground.setSkinDrawable("Atlas_TankManagement", "style1_bg_label_tank_mangement");
            	TroopTankManager.this.titleLabel.setText(TextStore.getWord(5600));
            	TroopTankManager.this.refreshTroopInfo(false);
                TroopTankManager.this.refreshItemList();
                TroopTankManager.this.showCharacterList(true);
            }
        });
    }

    /**
     * Opens a modal stat table on its own stage with a 1280 by 730 StretchViewport, pushed above
     * the main one. The close button and the back key both dispose the container and destroy that
     * stage. When isEnchant is set, each row also gets its bonus from getPlusUnitStatus; otherwise
     * the bonus is 0.
     */
    private void showStatDetail(long troopSN, final boolean isEnchant) {
    	final Stage detailStage = new Stage(new StretchViewport(1280f, 730f));
    	StageManager.pushStage(detailStage, "showDetailStatPopupStage");
    	
        statPopupContainer = new UiContainer(detailStage, "containerPopupMessage");
        statPopupContainer.setBounds(0, 0, 1280, 730);
        
        SkinImage blurBackground = new SkinImage("backgroundBlur", statPopupContainer, "Atlas_Common", "background_Blur", 0.0F, 0.0F, 1280f, 730f);
        FrameContainer accContainer = new FrameContainer(statPopupContainer, "CommonContainer");
        accContainer.buildPanel(850, 350);
        accContainer.addInnerBackground();
        accContainer.setPosition(640.0F, 365.0F, Align.center);

        statPopupContainer.addActor(blurBackground);
        statPopupContainer.addActor(accContainer);

        accContainer.addActor(new SkinImage("style1_title_status", accContainer, "Atlas_Common", "style1_title_status", 24.0F, 341.0F));
        
        if (statDetailList != null)
        {
        	statDetailList.dispose();
        	statDetailList = null;
        }

        // statGroups is the same list the right-hand panel uses. It is replaced here, and
        // showItemList replaces it again on its next rebuild.
        if (statGroups != null)
        {
        	statGroups.clear();
        	statGroups = null;
        }
        statDetailList = new ScrollGrid("mListTroopStatDetail", statPopupContainer, 2, 35, 44, 850, 330, 400, 40);
        accContainer.addActor(statDetailList);
        statGroups = new ArrayList<Group>();

        float[] stats = null;
        float[] plusStats = null;

        // plusStats is fetched only in the enchant case; the other branch passes 0, so the bonus
        // array is never read when it was not fetched.
        if (isEnchant)
        {
            stats = ChtDataManager.getCharacterStatusForUI(troopSN, true);
            plusStats = ChtDataManager.getPlusUnitStatus(troopSN);
        }
        else
        {
            stats = ChtDataManager.getCharacterStatusForUI(troopSN, false);
        }

        // statCount ends up equal to the number of slotRules rows added.
        this.statCount = 0;

        for (int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; ++i) {
            int type = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
            StatDisplay stat = new StatDisplay(statDetailList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
            // Mode 1 is set before showStat so that each row draws in the detail layout rather
            // than the compact one used by the side panel.
            stat.setMode(1);
            if (isEnchant) {
            	stat.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], stats[type], plusStats[type]);
            } else {
            	stat.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], stats[type], 0);
            }
            statGroups.add(stat);
            statDetailList.layoutCells(statGroups);
            this.statCount++;
        }

        // The close button removes the popup's container and destroys its stage, returning input
        // to the main screen below.
        accContainer.addCloseButton(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                TroopTankManager.this.statPopupContainer.getActor().remove();
                TroopTankManager.this.statPopupContainer.dispose();
                TroopTankManager.this.statPopupContainer = null;
                StageManager.destroyStage(detailStage);
            }
        });
        StageManager.addBackKeyListener(detailStage, new NamedAction() {
            @Override
            public void execute() {
            	TroopTankManager.this.statPopupContainer.getActor().remove();
                TroopTankManager.this.statPopupContainer.dispose();
                TroopTankManager.this.statPopupContainer = null;
                StageManager.destroyStage(detailStage);
            }
        });
    }

    /**
     * Disposes the current spine and the info panel, then rebuilds them through showTroopInfo for
     * the selection unless isLocked is set. Success callbacks call it together with
     * refreshItemList and showCharacterList to redraw after data changes.
     */
    public void refreshTroopInfo(boolean alwaysExecute)
    {
    	if (this.selectedSpine != null) {
    		this.selectedSpine.dispose();
        }
    	if (this.troopInfoContainer != null)
        {
    		this.troopInfoContainer.remove("selectCharacter");
            this.troopInfoContainer.getActor().remove();
            this.troopInfoContainer.dispose();
            this.troopInfoContainer = null;
        }

        if (!this.isLocked)
        {
            this.troopInfoContainer = new UiContainer(this.stage, "troopContainerInfo");
            this.troopInfoContainer.setBounds(0.0F, 170, 620, 480);
            this.showTroopInfo(this.getSelectedTroopSN(), alwaysExecute);
        }
    }

    /**
     * Rebuilds the bottom strip: a divider line, a horizontal ScrollGrid of slots and, in category
     * 3, the owned and summon mode buttons. The troopSelected argument only decides which mode
     * button is highlighted: true highlights button 0 (owned) and false highlights button 1
     * (summon).
     */
    private void showCharacterList(boolean troopSelected)
    {
        if (this.characterListContainer != null)
        {
        	this.characterListContainer.getActor().remove();
        	this.characterListContainer.dispose();
        	this.characterListContainer = null;
        }

        if (!this.isLocked)
        {
        	this.characterListContainer = new UiContainer(this.stage, "troopContainerCharacterList");
        	this.characterListContainer.setBounds(0, 0, 1280, 150);
        	
        	SkinImage bottomLine = new SkinImage("bottomLine", this.characterListContainer, "Atlas_Common", "line", 30.0F, 140.0F, 1150.0F, 4.0F);
        	this.characterListContainer.addActor(bottomLine);
            
            // The previous grid and group list are discarded, so slots are laid out from scratch
            // for the current mode.
            if (this.characterList != null) {
            	this.characterList.dispose();
            	this.characterList = null;
            }
            if (troopGroups != null) {
                troopGroups.clear();
                troopGroups = null;
            }

            troopGroups = new ArrayList<Group>();
            this.characterList = new ScrollGrid("mListCharacter", this.characterListContainer, 1, 999, 50, 14, 1180, 130, 120, 120, 10, 1.0F, 0, 1);
            characterListContainer.addActor(this.characterList);

            // In summon mode each entry is a character index. A tap stores it as the selection and
            // redraws the two upper panels, while the strip itself is only re-highlighted.
            if (this.tabType == 3 && !this.isOwnedMode) { // summon list panel
            	for (int i = 0; i < summonTroopSnList.length; i++) {
            		final int troopIdx = (int)summonTroopSnList[i];
            		TouchData touchData = new TouchData(String.valueOf(troopIdx), 0, troopIdx) {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                        {
                            System.out.println("######## ListItem Down #########  strId=" + this.getText());
                            this.setOffsetX(x);
                            this.setOffsetY(y);
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                        {
                            // handle when selected a new character
                        	if (Math.abs(this.getOffsetX() - x) < 10.0F && Math.abs(this.getOffsetY() - y) < 10.0F && TroopTankManager.this.lastSelectedStrId != this.getText())
                            {
                                TroopTankManager.this.lastSelectedStrId = this.getText(); 
                                TroopTankManager.this.setSelectedTroopSN(this.getTime());
                                TroopTankManager.this.selectedStrId = String.valueOf(this.getTime());
                                
                                // If refreshTroopData has set the grid field to null, the grid is
                                // fetched back from its container by its name, mListCharacter.
                                if (TroopTankManager.this.characterList == null) {
                                	TroopTankManager.this.characterList = (ScrollGrid)TroopTankManager.this.characterListContainer.getMEntity("mListCharacter");
                                }
                                
                                TroopTankManager.this.characterList.toggleCell(TroopTankManager.this.selectedStrId, 1);
                                TroopTankManager.this.lastSelectedIndex = -1;

                                TroopTankManager.this.refreshTroopInfo(false); // update upper frame
                                TroopTankManager.this.refreshItemList(); // update overview panel
                            }
                        }
                    };
                    
                    String troopName = String.valueOf(summonTroopSnList[i]);
                    CharacterSlot2 characterSlot = new CharacterSlot2(this.characterList, troopName, 120.0F, 100.0F, touchData, false);
                    characterSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120.0F, 103.0F);
                    troopGroups.add(characterSlot);
	                this.characterList.layoutCells(troopGroups);
            	}
            	
            } else {
            	for (int i = 0; i < this.getTroopSnList().length; i++) {
	                int troopID = UserData.getTroopInfoID(this.getTroopSnList()[i]);
	                long troopSN = this.getTroopSnList()[i];
	                this.addListItem(null, troopID, this.listMode, troopSN, true, -1, -1);
            	}
            }

            if (this.tabType == 0) {
            }

            // Layout runs once more after all slots are added, then the cell named after the
            // selection is highlighted. Owned slots are named by serial number and summon slots by
            // index, which matches what selectedTroopSN holds in each mode.
            this.characterList.layoutCells(troopGroups);
            this.characterList.toggleCell(String.valueOf(this.getSelectedTroopSN()), 1);

            // Only category 3 has the mode buttons, which switch between owned and summon mode.
            if (tabType == 3) {
            	MenuButtonBuilder findOwnerLayout = new MenuButtonBuilder();
            	findOwnerLayout.init(characterListContainer, "Atlas_Common", "style1_button12_c5_click",
            			"style1_button12_c5_disable", 150, 50, 10);
            	findOwnerLayout.setPositionZ(1100, 75, 16);
            	findOwnerLayout.setLabelPosition(0, 0);
                // menu buttons
                findOwnerLayout.addButton(TextStore.getWord(10032), "font_20_border", false, new ClickListener() {
                	@Override
                	public void clicked(InputEvent event, float x, float y)
                    {
						// With no owned tanks the owned button only shows message 48011, and while
						// already in owned mode it does nothing. Otherwise it switches back to
						// owned mode, reloads the lists, selects the first entry or -1, and
						// rebuilds all three panels.
						if (TroopTankManager.this.getTroopSnList().length > 0) {
							if (!TroopTankManager.this.isOwnedMode) {
								TroopTankManager.this.isOwnedMode = !TroopTankManager.this.isOwnedMode;
								
								TroopTankManager.this.tabType = 3;
								TroopTankManager.this.tabIndex = 3;
								TroopTankManager.this.refreshTroopData(0, TroopTankManager.this.tabIndex);
								
								if (TroopTankManager.this.getTroopSnList().length < 1) {
									TroopTankManager.this.setSelectedTroopSN(-1);
									TroopTankManager.this.showTroopInfo(TroopTankManager.this.getSelectedTroopSN(), false);  
								} else {
									TroopTankManager.this.setSelectedTroopSN(TroopTankManager.this.getTroopSnList()[0]);
									TroopTankManager.this.showTroopInfo(TroopTankManager.this.getTroopSnList()[0], false);
								}
								
								TroopTankManager.this.showItemList(TroopTankManager.this.getSelectedTroopSN(), true);
								TroopTankManager.this.showCharacterList(TroopTankManager.this.isInteractive);
								
							}
						} else {
							PopupManager.instance.showMessageWithCallback(TextStore.getMessageInfo(48011), null, 0, 0);
						}
                    }
                });
                
                // summon troop
                findOwnerLayout.addButton(TextStore.getWord(10033), "font_20_border", false, new ClickListener() {
                	@Override
                	public void clicked(InputEvent event, float x, float y)
                    {
						// The summon button works only from owned mode, so tapping it again inside
						// summon mode does not flip the mode back.
						if (TroopTankManager.this.isOwnedMode) {
							TroopTankManager.this.toggleSummonMode();
						}
                    }
                });
                
                // set selection
                if (troopSelected) {
                	findOwnerLayout.select(0);
                } else {
                	findOwnerLayout.select(1);
                }
            }
        }

    }
    
    /**
     * Returns the used tank's serial number if it appears in the owned list, otherwise -1. Every
     * match gives the same value, so further matches do not change the result.
     */
    private long findUsedTroopSn() {
    	long troopSn = -1;
    	for (int i = 0; i < this.getTroopSnList().length; i++) {
    		if (UserData.usedTankData.getTankSN() == this.getTroopSnList()[i]) {
            	troopSn = UserData.usedTankData.getTankSN();
            }
    	}
    	return troopSn;
    }
    
    /**
     * Switches to summon mode. It reloads both lists and, when there is nothing to summon, returns
     * early with isOwnedMode unchanged. Otherwise it flips the mode, selects the first summon
     * entry and rebuilds the panels. With isInteractive true the strip is rebuilt with false,
     * which highlights the summon button.
     */
    public void toggleSummonMode() {
    	this.tabType = 3;
		this.tabIndex = 3;

    	this.refreshTroopData(0, this.tabIndex);
    	if (summonTroopSnList == null || summonTroopSnList.length == 0) return;
    	
    	this.isOwnedMode = !this.isOwnedMode;
    	
    	this.setSelectedTroopSN(summonTroopSnList[0]);
    	this.showTroopInfo(summonTroopSnList[0], false);
    	
    	this.showItemList(this.getSelectedTroopSN(), true);
		this.showCharacterList(isInteractive ? false : true);
    }

    /**
     * Removes the right panel. Unless the screen is locked, and while isItemListVisible is set, it
     * rebuilds the panel for the current selection through showItemList.
     */
    public void refreshItemList()
    {
    	if (this.itemListContainer != null)
        {
            this.itemListContainer.getActor().remove();
            this.itemListContainer.dispose();
            this.itemListContainer = null;
        }

        if (!this.isLocked)
        {
            this.itemListContainer = new UiContainer(this.stage, "troopContainerItemList");
            this.itemListContainer.setBounds(620.0F, 160, 660, 410);
            if (this.isItemListVisible)
            {
                this.showItemList(this.getSelectedTroopSN(), true);
            }
        }

    }

    /**
     * Appends one owned-tank slot to troopGroups for listMode 0; any other mode adds nothing. The
     * slot is named by its serial number so toggleCell can find it. It is not laid out here,
     * because showCharacterList calls layoutCells after its loop.
     */
    public void addListItem(Item item, int charType, int listMode, long troopSn, boolean status, int index, int idx)
    {
        String troopName = String.valueOf(charType);

        switch (listMode)
        {
            case 0:
                TouchData touchData = new TouchData(troopName, 0, troopSn)
                {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                    {
                        System.out.println("######## ListItem Down #########  strId=" + this.getText());
                        this.setOffsetX(x);
                        this.setOffsetY(y);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                    {
                        // handle when selected a new character
                    	if (Math.abs(this.getOffsetX() - x) < 10.0F && Math.abs(this.getOffsetY() - y) < 10.0F && TroopTankManager.this.getSelectedTroopSN() != this.getTime())
                        {
                            TroopTankManager.this.lastSelectedStrId = this.getText(); 
                            TroopTankManager.this.setSelectedTroopSN(this.getTime());
                            TroopTankManager.this.selectedStrId = String.valueOf(this.getTime());
                            
                            if (TroopTankManager.this.characterList == null) {
                            	TroopTankManager.this.characterList = (ScrollGrid)TroopTankManager.this.characterListContainer.getMEntity("mListCharacter");
                            }
                            
                            TroopTankManager.this.characterList.toggleCell(TroopTankManager.this.selectedStrId, 1);
                            TroopTankManager.this.lastSelectedIndex = -1;

                            TroopTankManager.this.refreshTroopInfo(false); // update upper frame
                            TroopTankManager.this.refreshItemList(); // update overview panel
                        }
                    }
                };
                
                String troopName1 = String.valueOf(troopSn);
                CharacterSlot2 characterSlot = new CharacterSlot2(this.characterList, troopName1, 120.0F, 100.0F, touchData, true);
                characterSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 120.0F, 103.0F);
                troopGroups.add(characterSlot);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the exp potion popup on its own stage named expStage, with the tank's level, name, exp
     * gauge and one slot per potion in the inventory. Any previous popup and its stage are
     * destroyed first, which lets the success callback reopen the popup to show the new values.
     */
    public void showExpPotionPopup(final long troopSN)
    {
        final int troopID = UserData.getTroopInfoID(troopSN);

        if (this.expPotionContainer != null)
        {
            this.expPotionContainer.getActor().remove();
            this.expPotionContainer.dispose();
            this.expPotionContainer = null;
            StageManager.destroyStageNamed("expStage");
        }

        // A separate stage with a fixed 1280 by 730 viewport keeps the popup above the main screen
        // and takes its input until it is destroyed.
        final Stage expStage = new Stage(new StretchViewport(1280.0F, 730.0F));
        StageManager.pushStage(expStage, "expStage");
        this.expPotionContainer = new UiContainer(expStage, "popupExpPotion");
        this.expPotionContainer.setBounds(0f, 0f, 1280, 730);
        SkinImage blurBackground = new SkinImage("backgroundBlur", this.expPotionContainer, "Atlas_Common", "background_Blur", 0.0F, 0.0F, 1280f, 730f);
        this.expPotionContainer.addActor(blurBackground);
        FrameContainer accContainer = new FrameContainer(this.expPotionContainer, "containerUseExpPotion");
        accContainer.setPosition(340.0F, 41.0F);
        accContainer.buildPanel(576, 639);
        this.expPotionContainer.addActor(accContainer);
        
        String troopName = ChtDataManager.getCharacterName(troopID);
        // The grade and level are captured for the potion check. The popup is rebuilt after every
        // successful use, so each click sees the values from the latest rebuild.
        final int awakeGrade = TroopManager.getTroopInfoInt(troopSN, 16);
        final int charLevel = TroopManager.getTroopInfoInt(troopSN, 0);
        int needExpCharExp = TroopManager.getTroopInfoInt(troopSN, 14);
        
        // The gauge's maximum is the need-exp of the current level, and its value is field 14, the
        // same pair used in the left panel.
        int ratio = ChtDataManager.getNeedExp(charLevel);
        
        accContainer.addActor(new SkinImage("background", accContainer, "Atlas_Common", "style1_row2", 15.0F, 433.0F, 546.0F, 168.0F));
        accContainer.addActor(new SkinImage("background", accContainer, "Atlas_Common", "deco_row", 30.0F, 450.0F, 516.0F, 140.0F));
        accContainer.addActor(new SkinImage("style1_bg2_a80", accContainer, "Atlas_Common", "style1_bg2_a80", 15.0F, 15.0F, 547.0F, 412.0F));

        // The close button and the back key both destroy expStage; only the close path also
        // removes the container from its parent before disposing it.
        accContainer.addCloseButton(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if (TroopTankManager.this.expPotionContainer != null)
                {
                	TroopTankManager.this.expPotionContainer.getActor().remove();
                	TroopTankManager.this.expPotionContainer.dispose();
                	TroopTankManager.this.expPotionContainer = null;
                }

                StageManager.destroyStage(expStage);
            }
        });
        StageManager.addBackKeyListener(expStage, new NamedAction() {
            @Override
            public void execute() {
            	if (TroopTankManager.this.expPotionContainer != null) {
                    TroopTankManager.this.expPotionContainer.dispose();
                    TroopTankManager.this.expPotionContainer = null;
                }
                StageManager.destroyStage(expStage);
            }
        });
        SkinImage titleBar = null;
        
        titleBar = new SkinImage("background", accContainer, "Atlas_Common", "style1_bg_title", 254.0F, 633.0F, Align.center);
        titleBar.setBounds(254.0F, 630.0F, 480.0F, 50.0F, Align.center);
        accContainer.addActor(titleBar);
        accContainer.addActor(new LabelActor("labelTitle", accContainer, TextStore.getWord(10037), "skinFont", "font_20", Color.WHITE, 254.0F, 630.0F, Align.center));

        String icon = String.valueOf(troopID);
        final TouchData touchData = new TouchData(icon)
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                if (Math.abs(this.getOffsetX() - x) < 10.0F && Math.abs(this.getOffsetY() - y) < 10.0F)
                {
                }

            }
        };
        CharacterSlot2 slot = new CharacterSlot2(accContainer, String.valueOf(troopSN), 120.0F, 100.0F, touchData, true);
        slot.setBounds(47.0F, 459.0F, 110.0F, 90.0F);
        accContainer.addActor(slot);
        accContainer.addActor(new SkinImage("background", accContainer, "Atlas_Common", "bg_lvename", 337.0F, 530.0F, Align.center));
        accContainer.addActor(new LabelActor("labelLevel", accContainer, "Lv " + charLevel, "skinFont", "font_22", ColorUtil.rgb(255.0F, 212.0F, 0.0F), 200.0F, 530.0F, Align.left));
        accContainer.addActor(new LabelActor("labelName", accContainer, troopName, "skinFont", "font_22", Color.WHITE, 285.0F, 530.0F, Align.left));
        accContainer.addActor(new SkinImage("backgroundExpIcon", accContainer, "Atlas_Common", "style1_label_exp", 196.0F, 480.0F, Align.center));
        accContainer.addActor(new ProgressBar("gaugeExp", accContainer, "Atlas_Common", "style1_progressbarbg", 228.0F, 468.0F, 294.0F, 22.0F, "style1_progressbar_value", 230.0F, 470.0F, 290.0F, 18.0F, needExpCharExp, ratio));

        final ArrayList<Consumables> troop_acc_list = InventoryManager.getInventoryExpPotionList();
        // Slots fill from the top down in steps of 100 pixels: the first four potions get y 320,
        // 220, 120 and 20, and a fifth would get y -80.
        int slotRow = 3;
        for (int i = 0; i < troop_acc_list.size(); i++) {
        	
        	final String tempID = String.valueOf(troop_acc_list.get(i).getItem_id());
        	final long potionSn = troop_acc_list.get(i).getIndex();
            final int etcValue1 = troop_acc_list.get(i).etcValue1;

            ClickListener troopSlotListener = new ClickListener() {
            	@Override
            	public void clicked(InputEvent event, float x, float y)
            	{
	            	// A potion is refused with message 41030 when checkTroopLevel rejects the
	            	// captured grade and level. Otherwise the potion's serial number is used on
	            	// the selected tank.
	            	if (!ChtDataManager.checkTroopLevel(awakeGrade, charLevel)) {
            			PopupManager.instance.showMessage(TextStore.getMessageInfo(41030));
            		} else {
            			TroopTankManager.this.expPotionContainer.setTouchable(Touchable.disabled);
            			IndicatorManager2.instance.show();
		                TroopTankManager.this.expPotionContainer.setTouchable(Touchable.enabled);

            			final UseItemRequest req = new UseItemRequest(potionSn, TroopTankManager.this.getSelectedTroopSN());
		                
            			req.setOnNetworkResultListener(new ResponseCallback() {

		    				@Override
		    				public void onComplete(DtoResponse res) {
		    					if (NetworkQueue.isFailed(res))
		    					{
		    						IndicatorManager2.instance.dismiss();
		    						PopupManager.instance.showResponseDialog(res, null, 0, 0);
		    					}
		    					else
		    					{
		    						// After setData, the panels and the popup itself are rebuilt.
		    						// The level-up spine is added only after showExpPotionPopup
		    						// has replaced expPotionContainer, so it lands on the new
		    						// popup, and it disposes itself when its completion listener
		    						// runs.
		    						ResUseItem buffer = (ResUseItem) res;
		    	                	buffer.setData();
		    	                	TroopTankManager.this.refreshTroopInfo(false);
		    	        			TroopTankManager.this.showCharacterList(true);
		    	        			if (TroopTankManager.this.isItemListVisible) {
		    	                        TroopTankManager.this.showItemList(troopSN, true);
		    	                    }
		    	        			TroopTankManager.this.showExpPotionPopup(TroopTankManager.this.getSelectedTroopSN());
		    	        			if (buffer.plusLevel > 0)
		    	                    {
		    	                        final UnitWidget levelupEffect = new UnitWidget("spineUIUnitLevelUp", TroopTankManager.this.stage, 90010, 443.0F, 550.0F, 1.0F);
		    	                        levelupEffect.showAnimation("levelup", false);
		    	                        levelupEffect.setPalette(new CompletionListener()
		    	                        {
		    	                            @Override
		    	                            public void onComplete()
		    	                            {
		    	                            	levelupEffect.dispose();
		    	                            }
		    	                        });
		    	                        // Auto-remove is turned off, so the spine is cleaned up
		    	                        // only by the dispose call in its completion listener.
		    	                        levelupEffect.setAutoRemove(false);
		    	                        TroopTankManager.this.expPotionContainer.addActor(levelupEffect);
		    	                    }
		    	        			IndicatorManager2.instance.dismiss();
		    					}
		    				}
		    		    	
		    		    });
		                
		                // The indicator is shown before the request is queued. Both the failure
		                // branch and the success branch dismiss it when the reply arrives.
		                IndicatorManager2.instance.show();
		    	        NetworkQueue.enqueue(req);

            		}
            	}
                
            };
            
            ItemSlotView potionSlot = new ItemSlotView(expPotionContainer, tempID);
            potionSlot.setItem(troop_acc_list.get(i), troopSlotListener);
            potionSlot.setBounds(23, slotRow * 100 + 20, 526.0f, 100);
            slotRow -= 1;
            accContainer.addActor(potionSlot);
        }

    }
    
    /**
     * Equips the first owned tank for the tutorial. It reads index 0 directly, so the owned list
     * must hold at least one entry. Like the equip button, it sends status 1 and records the used
     * tank from the reply.
     */
    public void useTutorialTank() {
    	this.setSelectedTroopSN(this.getTroopSnList()[0]);
		SetTankStatusRequest req = new SetTankStatusRequest(getSelectedTroopSN(), 1);
		req.setOnNetworkResultListener(new ResponseCallback() {
					
					@Override
					public void onComplete(DtoResponse res) {
						if (NetworkQueue.isFailed(res)) {
		                    IndicatorManager2.instance.dismiss();
		                    // A failure whose status text contains USER still moves the tutorial
		                    // on. Other failures show the response dialog, and its callback calls
		                    // reviveCircle while a forced tutorial is still running.
		                    if(res.getStatus().contains("USER")) {
		                        TutorialManager.Next();
		                    }
		                    else
		                    {  
		                        ActionCallback callback = new ActionCallback()
		                        {
		                            @Override
		                            public void run()
		                            {
		                                if(TutorialManager.isContinueForceTutorial()) {
		                                    Logger.log("error  at  TUTORIAL_QUEST_INDEX_SOULSTONE_OPEN");
		                                    TutorialManager.reviveCircle();
		                                }
		                            }
		                        };
		                        PopupManager.instance.showResponseDialog(res, callback, 0, 0);
		                    }
		                } else {

		                	// On success the used tank is recorded and the panels are rebuilt
		                	// before the tutorial moves to its next step.
		                	ResSetTankStatus buffer = (ResSetTankStatus) res;
		            		UserData.usedTankData.setTankSN(buffer.TankStatusData.getTankSN());
		            		UserData.usedTankData.CharCode = buffer.TankStatusData.CharCode;
		            		
		            		TroopTankManager.this.refreshTroopInfo(false);
	    	                TroopTankManager.this.refreshItemList();
	    	                TroopTankManager.this.showCharacterList(true);
	    			        TutorialManager.Next();
		            	}
					}
				});
		NetworkQueue.enqueue(req);
    }

    /**
     * Sets the listener that release notifies with onDone once the screen has been torn down.
     */
    public void setListener(com.talsano.mysticheroes.google.arena.popup.TroopManager.Callback listener)
    {
        this.listener = listener;
    }

    /**
     * No work is done when the stage callback reports a close or a refresh; the screen's teardown
     * is done by release.
     */
    @Override
    public void onClose()
    {
    }

    @Override
    public void onRefresh()
    {
    }
}
