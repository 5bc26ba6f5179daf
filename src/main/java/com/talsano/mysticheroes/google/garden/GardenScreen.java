/*
 * Builds and runs the flower-garden screen: the constructor shows a loading overlay and defers
 * stage creation, atlas loading and UI construction to the next frame through postRunnable. Once
 * built, an Action attached to the main container runs every frame. It ticks the pots, spawns
 * pooled CoinDrop actors and, once harvests have built up, sends them in one batched harvestAll
 * call. The static state field switches between main and shop mode, and shop mode pauses that
 * loop. leaveGarden tears everything down in a fixed order and hands control back to the world
 * map.
 */
package com.talsano.mysticheroes.google.garden;

import com.aw.item.InventoryManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.TimeUtils;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.LoadingScreen;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.WorldMapCanvas;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.dto.stage.UserBasicDataDto;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

import java.util.ArrayList;

public class GardenScreen extends GardenPlaceholder implements StageCallback {
    /**
     * Used with integer division in updateSpawns: a draw below 80 gives quotient 0 and spawns,
     * while 80 to 99 give 1 and skip.
     */
    static final int SPAWN_CHANCE_DIVISOR = 80;
    static final int DEFAULT_FLAG = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_MAIN = 1;
    public static final int STATE_SHOP = 2;
    /**
     * Static and public, so one value is shared across instances; the update loop, the shop
     * button, the sell callback and the resume listener all read or write it.
     */
    public static int state = STATE_NONE;
    /**
     * Seconds, compared against summed frame deltas in updateSpawns.
     */
    static final float SPAWN_INTERVAL = 3.0f;
    /**
     * Seconds of quiet after the latest sale before pending harvests are sent in one batch.
     */
    static final float AUTO_SAVE_INTERVAL = 3.0f;

    /**
     * Serves as both the pool's initial capacity and maximum, and as the cap on live flowers
     * checked in updateSpawns.
     */
    static final int MAX_POOL_SIZE = 24;
    long startTime = TimeUtils.nanoTime();
    ClickListener resumeListener;
    LabelActor seedCountLabel;
    Stage stage;
    UiContainer mainContainer;
    UiContainer gardenContainer;
    UiContainer remainedContainer;
    GardenSeedShop shopScreen;
    ScrollGrid seedList;
    LabelActor titleLabel;
    LabelActor levelLabel;
    SkinImage levelBackground;
    SkinImage background;
    TextButtonWidget petLabel;
    Pool<CoinDrop> flowerPool;
    ArrayList<CoinDrop> flowers;
    PetWidget flowerSpawner;
    AnimatedSprite petHint;

    boolean initialized;
    /**
     * True while a batched harvestAll is in flight, so the update loop does not start a second one
     * before its completion clears it.
     */
    boolean dropScheduled;
    /**
     * Set once by leaveGarden so repeated back presses or clicks schedule teardown only once.
     */
    boolean leaving;
    float dropTimer;
    float spawnTimer;

    /**
     * Building is deferred to a posted runnable so the loading overlay shown here can be displayed
     * first; the runnable hides it when done.
     */
    public GardenScreen() {
        LoadingScreen.instance.show();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                state = STATE_MAIN;
                // Order matters: the containers built in buildUi need the stage, and their
                // SkinImages look up the skins registered by loadAtlases.
                createStage();
                loadAtlases();
                buildUi();
                LoadingScreen.instance.hide();
            }
        });
    }

    @Override
    public void onOpen() {
        // Re-registers the skins before the background drawable is reassigned, since that lookup
        // needs the "Atlas_Garden" skin.
        loadAtlases();
        background.setSkinDrawable("Atlas_Garden", "FD_FlowerGarden");
        // Clears the user data bar and shows it again with only the first two flags on, the same
        // layout used in main mode elsewhere.
        MainGame.getInstance().clearUserDataBar(mainContainer);
        MainGame.getInstance().showUserDataBarFlags(mainContainer, true, true, false, false);

    }

    @Override
    public void onClose() {

    }

    // 1. 스테이지 만들고 listener를 등록한다.
    public void createStage() {
        // Registers the API completion listener and marks the screen initialized before the stage
        // exists.
        scheduleLoad();
        stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStageWithListener(stage, "MFlowerGarden", this);
        // disposeScreen later calls setStagesVisible(stage, true) just before destroying the
        // stage, which reverses this call.
        StageManager.setStagesVisible(stage, false);
    }

    private void scheduleLoad() {
        GardenApi.addMainListener(new CompletionListener() {
            @Override
            public void onComplete() {
                // Runs each time GardenApi reports completion: it rebuilds the seed counter and
                // grid, then refreshes the pot slots.
                refreshRemainedLabel();
                GardenManager.refreshPotSlots();
            }
        });
        initialized = true;
    }

    private void loadAtlases() {
        // Skins are registered by name so later SkinImage lookups by "Atlas_Garden" and "seedIcon"
        // resolve; disposeScreen removes both and unloads their atlases.
        SkinManager.getInstance().addSkinWithAtlas("Atlas_Garden", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_Garden"));
        SkinManager.getInstance().addSkinWithAtlas("seedIcon", AssetLoadManager.getTextureAtlas("uiImgIcon/seedIcon"));
    }

    private void buildUi() {
        mainContainer = new UiContainer(stage, "mainContainer");
        // Fixed 1280x730 layout; every coordinate below is absolute within this space.
        mainContainer.setBounds(0, 0, 1280, 730);

        // Only the decorative widgets inside this block are guarded; the back button, listeners,
        // sub-containers and pool are created on every call.
        if (background == null) {
            background = new SkinImage("mBG", mainContainer, "Atlas_Garden", "FD_FlowerGarden", 0, 0, 1280, 730);
            mainContainer.addActor(background);

            //타이틀바
            titleLabel = new LabelActor(mainContainer, "font_34_shadow", ColorUtil.rgb(240, 186, 43), 105, (int) mainContainer.getHeight() - 58);
            titleLabel.setText(TextStore.getWord(5700));
            mainContainer.addActor(titleLabel);

            levelBackground = new SkinImage("mBG", mainContainer, "Atlas_Common", "bg_lvename", 0, 0, 500, 33);
            levelBackground.setPosition((int) (mainContainer.getWidth() * 0.26f), (int) (mainContainer.getHeight() * 0.855f), Align.center);
            mainContainer.addActor(levelBackground);
            levelLabel = new LabelActor(mainContainer, "font_17", Color.WHITE, 200, 33, Align.center);
            levelLabel.setPosition((int) (mainContainer.getWidth() * 0.24f), (int) (mainContainer.getHeight() * 0.85f), Align.center);
            levelLabel.setText(TextStore.getMessageInfo(55000));
            mainContainer.addActor(levelLabel);
            // The level plate is sized from the label's preferred width W. For W = 200 the plate
            // is 300 wide and centred at x = 228, so it spans 78 to 378, and the label is centred
            // 4 px left at x = 224. Both sit at y = (int)(730 * 0.85) = 620.
            float lvWidth = levelLabel.getLabel().getPrefWidth();
            levelBackground.setSize(100 + lvWidth, 33);
            levelBackground.setPosition(128 + (lvWidth / 2f), (int) (mainContainer.getHeight() * 0.85f), Align.center);
            levelLabel.setPosition((lvWidth / 2f) + 124, (int) (mainContainer.getHeight() * 0.85f), Align.center);

            //타이틀 밑 아래 바
            SkinImage titleBottom = new SkinImage("titleBottom", mainContainer, "Atlas_Garden", "FD_title", 65, (int) mainContainer.getHeight() - 120);
            mainContainer.addActor(titleBottom);

            //도우미 집 버튼
            SoundButton getterPetBtn = new SoundButton("getterHouse", mainContainer, "Atlas_Garden", "FD_button_info", "FD_button_info_click", "FD_button_info",
                    0, 0, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // flowerSpawner is read when the click happens, so the listener sees the
                    // PetWidget assigned near the end of buildUi even though that assignment comes
                    // after this line.
                    new PetHouseScreen(flowerSpawner, petLabel);
                }
            });
            getterPetBtn.setPosition(60, 200, Align.center);
            mainContainer.addActor(getterPetBtn);
            petLabel = new TextButtonWidget("", "getterLevel", mainContainer, "worldMapUI", "skinFont", "menu_textBox", "menu_textBox",
                    "menu_textBox", "font_18", Color.WHITE, 0, 0, null);
            petLabel.setBounds(60, 163, 60, 25, Align.center);
            petLabel.setTouchable(Touchable.disabled);
            mainContainer.addActor(petLabel);

            petHint = new AnimatedSprite("pleaseUsePet", mainContainer, "Atlas_Garden", 110, 240, 20, 25, 3, Animation.PlayMode.LOOP);
            petHint.setTouchable(Touchable.disabled);
            mainContainer.addActor(petHint);

            // With no active pet, the hint animation plays and the level tag stays hidden.
            PetData activePet = GardenManager.getActivePet();
            if(activePet != null){
                petLabel.setText("Lv. " + activePet.level);
                petLabel.setVisible(true);
            }else {
                petHint.play();
                petLabel.setVisible(false);
            }

            // Polls every frame. Once a pet becomes active it stops the hint and detaches itself;
            // returning false keeps it attached until then.
            Action action = new Action() {
                @Override
                public boolean act(float v) {
                    if(GardenManager.getActivePet() != null){
                        petHint.stop();
                        mainContainer.getActor().removeAction(this);
                    }
                    return false;
                }
            };
            mainContainer.getActor().addAction(action);
        }

        SoundButton backTowerButton = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_back_w78",
                "style1_button_back_w78_click", "style1_button_back_w78", 10, 640, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                leaveGarden();
            }
        });
        mainContainer.addActor(backTowerButton);

        //스테이지 백키 리스너 등록
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                leaveGarden();
                StageManager.removeBackKeyListener(stage);
            }
        });

        // Handed to the shop as its close handler. It restores main mode and the data bar, then
        // drops the shop reference so disposeScreen does not dispose the shop again.
        resumeListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state = STATE_MAIN;
                MainGame.getInstance().clearUserDataBar(mainContainer);
                MainGame.getInstance().showUserDataBarFlags(mainContainer, true, true, false, false);
                shopScreen = null;
            }
        };

        MainGame.getInstance().showUserDataBarFlags(mainContainer,true,true,false,false);
        buildGardenContainer();
        buildRemainedBar();

        // Invoked by each CoinDrop on a sale. Resetting dropTimer makes the batch wait a full
        // interval after the latest sale, and the incremented harvest count is what the update
        // loop checks.
        CompletionListener sellCallback = new CompletionListener() {
            @Override
            public void onComplete() {
                dropTimer = 0;
                GardenManager.incrementHarvest();
                // Builds a snapshot of the current resources with gold raised by one.
                UserBasicDataDto data = new UserBasicDataDto();
                data.Gold = UserResources.getGold() + 1;
                data.Crystal = UserResources.getCrystal();
                data.Food = UserResources.getFood();
                data.CurrentExp = UserResources.getEnergy();
                data.Level = UserResources.getCash();
                data.HeartPoint = UserResources.getHeartPoint();
                data.HonorPoint = UserResources.getHonorPoint();
                data.HeroPoint = UserResources.getHeroPoint();
                // In shop mode the snapshot is discarded, but the harvest count has already been
                // incremented above.
                if (state == STATE_MAIN) {
                    InventoryManager.setUserBasicData(data);
                    MainGame.getInstance().setUserDataFlags(true,true,false,false);
                    MainGame.getInstance().refreshUserData();
                }
            }
        };

        CompletionListener getItemCallback = new CompletionListener() {
            @Override
            public void onComplete() {
                // Runs when a CoinDrop reports an item pickup and adds one to the pet storage
                // counter.
                GardenManager.incrementPetStorage();
            }
        };

        // libGDX Pool: obtain returns a freed CoinDrop when one is available and calls newObject
        // otherwise. Once 24 objects are stored, further frees are discarded.
        flowerPool = new Pool<CoinDrop>(MAX_POOL_SIZE, MAX_POOL_SIZE) {

            @Override
            protected CoinDrop newObject() {
                return createCoin();
            }

            // The callbacks and flowerSpawner are read when each coin is built, so every coin
            // shares the same listeners.
            protected CoinDrop createCoin() {
                return new CoinDrop(mainContainer, sellCallback, flowerSpawner, getItemCallback);
            }
        };

        flowerPool.obtain();
        flowerSpawner = new PetWidget(mainContainer);
        flowers = new ArrayList<CoinDrop>();
        // Starts with no batch in flight, so the first pending harvests can be sent.
        dropScheduled = false;
    }

    /**
     * Releases pots, then skins and atlases, then the shop if still open. The containers follow
     * with the two children before their parent. The stage is destroyed last, after its visibility
     * is restored.
     */
    public void disposeScreen(){
        GardenManager.disposePots();
        SkinManager.getInstance().removeSkin("Atlas_Garden");
        AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_Garden");

        SkinManager.getInstance().removeSkin("seedIcon");
        AssetLoadManager.unloadTextureAtlas("uiImgIcon/seedIcon");

        if(shopScreen != null) {
            shopScreen.disposeShop();
        }

        if(remainedContainer != null){
            // Each container is detached from its parent before being disposed and nulled; the
            // null checks make repeated calls harmless for these fields.
            if(remainedContainer.getActor() != null)
                remainedContainer.getActor().remove();
            remainedContainer.dispose();
            remainedContainer = null;
        }

        if(gardenContainer != null){
            if(gardenContainer.getActor() != null)
                gardenContainer.getActor().remove();
            gardenContainer.dispose();
            gardenContainer = null;
        }

        if(mainContainer != null){
            if(mainContainer.getActor() != null)
                mainContainer.getActor().remove();
            mainContainer.dispose();
            mainContainer = null;
        }

        StageManager.setStagesVisible(stage, true);
        StageManager.destroyStage(stage);
    }

    private void buildGardenContainer() {
        // loadPots must run before setupPots in addGardenActors. addUpdateAction needs
        // mainContainer, so this method must follow its creation.
        state = STATE_MAIN;
        GardenManager.loadPots();
        gardenContainer = new UiContainer(stage, "mainGardenContainer");
        gardenContainer.setSize(980, 430);
        // 980x430 centred at (640, 415), so it spans x 150 to 1130 and y 200 to 630 in the main
        // layout.
        gardenContainer.setPosition(640, 415, Align.center);
        mainContainer.addActor(gardenContainer);
        addGardenActors();
        addUpdateAction();
    }

    private void addGardenActors() {
        GardenManager.setupPots(stage, gardenContainer);
    }

    private void buildRemainedBar() {
        //그리드 리스트
        remainedContainer = new UiContainer(stage, "remainedContainer");
        remainedContainer.setSize(1253, 160);
        remainedContainer.setPosition(640, 80, Align.center);
        mainContainer.addActor(remainedContainer);

        SkinImage invenBG = new SkinImage("invenBG", remainedContainer, "Atlas_Common", "blackBG",
                0, 0, 1280, (int)remainedContainer.getHeight());
        invenBG.setPosition(626, 65, Align.center);
        invenBG.setTouchable(Touchable.disabled);
        remainedContainer.addActor(invenBG);

        SkinImage bottomLine = new SkinImage("bottomLine", remainedContainer, "Atlas_Garden", "FD_ButtonLine",
                                            1253, 160, 1150, 2);
        bottomLine.setPosition(1253 * 0.52f, 160 * 0.89f, Align.top);
        bottomLine.setTouchable(Touchable.disabled);
        remainedContainer.addActor(bottomLine);

        SkinImage seedNumBg = new SkinImage("style1_bg_label_s3" , mainContainer , "Atlas_Common" , "style1_bg_label_s3",
                            1253 ,  80);
        seedNumBg.setPosition(1253 * 0.97f , 160 * 0.89f, Align.right);
        seedNumBg.setTouchable(Touchable.disabled);
        remainedContainer.addActor(seedNumBg);

        //씨앗 개수 표시
        String seedString =  GardenManager.inventoryCount >= GardenManager.gardenExp ? "[#ff0000]" + GardenManager.inventoryCount + "[#ffffff]"
                + " / " + GardenManager.gardenExp : GardenManager.inventoryCount + " / " + GardenManager.gardenExp;
        seedCountLabel = new LabelActor(remainedContainer, seedString, "font_18",
                Color.WHITE, 1253, 160, Align.center);
        seedCountLabel.setPosition(1253 * 0.927f, 160 * 0.89f, Align.center);
        seedCountLabel.setTouchable(Touchable.disabled);
        remainedContainer.addActor(seedCountLabel);

        //상점 버튼
        SkinImage shopBack = new SkinImage("shopPanel", remainedContainer, "Atlas_Garden", "FD_shop_button_panel",
                                        3, 5, 130, 130);
        remainedContainer.addActor(shopBack);
        SoundButton shopBtn = new SoundButton("shopBtn", remainedContainer, "Atlas_Garden", "FD_button_shop",
                                            "FD_button_shop_click","FD_button_shop", 15, 15, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Guards against stacking a second shop while one is open; openShop switches state
                // first, so later clicks do nothing until the resume listener runs.
                if(state != STATE_SHOP) {
                    openShop();
                    MainGame.getInstance().clearUserDataBar(mainContainer);
                }
            }
        });
        shopBtn.setPosition(17, 14);
        remainedContainer.addActor(shopBtn);
        LabelActor shopBtnLabel = new LabelActor(remainedContainer, seedString, "font_20_border", Color.WHITE,
                                                68, 35, Align.center);
        // The label is built with the seed string and then overwritten, so only "Shop" is shown.
        shopBtnLabel.setText("Shop");
        shopBtnLabel.setTouchable(Touchable.disabled);
        remainedContainer.addActor(shopBtnLabel);

        //자동 재시작 버튼 (컨테이너에 추가하지 않음)
        SoundButton seedRestartBtn = new SoundButton("autoRestartPlus", remainedContainer, "Atlas_Common",
                "btnPlus", "btnPlus_over", "btnPlus", 1253,
                160 , 37, 37, false,  new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MessageDialog3 d1 = new MessageDialog3();
                // Confirmation shows the cost of 10 formatted into the message. On confirm, a full
                // exp bar is checked before the crystal balance, and the pots are unloaded only
                // when both checks pass.
                d1.show(String.format(TextStore.getMessageInfo(55004), 10), true, new ActionCallback() {
                    @Override
                    public void run() {
                        MessageDialog3 d2 = new MessageDialog3();
                        if(GardenManager.isExpFull()){
                            d2.show(TextStore.getMessageInfo(100007));
                        }else if(UserResources.getCrystal() < 10){
                            d2.show(TextStore.getMessageInfo(100001));
                        }else {
                            GardenManager.unloadPots();
                        }
                    }
                });
            }
        });
        seedRestartBtn.setPosition(1253 * 0.98f, 160 * 0.89f, Align.left);
    }

    private void refreshRemainedLabel(){
        String seedString =  GardenManager.inventoryCount >= GardenManager.gardenExp ? "[#ff0000]" + GardenManager.inventoryCount + "[#ffffff]"
                + " / " + GardenManager.gardenExp : GardenManager.inventoryCount + " / " + GardenManager.gardenExp;
        seedCountLabel.setText(seedString);
        // The grid is created once; later calls clear its cells and resize it to the current
        // inventoryCount.
        if(seedList == null) {
            seedList = new ScrollGrid("RemainedSeedList", remainedContainer, 1, 100, GardenManager.inventoryCount,
                    "Atlas_Common", "bg_Slot_Inventory", 150, 20,
                    1100, 140, 130, 130,
                    2, 1, 0, 1);
            remainedContainer.addActor(seedList);
            seedList.debug();
        }
        seedList.clearCells();
        seedList.setCellCount(GardenManager.inventoryCount);
        refreshSeedList();
    }

    void refreshSeedList() {
        // Rebuilds the slot list from scratch, one slot per unplanted seed. The loop reads indices
        // 0 to inventoryCount - 1, so inventoryCount must not exceed unplantedSeeds' size.
        GardenManager.flowerPotGroups.clear();
        for (int i = 0; i < GardenManager.inventoryCount; i++) {
            int code = GardenManager.getSeedCode(GardenManager.unplantedSeeds.get(i).seedSn);
            GardenSeedSlot group = new GardenSeedSlot(seedList, i, code, 120, 100);
            GardenManager.flowerPotGroups.add(group);
        }
        seedList.layoutCells(GardenManager.flowerPotGroups);
    }

    void addUpdateAction(){
        // Returning false keeps this action running every frame for the life of the actor; in shop
        // mode it skips all work, so pots, spawns and batching pause.
        mainContainer.getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(state != STATE_SHOP) {
                    GardenManager.tickPots();
                    updateSpawns(delta);
                    // Batches sales. Harvests must be pending and no batch in flight; then delta
                    // builds up until 3 s pass without a sale. For example, sales at 0 s and 2 s
                    // flush at about 5 s. Completion resets the counter and timer and clears the
                    // flag.
                    if (!dropScheduled) {
                        if (GardenManager.getHarvestCount() > 0) {
                            dropTimer += delta;
                            if (dropTimer >= AUTO_SAVE_INTERVAL) {
                                CompletionListener listener = new CompletionListener(){
                                    @Override
                                    public void onComplete() {
                                        GardenManager.resetCounter(0);
                                        dropTimer = 0;
                                        dropScheduled = false;
                                    }
                                };
                                // Set before calling harvestAll, so a completion that arrives
                                // right away still leaves the flag cleared.
                                dropScheduled = true;
                                GardenManager.harvestAll(listener);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }
    void openShop(){
        // Switched first so the update loop pauses and the sell callback stops applying resource
        // snapshots while the shop is open.
        state = STATE_SHOP;
        MainGame.getInstance().clearUserDataBar(mainContainer);
        shopScreen = new GardenSeedShop(resumeListener);
    }


    public void updateSpawns(float dt) {
        // Returns before the pool exists. While collectReadyPots reports false, the spawn timer
        // does not advance and finished flowers are not reclaimed.
        if (flowers == null) return;
        if (!GardenManager.collectReadyPots()) {
            return;
        }
        //Removing finished objects
        for (int i = flowers.size() - 1; 0 <= i; i--) {
            CoinDrop flower = flowers.get(i);
            if (flower == null) {
                continue;
            }
            if (!flower.active) {
                flowers.remove(i);
                flowerPool.free(flower);
            }
        }

        //add new spawn
        if (flowers.size() >= MAX_POOL_SIZE) {
            return;
        }
        spawnTimer += dt;
        // The check is strictly greater than, and the timer resets whether or not the draw spawns.
        // There is at most one attempt per interval of unpaused, pot-ready time.
        if (spawnTimer > SPAWN_INTERVAL) {
            boolean shouldSpawn = GardenManager.randomInt(100) / SPAWN_CHANCE_DIVISOR == 0;
            if (shouldSpawn) {
                CoinDrop flower = flowerPool.obtain();
                // A pooled flower is placed and its animation restarted before it is tracked, so a
                // reused object does not keep its old position.
                flower.place();
                flower.playAttack();
                flowers.add(flower);
            }
            spawnTimer = 0;
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Shows the loading overlay at once and defers teardown to the next frame.
     */
    public void leaveGarden() {
        if (leaving) return;
        leaving = true;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Set to none first so a late sell callback stops applying resource snapshots. The
                // stage is disposed before the final harvest is sent. After the harvest completes,
                // the active pet is fed with no follow-up listener, and the world map switches to
                // its flower state.
                state = STATE_NONE;

                CompletionListener listener = new CompletionListener() {
                    @Override
                    public void onComplete() {
                        GardenManager.feedActivePet((CompletionListener)null);
                    }
                };
                disposeScreen();
                GardenManager.harvestAll(listener);
                GardenManager.updateHarvestState(false);

                WorldMapCanvas.instance.changeState(WorldMapCanvas.flowerState);
                LoadingScreen.instance.hide();
            }
        });
        LoadingScreen.instance.show();
    }
}
