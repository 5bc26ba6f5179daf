/*
 * Shows a full-screen popup on its own stage where the player picks one hero from a fixed list of
 * character ids and claims a mail reward with that hero. The constructor loads the popup atlas and
 * font, pushes the stage, builds the frame, fills the right-hand grid with one cell per id, and
 * then preselects the first id. A cell tap, or the preselect, redraws the left panel's spine
 * animation and stat summary and records the chosen code in selectedCharCode. The OK button passes
 * that code to the mail screen, and close then tears down the stage and unloads the atlas.
 */
package com.talsano.mysticheroes.google.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.mail.MailBoxScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.StatDisplay;
import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;

public class HeroChoicePopup {
    /**
     * Position offsets added to the base spine point (300, 150) when a hero fields several units.
     * The row is picked by troopSize - 2, so the rows cover troop sizes two to five, and each row
     * holds one pair per unit. For troopSize 3, unit 1 lands at (-50 + 300, -5 + 150) = (250,
     * 145).
     */
    private static final int[][][] spineOffsets =
            new int[][][]{
                    {{70,  8}, {-30, -10}},                      // 2
                    {{20, 10}, {-50, -5}, {90, -10}},           // 3
                    {{0, 10}, {120,  0}, {-60, -5}, { 60, -25}}, // 4
                    {{-40, 10}, { 60,  0}, {-90, -5}, {120, -15}, { 10, -25}}, // 5
            };
    private Stage stage2;
    private UiContainer mainContainer;
    private FrameContainer popupContainer;
    private UiContainer leftContainer, rightContainer;
    private UiContainer characterContainer;
    private ScrollGrid heroList;
    /**
     * Character code sent to the mail screen on OK. It is the CharCode of the entry last shown:
     * set by selectFirstCharacter during construction, then by every cell tap.
     */
    private int selectedCharCode;
    private int popupWidth = 1260, popupHeight = 720;
    
    /**
     * Keys into StaticTables.charBaseInfo for the heroes offered, in grid order; index 0 is the
     * one preselected.
     */
    private int[] charIds = {3, 28, 29, 42, 54, 71, 72, 81, 82, 83, 84};
    
    
    private MailDto mail;
    private MailBoxScreen mailController;

    /**
     * The order matters. The assets are registered before any widget looks up the Atlas_HeroPopup
     * skin, and mainContainer must exist before buildPopup attaches the frame to it.
     */
    public HeroChoicePopup(MailDto mail,MailBoxScreen mailController) {
        
        this.mail = mail;
        this.mailController = mailController;
        
        loadAssets();
        buildMainContainer();
        buildPopup();
    }

    public void loadAssets() {
        SkinManager skinMgr = SkinManager.getInstance();
        
        skinMgr.addSkinWithAtlas(
                "Atlas_HeroPopup", 
                AssetLoadManager.getTextureAtlas("uiImgCanvers2/Atlas_HeroPopup.atlas")
        );
        
        skinMgr.addResource(
                "skinFont", 
                "font_18_shadow", 
                AssetLoadManager.getSizedBorderFont(18, "GodoM", 1, Color.BLACK)
        );
    }

    /**
     * Reached from the back key, the header close button and OK. The null check makes a second
     * call skip the container teardown, while the skin removal, atlas unload and stage destruction
     * by name run on every call.
     */
    public void close() {
        if(mainContainer != null) {
            mainContainer.dispose();
            mainContainer.removeAll();
            mainContainer = null;
        }
        
        SkinManager.getInstance().removeSkin("Atlas_HeroPopup");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers2/Atlas_HeroPopup.atlas");
        StageManager.destroyStageNamed("MHeroChoice");
    }

    /**
     * Creates a stage with the game's viewport and registers it as MHeroChoice, the name that
     * close and the OK guard look up. The back key on this stage closes the popup.
     */
    public void buildMainContainer() {
        stage2 = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage2, "MHeroChoice");
        StageManager.addBackKeyListener(stage2, new NamedAction(){
            @Override
            public void execute() {
                close();
            }
        });

        mainContainer = new UiContainer(stage2, "mainContainer");
        mainContainer.setBounds(0,  0,  MainGame.viewWidth,  MainGame.viewHeight);

        SkinImage blackBg = new SkinImage("blackBG",  mainContainer, "Atlas_Common", "blackBG", 0f, 0f, MainGame.viewWidth, MainGame.viewHeight);
        mainContainer.addActor(blackBg);
    }

    public void buildPopup() {
        popupContainer = new FrameContainer(mainContainer, "backContainer");
        popupContainer.buildStageFrameAlt(popupWidth, popupHeight, 0);
        // Align.center makes the given point the frame's centre, so the 1260 by 720 frame sits in
        // the middle of the view.
        popupContainer.setBounds(MainGame.viewWidth / 2,  MainGame.viewHeight / 2,  popupWidth, popupHeight, Align.center);
        popupContainer.addHeaderBarAlt("5성 영웅 선택", Align.center);
        popupContainer.addSmallCloseButton(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        mainContainer.addActor(popupContainer);
        
        TextButtonWidget okButton = new TextButtonWidget(
                TextStore.getWord(5412),  "btnOK", popupContainer, 
                "Atlas_Common", "skinFont",  "btn_BuyItem",  "btn_BuyItem_click",  "btn_BuyItem",  "font_20_border",  Color.WHITE,  Color.WHITE,
                0f, 0f,  248f,  60f, 0f, -4f, false, new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Ignores the tap while another stage, such as the detail stat popup, sits
                        // above this one. Confirm runs before close so the choice is sent before
                        // the stage is destroyed.
                        if(!StageManager.isTopStage("MHeroChoice")) return;
                        confirmSelection();
                        close();
                    }
                }
        );
        // Centres the button horizontally on the frame, with its centre 55 units up from the
        // frame's bottom.
        okButton.setPosition(popupContainer.getWidth()/2, 55, Align.center);
        popupContainer.addActor(okButton);
        
        
        buildLeftPanel();
        buildRightPanel();
        selectFirstCharacter();
    }

    public void buildLeftPanel() {
        leftContainer = new UiContainer(popupContainer, "leftContainer");
        leftContainer.setBounds(35, 95, 586, 538);
        popupContainer.addActor(leftContainer);
        SkinImage backImage = new SkinImage("back", leftContainer, "Atlas_HeroPopup", "choice_back",  0f,  0f,  586f,  538f);
        leftContainer.addActor(backImage);
    }
    
    public void buildRightPanel() {
        rightContainer = new UiContainer(popupContainer, "rightContainer");
        // Starts 10 past the frame's midpoint; with the 1260-wide frame that is x 640. This leaves
        // a 19-unit gap after the left panel, which ends at 35 + 586 = 621.
        rightContainer.setBounds(popupContainer.getWidth()/2+10, 95, 586, 538);
        popupContainer.addActor(rightContainer);
        SkinImage rbackImage = new SkinImage("back", rightContainer, "Atlas_HeroPopup", "list_back",  0f,  0f,  586f,  538f);
        rightContainer.addActor(rbackImage);
        
        heroList = new ScrollGrid("list", rightContainer, 999, 4, 20, 
                "Atlas_Common", "wingFrame", 5, 10, 570, 520, 141, 113, 2, 1f, 1, 1);
        rightContainer.addActor(heroList);

        ArrayList<Group> list = new ArrayList<>();
        list.clear();
        
        // One cell per charIds entry. The cell name is the code and grade joined as strings, so
        // code 28 at grade 5 gives "285". The same string is later passed to toggleCell, so the
        // name and the toggle key must be built the same way here and in selectFirstCharacter.
        for (int i = 0; i < charIds.length; i++) {
            final CHAR_BASE_INFO.CharBaseInfo charInfo = StaticTables.charBaseInfo.get(charIds[i]);
            
            
            String charCodeStr = String.valueOf(charInfo.CharCode);
            String gradeStr = String.valueOf(ChtDataManager.getCharacterGrade(charInfo.CharCode));
            final String key = charCodeStr+gradeStr;
            
            HeroChoiceItem item = new HeroChoiceItem(heroList, charCodeStr+gradeStr, charInfo, 
                    new ClickListener() {
                        public void clicked(InputEvent event, float x, float y) {
                            
                            // 셀 선택 처리
                            heroList.toggleCell(key, 0);
                            // showCharacter runs before showCharacterInfo because it clears
                            // characterContainer, which the info labels are added to; the reverse
                            // order would wipe the info just drawn.
                            showCharacter(charInfo);
                            showCharacterInfo(charInfo);
                            selectedCharCode = charInfo.CharCode;
                        }
                }
            );
            
            item.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 138f, 113f);
            
            list.add(item);
        }

        // Lays the full cell list out in one call after the loop, then validates the scroll and
        // resets its offset to 0 so the list opens at its starting position.
        heroList.layoutCells(list);
        heroList.validateScroll();
        heroList.setScrollY(0f);
    }

    /**
     * Mirrors the cell click handler for charIds[0], so the popup opens with a hero shown and
     * selectedCharCode set. It toggles a cell in heroList, so it must run after buildRightPanel
     * has filled the grid.
     */
    public void selectFirstCharacter() {
        final CHAR_BASE_INFO.CharBaseInfo firstInfo = StaticTables.charBaseInfo.get(charIds[0]);
        String charCodeStr = String.valueOf(firstInfo.CharCode);
        String gradeStr = String.valueOf(ChtDataManager.getCharacterGrade(firstInfo.CharCode));

        heroList.toggleCell(charCodeStr+gradeStr, 0);
        showCharacter(firstInfo);
        showCharacterInfo(firstInfo);
        selectedCharCode = firstInfo.CharCode;
    }

    /**
     * The container is created only the first time, found by its entity name on leftContainer, and
     * reused afterwards. removeAll then clears every spine and info widget left from the previous
     * hero.
     */
    public void showCharacter(CHAR_BASE_INFO.CharBaseInfo info) {
        if(leftContainer.getMEntity("characterContainer") == null) {
            characterContainer = new UiContainer(leftContainer, "characterContainer");
            characterContainer.setBounds(0, 0, 586, 538);
            leftContainer.addActor(characterContainer);
        }

        characterContainer.removeAll();

        // Each UnitWidget is built from the value getChtData returns for argument 2, and
        // getEntryCount decides how many spines are drawn.
        int charCode = info.CharCode, chtData = ChtDataManager.getChtData(charCode, 2);
        int troopSize = ChtDataManager.getEntryCount(charCode);

        float zoom;

        // 목록 3에 속한 캐릭터는 spine 크기 0.75배
        if(TroopManager.isTroopInList(3, charCode)) zoom = 0.75f;
        else zoom = 1;

        // A single unit is drawn at the base point. Several units are spread around it using the
        // spineOffsets row for that count, all with the same zoom and a looping standing
        // animation.
        if(troopSize == 1) {
            UnitWidget spine = new UnitWidget("spineTroop", characterContainer, chtData, 300, 150);
            spine.setScale(zoom);
            spine.showAnimation("standing", true);
            characterContainer.addActor(spine);
        } else {
            for (int i = 0; i < troopSize; i++) {
                UnitWidget spine = new UnitWidget("spineTroop"+i, characterContainer, chtData, spineOffsets[troopSize-2][i][0] + 300, spineOffsets[troopSize-2][i][1] + 150);
                spine.setScale(zoom);
                spine.showAnimation("standing", true);
                characterContainer.addActor(spine);
            }
        }
    }

    /**
     * Adds to characterContainer, which showCharacter has just cleared, so it must run after
     * showCharacter. The left box lists the name, job and both weapons; the right box lists four
     * captions with values taken from charStat through slotRules.
     */
    public void showCharacterInfo(CHAR_BASE_INFO.CharBaseInfo info) {
        int charCode = info.CharCode;
        int grade = ChtDataManager.getCharacterGrade(charCode);
        float[] charStat = ChtDataManager.getCharacterStatusForUI(charCode, false, grade);
        // Index 0 is shown as the job, and indexes 1 and 2 as the main and sub weapons, so the
        // returned array needs at least three entries.
        String[] charInfotext = ChtDataManager.getChtInfoText(charCode, 1);
        SkinImage leftBack = new SkinImage("leftBack",  characterContainer, "Atlas_Common", "style1_border_s2", 10, 5f, 150f,  130f);
        characterContainer.addActor(leftBack);
        
        String awakeRegion = ItemUiFactory.getClassIconName(charCode, grade);
        SkinImage awakeStarIcon = new SkinImage("awakeStar",  stage2, "Atlas_Common", awakeRegion, 20,  125);
        awakeStarIcon.getActor().setTouchable(Touchable.disabled);
        awakeStarIcon.setScale(1.3f);
        
        characterContainer.addActor(awakeStarIcon);
        LabelActor nameLabel = new LabelActor("labelSoulStone", characterContainer, ChtDataManager.getCharacterName(charCode), "skinFont", "font_22", Color.WHITE, 20, 105, Align.left );
        characterContainer.addActor(nameLabel);

        // The job and weapon labels sit a fixed distance below the name label: 20, 45 and 70
        // units.
        LabelActor jobLabel = new LabelActor("labelTroopJob", characterContainer, TextStore.getWord(10084) + ": " + charInfotext[0], "skinFont", "font_18_border", ColorUtil.rgb(228f, 209f, 184f), 20, nameLabel.getY()-20, Align.left );
        characterContainer.addActor(jobLabel);
        LabelActor mainWeaponLabel = new LabelActor("labelTroopMainWeapon", characterContainer, TextStore.getGearInfo(30000, 0) + ": " + charInfotext[1], "skinFont", "font_18_border", ColorUtil.rgb(228f, 209f, 184f), 20, nameLabel.getY()-45, Align.left );
        characterContainer.addActor(mainWeaponLabel);
        LabelActor subWeaponLabel = new LabelActor("labelTroopSubWeapon", characterContainer, TextStore.getGearInfo(30000, 1) + ": " + charInfotext[2], "skinFont", "font_18_border", ColorUtil.rgb(228f, 209f, 184f), 20, nameLabel.getY()-70, Align.left );
        characterContainer.addActor(subWeaponLabel);
        // The left box is resized to the widest of the four labels' preferred widths plus 20
        // padding; its height stays 130. For example, widths 120, 180, 150 and 160 give 200.
        leftBack.setSize(
                Math.max(
                        Math.max(
                                Math.max(nameLabel.getLabel().getPrefWidth(),  jobLabel.getLabel().getPrefWidth()), 
                                    mainWeaponLabel.getLabel().getPrefWidth()), 
                                    subWeaponLabel.getLabel().getPrefWidth()
                        )+20, 
                130);

        SkinImage rightBack = new SkinImage("rightBack",  characterContainer, "Atlas_Common", "style1_border_s2", 430, 5f, 150f,  130f);
        characterContainer.addActor(rightBack);

        // The captions sit at x 440 with rows 25 apart, running from y 100 down to y 25.
        for(int i= 0; i<4; i++) {
            LabelActor infoLabel = new LabelActor("labelInfo"+i, characterContainer,
                    TextStore.getStatusInfo(21000, i, false), "skinFont", "font_16_border", Color.WHITE, 440, 100-(i*25),Align.left );
            characterContainer.addActor(infoLabel);
        }

        for(int i= 0; i<4; i++) {
            // slotRules[i][1] picks which charStat entry fills row i. The value is cast to int, so
            // 152.8 shows as 152.
            int slotStatIndex = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
            // Right-aligned at x 560, so the values end at the same edge whatever their digit
            // count.
            LabelActor statLabel = new LabelActor("labelStatInfo"+i, characterContainer, String.valueOf((int)charStat[slotStatIndex]), "skinFont", "font_16_border", ColorUtil.rgb(227f, 182f, 129f), 560, 100-(i*25),Align.right);
            characterContainer.addActor(statLabel);
        }


        
        
        // charCode and grade are effectively final locals captured by the listener, so the detail
        // popup shows the hero that was current when this button was built.
        SoundButton detailButton = new SoundButton("btnDetailStatus", characterContainer,
                "Atlas_Common", "status-info", "status-info-click", "status-info", 540, 125, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                
                showDetailStatPopup(charCode, grade);
            }
        });
        characterContainer.addActor(detailButton);
    }
    
    /**
     * Opens a second stage with a fixed 1280 by 730 stretch viewport on top of the chooser; while
     * it is the top stage, the OK button's isTopStage check ignores taps. Close and the back key
     * run the same teardown: detach the container, dispose it and destroy this stage.
     */
    private void showDetailStatPopup(int charCode,int grade) {
        final Stage stage = new Stage(new StretchViewport(1280, 730));
        StageManager.pushStage(stage, "showDetailStatPopupStage");
        final UiContainer container = new UiContainer(stage, "containerPopupMessage");
        container.setBounds(0,  0,  1280,  730);
        
        SkinImage backgroundBlur = new SkinImage("backgroundBlur",  container,
                "Atlas_Common", "background_Blur",  0f, 0f,  1280f, 730f);
        FrameContainer frame =
                new FrameContainer(container,
                    "CommonContainer");
        frame.buildPanel(850, 410);
        frame.addInnerBackground();
        
        // 640, 365 is the centre of the 1280 by 730 viewport, so the 850 by 410 frame is centred.
        frame.setPosition(640, 365, Align.center);

        

        container.addActor(backgroundBlur);
        container.addActor(frame);
        
        frame.addActor(new SkinImage("style1_title_status", frame,  
                "Atlas_Common", "style1_title_status",  24f,  401f));

        ScrollGrid troopStatList = 
            new ScrollGrid("mListTroopStat", container,  99,  1,  10, "Atlas_Common", "bg_Box06", 25, 35, 200, 300, 
                    185, 32, 10, 1f, 1, 0);
        
        ScrollGrid troopStatDetailList = new ScrollGrid("mListTroopStatDetail", container, 2, 35, 55, 850, 330, 
                400, 40);
        
        
        frame.addActor(troopStatDetailList);
        ArrayList<Group> list = new ArrayList<>();
        
        float[] charStat = ChtDataManager.getCharacterStatusForUI(charCode, false, grade);
        // One StatDisplay per slotRules row. Each is named by the row's first value and shows the
        // charStat entry selected by its second value; the list passed to layoutCells grows by one
        // cell each pass.
        for (int i = 0; i < com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules.length; i++) {
            int slotStatIndex = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
            StatDisplay s = new StatDisplay(troopStatList, String.valueOf(com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][0]));
            s.setMode(1);
            s.showStat(i, com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i], charStat[slotStatIndex], 0f);

            list.add(s);
            
            troopStatDetailList.layoutCells(list);
        }
        
        frame.addCloseButton(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                container.getActor().remove();
                container.dispose();
                StageManager.destroyStage(stage);
            }
        });
        
        StageManager.addBackKeyListener(stage, new NamedAction(){
            @Override
            public void execute() {
                container.getActor().remove();
                container.dispose();
                StageManager.destroyStage(stage);
            }
        });
        
    }

    /**
     * Hands the mail and the chosen character code to the mail screen; the OK handler calls close
     * separately afterwards.
     */
    private void confirmSelection() {
        mailController.receiveMail(mail, selectedCharCode);
    }

    /**
     * Grid cell for one hero, stacked from back to front: element background, character icon,
     * grade frame, class icon and job icon. Only the background gets the click listener; the
     * layers above have touch disabled so taps reach it.
     */
    public class HeroChoiceItem extends ItemOptionGroup {
        private int charCode, grade, itemWidth = 140, itemHeight = 110;

        public HeroChoiceItem(UiEntity parent, String itemName, CHAR_BASE_INFO.CharBaseInfo info, EventListener listener) {
            super(parent, itemName);
            
            this.charCode = info.CharCode;
            this.grade = ChtDataManager.getCharacterGrade(charCode);
            int itemIcon = ChtDataManager.getCharacterIconIndex(charCode);
            int charKind = ChtDataManager.getCharacterProperty(charCode);

            String attImgName = "";
            // Kinds 3 and 4 share the fire background.
            switch (charKind) {
                case 1: attImgName = "bg_icon_character_element_water"; break;    // 물 캐릭터
                case 2: attImgName = "bg_icon_character_element_nature"; break;    // 자연 캐릭터
                case 3: attImgName = "bg_icon_character_element_fire"; break;    // 불 캐릭터
                case 4: attImgName = "bg_icon_character_element_fire"; break;
            }

            SkinImage elementIcon = new SkinImage("sElementIcon",  stage,  "Atlas_Common", attImgName, 0f,  0f, itemWidth, itemHeight);
            elementIcon.addEventListener(listener);
            addActor(elementIcon.getActor());

            // The icon is inset by 7 and 8 and shrunk to 125 by 98, so the grade frame drawn next
            // surrounds it.
            SkinImage characterIcon = new SkinImage("iconCharacter",  stage, "chtIcon0",  itemIcon,  7f,  8f, itemWidth-15, itemHeight-12);
            characterIcon.getActor().setTouchable(Touchable.disabled);
            addActor(characterIcon.getActor());

            String gradeImage = "window_Grade"+grade;
            SkinImage gradeItemFrame = new SkinImage("itemDDi",  stage,  "Atlas_Common", gradeImage, 0f,  0f,  itemWidth,  itemHeight);
            gradeItemFrame.getActor().setTouchable(Touchable.disabled);
            addActor(gradeItemFrame.getActor());

            String awakeRegion = ItemUiFactory.getClassIconName(charCode, grade);
            SkinImage awakeStar = new SkinImage("awakeStar",  stage,  "Atlas_Common", awakeRegion, 10f,  90f);
            awakeStar.getActor().setTouchable(Touchable.disabled);
            addActor(awakeStar.getActor());

            String characterJobIcon = ChtDataManager.getCharacterJobIcon(charCode);
            SkinImage jobIcon = new SkinImage("attackTypeIcon",  stage, "Atlas_Common", characterJobIcon+"_small",  3f,  3f);
            jobIcon.setTouchable(Touchable.disabled);
            addActor(jobIcon.getActor());
        }

    }

}
