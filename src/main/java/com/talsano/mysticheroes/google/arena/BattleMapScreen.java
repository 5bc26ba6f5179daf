/*
 * Runs the battle map screen on scene2d stages: a scrollable map of chapter cities for
 * difficulties 0 to 2, a wider nightmare map for difficulty 3, and a per-city stage list with
 * reward and stage-enter actions. The constructor loads the skins and fonts once and sets the
 * static instance, and handleMenuAction then builds either the map or the stage list. Tapping an
 * open city requests its stage list from the server. Once that succeeds, selectCity fades the
 * knight and plays its effect, and the effect's end disposes the map and builds the stage list.
 * Back and close handlers dispose the current stage and rebuild the map, or call disposeAll and
 * hand over to the world map. Progress and selection live in static BattleStageManager fields that
 * every builder reads and writes, so the order in which they are set before a build or a save
 * matters.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.dataManager.MCrypto;
import com.aw.quest.QuestManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.StageMissionManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.LastBattleInfo;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.RewardPanel;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.stage.ResStageList;
import com.talsano.mysticheroes.google.ui.AnimationListener;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.AnimatedPanel;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.MenuButtonBuilder;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.worldmap.WorldMapDataManager;
import com.talsano.mysticheroes.google.stage.BattleStageData;
import com.talsano.mysticheroes.google.stage.BattleStageManager;

import java.util.ArrayList;

/**
 * Screen controller reached through the static instance. As a StageCallback, only onOpen does
 * anything, refreshing the user data bar; onClose and onRefresh are empty.
 */
public class BattleMapScreen implements StageCallback {

    /**
     * Set by the first constructor call (or by handleMenuAction when still null) and cleared at
     * the end of disposeAll, so the next construction loads assets again.
     */
    public static BattleMapScreen instance = null;
    public static final int MODE_NONE = 0;
    public static final int MODE_SELECTED = 1;

    public static final int MAX_SCROLL_HEIGHT = 673;
    /**
     * Stage ID that counts as finishing a difficulty. When the last cleared stage equals it, the
     * builders treat the next difficulty as reached at level 0, and a difficulty below the reached
     * one opens all cities with the level forced to this value.
     */
    public static int finalStageID = 150;
    /**
     * loadAssets sets this to false and unloadAssets sets it back to true; it starts as true.
     */
    public static boolean assetsLoaded = true;
    /**
     * Size of the scrollable map in map units. moveCamera clamps against width minus 1280 and
     * height minus 730, and the builders use the height to flip data Y values into scene2d's
     * bottom-up Y. buildBattleMap resets the width to 3164 because buildNightmareMap changes it to
     * 3243.
     */
    public static int mapScrollWidth = 3164;     // 맵의 스크롤 가능한 가로 크기
    public static int mapScrollHeight = 983;    // 맵의 스크롤 가능한 세로 크기

    /**
     * Spine widgets disposed only by disposeAll: the cloud belongs to the map screens and the
     * woman to the stage list.
     */
    private UnitWidget womanSpine, cloudSpine;
    /**
     * Popup holder created with each stage list and attached to mainContainer only when
     * showRewardPopup runs; hideMinePopup detaches and empties it.
     */
    private UiContainer minePopupContainer;
    /**
     * Decides what the stage list's back key does: while true it closes only the reward popup,
     * otherwise it returns to the map.
     */
    private boolean rewardPopupOpen;
    /**
     * Exists only while the reward popup is open: showRewardPopup creates it and disposeRewardGrid
     * nulls it, so addRewardCell must run between the two.
     */
    private ScrollGrid rewardGrid;
    /**
     * Map-space point of the last tapped city. selectCity places the knight effect there, and the
     * effect's end snaps the knight sprite to it.
     */
    public int cityTouchX;       // 선택한 도시의 x 좌표
    public int cityTouchY;       // 선택한 도시의 y 좌표
    /**
     * mainContainer is reassigned by every builder, so it always refers to whichever screen (map
     * or stage list) was built last; the dispose methods act on that one.
     */
    private UiContainer mainContainer, stageInfoContainer, secondaryContainer, moveContainer; //moveContainer : 드래그 판정을 위한 컨테이너
    private UiContainer particleContainer;
    private UiContainer battleMapContainer, questContainer;
    private SkinImage knightSprite;                // 기사 스프라이트
    /**
     * Sum of |dx|+|dy| since the last touchDown on the map. When it reaches 20, dragged becomes
     * true and city taps are ignored until the next touch starts.
     */
    private float dragDistance = 0;            // 드래그 거리
    private boolean dragged = false;
    /**
     * Star count of the stage most recently entered; written only after a successful stage-enter
     * response.
     */
    public static int lastStarNum;
    /**
     * Last offset stored by moveCamera, already clamped. Returning from the stage list re-applies
     * it after the map is rebuilt.
     */
    private float scrollX;                       // 마지막으로 이동한 x 좌표.
    private float scrollY;                       // 마지막으로 이동한 y 좌표.
    private MenuButtonBuilder tabButtons;
    /**
     * Checked when the knight effect ends: while false, the map is disposed and the stage list is
     * built.
     */
    private boolean moveBlocked = false;

    /**
     * Reward panels of the open popup. Each addRewardCell appends one and lays out the whole list
     * again; disposeRewardGrid empties it.
     */
    ArrayList<Group> rewardCells = new ArrayList<Group>();


    /**
     * Only the first construction loads assets and claims the instance. A later construction while
     * an instance exists leaves both untouched.
     */
    public BattleMapScreen() {
        if (instance == null) {
            initState();
            instance = this;
        }
    }

    /**
     * Sets the battle type before loading, so later stage requests are made as stage battles;
     * loadAssets picks the atlas pair from lastPlayedDifficulty.
     */
    private void initState() {
        BattleStageManager.battleType = BattleStageManager.BATTLE_TYPE_STAGE;
        loadAssets();
    }

    /**
     * Action 0 opens the map at the last played difficulty, with 3 going to the nightmare layout.
     * Action 1 skips the map and builds the stage list for the current selection. Any other value
     * only hides the indicator.
     */
    public void handleMenuAction(int menuAction) {
        if (instance == null) instance = this;
        if (menuAction == 0) {
            if (BattleStageManager.lastPlayedDifficulty != 3) buildBattleMap(BattleStageManager.lastPlayedDifficulty, false);
            else buildNightmareMap(BattleStageManager.lastPlayedDifficulty, false);
        } else if (menuAction == 1) {
            buildStageList(true);
        }
        // Runs for every action value, after whichever screen was built.
        IndicatorManager2.instance.hide();
    }

    /**
     * Clamps the request so the map never shows past its edges. With width 3164, X stays in
     * [-1884, 0], so a request of -2000 becomes -1884 and a request of 50 becomes 0. With height
     * 983, Y stays in [-253, 0].
     */
    public void moveCamera(float reqX, float reqY) {
        // 범위 체크를 해준다.
        if (reqX < -(mapScrollWidth - 1280.0f)) reqX = -(mapScrollWidth - 1280.0f);
        else if (reqX > 0) reqX = 0;
        if (reqY < -(mapScrollHeight - 730.0f)) reqY = -(mapScrollHeight - 730.0f);
        else if (reqY > 0) reqY = 0;

        // Stored after clamping, so the restore done by the back handlers re-applies a valid
        // offset.
        scrollX = reqX;
        scrollY = reqY;

        battleMapContainer.setPosition(reqX, reqY);
    }


    /**
     * Starts the knight's move to the tapped city. It records the selection, fades the knight, and
     * then polls every frame until the fade ends before playing the effect.
     */
    public void selectCity(final int cityID) {
        BattleStageManager.setSelectedCityID(cityID);

        knightSprite.fadeOut(0.5f);

        // A custom Action runs each frame and stays attached while act returns false. Once the
        // alpha has left 1 and the AlphaAction has finished, it moves the knightEffect sprite to
        // the city point with the same (-10.5, +4) offset used when the sprite was created, plays
        // it, and returns true to remove itself.
        knightSprite.getActor().addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (knightSprite.getAlpha() != 1) {
                    if (knightSprite.isActionFinished(AlphaAction.class)) {
                        AnimatedSprite sprite = (AnimatedSprite) battleMapContainer.getMEntity("knightEffect");
                        sprite.setPosition(cityTouchX - 10.5f, cityTouchY + 4);
                        sprite.play();
                        return true;
                    }
                }

                return false;
            }
        });

    }

    /**
     * Redraws the open map for another difficulty tab without building a new Stage. Every per-city
     * actor is looked up by name, removed and recreated, so repeated tab switches do not stack
     * duplicates.
     */
    private void buildCityMarkers(int difficulty, int stageClearLevel) {
        // Promotion to the next difficulty. Viewing 1 with lastDifficulty 0 and lastStageID equal
        // to finalStageID becomes star 1, level 0, and viewing 2 after finishing 1 works the same
        // way; in every other case the stored progress is used as is.
        int tmpLastStar = BattleStageManager.lastDifficulty;
        int tmpLastLevel = BattleStageManager.lastStageID;
        if (difficulty == 0) {
        } else if (difficulty == 1) {
            if (tmpLastStar == 0) {
                if (tmpLastLevel == finalStageID) {
                    tmpLastLevel = 0;
                    tmpLastStar = 1;
                }
            }
        } else if (difficulty == 2) {
            if (tmpLastStar == 1) {
                if (tmpLastLevel == finalStageID) {
                    tmpLastLevel = 0;
                    tmpLastStar = 2;
                }
            }
        }

        // Example: lastDifficulty 2 while viewing 0 gives 0 < 2, so every city opens. A reached
        // star of 3 matches none of the branches below, but any difficulty from 0 to 2 is then
        // lower, so this flag still opens every city.
        boolean forceAllOpen = false;
        if (difficulty < tmpLastStar) { // 이미 넘어선 난이도는 모든 도시를 연다
            forceAllOpen = true;
            tmpLastLevel = finalStageID;
        }

        // 난이도에 따라 테두리 판넬 리소스를 다르게 사용함
        String bgPanelStr = "battleMapFrame";
        // Difficulty 3 and any other value keep the default frame name.
        switch (difficulty) {
            case 0:
                bgPanelStr = "battleMapFrame";
                break;
            case 1:
                bgPanelStr = "battleMapFrameHard";
                break;
            case 2:
                bgPanelStr = "battleMapFrameHell";
                break;
        }

        // The frame is found by the name the builder gave it; if it is missing, only the skin
        // change is skipped.
        SkinImage tmpBg = (SkinImage) mainContainer.getMEntity("battleMapFrame");
        if (tmpBg != null) {
            tmpBg.setSkinDrawable("worldMapPopUpUI", bgPanelStr);
        }

        int totalCityNum = BattleStageManager.totalChapterNum;

        // Only one new mark exists per container. It is parked off-screen first, and showNewMark
        // later moves it to the city that just opened; if several cities qualify, the last one
        // wins.
        hideNewMark(battleMapContainer);

        for (int i = 0; i < totalCityNum; ++i) {
            boolean cityActive = false;
            boolean nextCityShow = false;

            // All three star branches apply the same rule. City 0 is always open. City i opens
            // once the level reaches the last stage of city i-1, and is marked new when the level
            // equals it exactly. Example: if city 0 ended at stage 20, a level of 20 opens city 1
            // with the mark, and 25 opens it without the mark.
            if (tmpLastStar == 0) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                    }
                } else {
                    cityActive = true;
                }
            } else if (tmpLastStar == 1) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                    }
                } else {
                    cityActive = true;
                }
            } else if (tmpLastStar == 2) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                    }
                } else {
                    cityActive = true;
                }
            }

            // Applied after the star rules, so an earlier difficulty opens cities even where the
            // level test failed.
            if (forceAllOpen) {
                cityActive = true;
            }

            if (cityActive) { // 개방된 도시
                int cityEntityID = BattleStageData.getCityEntityID(i);
                int touchPosX = BattleStageData.getCityTouchPosX(i);
                int touchPosY = mapScrollHeight - BattleStageData.getCityTouchPosY(i);
                final int firstStage = BattleStageData.getCityFirstStage(i);

                // The old actor must leave both the actor tree and the container's name registry;
                // otherwise the new SkinImage would share its name with a stale entry.
                if (battleMapContainer.getMEntity("mapEntityImg" + i) != null) {
                    battleMapContainer.getMEntity("mapEntityImg" + i).getActor().remove();
                    battleMapContainer.remove("mapEntityImg" + i);
                }

                // A 200x200 hit image anchored by its bottom edge at the city's touch point; its Y
                // was flipped with mapScrollHeight, so a data Y of 300 lands at 683.
                SkinImage image = new SkinImage("mapEntityImg" + i, battleMapContainer, "worldMapPopUpUI", 17, touchPosX, touchPosY, 200, 200, Align.bottom);
                final int tmpTouchPosX = touchPosX;
                final int tmpTouchPosY = touchPosY;
                // cityId comes from getIndex() of this TouchData, which is built with the city's
                // entity ID.
                image.addEventListener(new TouchData(cityEntityID) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("> city touch Down");
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // A tap that ended a drag of 20 or more units does nothing.
                        if (!dragged) {
                            int cityId = getIndex();
                            BattleStageManager.setSelectedCityID(cityId);

                            cityTouchX = tmpTouchPosX;
                            cityTouchY = tmpTouchPosY;

                            // The stage list is requested only while the knight is fully visible,
                            // i.e. not in the middle of a move. During a move, a tap still updates
                            // the selection and the target point.
                            if (knightSprite.getAlpha() == 1f)
                                loadCityStages(cityId, firstStage);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
                });
                battleMapContainer.addActor(image);

                //======= 도시 이름 적기.
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                if (battleMapContainer.getMEntity("cityNameBG" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBG" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBG" + i);
                }
                if (battleMapContainer.getMEntity("cityNameBGDeco" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBGDeco" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBGDeco" + i);
                }

                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(bgImage);

                // The last played city gets the decoration and the gold label. Only the other
                // cities can show the new mark.
                Color cityNameColor;
                if (i == BattleStageManager.lastPlayedCityID) {
                    SkinImage bgDecoImage = new SkinImage("cityNameBGDeco" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG_deco", nameX + 30, nameY + 135, Align.center);
                    bgDecoImage.setTouchable(Touchable.disabled);
                    battleMapContainer.addActor(bgDecoImage);
                    cityNameColor = ColorUtil.rgb(255, 238, 156);
                } else {
                    cityNameColor = Color.WHITE;
                    if (nextCityShow) { // 클리어 한 이후 열린 도시는 new 마크를 붙여준다
                        showNewMark(battleMapContainer, i, nameX + 0, nameY + 172);
                    }
                }
                String name = BattleStageData.getCityName(i);

                if (battleMapContainer.getMEntity("lblCityName" + i) != null) {
                    battleMapContainer.getMEntity("lblCityName" + i).getActor().remove();
                    battleMapContainer.remove("lblCityName" + i);
                }
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", cityNameColor, nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);

                // An open city drops any lock icon left over from a previous tab.
                if (battleMapContainer.getMEntity("mapObjLock" + i) != null) {
                    battleMapContainer.getMEntity("mapObjLock" + i).getActor().remove();
                    battleMapContainer.remove("mapObjLock" + i);
                }

            } else { // 개방되지 않은 도시
                // Locked city: a greyed name plate, a grey label and a lock icon are rebuilt, and
                // the city image is left in place.
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                if (battleMapContainer.getMEntity("cityNameBG" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBG" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBG" + i);
                }
                if (battleMapContainer.getMEntity("cityNameBGDeco" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBGDeco" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBGDeco" + i);
                }
                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                // The shader flag is set only on locked plates, which is what makes them look
                // different from open ones.
                bgImage.setUseShader(true);
                battleMapContainer.addActor(bgImage);

                String name = BattleStageData.getCityName(i);
                if (battleMapContainer.getMEntity("lblCityName" + i) != null) {
                    battleMapContainer.getMEntity("lblCityName" + i).getActor().remove();
                    battleMapContainer.remove("lblCityName" + i);
                }
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", ColorUtil.rgb(169, 169, 169), nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);

                if (battleMapContainer.getMEntity("mapObjLock" + i) != null) {
                    battleMapContainer.getMEntity("mapObjLock" + i).getActor().remove();
                    battleMapContainer.remove("mapObjLock" + i);
                }
                // The lock sits 178 units above the name Y, over the city rather than on the
                // plate.
                SkinImage lockImage = new SkinImage("mapObjLock" + i, battleMapContainer, "worldMapPopUpUI", "cityLock", nameX + 30, nameY + 95 + 83, Align.center);
                lockImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(lockImage);

                //touch비활성
                SkinImage cityNameImage = (SkinImage) battleMapContainer.getMEntity("mapEntityImg" + i);
                // A city image left over from a tab where the city was open stays visible, but
                // touches on it are turned off.
                if (cityNameImage != null) {
                    cityNameImage.setTouchable(Touchable.disabled);
                }
            }
        }
    }

    /**
     * The mark sprite is created on first use and looped; later calls only move it. Its fixed name
     * keeps it to one per container.
     */
    private void showNewMark(UiContainer container, int i, int x, int y) {
        AnimatedSprite newMark = (AnimatedSprite) container.getMEntity("imgNewMark" + "_");
        if (newMark == null) {
            newMark = new AnimatedSprite("imgNewMark" + "_", container, "Atlas_Common", x, y, 64, 80, 5.0f, Animation.PlayMode.LOOP);
            container.addActor(newMark);
            newMark.setTouchable(Touchable.disabled);
            newMark.play();
        } else {
            newMark.setPosition(x, y);
        }
    }

    /**
     * Parking the sprite far off-screen keeps it alive for reuse instead of disposing and
     * recreating it.
     */
    private void hideNewMark(UiContainer container) {
        AnimatedSprite newMark = (AnimatedSprite) container.getMEntity("imgNewMark" + "_");
        if (newMark != null) {
            newMark.setPosition(-10000, -10000);
        }
    }

    public boolean isBlocked(int stageKey, int prison) {
        return false;
    }

    /**
     * Builds the map for difficulties 0 to 2 on a fresh Stage pushed as "MBattleMap". It builds
     * the containers, backgrounds, cities, camera, knight, buttons, quest rows and difficulty
     * tabs, in that order. The knight must exist before any city tap can reach selectCity.
     */
    private void buildBattleMap(final int difficulty, boolean animate) {
        // Reset because the nightmare map widens the map to 3243; moveCamera and the Y flips below
        // need the normal size.
        mapScrollWidth = 3164;
        mapScrollHeight = 983;

        // Both fields are set up front so that the tab handlers and buildStageList read this
        // difficulty.
        BattleStageManager.currentDifficulty = difficulty;
        BattleStageManager.selectedDifficulty = difficulty;

        // The unpromoted values are kept final so that the hell and nightmare gates can test the
        // stored progress apart from the promoted copies.
        final int lastDifficulty = BattleStageManager.lastDifficulty;
        final int lastStageID = BattleStageManager.lastStageID;
        int tmpLastStar = lastDifficulty;
        int tmpLastLevel = lastStageID;
        if (difficulty == 0) {
        } else if (difficulty == 1) {
            if (tmpLastStar == 0) {
                if (tmpLastLevel == finalStageID) {
                    tmpLastLevel = 0;
                    tmpLastStar = 1;
                }
            }
        } else if (difficulty == 2) {
            if (tmpLastStar == 1) {
                if (tmpLastLevel == finalStageID) {
                    tmpLastLevel = 0;
                    tmpLastStar = 2;
                }
            }
        } else if (difficulty == 3) {
            // Same promotion as in buildCityMarkers, extended so that viewing 3 after finishing 2
            // becomes star 3, level 0.
            if (tmpLastStar == 2) {
                if (tmpLastLevel == finalStageID) {
                    tmpLastLevel = 0;
                    tmpLastStar = 3;
                }
            }
        }

        // Example: viewing 1 with lastDifficulty 2 opens every city and forces the level to
        // finalStageID, which later makes reachedStage equal to finalStageID.
        boolean forceAllOpen = false;
        if (difficulty < tmpLastStar) { // 이미 넘어선 난이도는 모든 도시를 연다
            forceAllOpen = true;
            tmpLastLevel = finalStageID;
        }

        // Each build makes a new Stage, so the old one has to be destroyed first (disposeBattleMap
        // or disposeStageList); otherwise two stages share the name.
        final Stage stage = new Stage((MainGame.getInstance().createViewport()));
        StageManager.pushStage(stage, "MBattleMap");
        StageManager.setStagesVisible(stage, false);

        // The back key acts only while the map stage is on top, so a popup stage above it swallows
        // the key. It then leaves for the world map through disposeAll.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                if (!StageManager.isTopStage("MBattleMap")) return;
                IndicatorManager2.instance.createContainer();
                StageManager.setStagesVisible(stage, true);
                showWorldMap();
                IndicatorManager2.instance.hide();
            }
        });

        // Everything is laid out in a 1280x730 virtual space; the same size is used by
        // moveCamera's bounds.
        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        // 드래그 판정을 위한 빈 컨테이너
        moveContainer = new UiContainer(mainContainer, "battleMapMoveContainer");
        // Drags anywhere on the map move the map content by the negated drag delta, and moveCamera
        // then clamps the result.
        moveContainer.addEventListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                float requestX = battleMapContainer.getX() - this.getDeltaX(), requestY = battleMapContainer.getY() - this.getDeltaY();
                moveCamera(requestX, requestY);

                // Example: three drag steps of (5,3), (4,4) and (2,3) add 8, 8 and 5, reaching 21,
                // so dragged becomes true on the third step.
                dragDistance += Math.abs(this.getDeltaX()) + Math.abs(this.getDeltaY());
                if (dragDistance >= 20) {
                    dragged = true;
                }
                super.drag(event, x, y, pointer);
            }
        });
        // Resets the drag state at each new touch. It returns the default InputListener result
        // (false), so it does not take over the touch from the DragListener.
        moveContainer.addEventListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dragDistance = 0;
                dragged = false;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        mainContainer.addActor(moveContainer);

        // 배경 영역.
        battleMapContainer = new UiContainer(moveContainer, "battleMapContainer");
        // The clip keeps the scrolling map inside the 1176x632 window of the frame.
        battleMapContainer.setBounds(0, 0, 1280, 730);
        battleMapContainer.setClip(48, 50, 1176, 632);
        moveContainer.addActor(battleMapContainer);

        // The two background pieces sit side by side: 2000 + 1164 = 3164, which is mapScrollWidth.
        SkinImage mapImg = new SkinImage("worldMapBG0", battleMapContainer, "worldMapPopUpUI", 7, 0, 0, 2000, 923);
        battleMapContainer.addActor(mapImg);

        SkinImage backgroundSecond = new SkinImage("worldMapBG1", battleMapContainer, "worldMapPopUpUI", 8, 2000, 0, 1164, 923);
        battleMapContainer.addActor(backgroundSecond);

        // Cloud, cloud spine and frame are added to mainContainer, not the map, so they stay fixed
        // while the map scrolls; touch is turned off on the overlays so input reaches the map.
        SkinImage cloudImg = new SkinImage("battleMapCloud", mainContainer, "worldMapPopUpUI", "battleMapCloud", 50, 40, 1180, 650);
        mainContainer.addActor(cloudImg);
        cloudImg.setTouchable(Touchable.disabled);

        cloudSpine = new UnitWidget("spineCloud", mainContainer, 90035, 640, 365, 1.0f);
        cloudSpine.showAnimation("standing", true);
        cloudSpine.setFlipped(false);
        cloudSpine.setScale(1.0f);
        mainContainer.addActor(cloudSpine);

        // Any difficulty outside 0 to 2 keeps the plain frame.
        String bgPanelStr = "battleMapFrame";
        switch (difficulty) {
            case 0:
                bgPanelStr = "battleMapFrame";
                break;
            case 1:
                bgPanelStr = "battleMapFrameHard";
                break;
            case 2:
                bgPanelStr = "battleMapFrameHell";
                break;
        }

        //텍스쳐 테두리 판넬
        SkinImage battleMapFrame = new SkinImage("battleMapFrame", mainContainer, "worldMapPopUpUI", bgPanelStr, 15, 30, 1250, 660);
        mainContainer.addActor(battleMapFrame);
        battleMapFrame.setTouchable(Touchable.disabled);

        // The normal map uses the chapter count, while the nightmare map uses its own city count.
        int totalCityNum = BattleStageManager.totalChapterNum;

        // middleNewCityAt holds the last city index whose opening level was hit exactly.
        // newCityShow becomes true only if that city actually showed the mark, which does not
        // happen when it is the last played city.
        int middleNewCityAt = -1;
        boolean newCityShow = false;

        hideNewMark(battleMapContainer);
        // Same unlock rule as in buildCityMarkers. This pass also records which city just opened,
        // for the camera step after the loop.
        for (int i = 0; i < totalCityNum; ++i) {
            boolean cityActive = false;
            boolean nextCityShow = false;

            if (tmpLastStar == 0) {
                if (i > 0) { // -1번 인덱스가 없으므로
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            } else if (tmpLastStar == 1) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            } else if (tmpLastStar == 2) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            }

            if (forceAllOpen) {
                cityActive = true;
            }

            if (cityActive) { // 개방된 도시

                int cityEntityID = BattleStageData.getCityEntityID(i);
                int touchPosX = BattleStageData.getCityTouchPosX(i);
                int touchPosY = mapScrollHeight - BattleStageData.getCityTouchPosY(i);
                final int firstStage = BattleStageData.getCityFirstStage(i);

                SkinImage image = new SkinImage("mapEntityImg" + i, battleMapContainer, "worldMapPopUpUI", 17, touchPosX, touchPosY, 200, 200, Align.bottom);

                final int tmpTouchPosX = touchPosX;
                final int tmpTouchPosY = touchPosY;
                image.addEventListener(new TouchData(cityEntityID) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Unlike the buildCityMarkers handler, this one also requires the map
                        // stage to be on top and creates the indicator container before requesting
                        // stages.
                        if (!dragged) {
                            if (!StageManager.isTopStage("MBattleMap")) return;
                            IndicatorManager2.instance.createContainer();
                            int cityId = getIndex();
                            BattleStageManager.setSelectedCityID(cityId);

                            cityTouchX = tmpTouchPosX;
                            cityTouchY = tmpTouchPosY;

                            if (knightSprite.getAlpha() == 1f)
                                loadCityStages(cityId, firstStage);

                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
                });
                battleMapContainer.addActor(image);

                //======= 도시 이름 적기.
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(bgImage);

                Color cityNameColor;
                // The last played city gets the decoration instead of the new mark, so newCityShow
                // stays false for it.
                if (i == BattleStageManager.lastPlayedCityID) {
                    SkinImage bgDecoImage = new SkinImage("cityNameBGDeco" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG_deco", nameX + 30, nameY + 135, Align.center);
                    bgDecoImage.setTouchable(Touchable.disabled);
                    battleMapContainer.addActor(bgDecoImage);
                    cityNameColor = ColorUtil.rgb(255, 238, 156);
                } else {
                    cityNameColor = Color.WHITE;
                    if (nextCityShow) { // 클리어 한 이후 열린 도시는 new 마크를 붙여준다
                        showNewMark(battleMapContainer, i, nameX + 0, nameY + 172);
                        newCityShow = true;
                    }
                }

                String name = BattleStageData.getCityName(i);
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", cityNameColor, nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);
            } else { // 개방되지 않은 도시
                // The container is new, so the name lookups below normally find nothing; the
                // removals only matter if a name was already registered.
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                if (battleMapContainer.getMEntity("cityNameBG" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBG" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBG" + i);
                }
                if (battleMapContainer.getMEntity("cityNameBGDeco" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBGDeco" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBGDeco" + i);
                }
                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                bgImage.setUseShader(true);
                battleMapContainer.addActor(bgImage);

                String name = BattleStageData.getCityName(i);
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", ColorUtil.rgb(169, 169, 169), nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);

                SkinImage lockImage = new SkinImage("mapObjLock" + i, battleMapContainer, "worldMapPopUpUI", "cityLock", nameX + 30, nameY + 95 + 83, Align.center);
                lockImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(lockImage);
            }
        }

        // 지난번에 플레이한 도시로 카메라 이동
        int sId = BattleStageManager.lastPlayedCityID;
        // The camera centres on the last played city, but only when both the city ID and
        // lastStageID are positive. Otherwise the else branch handles a new city next to city 0.
        if (BattleStageManager.lastPlayedCityID > 0 && BattleStageManager.lastStageID > 0) {
            int centerPointX = BattleStageData.getCityTouchPosX(sId);
            int centerPointY = BattleStageData.getCityTouchPosY(sId);
            // If the city that just opened is next to the last played one, the view centres
            // between them instead, so both are on screen.
            if (middleNewCityAt > -1 && newCityShow && sId > 0 && Math.abs(middleNewCityAt - sId) == 1) {
                // 새로 열린 도시와의 중간 지점
                int lastCityX = BattleStageData.getCityTouchPosX(sId);
                int newCityX = BattleStageData.getCityTouchPosX(middleNewCityAt);
                int lastCityY = BattleStageData.getCityTouchPosY(sId);
                int newCityY = BattleStageData.getCityTouchPosY(middleNewCityAt);

                // Example: last city X 1500 and new city X 1900 give 1700 - 100 = 1600, and the
                // final call requests X = -1600 + 640 = -960, within the [-1884, 0] bounds.
                centerPointX = (lastCityX + newCityX) / 2 - 100;
                centerPointY = (lastCityY + newCityY) / 2 - 80;
                // The second city gets an extra 200 downward shift on top of the midpoint.
                if (middleNewCityAt == 1) {
                    centerPointY -= 200;
                }
            }

            // The raw data Y is shifted by 720 before clamping: a data Y of 500 gives -220, while
            // 100 gives -620, which moveCamera clamps to -253.
            centerPointY -= 720;
            moveCamera(-centerPointX + 640, centerPointY);
        } else {
            // With no last played city or stage, the camera moves only when the new city is next
            // to city sId and the difficulty is below 3; otherwise the camera keeps its current
            // offset.
            if (BattleStageManager.currentDifficulty < 3 && middleNewCityAt > -1 && Math.abs(middleNewCityAt - sId) == 1) {
                int lastCityX = BattleStageData.getCityTouchPosX(sId);
                int newCityX = BattleStageData.getCityTouchPosX(middleNewCityAt);
                int newCityY = BattleStageData.getCityTouchPosY(middleNewCityAt);
                int lastCityY = BattleStageData.getCityTouchPosY(sId);
                int centerPointX = (lastCityX + newCityX) / 2 - 100;
                int centerPointY = (newCityY + lastCityY) / 2 - 80;

                moveCamera(-centerPointX + 640, centerPointY - 720);
            }
        }

        // The knight starts on the last played city, or city 0 when none is set, using the same Y
        // flip as the city images.
        int knightPosX = BattleStageData.getCityTouchPosX(sId);
        int knightPosY = mapScrollHeight - BattleStageData.getCityTouchPosY(sId);
        // 기사 스프라이트
        knightSprite = new SkinImage("knightImg", battleMapContainer, "worldMapPopUpUI", 103, knightPosX, knightPosY, Align.bottom);
        knightSprite.setTouchable(Touchable.disabled);
        battleMapContainer.addActor(knightSprite);

        // 기사 애니메이션.
        AnimatedSprite knightSpr = new AnimatedSprite("knightEffect", battleMapContainer,
                "worldMapPopUpUI", knightPosX - 10.5f,
                knightPosY + 4, 79, 103, 0.1f);
        // The effect is created at the knight's spot but not played; selectCity moves and plays
        // it.
        knightSpr.getActor().setTouchable(Touchable.disabled);
        // onEnd finishes a move: the knight snaps to the tapped city and becomes visible again.
        // The map is then disposed from inside this callback and replaced by the stage list.
        knightSpr.setCompletionListener(new AnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                knightSprite.setPosition(cityTouchX, cityTouchY, Align.bottom);
                knightSprite.setAlpha(1f);

                if (!moveBlocked) {
                    IndicatorManager2.instance.hide();
                    disposeBattleMap();
                    buildStageList(true);
                }
            }
        });
        battleMapContainer.addActor(knightSpr);


        // 닫기 버튼
        SoundButton closeButton = new SoundButton("btnClose", battleMapContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1233, 668, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Leaving through disposeAll also unloads the screen's atlases and clears the
                // instance.
                if (!StageManager.isTopStage("MBattleMap")) return;
                IndicatorManager2.instance.createContainer();
                showWorldMap();
                IndicatorManager2.instance.hide();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        closeButton.SetAlign(Align.topRight);
        mainContainer.addActor(closeButton);
        // 퀘스트 알림 (새로운 퀘스트 / 완료된 퀘스트): 맵과 함께 만들고 disposeBattleMap 에서 정리, refreshQuestInfo 가 채운다.
        questContainer = new UiContainer(mainContainer, "questContainer");
        mainContainer.addActor(questContainer);
        // Two quest rows. Row 1 (new quests) sits at Y 100 and row 2 (completed quests) at Y 50;
        // icons and text are offset 6 and 22 above each row's background. refreshQuestInfo finds
        // them by these names.
        for (int i = 1; i <= 2; i++) {
            questContainer.addActor(new SkinImage("questInfoBG" + i, questContainer, "Atlas_Common", "textBox", 70, 150 - 50 * i, 280, 44));
            questContainer.addActor(new SkinImage("questInfoIcon" + i, questContainer, "Atlas_Common", i == 1 ? "ribbonNew" : "icon_reward", 76, 156 - 50 * i, 32, 32));
            questContainer.addActor(new LabelActor("questInfoText" + i, questContainer, "", "skinFont", "font_22", Color.WHITE, 116, 172 - 50 * i, Align.left));
        }
        // Called right away so that the rows hidden for zero counts never show.
        refreshQuestInfo();

        // Promoted progress captured for the tab and nightmare handlers; it reflects the
        // difficulty this map was built with.
        final int reachedDifficulty = tmpLastStar;
        final int reachedStage = tmpLastLevel;

        // 나이트메어 맵으로 전환 버튼
        TextButtonWidget selectDifficalty1 = new TextButtonWidget(TextStore.getWord(709), "btnMoveMap", battleMapContainer, "worldMapPopUpUI", "skinFont",
                "btnMapChangeN", "btnMapChangeN_click", "btnMapChangeN", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                1190f, 226f, 199, 132, 0, 80, false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // The nightmare button works only while the map is on top.
                        if (!StageManager.isTopStage("MBattleMap")) return;
                        boolean isBlocked = true;
                        // Nightmare opens when reachedDifficulty is 3, or when it is 2 with
                        // reachedStage at finalStageID and the stored progress not still short of
                        // it. Example: lastDifficulty 2 and lastStageID 150 pass from any tab.
                        // lastStageID 100 viewed from tab 0 is forced to reachedStage 150, but the
                        // stored-progress test still blocks it.
                        if (reachedDifficulty < 3) {
                            if (reachedDifficulty == 2) {
                                if (reachedStage > finalStageID - 1) {
                                    if (lastDifficulty < 3 && lastStageID < finalStageID) {
                                        ActionCallback callback = new ActionCallback() {
                                            @Override
                                            public void run() {
                                            }
                                        };

                                        // A blocked attempt shows the 43018 message formatted with
                                        // the required difficulty's name; the callback does
                                        // nothing.
                                        String msg = String.format(TextStore.getMessageInfo(43018), "Hell");
                                        PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                                    } else isBlocked = false;
                                } else {
                                    ActionCallback callback = new ActionCallback() {
                                        @Override
                                        public void run() {
                                        }
                                    };

                                    String msg = String.format(TextStore.getMessageInfo(43018), "Hell");
                                    PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                                }
                            } else {
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void run() {
                                    }
                                };

                                String msg = String.format(TextStore.getMessageInfo(43018), "Hell");
                                PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                            }
                        } else isBlocked = false;
                        if (!isBlocked) {
                            // The swap is deferred with postRunnable, so the map stage is disposed
                            // only after the current touch event has finished dispatching.
                            LoadingScreen.instance.show();

                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    disposeBattleMap();

                                    // 리소스 스왑
                                    SkinManager sm = SkinManager.getInstance();
                                    // The skin is removed before its atlas is unloaded, and the
                                    // nightmare atlas is registered under the same skin name, so
                                    // every "worldMapPopUpUI" lookup now gets the nightmare art.
                                    // StageBG is swapped only if it is currently loaded.
                                    sm.removeSkin("worldMapPopUpUI");
                                    AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI");

                                    sm.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare"));
                                    if (sm.hasSkin("StageBG")) {
                                        sm.removeSkin("StageBG");
                                        AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B");
                                        sm.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C"));
                                    }

                                    // Progress pointers are reset to city 0, stage 1 at difficulty
                                    // 3, so the nightmare map opens with the knight on its first
                                    // city.
                                    BattleStageManager.lastPlayedCityID = 0;
                                    BattleStageManager.lastPlayedDifficulty = 3;
                                    BattleStageManager.lastPlayedStageID = 1;
                                    BattleStageManager.currentDifficulty = 3;
                                    BattleStageManager.selectedDifficulty = 3;
                                    buildNightmareMap(3, false);

                                    LoadingScreen.instance.hide();
                                }
                            });
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }
                });
        selectDifficalty1.SetAlign(Align.topRight);
        mainContainer.addActor(selectDifficalty1);

        // 난이도 탭
        tabButtons = new MenuButtonBuilder();
        // The tabs are anchored top-right and their index matches the difficulty: 0 Normal, 1
        // Hard, 2 Hell.
        tabButtons.initButtons(mainContainer, "worldMapPopUpUI", "tabBtn", "tabBtnGray", Align.topRight);
        tabButtons.setFontColor(Color.GOLD);
        tabButtons.setPosition(410, 648);
        tabButtons.setLabelPosition(0, 3);
        // Normal is never blocked. The markers are rebuilt first, and only then does
        // currentDifficulty change.
        tabButtons.addButton("Normal", new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The second argument is the difficulty that was current before this switch.
                buildCityMarkers(0, BattleStageManager.currentDifficulty);
                selectTabButton(0);
                BattleStageManager.currentDifficulty = 0;
                BattleStageManager.selectedDifficulty = 0;
            }
        });

        //하드난이도 선택
        tabButtons.addButton("Hard", new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Logger.log("tempLastDifficulty=" + reachedDifficulty + " tempLastStage=" + reachedStage);
                // Hard is allowed when reachedDifficulty is at least 1, or when it is 0 with
                // reachedStage at finalStageID. Example: lastDifficulty 0 and lastStageID 150
                // viewed from tab 0 give reachedStage 150 > 149, so the tab opens.
                if (reachedDifficulty < 1) {
                    if (reachedDifficulty == 0) {
                        if (reachedStage > finalStageID - 1) { // 노멀 최종 클리어 상태라면
                            buildCityMarkers(1, BattleStageManager.currentDifficulty);
                            selectTabButton(1);
                            BattleStageManager.currentDifficulty = 1;
                            BattleStageManager.selectedDifficulty = 1;
                        } else {
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void run() {
                                }
                            };

                            String msg = String.format(TextStore.getMessageInfo(43018), "Normal");
                            PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                        }
                    } else {
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void run() {
                            }
                        };

                        String msg = String.format(TextStore.getMessageInfo(43018), "Normal");
                        PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                    }
                } else {
                    buildCityMarkers(1, BattleStageManager.currentDifficulty);
                    selectTabButton(1);
                    BattleStageManager.currentDifficulty = 1;
                    BattleStageManager.selectedDifficulty = 1;
                }

            }
        });

        //헬 난이도 선택
        tabButtons.addButton("Hell", new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Hell is allowed when reachedDifficulty is at least 2, or when it is 1 with
                // reachedStage at finalStageID and the stored progress not short of it. The extra
                // test rejects cases where only forceAllOpen pushed the level to finalStageID.
                if (reachedDifficulty < 2) {
                    if (reachedDifficulty == 1) {
                        if (reachedStage > finalStageID - 1) { // 하드 최종 클리어 상태라면
                            if (lastDifficulty < 2 && lastStageID < finalStageID) {
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void run() {

                                    }
                                };

                                String msg = String.format(TextStore.getMessageInfo(43018), "Hard");
                                PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                            } else {
                                buildCityMarkers(2, BattleStageManager.currentDifficulty);
                                selectTabButton(2);
                                BattleStageManager.currentDifficulty = 2;
                                BattleStageManager.selectedDifficulty = 2;
                            }
                        } else {
                            ActionCallback callback = new ActionCallback() {
                                @Override
                                public void run() {
                                }
                            };

                            String msg = String.format(TextStore.getMessageInfo(43018), "Hard");
                            PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                        }
                    } else {
                        ActionCallback callback = new ActionCallback() {
                            @Override
                            public void run() {
                            }
                        };

                        String msg = String.format(TextStore.getMessageInfo(43018), "Hard");
                        PopupManager.instance.showMessageWithCallback(msg, callback, 0, 0);
                    }
                } else {
                    buildCityMarkers(2, BattleStageManager.currentDifficulty);
                    selectTabButton(2);
                    BattleStageManager.currentDifficulty = 2;
                    BattleStageManager.selectedDifficulty = 2;
                }
            }
        });

        // The tab highlight starts on the difficulty this map was built for.
        tabButtons.select(BattleStageManager.currentDifficulty);

        // The "fff" frame is drawn over the tabs and ignores touches.
        SkinImage frameTop = new SkinImage("tabFrame", mainContainer, "worldMapPopUpUI", "fff", 640, 685, Align.center);
        mainContainer.addActor(frameTop);
        frameTop.setTouchable(Touchable.disabled);

        selectTabButton(difficulty);
    }

    /**
     * Builds the difficulty 3 map. The structure matches buildBattleMap, with a wider map, the
     * nightmare city count and a return-to-normal button instead of tabs. The only promotion is
     * from finishing difficulty 2.
     */
    private void buildNightmareMap(final int difficulty, boolean animate) {
        // The nightmare backgrounds add up to 2130 + 1113 = 3243, so moveCamera allows X down to
        // -1963.
        mapScrollWidth = 3243;
        mapScrollHeight = 983;

        BattleStageManager.currentDifficulty = difficulty;
        BattleStageManager.selectedDifficulty = difficulty;

        int selectedCityID = BattleStageManager.selectedCityID;

        // A stored difficulty 2 at finalStageID becomes star 3, level 0, which opens only the
        // first nightmare city.
        int tmpLastStar = BattleStageManager.lastDifficulty;
        int tmpLastLevel = BattleStageManager.lastStageID;
        if (tmpLastStar == 2) {
            if (tmpLastLevel == finalStageID) {
                tmpLastLevel = 0;
                tmpLastStar = 3;
            }
        }

        // For difficulty 3 this needs a reached star above 3, so it applies only when the stored
        // progress is beyond 3.
        boolean forceAllOpen = false;
        if (difficulty < tmpLastStar) { // 이미 넘어선 난이도는 모든 도시를 연다
            forceAllOpen = true;
            tmpLastLevel = finalStageID;
        }

        final Stage stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MBattleMap");
        StageManager.setStagesVisible(stage, false);

        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {

                if (!StageManager.isTopStage("MBattleMap")) return;
                IndicatorManager2.instance.createContainer();
                StageManager.setStagesVisible(stage, true);

                showWorldMap();
                IndicatorManager2.instance.hide();
            }
        });

        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        // 드래그 판정을 위한 빈 컨테이너
        moveContainer = new UiContainer(mainContainer, "battleMapMoveContainer");
        moveContainer.addEventListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                float requestX = battleMapContainer.getX() - this.getDeltaX(), requestY = battleMapContainer.getY() - this.getDeltaY();
                moveCamera(requestX, requestY);

                dragDistance += Math.abs(this.getDeltaX()) + Math.abs(this.getDeltaY());
                if (dragDistance >= 20) {
                    dragged = true;
                }
                super.drag(event, x, y, pointer);
            }
        });
        moveContainer.addEventListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dragDistance = 0;
                dragged = false;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        mainContainer.addActor(moveContainer);


        // 배경 영역.
        battleMapContainer = new UiContainer(moveContainer, "battleMapContainer");
        battleMapContainer.setBounds(0, 0, 1280, 730);
        battleMapContainer.setClip(48, 50, 1176, 632);
        moveContainer.addActor(battleMapContainer);

        SkinImage mapImg = new SkinImage("worldMapBG0", battleMapContainer, "worldMapPopUpUI", 7, 0, 0, 2130, 923);
        battleMapContainer.addActor(mapImg);

        SkinImage backgroundSecond = new SkinImage("worldMapBG1", battleMapContainer, "worldMapPopUpUI", 8, 2130, 0, 1113, 923);
        battleMapContainer.addActor(backgroundSecond);

        SkinImage cloudImg = new SkinImage("battleMapCloud", mainContainer, "worldMapPopUpUI", "battleMapCloud", 50, 40, 1180, 650);
        mainContainer.addActor(cloudImg);
        cloudImg.setTouchable(Touchable.disabled);

        // The cloud spine and frame are fixed in mainContainer as on the normal map; the frame
        // always uses the nightmare skin.
        cloudSpine = new UnitWidget("spineCloud", mainContainer, 90035, 640, 365, 1.0f);
        cloudSpine.showAnimation("standing", true);
        cloudSpine.setFlipped(false);
        cloudSpine.setScale(1.0f);
        mainContainer.addActor(cloudSpine);


        //텍스쳐 테두리 판넬
        SkinImage battleMapFrame = new SkinImage("battleMapFrame", mainContainer, "worldMapPopUpUI", "battleMapFrameNightmare", 15, 30, 1250, 660);
        mainContainer.addActor(battleMapFrame);
        battleMapFrame.setTouchable(Touchable.disabled);


        // Cities are indexed 0 to CITY_COUNT_NIGHTMARE - 1 into the same BattleStageData lookups
        // used by the normal map.
        int totalCityNum = BattleStageData.CITY_COUNT_NIGHTMARE;

        int middleNewCityAt = -1;
        boolean newCityShow = false;

        hideNewMark(battleMapContainer);
        for (int i = 0; i < totalCityNum; ++i) {
            boolean cityActive = false;
            boolean nextCityShow = false;

            if (tmpLastStar == 0) {
                if (i > 0) { // -1번 인덱스가 없으므로
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            } else if (tmpLastStar == 1) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            } else if (tmpLastStar == 2) {
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            } else if (tmpLastStar == 3) {
                // Star 3 gets the same unlock rule, so nightmare progress opens cities the same
                // way lower difficulties do.
                if (i > 0) {
                    if (tmpLastLevel >= BattleStageData.getCityLastStage(i - 1)) {
                        cityActive = true;
                    }
                    if (tmpLastLevel == BattleStageData.getCityLastStage(i - 1)) {
                        nextCityShow = true;
                        middleNewCityAt = i;
                    }
                } else {
                    nextCityShow = false;
                    cityActive = true;
                }
            }

            if (forceAllOpen) {
                cityActive = true;
            }

            if (cityActive) { // 개방된 도시

                int cityEntityID = BattleStageData.getCityEntityID(i);
                int touchPosX = BattleStageData.getCityTouchPosX(i);
                int touchPosY = mapScrollHeight - BattleStageData.getCityTouchPosY(i);
                final int firstStage = BattleStageData.getCityFirstStage(i);


                SkinImage image = new SkinImage("mapEntityImg" + i, battleMapContainer, "worldMapPopUpUI", 17, touchPosX, touchPosY, 200, 200, Align.bottom);

                final int tmpTouchPosX = touchPosX;
                final int tmpTouchPosY = touchPosY;
                image.addEventListener(new TouchData(cityEntityID) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (!dragged) {
                            // The map must be on top; otherwise the tap only logs and returns.
                            if (!StageManager.isTopStage("MBattleMap")) {
                                System.out.println("(XXXXXXXXXXXXXX) MBattleMap is not Top");
                                return;
                            }
                            IndicatorManager2.instance.createContainer();

                            int cityId = getIndex();
                            BattleStageManager.setSelectedCityID(cityId);

                            cityTouchX = tmpTouchPosX;
                            cityTouchY = tmpTouchPosY;

                            if (knightSprite.getAlpha() == 1f)
                                loadCityStages(cityId, firstStage);

                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
                });


                battleMapContainer.addActor(image);

                //======= 도시 이름 적기.
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(bgImage);

                Color cityNameColor;
                if (i == BattleStageManager.lastPlayedCityID) {
                    SkinImage bgDecoImage = new SkinImage("cityNameBGDeco" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG_deco", nameX + 30, nameY + 135, Align.center);
                    bgDecoImage.setTouchable(Touchable.disabled);
                    battleMapContainer.addActor(bgDecoImage);
                    cityNameColor = ColorUtil.rgb(255, 238, 156);
                } else {
                    cityNameColor = Color.WHITE;
                    if (nextCityShow) { // 클리어 한 이후 열린 도시는 new 마크를 붙여준다
                        showNewMark(battleMapContainer, i, nameX + 0, nameY + 172);
                        newCityShow = true;
                    }
                }

                String name = BattleStageData.getCityName(i);
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", cityNameColor, nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);
            } else { // 개방되지 않은 도시
                int nameX = BattleStageData.getCityNamePosX(i), nameY = mapScrollHeight - BattleStageData.getCityNamePosY(i);

                if (battleMapContainer.getMEntity("cityNameBG" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBG" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBG" + i);
                }
                if (battleMapContainer.getMEntity("cityNameBGDeco" + i) != null) {
                    battleMapContainer.getMEntity("cityNameBGDeco" + i).getActor().remove();
                    battleMapContainer.remove("cityNameBGDeco" + i);
                }
                SkinImage bgImage = new SkinImage("cityNameBG" + i, battleMapContainer, "worldMapPopUpUI", "cityNameBG", nameX + 30, nameY + 135, Align.center);
                bgImage.setTouchable(Touchable.disabled);
                bgImage.setUseShader(true);
                battleMapContainer.addActor(bgImage);

                String name = BattleStageData.getCityName(i);
                LabelActor titleLabel = new LabelActor("lblCityName" + i, battleMapContainer, name, "skinFont", "font_22_border", ColorUtil.rgb(169, 169, 169), nameX + 30, nameY + 135, Align.center);
                battleMapContainer.addActor(titleLabel);

                SkinImage lockImage = new SkinImage("mapObjLock" + i, battleMapContainer, "worldMapPopUpUI", "cityLock", nameX + 30, nameY + 95 + 83, Align.center);
                lockImage.setTouchable(Touchable.disabled);
                battleMapContainer.addActor(lockImage);
            }
        }

        // 지난번에 플레이한 도시로 카메라 이동
        int sId = BattleStageManager.lastPlayedCityID;
        // Same camera rule as the normal map, but without the extra offset for city index 1.
        if (BattleStageManager.lastPlayedCityID > 0 && BattleStageManager.lastStageID > 0) {
            int centerPointX = BattleStageData.getCityTouchPosX(sId);
            int centerPointY = BattleStageData.getCityTouchPosY(sId);
            if (middleNewCityAt > -1 && newCityShow && sId > 0 && Math.abs(middleNewCityAt - sId) == 1) {
                // 새로 열린 도시와의 중간 지점
                int lastCityX = BattleStageData.getCityTouchPosX(sId);
                int newCityX = BattleStageData.getCityTouchPosX(middleNewCityAt);
                int lastCityY = BattleStageData.getCityTouchPosY(sId);
                int newCityY = BattleStageData.getCityTouchPosY(middleNewCityAt);

                centerPointX = (newCityX + lastCityX) / 2 - 100;
                centerPointY = (lastCityY + newCityY) / 2 - 80;
            }

            centerPointY -= 720;
            moveCamera(-centerPointX + 640, centerPointY);
        } else {
            // currentDifficulty was set to this map's difficulty at the start, so this branch runs
            // only for a build below 3.
            if (BattleStageManager.currentDifficulty < 3
                    && middleNewCityAt > -1 && Math.abs(middleNewCityAt - sId) == 1) {
                int lastCityX = BattleStageData.getCityTouchPosX(sId);
                int newCityX = BattleStageData.getCityTouchPosX(middleNewCityAt);
                int newCityY = BattleStageData.getCityTouchPosY(middleNewCityAt);
                int lastCityY = BattleStageData.getCityTouchPosY(sId);
                int centerPointX = (lastCityX + newCityX) / 2 - 100;
                int centerPointY = (newCityY + lastCityY) / 2 - 80;

                moveCamera(-centerPointX + 640, centerPointY - 720);

            }
        }

        // The knight starts on lastPlayedCityID, which the switch from the normal map sets to 0.
        int knightPosX = BattleStageData.getCityTouchPosX(sId);
        int knightPosY = mapScrollHeight - BattleStageData.getCityTouchPosY(sId);
        // 기사 스프라이트
        knightSprite = new SkinImage("knightImg", battleMapContainer, "worldMapPopUpUI", 103, knightPosX, knightPosY, Align.bottom);
        knightSprite.setTouchable(Touchable.disabled);
        battleMapContainer.addActor(knightSprite);

        // 기사 애니메이션.
        AnimatedSprite knightSpr = new AnimatedSprite("knightEffect", battleMapContainer,
                "worldMapPopUpUI", knightPosX - 10.5f,
                knightPosY + 4, 79, 103, 0.1f);
        knightSpr.getActor().setTouchable(Touchable.disabled);
        knightSpr.setCompletionListener(new AnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                knightSprite.setPosition(cityTouchX, cityTouchY, Align.bottom);
                knightSprite.setAlpha(1f);

                if (!moveBlocked) {
                    IndicatorManager2.instance.hide();
                    disposeBattleMap();
                    buildStageList(true);
                }
            }
        });
        battleMapContainer.addActor(knightSpr);


        // 닫기 버튼
        SoundButton closeButton = new SoundButton("btnClose", battleMapContainer, "Atlas_Common", "style1_button_close", "style1_button_close_click", "style1_button_close", 1233, 668, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This close path also sets the map stage visible after showWorldMap; the normal
                // map's close button skips that step.
                if (!StageManager.isTopStage("MBattleMap")) {
                    System.out.println("(XXXXXXXXXXXXXX) MBattleMap is not Top");
                    return;
                }
                IndicatorManager2.instance.createContainer();
                showWorldMap();
                StageManager.setStagesVisible(stage, true);
                IndicatorManager2.instance.hide();
                super.touchUp(event, x, y, pointer, button);

            }
        });
        closeButton.SetAlign(Align.topRight);
        mainContainer.addActor(closeButton);

        // 일반 맵으로 전환 버튼
        TextButtonWidget selectDifficalty = new TextButtonWidget(TextStore.getWord(708), "btnMoveMap", battleMapContainer, "worldMapPopUpUI", "skinFont",
                "btnMapChange", "btnMapChange_click", "btnMapChange", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232),
                1190f, 226f, 199, 132, 0, 80, false,
                new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Switching back to the normal map has no progress check; it only requires
                        // the map to be on top.
                        if (!StageManager.isTopStage("MBattleMap")) {
                            System.out.println("(XXXXXXXXXXXXXX) MBattleMap is not Top");
                            return;
                        }
                        // As with the nightmare switch, disposal and the atlas swap wait for
                        // postRunnable so the current touch event finishes first.
                        LoadingScreen.instance.show();

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                disposeBattleMap();

                                // 리소스 스왑 - 일반 월드맵 리소스로 복귀
                                SkinManager sm = SkinManager.getInstance();
                                // Reverses the nightmare swap: the normal atlas is registered
                                // again under "worldMapPopUpUI", and StageBG goes back from C to B
                                // if it is loaded.
                                sm.removeSkin("worldMapPopUpUI");
                                AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare");

                                sm.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI"));
                                if (sm.hasSkin("StageBG")) {
                                    sm.removeSkin("StageBG");

                                    AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C");

                                    sm.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B"));
                                }

                                // The return lands on the Hell difficulty at city 0, stage 1, and
                                // buildBattleMap then reads these fields.
                                BattleStageManager.lastPlayedCityID = 0;
                                BattleStageManager.lastPlayedDifficulty = 2;
                                BattleStageManager.lastPlayedStageID = 1;
                                BattleStageManager.currentDifficulty = 2;
                                BattleStageManager.selectedDifficulty = 2;
                                buildBattleMap(BattleStageManager.selectedDifficulty, false);

                                LoadingScreen.instance.hide();
                            }
                        });

                        super.touchUp(event, x, y, pointer, button);
                    }
                });

        selectDifficalty.SetAlign(Align.topRight);
        mainContainer.addActor(selectDifficalty);

        SkinImage frameTop = new SkinImage("tabFrame", mainContainer, "worldMapPopUpUI", "fff", 640, 685, Align.center);
        mainContainer.addActor(frameTop);
        frameTop.setTouchable(Touchable.disabled);
    }

    /**
     * Only moves the tab highlight; the caller sets the difficulty fields.
     */
    private void selectTabButton(int i) {
        tabButtons.select(i);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 스테이지리스트.
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void loadCityStages(final int selectedCityID, final int selectedStageNo) {
        // Requests the city's stage list, passing the city's first stage. On failure the indicator
        // is dismissed and the server response is shown, leaving the map as it is. On success the
        // response data is applied and the knight move starts, which ends in the stage list.
        IndicatorManager2.instance.createContainer();
        BattleStageManager.requestStageList(0, selectedStageNo, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse dtoResponse) {
                if (NetworkQueue.isFailed(dtoResponse)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponse(dtoResponse);
                } else {
                    ((ResStageList) dtoResponse).setData();
                    selectCity(selectedCityID);
                }
            }
        });
    }

    /**
     * Loads the stage list and moves straight to it without the knight animation. On success it
     * resets the selection to city 0, stage 1, disposes the map, builds the list and calls
     * completionListener. The listener runs only on success and must not be null.
     */
    public void loadStageList(final int selectedCityID, int difficulty, final CompletionListener completionListener) {
        IndicatorManager2.instance.createContainer();
        BattleStageManager.requestStageList(0, difficulty, new ResponseCallback() {
            @Override
            public void onComplete(DtoResponse dtoResponse) {
                if (NetworkQueue.isFailed(dtoResponse)) {
                    IndicatorManager2.instance.dismiss();
                    PopupManager.instance.showResponse(dtoResponse);
                } else {
                    ((ResStageList) dtoResponse).setData();
                    // The city and stage are reset before buildStageList, because that method
                    // saves the selected city as the last played one.
                    BattleStageManager.setSelectedCityID(0);
                    BattleStageManager.setSelectedStageID(1);
                    disposeBattleMap();
                    buildStageList(true);

                    completionListener.onComplete();
                }
            }
        });
    }

    /**
     * Saves the last played city, with the current lastPlayedDifficulty and lastPlayedStageID,
     * through UserData. Callers must update those two fields before calling so that the saved
     * record matches.
     */
    public static void saveLastBattle(int cityID) {
        LastBattleInfo info = new LastBattleInfo();
        BattleStageManager.lastPlayedCityID = cityID;
        info.lastCityID = cityID;
        info.lastDifficulty = BattleStageManager.lastPlayedDifficulty;
        info.lastStageID = BattleStageManager.lastPlayedStageID;
        UserData.saveLastBattleInfoFile(info);
    }

    /**
     * Builds the "MStageList" stage for the selected city. It records the selection as last played
     * and saves it, lays out the stage icons from BattleStageManager's lists, and adds the back,
     * reward and chat buttons.
     */
    private void buildStageList(boolean animate) {
        // The stage mission state is reset each time the list opens, so no pending stage index
        // carries over from earlier.
        StageMissionManager.stageMode = 0;
        StageMissionManager.specialEnabled = false;
        StageMissionManager.pendingStageIndex = -1;
        // 현재의 선택 도시 및 스테이지 아이디 저장.
        final int selectedCityID = BattleStageManager.selectedCityID;
        // The furthest stored stage, not a stage in this city; the unlock loop turns it into a
        // list index.
        final int selectedStageNo = BattleStageManager.lastStageID;

        // Set before saveLastBattle so that the saved record carries the difficulty being viewed.
        BattleStageManager.lastPlayedDifficulty = BattleStageManager.selectedDifficulty;
        BattleStageManager.lastPlayedCityID = selectedCityID;

        if (BattleStageManager.lastPlayedDifficulty == 3) {
        }

        // Rewards 팝업 닫음
        rewardPopupOpen = false;

        saveLastBattle(selectedCityID);

        // Captured before the stage is built; it picks the path colour below.
        final int difficulty = BattleStageManager.selectedDifficulty;
        BattleStageManager.initStageRewardInfo();

        final Stage stage = new Stage(MainGame.getInstance().createViewport());
        StageManager.pushStage(stage, "MStageList");
        StageManager.setStagesVisible(stage, false);

        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {

                // With the reward popup open, the back key only closes the popup. Otherwise it
                // rebuilds the map and restores the scroll.
                if (!rewardPopupOpen) {
                    if (!StageManager.isTopStage("MStageList")) return;
                    IndicatorManager2.instance.createContainer();
                    StageManager.setStagesVisible(stage, true);
                    restoreBattleMap();
                    // Applies the last stored offset again: the one from before the stage list,
                    // unless the rebuild itself moved the camera and stored a new one.
                    moveCamera(scrollX, scrollY);
                    IndicatorManager2.instance.hide();
                } else { // 리워드 팝업이 열려 있으면 팝업만 닫는다
                    rewardPopupOpen = false;
                    disposeRewardGrid();
                    hideMinePopup();
                }
            }
        });
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == 9) {
                    MCrypto.makeEnScheduler();
                    MCrypto.makeBattleData();
                    MCrypto.makeTables();
                }
                return super.keyDown(event, keycode);
            }
        });
        mainContainer = new UiContainer(stage, "mainContainer");
        mainContainer.setBounds(0, 0, 1280, 730);

        // Made full-screen but not yet attached; showRewardPopup adds it to mainContainer.
        minePopupContainer = new UiContainer(mainContainer, "containerMinePopUp");
        minePopupContainer.setBounds(0, 0, 1280, 730);

        SkinImage bg = new SkinImage("mainBG", mainContainer, "StageBG", "newBG_B", 0, 0, 1280, 730);
        mainContainer.addActor(bg);

        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(this, mainContainer);

        String cityName = BattleStageData.getCityName(selectedCityID);

        String labelIcon;
        // Difficulty 1 uses the hard label, 2 the hell label, 3 the nightmare label, and anything
        // else the normal label.
        if (BattleStageManager.selectedDifficulty == 1) labelIcon = "labelHard";
        else if (BattleStageManager.selectedDifficulty == 2) labelIcon = "labelHell";
        else if (BattleStageManager.selectedDifficulty == 2) labelIcon = "labelNightmare";
        else if (BattleStageManager.selectedDifficulty == 3) labelIcon = "labelNightmare";
        else labelIcon = "labelNormal";

        final SkinImage title = new SkinImage("titleBG", mainContainer, "worldMapPopUpUI", "missionRewardBG", 0, 636, 417, 88);
        title.setAlpha(0.75f);
        mainContainer.addActor(title);

        // The chapter number is the city index plus one, appended after "Chapter.0", so city 2
        // shows "Chapter.03".
        LabelActor recomLabel = new LabelActor("lblChapterName", mainContainer, "Chapter.0" + (selectedCityID + 1), "skinFont", "font_22", ColorUtil.rgb(240, 186, 43), 103, 701, Align.left);
        mainContainer.addActor(recomLabel);

        LabelActor titleLabel = new LabelActor("lblTitle", mainContainer, cityName, "skinFont", "font_39_shadow", ColorUtil.rgb(240, 186, 43), 103, 667, Align.left);
        mainContainer.addActor(titleLabel);

        final SkinImage difficultyIcon = new SkinImage("lblDifficulty", mainContainer, "Atlas_Common", labelIcon, 0, 576);
        mainContainer.addActor(difficultyIcon);

        // 스테이지 정보 컨테이너.
        stageInfoContainer = new UiContainer(mainContainer, "stageInfoContainer");
        mainContainer.addActor(stageInfoContainer);

        // 닫기 버튼 - 이전화면으로 이동.
        SoundButton closeButton = new SoundButton("stageInfoBoxCloseBtn", mainContainer,
                "Atlas_Common", "style1_button_back_w64", "style1_button_back_w64_click",
                "style1_button_back_w64", 50, 680, 78, 78, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only button 0, the primary pointer button, returns to the map.
                if (button > 0) return;    // 우클릭으로는 동작하지 않음
                if (!StageManager.isTopStage("MStageList")) return;

                IndicatorManager2.instance.createContainer();
                StageManager.setStagesVisible(stage, true);
                restoreBattleMap();
                moveCamera(scrollX, scrollY);
                IndicatorManager2.instance.hide();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        closeButton.SetAlign(Align.center);
        mainContainer.addActor(closeButton);

        // The woman spine is flipped to face the stage panel; disposeAll disposes it.
        womanSpine = new UnitWidget("spineWoman", mainContainer, 374, 200, -10, 1.f);
        womanSpine.showAnimation("standing", true);
        womanSpine.setFlipped(true);
        mainContainer.addActor(womanSpine);


        final SkinImage stageInfoBox = new SkinImage("stageInfoBox", stageInfoContainer, "Atlas_Common", "stageFrameMain", 543, 11, 722, 630);
        stageInfoContainer.addActor(stageInfoBox);

        SkinImage decoBorder1 = new SkinImage("mDetailBGBorder0", stageInfoContainer, "Atlas_Common", "stageFrameDeco", 756, 621.0f);
        stageInfoContainer.addActor(decoBorder1);

        SkinImage decoBorder2 = new SkinImage("mDetailBGBorder1", stageInfoContainer, "Atlas_Common", "stageFrameDecoB", 756, 6.0f);
        stageInfoContainer.addActor(decoBorder2);

        // 챕터 정보와 스테이지 정보를 기초로 UI를 배치
        BattleStageManager.ChapterInfo chapterInfo = BattleStageManager.getInstance().getChapterInfo();
        // Both come from BattleStageManager's singleton, and entries of stageList are changed in
        // place below.
        ArrayList<BattleStageManager.StageInfo> stageList = BattleStageManager.getInstance().getStageList();
        Color panelColor = null;
        // Each difficulty from 0 to 3 tints the stage path differently; any other value leaves the
        // colour null.
        if (difficulty == 0) { // 난이도별 경로 색
            panelColor = Color.GREEN;
        } else if (difficulty == 1) {
            panelColor = new Color(0x1E90FFFF);
        } else if (difficulty == 2) {
            panelColor = new Color(255.0f, 0.0f, 0.0f, 1.0f);
        } else if (difficulty == 3) {
            panelColor = new Color(0xFF50CFFF);
        }


        SkinImage stagePathImage = new SkinImage("pnlStagePath", stageInfoContainer, "worldMapPopUpUI", 12, 900, 320, 485, 416, Align.center);
        stagePathImage.setColorWithAlpha(panelColor, 1);
        stageInfoContainer.addActor(stagePathImage);

        // 마지막으로 클리어한 스테이지의 다음 스테이지를 연다
        for (int i = 0; i < stageList.size(); ++i) {
            if (stageList.get(i).state == 1) {
                // Converts the stored stage number into an index in this city's list, assuming 20
                // stages per city as elsewhere here. Example: city 1 with stage 27 gives 27 - 20 -
                // 1 = 6, so if entry 6 is cleared (state 1), entry 7 becomes playable (state 0).
                // The last entry never unlocks a next one.
                int listIdx = selectedStageNo - selectedCityID * 20 - 1;
                if (i < stageList.size() - 1) {
                    if (i == listIdx) {
                        stageList.get(i + 1).state = 0;
                    }
                }
            }
        }
        // Loops over chapterInfo.stageNum, which must not exceed the list size.
        for (int i = 0; i < chapterInfo.stageNum; ++i) {
            Color numColor;
            BattleStageManager.StageInfo stageData = stageList.get(i);
            int tmpEntityID = stageData.entityID;
            final int starNum = stageData.starNum;
            String nowIcon = null;
            String touchCallback = null;
            // State -1 is closed and gets no button. State 0 is playable and shows the clear icon
            // once it has stars. State 1 is cleared, with the "_p" variant when its entity ID
            // equals lastPlayedStageID.
            if (stageData.state == -1) { // 아이콘 결정
                nowIcon = chapterInfo.iconClosed;
                touchCallback = chapterInfo.iconClosed;
            } else if (stageData.state == 0) {
                nowIcon = (stageData.starNum > 0) ? chapterInfo.iconClear : chapterInfo.iconClick;
                touchCallback = chapterInfo.iconClick;
            } else if (stageData.state == 1) {
                nowIcon = chapterInfo.iconClear;
                touchCallback = chapterInfo.iconClick;
                if (tmpEntityID == BattleStageManager.lastPlayedStageID)
                    nowIcon = nowIcon + "_p";
            }

            numColor = ColorUtil.rgb(0, 210, 255);
            // Closed stages are drawn with the shader and a grey number, and have no touch
            // handler.
            if (stageData.state == -1) {
                SkinImage stageImg = new SkinImage("stageSelectImg", stageInfoContainer, "worldMapPopUpUI", nowIcon, stageData.x, stageData.y, 174, 177, Align.center);
                stageImg.setUseShader(true);
                stageInfoContainer.addActor(stageImg);

                numColor = ColorUtil.rgb(172, 172, 172);
            } else {
                // A stage tap selects the stage and asks the server to enter it at the selected
                // difficulty. Only after a successful response are the star count and last played
                // stage stored, the record saved and the info screen opened. A stage ID of 0 is
                // ignored.
                TouchData td = new TouchData(tmpEntityID) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (!StageManager.isTopStage("MStageList")) return;
                        int stageID = getIndex();
                        WorldMapDataManager.selectStage(stageID);
                        BattleStageManager.selectedStageNo = stageID;

                        if (stageID != 0) {
                            IndicatorManager2.instance.show();
                            ResponseCallback responseCallback = new ResponseCallback() {
                                @Override
                                public void onComplete(DtoResponse dtoResponse) {
                                    if (NetworkQueue.isFailed(dtoResponse)) {
                                        IndicatorManager2.instance.dismiss();
                                        PopupManager.instance.showResponse(dtoResponse);
                                    } else {
                                        lastStarNum = starNum;
                                        BattleStageManager.lastPlayedStageID = BattleStageManager.selectedStageNo;
                                        saveLastBattle(BattleStageManager.lastPlayedCityID);
                                        openStageInfo();
                                    }
                                }
                            };
                            BattleStageManager.requestStageEnter(BattleStageManager.selectedDifficulty, stageID, responseCallback);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
                };
                SoundButton sb = new SoundButton("btnStageIcon", stageInfoContainer, "worldMapPopUpUI", nowIcon,
                        touchCallback, nowIcon, stageData.x, stageData.y, 174, 177, false, td);
                sb.SetAlign(Align.center);
                stageInfoContainer.addActor(sb);

                // Three star slots for a stage with stars: the outline at each slot, the filled
                // star for j below starNum, and the middle slot raised 6. Example: starNum 2 fills
                // the slots at X - 30 and X, and leaves X + 30 as an outline.
                if (stageData.starNum > 0) {
                    for (int j = 0; j < 3; ++j) {
                        int starY = stageData.y + 74;
                        if (j == 1) starY += 6;
                        SkinImage starNImg = new SkinImage("pnlStarN" + j, stageInfoContainer, "worldMapPopUpUI", "starN", stageData.x + (j - 1) * 30, starY, Align.center);
                        starNImg.setTouchable(Touchable.disabled);
                        stageInfoContainer.addActor(starNImg);
                        if (stageData.starNum > j) {
                            SkinImage starImg = new SkinImage("pnlStar" + j, stageInfoContainer, "worldMapPopUpUI", "star", stageData.x + (j - 1) * 30, starY, Align.center);
                            starImg.setTouchable(Touchable.disabled);
                            stageInfoContainer.addActor(starImg);
                        }
                    }
                }
            }

            // The number plate sits 62 below the icon. The label reads city and position, e.g.
            // city index 1 and list index 4 give "[ 2 - 5 ]".
            SkinImage stageBG = new SkinImage("pnlStageNum", stageInfoContainer, "worldMapPopUpUI", 35, stageData.x, stageData.y - 62, Align.center);
            stageBG.setTouchable(Touchable.disabled);
            stageInfoContainer.addActor(stageBG);

            LabelActor stageNum = new LabelActor("lblStageNum" + i, stageInfoContainer, "[ " + (selectedCityID + 1) + " - " + (i + 1) + " ]", "skinFont",
                    "font_18", numColor, stageData.x, stageData.y - 60, Align.center);
            stageInfoContainer.addActor(stageNum);
        }

        InputListener rewardActorListener = new InputListener() { // 선택된 도시의 리워드 리스트창 오픈
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!StageManager.isTopStage("MStageList")) {
                    System.out.println("(XXXXXXXXXXXXXX) MStageList is not Top");
                    return;
                }
                IndicatorManager2.instance.createContainer();

                // The popup lists rewards for the selected city at currentDifficulty.
                showRewardPopup(BattleStageManager.selectedCityID);

                IndicatorManager2.instance.hide();
                super.touchUp(event, x, y, pointer, button);
            }
        };

        SoundButton rewardButton = new SoundButton("btnReward", stageInfoContainer, "Atlas_Common",
                "btnReward", "btnRewardClick", "btnReward", 1187, 85, false, rewardActorListener);
        rewardButton.SetAlign(Align.center);
        stageInfoContainer.addActor(rewardButton);

        // The notice bar appears only if a NoticeManager instance exists; its bounds are set after
        // the message is shown.
        if (NoticeManager.instance != null) {
            NoticeManager.instance.showMessage("MStageList");
            NoticeManager.instance.setMessageBounds(80, 530, 550, 32);
        }
        // 채팅창 바로가기 버튼
        SoundButton openSceneManager = new SoundButton("chattingButton", stageInfoContainer, "Atlas_Common", "btn_chatting", "btn_chatting_click", "btn_chatting", 37, 540, 110, 60, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (!StageManager.isTopStage("MStageList")) return;
                        IndicatorManager2.instance.createContainer();
                        // Touch is disabled only for the duration of the openChatManager call.
                        mainContainer.setTouchable(Touchable.disabled);
                        MainGame.getInstance().openChatManager();
                        mainContainer.setTouchable(Touchable.enabled);
                        IndicatorManager2.instance.hide();
                        super.clicked(event, x, y);
                    }
                });
        openSceneManager.SetAlign(Align.center);
        stageInfoContainer.addActor(openSceneManager);
    }

    /**
     * Builds the reward popup inside minePopupContainer, attaches it to mainContainer, and fills a
     * scroll grid with the first ten stages of the city. Example: city 2 lists stages 41 to 50.
     */
    private void showRewardPopup(int cityId) {
        final UiContainer mPopContainer = minePopupContainer;
        // Set first so that the back key closes the popup instead of leaving the list.
        rewardPopupOpen = true;
        // bg
        mPopContainer.addActor(new SkinImage("backgroundBlur", mainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730));
        mPopContainer.addActor(new SkinImage("bg", mPopContainer, "Atlas_Common", "style1_bg1_a0", 290, 40, 700, 620));
        mPopContainer.addActor(new SkinImage("mainFrame", mPopContainer, "Atlas_Common", "style1_border", 290, 40, 700, 620));
        mPopContainer.addActor(new SkinImage("innerBg", mPopContainer, "Atlas_Common", "style1_bg2_a80", 317, 67, 639, 556));
        mPopContainer.addActor(new SkinImage("titleBg", mainContainer, "worldMapPopUpUI", "rewardDeco", 425, 651, Align.bottom));
        mPopContainer.addActor(new SkinImage("buttonDeco", mainContainer, "Atlas_Common", "style1_deco1_w115", 881, 560));

        SoundButton beftoreButton = new SoundButton("btnBack", mainContainer, "Atlas_Common", "style1_button_close",
                "style1_button_close_click", "style1_button_close", 938, 611, false, new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rewardPopupOpen = false;
                disposeRewardGrid();
                hideMinePopup();

            }
        });
        mPopContainer.addActor(beftoreButton);

        // The grid is new on each open, but rewardCells must already be empty, which
        // disposeRewardGrid ensures when the popup closes.
        rewardGrid = new ScrollGrid("mListPopup", mPopContainer, 99, 1, 5, "Atlas_Common",
                "style1_row2", 327, 77, 630, 538, 619, 94, 3, 1.0f, 1, 1);
        mPopContainer.addActor(rewardGrid);
        mainContainer.addActor(mPopContainer);

        // Ten cells per city; the stage numbers follow the same 20-per-city layout as the unlock
        // loop.
        for (int i = 0; i < 10; i++) {
            int stageNo = cityId * 20 + (i + 1);
            addRewardCell(BattleStageManager.getStageRewardInfo(BattleStageManager.currentDifficulty, stageNo), i, stageNo);
        }
    }

    /**
     * Adds one reward panel to the open popup. touchDown records the press point for the touchUp
     * check, and the label takes the city number from selectedCityID.
     */
    public void addRewardCell(int[] rd, int i, int stage) {
        TouchData touchData = new TouchData("reward" + i) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setOffsetX(x);
                setOffsetY(y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                }
            }
        };
        // Example: selectedCityID 2 and stage 45 give "3 - 5". A stage that is a multiple of 20
        // would show 0, but the popup only asks for positions 1 to 10.
        String stageName = (BattleStageManager.selectedCityID + 1) + " - " + (stage % 20);
        RewardPanel rp = new RewardPanel(rewardGrid, "reward" + i, i, rewardGrid.getCellWidth(), rewardGrid.getCellHeight(), rd, touchData, stageName);
        rewardCells.add(rp);

        // The whole list is laid out again on every add, so the grid always matches rewardCells.
        rewardGrid.layoutCells(rewardCells);
    }

    private void hideMinePopup() {
        // Detaching before removeAll means the next showRewardPopup starts with an empty,
        // unattached container.
        minePopupContainer.getActor().remove();
        minePopupContainer.removeAll();
    }

    /**
     * The list and the grid's cells are cleared before the grid is dropped. Calling this again
     * before another showRewardPopup would hit the null grid.
     */
    private void disposeRewardGrid() {
        rewardCells.clear();
        rewardGrid.clearCells();
        rewardGrid = null;
    }

    /**
     * Fills the two quest rows built by buildBattleMap and needs questContainer to still hold
     * them. A row with a zero count is hidden entirely; a positive count shows the row, sets its
     * text and pulses its icon.
     */
    public void refreshQuestInfo() {
        SkinImage ivQuest0 = (SkinImage) questContainer.getMEntity("questInfoBG1");
        SkinImage ivQuest1 = (SkinImage) questContainer.getMEntity("questInfoBG2");
        LabelActor tvQuest0 = (LabelActor) questContainer.getMEntity("questInfoText1");
        LabelActor tvQuest1 = (LabelActor) questContainer.getMEntity("questInfoText2");

        SkinImage imgComplete0 = (SkinImage) questContainer.getMEntity("questInfoIcon1");
        SkinImage imgComplete1 = (SkinImage) questContainer.getMEntity("questInfoIcon2");


        // Both counts come from QuestManager at call time, so this can be called again whenever
        // quest state changes.
        int newQuestCount = QuestManager.getNewQuestCount();
        int completeQuestCount = QuestManager.getCompleteQuestCount();
        if (newQuestCount > 0) {
            ivQuest0.setVisible(true);
            tvQuest0.setVisible(true);
            imgComplete0.setVisible(true);
            tvQuest0.setText("새로운 퀘스트 " + newQuestCount + "개");
            imgComplete0.pulseAlpha(0.2f);
        } else {
            ivQuest0.setVisible(false);
            tvQuest0.setVisible(false);
            imgComplete0.setVisible(false);
        }
        if (completeQuestCount > 0) {
            ivQuest1.setVisible(true);
            tvQuest1.setVisible(true);
            imgComplete1.setVisible(true);
            tvQuest1.setText("완료된 퀘스트 " + completeQuestCount + "개");
            imgComplete1.pulseAlpha(0.2f);
        } else {
            ivQuest1.setVisible(false);
            tvQuest1.setVisible(false);
            imgComplete1.setVisible(false);
        }
    }

    /**
     * Leaves for the world map. disposeAll runs first, so this screen's stages, assets and
     * instance are gone before the world map is shown or created.
     */
    private void showWorldMap() {
        disposeAll();

        WorldMapCanvas worldMap = WorldMapCanvas.instance;
        if (worldMap == null) {
            new WorldMapCanvas();
        } else {
            worldMap.show();
        }
    }

    /**
     * Reuses the StageInfoScreen instance when one exists, otherwise creates it; either way it
     * shows it.
     */
    public void openStageInfo() {
        StageInfoScreen info = StageInfoScreen.instance;
        if (info == null) {
            info = new StageInfoScreen();
        }
        info.show(true);
    }

    /**
     * The stage list is destroyed before the map is rebuilt, and currentDifficulty picks the
     * layout. Callers restore the scroll afterwards because the rebuild may move the camera.
     */
    private void restoreBattleMap() {
        disposeStageList();

        if (BattleStageManager.currentDifficulty == 3) buildNightmareMap(BattleStageManager.currentDifficulty, false);
        else buildBattleMap(BattleStageManager.currentDifficulty, false);
    }

    /**
     * Tears down only the map: its three containers and the "MBattleMap" stage. Assets and the
     * instance stay, so a stage list or another map can be built right after.
     */
    public void disposeBattleMap() {
        if (mainContainer != null) mainContainer.dispose();
        if (moveContainer != null) moveContainer.dispose();
        if (battleMapContainer != null) battleMapContainer.dispose();

        StageManager.destroyStageNamed("MBattleMap");

    }

    public void disposeStageList() {
        // The knight belongs to the map but is disposed here too, since the map is rebuilt with a
        // new knight on return.
        if (knightSprite != null) knightSprite.dispose();

        // Each particle panel is disposed only if present, before the container itself is
        // disposed.
        if (particleContainer != null) {
            AnimatedPanel atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticle0");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticleSpecial0");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticle1");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticleSpecial1");
            if (atp != null) atp.dispose();
        }

        if (mainContainer != null) mainContainer.dispose();
        if (secondaryContainer != null) secondaryContainer.dispose();
        if (particleContainer != null) particleContainer.dispose();
        if (questContainer != null) questContainer.dispose();

        // The stage list is made visible just before it is destroyed.
        StageManager.setStagesVisible(StageManager.findStageByName("MStageList"), true);

        StageManager.destroyStageNamed("MStageList");
    }

    /**
     * Full teardown: everything disposeStageList and disposeBattleMap release, plus the spines,
     * StageInfoScreen's assets and this screen's atlases. Both named stages are destroyed, and the
     * instance is cleared last so the next construction starts over.
     */
    public void disposeAll() {
        if (knightSprite != null) knightSprite.dispose();

        if (particleContainer != null) {
            AnimatedPanel atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticle0");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticleSpecial0");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticle1");
            if (atp != null) atp.dispose();
            atp = (AnimatedPanel) particleContainer.getMEntity("stageSelectParticleSpecial1");
            if (atp != null) atp.dispose();
        }

        if (mainContainer != null) mainContainer.dispose();
        if (secondaryContainer != null) secondaryContainer.dispose();
        if (moveContainer != null) moveContainer.dispose();
        if (battleMapContainer != null) battleMapContainer.dispose();
        if (particleContainer != null) particleContainer.dispose();
        if (questContainer != null) questContainer.dispose();

        StageInfoScreen.releaseAssets();
        unloadAssets();
        if (womanSpine != null) womanSpine.dispose();
        if (cloudSpine != null) cloudSpine.dispose();

        StageManager.setStagesVisible(StageManager.findStageByName("MStageList"), true);

        StageManager.destroyStageNamed("MStageList");
        StageManager.destroyStageNamed("MBattleMap");
        instance = null;
    }

    /**
     * Registers the atlas pair and fonts the screens look up by name. lastPlayedDifficulty 3 loads
     * the nightmare atlas and background C; anything else loads the normal atlas and background B.
     */
    public static void loadAssets() {
        SkinManager sm = SkinManager.getInstance();
        if (BattleStageManager.lastPlayedDifficulty != 3) {
            sm.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI"));
            sm.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B"));
        } else {
            sm.addSkinWithAtlas("worldMapPopUpUI", AssetLoadManager.getTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare"));
            sm.addSkinWithAtlas("StageBG", AssetLoadManager.getTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C"));
        }


        // Each font is registered only if it was created and no skin of that name exists yet, so
        // repeated loads keep the first font.
        BitmapFont font18 = AssetLoadManager.getSizedFont(18, "GodoM");
        if (font18 != null && null == sm.getSkin("font_18")) {
            sm.addResource("skinFont", "font_18", font18);
        }
        BitmapFont font24_border = AssetLoadManager.getSizedShadowFont(24, "GodoM", 2, 2, Color.BLACK);
        if (font24_border != null && null == sm.getSkin("font_24_border")) {
            sm.addResource("skinFont", "font_24_border", font24_border);
        }
        BitmapFont font18_shadow = AssetLoadManager.getSizedShadowFont(18, "GodoM", 2, 2, Color.BLACK);
        if (font18_shadow != null && null == sm.getSkin("font_18_shadow")) {
            sm.addResource("skinFont", "font_18_shadow", font18_shadow);
        }
        BitmapFont font14 = AssetLoadManager.getSizedFont(14, "GodoM");
        if (font14 != null && null == sm.getSkin("font_14")) {
            sm.addResource("skinFont", "font_14", font14);
        }
        BitmapFont font14_shadow = AssetLoadManager.getSizedShadowFont(14, "GodoM", 1, 1, Color.BLACK);
        if (font14_shadow != null && null == sm.getSkin("font_14_shadow")) {
            sm.addResource("skinFont", "font_14_shadow", font14_shadow);
        }
        BitmapFont font20 = AssetLoadManager.getSizedFont(20, "GodoM");
        if (font20 != null && null == sm.getSkin("font_20")) {
            sm.addResource("skinFont", "font_20", font20);
        }
        BitmapFont font22_border = AssetLoadManager.getSizedShadowFont(22, "GodoB", 1, 1, Color.BLACK);
        if (font22_border != null && null == sm.getSkin("font_22_border")) {
            sm.addResource("skinFont", "font_22_border", font22_border);
        }
        BitmapFont font22 = AssetLoadManager.getSizedFont(22, "GodoB");
        if (font22 != null && null == sm.getSkin("font_22")) {
            sm.addResource("skinFont", "font_22", font22);
        }
        // This bold font is registered under "font_18" only when the regular font_18 above was not
        // added.
        BitmapFont font18_b = AssetLoadManager.getSizedFont(18, "GodoB");
        if (font18_b != null && null == sm.getSkin("font_18")) {
            sm.addResource("skinFont", "font_18", font18_b);
        }
        // Unlike the others, this font is added without the null and existing-name checks.
        BitmapFont font39_shadow = AssetLoadManager.getSizedShadowFont(39, "GodoB", 3, 3, Color.BLACK);
        sm.addResource("skinFont", "font_39_shadow", font39_shadow);
        assetsLoaded = false;
    }

    /**
     * Both atlas variants are unloaded because either one may be loaded at this point; each skin
     * is removed before its atlas is unloaded.
     */
    public static void unloadAssets() {
        SkinManager sm = SkinManager.getInstance();
        sm.removeSkin("StageBG");
        AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_B");
        AssetLoadManager.unloadTextureAtlas("uiImgBattleContentsBG/Atlas_BG_C");
        sm.removeSkin("worldMapPopUpUI");
        AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI");
        AssetLoadManager.unloadTextureAtlas("uiImgBattleContents/worldMapPopUpUI_nightmare");

        assetsLoaded = true;
    }

    /**
     * Attaches the user data bar to mainContainer, which is the stage list or the map, whichever
     * was built last.
     */
    public void refreshUserDataBar() {
        MainGame.getInstance().setUserDataFlags(true, false, false, false);
        MainGame.getInstance().showUserDataBarWithState(BattleMapScreen.this, mainContainer);
    }

    /**
     * The only StageCallback hook with behaviour: opening refreshes the user data bar.
     */
    @Override
    public void onOpen() {
        refreshUserDataBar();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRefresh() {
    }
}
