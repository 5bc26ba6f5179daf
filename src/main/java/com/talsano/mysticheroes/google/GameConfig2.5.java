package com.talsano.mysticheroes.google;

import com.aw.battle.EnemyScheduler;
import com.aw.mTutorial.MTutorialMessage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.ai.AIManager;
import com.talsano.mysticheroes.google.data.GameChtText;
import com.talsano.mysticheroes.google.dialog.AnimationPlayer;
import com.talsano.mysticheroes.google.effect2.AtlasRegions;
import com.talsano.mysticheroes.google.effect2.EffectSprite;
import com.talsano.mysticheroes.google.effect2.StatTables;
import com.talsano.mysticheroes.google.effects.BattleUnit;
import com.talsano.mysticheroes.google.map.MapScroller;
import com.talsano.mysticheroes.google.scene.BattleScreen;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.util.FontRenderer;
import com.talsano.mysticheroes.google.util.MathUtil;
import com.talsano.mysticheroes.google.util.ObjectList2;

/**
 * Holds the battle's shared static state together with per-instance tutorial overlay, dialog and
 * group-AI logic. The static flags are read and written across calls and instances, so they act as
 * global switches for the whole battle.
 */
public class GameConfig2 {
    public static final int FIELD_WIDTH = 1250;
    public static final int FIELD_HEIGHT = 80;
    public static final int HUD_BOTTOM_Y2 = 700;
    public static final int ARENA_HEIGHT = 50;
    public static final int MODE_TUTORIAL_A = 3;
    public static final boolean DEBUG_ENABLED = true;
    public static final int LAYER_BACK = 0;
    /**
     * Serves as the plain value 1 for modes, states, dialog steps and the frontlineX index, so
     * changing it changes all of those at once.
     */
    public static final int DEFAULT_MODE_FLAG = 1;
    public static final int SIDE_PLAYER2 = 0;

    public static ObjectList2<BattleUnit> allUnits;
    public static BattleUnit[] heroes;
    public static final int GROUND_Y = 439;
    public static final int STATE_ONE = 1;
    public static final int CHT_TYPE_THREE = 3;
    public static int stageId;
    public static int dialogTextIndex;
    public static int comboCounter;
    public static int[] sharedValues;

    /**
     * Alpha in percent for the low-health pulse, kept between 20 and 90 while blinkDirection is 1
     * or -1.
     */
    int blinkAlpha;
    /**
     * Only 1 and -1 move blinkAlpha; any other value leaves the pulse fixed at its current alpha.
     */
    int blinkDirection;
    public boolean isAirUnit;
    public boolean isAttackMode;
    /**
     * Counts down AI updates until handleLeaderDeath runs for the hero; -1 or 0 means no countdown
     * is pending.
     */
    public int lastActorIndex;
    public int frontIndex;

    private int attackState;
    private int attackSubState;

    BattleUnit[] chtArray;
    public static boolean isTutorial;

    public boolean isBossPhase;
    public static int PHASE_FIRST = 0;
    public static int battleMode = 0;
    public static int battlePhase3;

    public BattleScreen autoController;

    /**
     * Counts down calls between push-attack lane resets and is reloaded to 17.
     */
    private int arrowHeight;
    public static boolean autoRetreatOn;
    public static BattleUnit enemyBase;
    public static boolean pushAttackOn;
    /**
     * Counts down calls between auto-retreat steps and is reloaded to 20.
     */
    private int arrowWidth;
    public static int[] frontlineX;

    public static int battleState;

    public static boolean pendingTutorial = false;
    public static int cooldownTicks;
    public AtlasRegions effectAtlas;
    public AtlasRegions tutorialSprites;
    public AtlasRegions arrowSkins;
    /**
     * -1 means no tutorial overlay; any other value selects what drawTutorialOverlay draws.
     */
    private int overlayKind;
    /**
     * Remaining draw calls before the current overlay switches off.
     */
    private int overlayTicks;
    public EffectSprite dialogSprite;
    public int abilityLockState;
    FontRenderer textRenderer;

    public static boolean flagA = false;
    private int lastCommandId;
    public static float speedScale = 1.0f;
    public static int bossId;
    private MTutorialMessage tutorialMessage;
    public static int battlePhase;
    public static boolean tutorialShowing = false;
    public static boolean exChanged;
    public static int bonusValueA = 25;

    public static int baseLine;
    private AnimationPlayer tutorialScreen;
    public static boolean isAuto = false;
    public static boolean flagF = false;
    public static int spawnInterval = 10;

    public AIManager unitAnimator;

    private int chtArrIdx;

    /**
     * Draws the pulsing low-health warning, only in battleMode 0 at battlePhase3 5.
     */
    public void drawLowHealthHint(SpriteBatch spriteBatch) {
        BattleUnit battleUnit;
        // heroes[0] is read only after the mode and phase checks pass. The threshold uses integer
        // math: maxHp 1000 gives 250, so the warning shows at hp 250 and below. maxHp * 25
        // overflows int when maxHp is above about 85.9 million.
        if (battleMode != 0 || battlePhase3 != 5 || (battleUnit = heroes[0]).hp > ((battleUnit.maxHp * 25)/100)) {
            return;
        }
        // pulse the warning overlay between 20% and 90% alpha
        if (this.blinkDirection == 1) {
            this.blinkAlpha += 2;
            if (this.blinkAlpha >= 90) {
                this.blinkDirection = -1;
            }
        } else if (this.blinkDirection == -1) {
            this.blinkAlpha -= 2;
            if (this.blinkAlpha <= 20) {
                this.blinkDirection = 1;
            }
        }
        // Region 143 is drawn before the tint, so it keeps the batch's existing color and never
        // pulses.
        this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 143, 254, 34, this.autoController.battleUiAtlas.regionWidths[143], this.autoController.battleUiAtlas.regionHeights[143], 34);
        // blinkAlpha 90 becomes alpha 0.9 and blinkAlpha 20 becomes 0.2.
        float f = ((float)this.blinkAlpha) / 100.0f;
        // The previous batch color is restored at the end so later draws are not faded.
        Color color = spriteBatch.getColor();
        spriteBatch.setColor(1.0f, 1.0f, 1.0f, f);
        this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 145, 82, 75, this.autoController.battleUiAtlas.regionWidths[145], this.autoController.battleUiAtlas.regionHeights[145], 34);
        this.autoController.battleUiAtlas.drawRegionAlignedSized(spriteBatch, 144, 254, 34, this.autoController.battleUiAtlas.regionWidths[144], this.autoController.battleUiAtlas.regionHeights[144], 34);
        spriteBatch.setColor(color);
    }

    /**
     * Prints the units whose troopsID or teamID equals filter. A filter of -1 matches both
     * NO_GROUP and no-team units.
     */
    public void printChtDebugInfo(int filter) {
        int activatedSize = allUnits.length();
        System.out.println("=====[ GameManager diplay Info ]=====");
        System.out.println("chtArray activatedSize : " + activatedSize + " enableTouch=" + MainGame.inputEnabled);
        System.out.println("chtArrIdx : " + chtArrIdx);
        System.out.println("============================");
        String mainAi = "";
        String prevMainAi = "";
        String attackStateLabel = "";
        String teamLabel = "";
        String troopsLabel = "";
        String teamTag = "[MY TEAM]";
        // The label strings are declared outside the loop, so a unit whose value matches no case
        // keeps the previous unit's label.
        for (int index = 0; index < allUnits.length(); index++) {
            BattleUnit unit = allUnits.get(index);
            if (unit.mainAI == 0) {
                mainAi = "(0) AI_NOTHING";
            }
            if (unit.mainAI == 10) {
                mainAi = "(10) AI_GO_FORWARD";
            }
            if (unit.mainAI == 11) {
                mainAi = "(11) AI_HOLD";
            }
            if (unit.mainAI == 12) {
                mainAi = "(12) AI_RETREAT";
            }
            if (unit.mainAI == 13) {
                mainAi = "(13) AI_MOVE_TARGET_POS";
            }
            if (unit.mainAI == 14) {
                mainAi = "(14) AI_FOLLOW_HERO";
            }
            if (unit.mainAI == 15) {
                mainAi = "(15) AI_ATTACK_ENEMY";
            }
            if (unit.mainAI == 30) {
                mainAi = "(16) AI_REFUSAL";
            }
            if (unit.mainAI == 45) {
                mainAi = "(45) AI_VEHICLE";
            }
            if (unit.mainAI == 20) {
                mainAi = "(20) AI_GIANT";
            }
            if (unit.mainAI == 5) {
                mainAi = "(5) AI_CART";
            }
            if (unit.prevMainAI == 0) {
                prevMainAi = "(0) AI_NOTHING";
            }
            if (unit.prevMainAI == 10) {
                prevMainAi = "(10) AI_GO_FORWARD";
            }
            if (unit.prevMainAI == 11) {
                prevMainAi = "(11) AI_HOLD";
            }
            if (unit.prevMainAI == 12) {
                prevMainAi = "(12) AI_RETREAT";
            }
            if (unit.prevMainAI == 13) {
                prevMainAi = "(13) AI_MOVE_TARGET_POS";
            }
            if (unit.prevMainAI == 14) {
                prevMainAi = "(14) AI_FOLLOW_HERO";
            }
            if (unit.prevMainAI == 15) {
                prevMainAi = "(15) AI_ATTACK_ENEMY";
            }
            if (unit.prevMainAI == 30) {
                prevMainAi = "(16) AI_REFUSAL";
            }
            if (unit.prevMainAI == 45) {
                prevMainAi = "(45) AI_VEHICLE";
            }
            if (unit.prevMainAI == 20) {
                prevMainAi = "(20) AI_GIANT";
            }
            if (unit.attackState == 0) {
                attackStateLabel = "(0) STATE_NOTHING";
            }
            if (unit.attackState == 1) {
                attackStateLabel = "(1) STATE_IN_SIGHT";
            }
            if (unit.attackState == 2) {
                attackStateLabel = "(2) STATE_IN_RANGE";
            }
            if (unit.attackState == 3) {
                attackStateLabel = "(3) STATE_RETREAT";
            }
            if (unit.attackState == 4) {
                attackStateLabel = "(4) STATE_HELPER_AUTO_TARGET";
            }
            if (unit.attackState == 5) {
                attackStateLabel = "(5) STATE_PUSH_ATTACK";
            }
            if (unit.attackState == 6) {
                attackStateLabel = "(6) STATE_ALL_RETREAT";
            }
            if (unit.attackState == 7) {
                attackStateLabel = "(7) STATE_FREEZE";
            }
            if (unit.attackState == 10) {
                attackStateLabel = "(10) STATE_ATTACK";
            }
            if (unit.teamID == 0) {
                teamLabel = "(0) TEAM_0";
                teamTag = "[% MY TEAM]";
            }
            if (unit.teamID == 1) {
                teamLabel = "(1) TEAM_1";
                teamTag = "[@ ENEMY]";
            }
            if (unit.teamID == 2) {
                teamLabel = "(2) TEAM_2";
                teamTag = "[# TEAM 2]";
            }
            if (unit.teamID == -1) {
                teamLabel = "(-1) HAS NO TEAM";
                teamTag = "[X NO TEAM]";
            }
            if (unit.troopsID == 10) {
                troopsLabel = "(10) TROOPS_0_0";
            }
            if (unit.troopsID == 11) {
                troopsLabel = "(11) TROOPS_0_1";
            }
            if (unit.troopsID == 12) {
                troopsLabel = "(12) TROOPS_0_2";
            }
            if (unit.troopsID == 13) {
                troopsLabel = "(13) TROOPS_0_3";
            }
            if (unit.troopsID == 110) {
                troopsLabel = "(100) TROOPS_1_0";
            }
            if (unit.troopsID == 111) {
                troopsLabel = "(111) TROOPS_1_1";
            }
            if (unit.troopsID == 112) {
                troopsLabel = "(112) TROOPS_1_2";
            }
            if (unit.troopsID == 113) {
                troopsLabel = "(113) TROOPS_1_3";
            }
            if (unit.troopsID == 210) {
                troopsLabel = "(200) TROOPS_2_0";
            }
            if (unit.troopsID == 211) {
                troopsLabel = "(211) TROOPS_2_1";
            }
            if (unit.troopsID == 212) {
                troopsLabel = "(212) TROOPS_2_2";
            }
            if (unit.troopsID == 213) {
                troopsLabel = "(213) TROOPS_2_3";
            }
            if (unit.troopsID == -1) {
                troopsLabel = "(-1) NO_GROUP";
            }
            if (unit.troopsID == filter || unit.teamID == filter) {
                String visibility = "VISIBLE";
                if (unit.visibleFlag == -1) {
                    visibility = "VISIBLE_X";
                }
                if (unit.chtID == 107) {
                    System.out.println("##################### ===  Gold Cart  === #####################");
                }
                System.out.println(teamTag + " i:" + index + " chtID:" + unit.chtID + ", teamID:" + teamLabel + ", troopsID:" + troopsLabel + " lv=" + unit.lv);
                System.out.println("mainAI:" + mainAi + ", prevMainAI:" + prevMainAi + ", attackState:" + attackStateLabel + " entityLayer=" + unit.entityLayer + " aiOn=" + unit.aiOn);
                System.out.println("x:" + unit.x + ",  y:" + unit.y + " aiOn:" + unit.aiOn + ", intAction:" + unit.intAction + " stunCounter=" + unit.stunCounter + " stunType=" + unit.stunType);
                System.out.println("chtClassA:" + unit.chtClassA + ", chtClassB:" + unit.chtClassB + ", chtKind:" + unit.chtKind + " chtID=" + unit.chtID + ", visible=" + visibility + ", immortal:" + unit.immortal + ", stayCounter=" + unit.stayCounter);
                System.out.println("maxHp=" + unit.maxHp + " stDef=" + unit.stDef);
                if (unit.targetCht != null) {
                    System.out.println("targetCht.getName():" + unit.targetCht.getName() + " targetCht.chtID=" + unit.targetCht.chtID + " targetCht.x=" + unit.targetCht.x);
                } else {
                    System.out.println("targetCht is null");
                }
                if (unit.hasActiveSkill) {
                    System.out.println("############ cht has ActiveSkill ############");
                }
            }
            // The blank line prints for every unit, including those the filter skips.
            System.out.println("");
        }
        System.out.println("============================");
        System.out.println("******************************************");
    }

    public void printGroupDebugInfo(int groupId) {
        System.out.println("=====[ BaseManager displayChtGroupInfo ]=====  groupID_ : " + groupId);
        clearGroup(groupId);
        System.out.println("============================");
    }

    /**
     * There is no bounds check: an index outside chtArray throws ArrayIndexOutOfBoundsException.
     */
    public BattleUnit getChtByIndex(int index) {
        return this.chtArray[index];
    }

    /**
     * Command 999 arms the overlay for tick + 3630 draw calls. Any other command only sets
     * pendingTutorial and shows the stage tip, and leaves the overlay as it is.
     */
    public void onTutorialCommand(int kind, int command, int tick, int extra) {
        if (command != 999) {
            pendingTutorial = true;
            this.autoController.showStageTip(kind);
            return;
        }
        this.overlayKind = kind;
        this.overlayTicks = tick + 3630;
    }

    /**
     * Draws the active overlay and counts its lifetime down by one per call. An overlayTicks of 1
     * draws exactly once before the overlay switches off.
     */
    private void drawTutorialOverlay(SpriteBatch spriteBatch) {
        if (this.overlayKind > -1) {
            if (this.overlayKind != 15) {
                // Kind 1 draws backdrop region 16 first so its own panel sits on top of it.
                if (this.overlayKind == 1) {
                    this.tutorialSprites.drawRegionAt(spriteBatch, 16, 1280, 730, 17);
                    this.tutorialSprites.drawRegionAt(spriteBatch, this.overlayKind, 200, 608, 16);
                    if (this.overlayKind == 1) {
                        this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(46), "font_20", 520, 550, 34);
                    }
                } else if (this.overlayKind != 8) {
                    // These kinds draw the atlas region whose index equals overlayKind, so the
                    // value must be a valid region index in tutorialSprites.
                    this.tutorialSprites.drawRegionAt(spriteBatch, this.overlayKind, 115, 622, 16);
                    if (this.overlayKind == 2) {
                        this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(47), "font_20", 510, 532, 33);
                        this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(48), "font_20", 510, 572, 33);
                        this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(49), "font_20", 750, 550, 32);
                    }
                    if (this.overlayKind == 17) {
                        this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(50), "font_20", 520, 545, 33);
                    }
                } else {
                    // As overlayTicks falls, x cycles from 282 up to 300 in steps of 2 and repeats
                    // every 10 ticks.
                    this.tutorialSprites.drawRegionAt(spriteBatch, 3, 300 - (this.overlayTicks % 10) * 2, 550, 33);
                    this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(52), "font_20", 520, 545, 32);
                }
            } else {
                this.effectAtlas.drawRegion(spriteBatch, 185, 592, 551);
                this.textRenderer.drawWhiteText(spriteBatch, null, GameChtText.getMissionText(52), "font_20", 390, 549, 32);
                // Here x cycles from 301 up to 330 and repeats every 30 ticks.
                this.tutorialSprites.drawRegionAt(spriteBatch, 3, 330 - (this.overlayTicks % 30) * 1, 550, 33);
            }
            this.overlayTicks--;
            if (this.overlayTicks < 1) {
                this.overlayKind = -1;
            }
        }
    }

    /**
     * Only stages with stageInfo[7] == 1 get overlay state. tutorialSprites is loaded only for
     * stage 439 and is left untouched on every other stage.
     */
    private void initTutorialUi() {
        if (BattleStageManager.resultStage.stageInfo[7] == 1) {
            this.abilityLockState = 0;
            this.tutorialScreen = new AnimationPlayer();
            this.overlayKind = -1;
            if (stageId == 439) {
                this.tutorialSprites = new AtlasRegions("extraUIImg/tutorialObj");
            }
        }
    }

    /**
     * Sprites are released only when tutorialScreen exists, so both share the lifetime that
     * initTutorialUi gave them.
     */
    private void releaseTutorialUi() {
        if (this.tutorialScreen != null) {
            this.tutorialScreen.release();
            this.tutorialScreen = null;
            if (this.tutorialSprites != null) {
                this.tutorialSprites.dispose();
            }
            this.tutorialSprites = null;
        }
    }

    /**
     * messageId 50001 selects style 2 and any other id selects 3. tutorialShowing stays true until
     * the message closes.
     */
    public void showTutorialMessage(String text, int posX, int posY, final ActionCallback callback, int messageId) {
        tutorialShowing = true;
        this.tutorialMessage = new MTutorialMessage();
        int style = messageId == 50001 ? 2 : 3;
        this.tutorialMessage.ShowTutorialMessage(text, 0, style, posX, posY);
        this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
            @Override
            public void onClose() {
                // The null check makes a repeated close harmless, but the callback still runs on
                // every close.
                if (GameConfig2.this.tutorialMessage != null) {
                    GameConfig2.this.tutorialMessage.Close();
                    GameConfig2.this.tutorialMessage = null;
                    GameConfig2.tutorialShowing = false;
                }
                callback.run();
            }
        });
    }

    public void showChtDialog(BattleUnit unit, int dialogId, int slot, final boolean exEnabled, int messageId) {
        int prefixId = -1;
        tutorialShowing = true;
        // Input is enabled and the dialog step is set to 1 while the dialog runs. onDone later
        // sets the step to 10 and restores exChanged to exEnabled.
        MainGame.inputEnabled = true;
        exChanged = true;
        EnemyScheduler.tutorialDialogStep = DEFAULT_MODE_FLAG;
        if (unit != null) {
            unit.actionState = 101;
            unit.queuedAction = null;
            unit.addFollowEffect(this.arrowSkins, 99999, StatTables.allStatTables[42], 0, (-unit.altitude) + 20, -1, 10);
        }
        // ids above 99 carry a second text id in their hundreds
        if (dialogId > 99) {
            // For example, 1203 splits into prefixId 12 and dialogId 3, and 100 splits into
            // prefixId 1 and dialogId 0.
            prefixId = dialogId / 100;
            dialogId %= 100;
        }
        // stageId counts from 1, while the text tables are indexed from 0.
        final String snText = GameChtText.getSnText(stageId - 1, dialogId);
        // Without a hundreds part, the second message shows an empty string.
        final String prefixText = prefixId > 0 ? GameChtText.getSnText(stageId - 1, prefixId) : "";
        final ActionCallback onDone = new ActionCallback() {
            @Override
            public void run() {
                EnemyScheduler.tutorialDialogStep = 10;
                GameConfig2.exChanged = exEnabled;
            }
        };
        this.tutorialMessage = new MTutorialMessage();
        this.tutorialMessage.ShowTutorialMessage(snText, 0, DEFAULT_MODE_FLAG, 50009, DEFAULT_MODE_FLAG);
        // One message object shows both texts in turn. The first close shows prefixText; the
        // second close closes the message and runs onDone.
        this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
            @Override
            public void onClose() {
                GameConfig2.this.tutorialMessage.ShowTutorialMessage(prefixText, 0, 2, 50009, DEFAULT_MODE_FLAG);
                GameConfig2.this.tutorialMessage.setOnCloseListener(new MTutorialMessage.OnCloseListener() {
                    @Override
                    public void onClose() {
                        GameConfig2.this.tutorialMessage.Close();
                        onDone.run();
                        GameConfig2.tutorialShowing = false;
                    }
                });
            }
        });
    }

    /**
     * Same setup as showChtDialog but with a single message. slot is passed on as messageId, so
     * slot 50001 selects style 2.
     */
    public void showTextDialog(BattleUnit unit, int textId, int dialogIndex, final boolean exEnabled, int slot) {
        MainGame.inputEnabled = true;
        exChanged = true;
        EnemyScheduler.tutorialDialogStep = DEFAULT_MODE_FLAG;
        if (unit != null) {
            unit.actionState = 101;
            unit.queuedAction = null;
            unit.addFollowEffect(this.arrowSkins, 99999, StatTables.allStatTables[42], 0, (-unit.altitude) + 20, -1, 10);
        }
        dialogTextIndex = dialogIndex;
        String text;
        // With PHASE_FIRST 0 the text table is read and a failed lookup leaves the text empty.
        // Otherwise resultStage.text is indexed directly, and a bad textId throws.
        if (PHASE_FIRST == 0) {
            text = "";

            try {
                text = GameChtText.getSnText(stageId - 1, textId);
            } catch (Exception e) {
                // a missing text leaves the message empty
            }
        } else {
            text = BattleStageManager.resultStage.text[textId];
        }
        showTutorialMessage(text, 980001, 0, new ActionCallback() {
            @Override
            public void run() {
                EnemyScheduler.tutorialDialogStep = 10;
                GameConfig2.exChanged = exEnabled;
            }
        }, slot);
    }

    /**
     * Command 999 hides the dialog sprite and clears the overlay. In mode 0, command 998 also
     * starts a kind-15 overlay for 2228 draw calls before the sprite is placed.
     */
    public void setTutorialView(int posX, int posY, int mode, int command) {
        if (command != 999) {
            if (mode == 0) {
                if (command == 998) {
                    this.overlayKind = 15;
                    this.overlayTicks = 2228;
                }
                drawSprite(this.dialogSprite, this.tutorialSprites, 3, posX, posY);
            } else if (mode == DEFAULT_MODE_FLAG) {
                addSkillEffect(this.tutorialSprites, StatTables.tutorialPointerEffect, 1220, 373, 999, -1);
                addSkillEffect(this.tutorialSprites, StatTables.tutorialGlowEffect, 1193, 393, 999, -1);
            }
        } else {
            this.dialogSprite.hide();
            this.overlayKind = -1;
        }
    }

    /**
     * Only tapId 0 can be handled. It always promotes abilityLockState from 1 to 2, but it reports
     * handled only when comboCounter is 20, after stopping the skill effects.
     */
    public boolean onTutorialTap(int tapId) {
        boolean handled = true;
        if (tapId == 0) {
            if (this.abilityLockState == DEFAULT_MODE_FLAG) {
                this.abilityLockState = 2;
            }
            if (comboCounter == 20) {
                stopSkillEffects();
                return handled;
            }
        }
        handled = false;
        return handled;
    }

    /**
     * Phase 33 runs only the auto-retreat pulse, and phase 31 runs the full group logic. The
     * attackState and lastActorIndex checks at the end run in every phase.
     */
    public void updateAiBehavior() {
        if (battlePhase != 31) {
            if (battlePhase == 33) {
                if (autoRetreatOn) {
                    // The counter is decremented before it is compared with 0, so resetLane fires
                    // once every 20 calls after a reload.
                    this.arrowWidth--;
                    if (this.arrowWidth == 0) {
                        this.arrowWidth = 20;
                        resetLane(0, 10, 12, 0, 0);
                    }
                }
            }
        } else {
            if (isAttackMode) {
                BattleUnit frontUnit = findFrontUnit();
                if (frontUnit != null) {
                    // A front unit still on mainAI 15 keeps attack mode on.
                    if (frontUnit.mainAI != 15) {
                        if (frontUnit.chtClassA == 2) {
                            // For the hero, attack mode continues only while isWithinRange passes
                            // with range 550. lastActorIndex is cancelled either way.
                            if (frontUnit == heroes[0]) {
                                if (isWithinRange(frontUnit.x, frontUnit.teamID, 550)) {
                                    isAttackMode = true;
                                } else {
                                    isAttackMode = false;
                                }
                                this.lastActorIndex = -1;
                            } else if (!isWithinRange(frontUnit.x, frontUnit.teamID, frontUnit.attackRange) && heroes[0].mainAI != 15) {
                                isAttackMode = false;
                            }
                        } else if (!isTutorial) {
                            isAttackMode = false;
                        }
                    }
                    // attack ended: send the group back to holding or following the hero
                    if (!isAttackMode) {
                        BattleUnit member;
                        this.lastActorIndex = -1;
                        // The hero's group comes from getUnitList(10) rather than its members
                        // list.
                        ObjectList2<BattleUnit> units = frontUnit.members;
                        if (frontUnit == heroes[0]) {
                            units = getUnitList(10);
                        }
                        // count is read once, so the list must not change size while the loop
                        // runs.
                        int count = units.length();
                        for (int index = 0; index < count; index++) {
                            member = units.get(index);
                            member.mainAI = 0;
                            if (member.prevMainAI == 15) {
                                // Units that were attacking get a stayCounter of 25 plus
                                // MathUtil.nextNonNegative(33) and are set to mainAI 11.
                                member.stayCounter = MathUtil.nextNonNegative(33) + 25;
                                this.unitAnimator.setMainAI(member, 11);
                                member.setAnimation("standing", true, 11);
                            } else {
                                // All other members are sent to the hero's current x.
                                member.targetPos.targetX = heroes[0].x;
                                placeUnit(member, getUnitLayer(member), true);
                            }
                        }
                    }
                }
            }
            if (autoRetreatOn) {
                this.lastActorIndex = -1;
                this.arrowWidth--;
                if (this.arrowWidth == 0) {
                    this.arrowWidth = 20;
                    // Beyond x 350 the retreat keeps resetting lanes. At or before 350 it issues
                    // command 15 in mode 2, which switches autoRetreatOn off in onCommandIssued
                    // when lastCommandId is not -1 and the phase is not 33.
                    if (heroes[0].x > 350) {
                        resetLane(0, 10, 12, 0, 0);
                    } else {
                        onCommandIssued(-1, 15, 0, bossId, 2);
                    }
                }
            }
            if (pushAttackOn) {
                this.lastActorIndex = -1;
                this.arrowHeight--;
                // The test is < 1 rather than == 0, so any value at or below 0 also reloads the
                // counter.
                if (this.arrowHeight < 1) {
                    this.arrowHeight = 17;
                    resetLane(0, 10, 10, 0, 0);
                }
                if (!isEnemyNearBase()) {
                    // Example: frontlineX[1] 900, hero x 650 and baseLine 300 give a gap of 250,
                    // which is at most 300, so the push ends and command 15 is sent.
                    if (frontlineX[DEFAULT_MODE_FLAG] - heroes[0].x <= baseLine) {
                        pushAttackOn = false;
                        onCommandIssued(-1, 15, 0, bossId, 2);
                    }
                }
            } else if (this.isBossPhase && !isEnemyNearBase()) {
                // This is the same gap with the opposite test: a gap above baseLine starts a push.
                // The map scroll starts only when MapScroller is idle.
                if (frontlineX[DEFAULT_MODE_FLAG] - heroes[0].x > baseLine) {
                    if (MapScroller.scrollState == 0) {
                        MapScroller.startScroll(10, 10);
                    }
                    pushAttackOn = true;
                    onCommandIssued(-1, 10, 0, bossId, DEFAULT_MODE_FLAG);
                    this.attackState = 2;
                }
            }
        }
        // After more than 30 attack-mode calls with attackState 1, the battle moves to phase 33
        // with auto-retreat on, unless lastCommandId is -1. attackSubState only ever grows here.
        if (this.attackState == DEFAULT_MODE_FLAG) {
            if (isAttackMode) {
                this.attackSubState++;
                if (this.attackSubState > 30 && battlePhase != 33) {
                    if (this.lastCommandId != -1) {
                        this.lastActorIndex = -1;
                        battlePhase = 33;
                        isAttackMode = false;
                        autoRetreatOn = true;
                        startPhaseThree(0, 10);
                    }
                }
            }
        }
        // Values at or below 0 do not count down. Reaching 0 outside attack mode triggers
        // handleLeaderDeath for the hero.
        if (this.lastActorIndex > 0) {
            this.lastActorIndex--;
            if (this.lastActorIndex == 0 && !isAttackMode) {
                handleLeaderDeath(heroes[0]);
            }
        }
    }

    private boolean isEnemyNearBase() {
        if (enemyBase != null && heroes[0].x > enemyBase.x - 400) {
        }
        return false;
    }

    /**
     * onCommandIssued runs before battlePhase becomes 31, so its phase-31 follow-ups for lane 10
     * do not happen on this call.
     */
    public void startAttackPhase(int posX, int posY) {
        onCommandIssued(-1, 15, posX, posY, 0);
        battlePhase = 31;
    }

    /**
     * Mode 1 clears pending targets first, even when battleState then ignores the command. Only
     * battleState 1 acts on commands, state 2 just sets cooldownTicks to 7, and any other state
     * does nothing.
     */
    public void onCommandIssued(int source, int command, int value, int lane, int mode) {
        if (mode == DEFAULT_MODE_FLAG) {
            clearPendingTargets();
        }
        if (battleState == DEFAULT_MODE_FLAG) {
            if (command == 10) {
                // The boss lane is tested first, so if bossId equals 10 the lane-10 branches below
                // are never reached.
                if (lane == bossId) {
                    // In phase 31, lane 10 follows the boss lane: startPhaseTwo runs for lane 10
                    // first, then for the requested lane.
                    if (battlePhase == 31) {
                        if (mode == DEFAULT_MODE_FLAG) {
                            this.arrowHeight = DEFAULT_MODE_FLAG;
                            pushAttackOn = true;
                        }
                        startPhaseTwo(0, 10);
                    }
                    startPhaseTwo(value, lane);
                } else {
                    startPhaseTwo(value, lane);
                }
                // Mode 0 disables the lane's troop group after the command.
                if (mode == 0) {
                    getTroopGroup(lane).enabled = false;
                }
            } else if (command == 15) {
                summonUnit(value, lane, mode);
                // The follow-ups run only when lastCommandId is not -1.
                if (this.lastCommandId != -1) {
                    this.isAirUnit = false;
                    if (lane == bossId) {
                        if (battlePhase == 31) {
                            summonUnit(0, 10, mode);
                        }
                        if (mode == 2 && battlePhase != 33) {
                            autoRetreatOn = false;
                            // Switching retreat and push off also reloads both countdowns, so a
                            // later enable waits the full 20 or 17 calls.
                            this.arrowWidth = 20;
                            pushAttackOn = false;
                            this.arrowHeight = 17;
                        }
                    } else if (lane == 10) {
                        autoRetreatOn = false;
                        this.arrowWidth = 20;
                        pushAttackOn = false;
                        this.arrowHeight = 17;
                    }
                    if (mode == 0) {
                        getTroopGroup(lane).enabled = false;
                    }
                }
            } else if (command == 12) {
                startPhaseThree(value, lane);
                if (this.lastCommandId != -1) {
                    if (lane == bossId) {
                        if (mode == DEFAULT_MODE_FLAG) {
                            autoRetreatOn = true;
                        }
                        if (battlePhase == 31) {
                            startPhaseThree(0, 10);
                        }
                    } else if (lane == 10 && mode == 0) {
                        autoRetreatOn = true;
                    }
                }
            }
        } else if (battleState == 2) {
            cooldownTicks = 7;
        }
    }

    /**
     * Shows a damage number for kinds 0 to 3 when either amount is non-zero. Any other kind with
     * damage shows nothing and still skips the no-damage effect.
     */
    public void drawChtEffect(BattleUnit unit, int damage, int extraDamage, int kind, int delay, int layer, int option) {
        int xOffset = 0;
        int altitude = unit.altitude;
        // units flying very high get a randomized effect position near their body
        if (unit.altitude > 500) {
            // For units above altitude 500, the effect goes 50 above the body top, shifted further
            // up by MathUtil.nextSeededIntAlt(80) and right by nextSeededIntAlt(180).
            altitude = (unit.y - unit.bodyHeight) - 50;
            altitude -= MathUtil.nextSeededIntAlt(80);
            xOffset = MathUtil.nextSeededIntAlt(180);
        }
        if (damage != 0 || extraDamage != 0) {
            // Kind 0 uses tint 53, or 162 for team 0. Kinds 1 and 3 always use 151, and kind 2
            // uses 120.
            int tint = 53;
            if (kind == DEFAULT_MODE_FLAG) {
                unit.addEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -3, 151, -1);
                unit.addEffect(this.effectAtlas, -1, BattleUnit.damageLabelEffects[0], unit.x + xOffset, (unit.y - altitude) - 88, -1, -1, -1, 62, 151, -1);
            } else if (kind == 0) {
                if (unit.teamID == 0) {
                    tint = 162;
                }
                unit.addEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -3, tint, -1);
            } else if (kind == 2) {
                // Kind 2 shows only damage, without extraDamage, and uses text effect 1.
                unit.addEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[DEFAULT_MODE_FLAG], unit.x + xOffset, (unit.y - altitude) - 17, damage, 2, DEFAULT_MODE_FLAG, -10, 120, -1);
            } else if (kind == 3) {
                unit.addEffect(this.effectAtlas, -1, BattleUnit.damageTextEffects[0], unit.x + xOffset, (unit.y - altitude) - 17, damage + extraDamage, 0, -1, -10, 151, -1);
            }
            return;
        }

        // Unlike the addEffect calls above, this gets offsets without unit.x or unit.y added.
        unit.addNoDamageEffect(this.effectAtlas, -1000, StatTables.noDamageEffect, 0 + xOffset, -altitude - 12, -1);
    }
}
