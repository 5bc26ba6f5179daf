/*
 * Draws and drives one flower-pot slot of the garden screen. buildLayout places the slot's widgets
 * at one of twelve fixed positions chosen by index, and one click listener routes taps either to
 * GardenManager calls or to popups built by showPopup. showPlant binds a GardenPlant and its seed
 * table row. Each call of updateTimers advances countdowns from server time and lets updateState
 * switch widget visibility once per phase change. The fields finished, productionStart and
 * lastState are shared by showPlant, updateTimers and the click callbacks. buildLayout must run
 * before any other method, buildEmptyAnim before showCreation or hideCreation, and showPlant
 * before updateTimers.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_SEED_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.AnimatedSprite;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.TimeUtils2;

/**
 * The slot's behaviour is keyed on plant.phase. Phase 1 counts down to plantedTime under a sprout,
 * 2 shows sprayedCount against consumeCount2, 3 offers evolution for gold, 4 runs a production
 * gauge, and 5 shows a dead tree. 44 marks production that has ended, and 45 marks a plant whose
 * plantedTime has passed; both show a reward cloud.
 */
public class GardenPlot extends Group {
	SkinImage lockCrystalImg;
	SkinImage sproutImg;
	SkinImage treeDeadImg;
	UiContainer spineContainer;
	/**
	 * Created by showPlant only, so it stays null for a slot that has never shown a plant;
	 * updateState dereferences it without a check.
	 */
	UnitWidget spineBox;
	ProgressBar expGauge;
	LabelActor friendshipLabel;
	AnimatedSprite setHeartAnim;
	AnimatedSprite emptyAnim;
	/**
	 * Set by updateLock. While it is true, showCreation does nothing and the click listener
	 * returns early unless this slot is the next one to open.
	 */
	boolean locked;
	int lastStage;
	/**
	 * Phase last applied by updateState. The value -999 matches no phase, so after showPlant or
	 * reset the next updateState redraws every widget.
	 */
	int lastState;
	/**
	 * Seed table row for the current plant, looked up by seedCode in showPlant.
	 */
	GARDEN_SEED_INFO.GardenSeedInfo seedInfo;
	/**
	 * Reassigned each time showPopup builds a confirm or sudden popup, so it refers to the button
	 * of the most recent such popup.
	 */
	TextButtonWidget suddenEvolutionBtn;

	public GardenPlant plant;
	/**
	 * Becomes true when production ends (phase 44) or the live time runs out (phase 45). While it
	 * is set, updateTimers stops moving the production gauge and a phase-4 click goes to fillPot;
	 * fillCompleteListener clears it.
	 */
	public boolean finished;
	UiContainer standardContainer;
	UiContainer thisContainer;

	UiContainer clickArea;
	SkinImage creationImg;
	LabelActor creationLabel;
	ProgressBar productionGauge;
	LabelActor productionLabel;
	SkinImage timeBackPanel;
	LabelActor timeLabel;
	TextButtonWidget evolutionBtn;
	TextButtonWidget clearBtn;

	SkinImage speechCloudImg;
	SkinImage cloudInfoImg;

	SkinImage lockImg;
	SkinImage lockSubInfoImg;
	LabelActor lockSubInfoLabel;
	LabelActor lockIfOpenLabel;
	SkinImage lockPanelBg;

	Stage stage;
	int index;
	public boolean active;
	/**
	 * True only between showCreation on an empty, unlocked slot and hideCreation. The click
	 * listener calls harvestPot on an empty slot only while it is set.
	 */
	boolean creationShown;

	/**
	 * Production start in epoch seconds, worked out as the end time minus the seed's
	 * ProductionTimeFor4_Phase minutes. The production gauge shows the seconds elapsed since this
	 * point.
	 */
	long productionStart;

	/**
	 * Stores only the stage and slot index. No widget exists until buildLayout runs, so any other
	 * method called earlier would dereference null fields.
	 */
	public GardenPlot(Stage stage, int index) {
		this.stage = stage;

		this.index = index;
		active = false;
		creationShown = false;
		productionStart = 0;
	}

	public void showPlant(GardenPlant plant) {
		this.plant = plant;

		// Forces the next updateState to repaint for the new plant even when its phase equals the
		// previous plant's.
		lastState = -999;
		seedInfo = StaticTables.gardenSeedInfo.get(plant.seedCode);

		// Drops the previous plant's spine so that only one UnitWidget sits in spineContainer.
		spineContainer.removeAll();

		// Always shows the level4 animation.
		spineBox = new UnitWidget("spineBox" + Integer.toString(index), spineContainer, seedInfo.SpineId, 0, 0);
		spineBox.showAnimation("level4", true);
		// Taps must fall through to clickArea, which owns the slot's click listener.
		spineBox.setTouchable(Touchable.disabled);
		spineBox.setVisible(true);

		spineContainer.addActor(spineBox);

		// Phases other than 4 keep the gauge at 0; phase 4 fills it from server time below.
		productionGauge.setValue(0);
		if (plant.phase == 4) {
			// A phase-4 plant whose plantedTime has already passed jumps straight to 45, the phase
			// updateTimers sets when the live-time countdown reaches zero. The gauge then stays at
			// 0.
			if (plant.plantedTime < TimeUtils2.getServerTimeMillis()) {
				plant.phase = 45;
				finished = true;
			} else {
				finished = false;
				long endSec = plant.productionTime / 1000;
				long nowSec = TimeUtils2.getServerTimeMillis() / 1000;

				// ProductionTimeFor4_Phase is in minutes, so it is multiplied by 60. Example: 120
				// minutes with the end at second 10,000 gives productionStart = 10,000 − 7,200 =
				// 2,800.
				productionStart = endSec - StaticTables.gardenSeedInfo.get(plant.seedCode).ProductionTimeFor4_Phase * 60;

				// Continuing the example with now at second 5,000: elapsed = 2,200 and total =
				// 7,200, so the gauge starts a little under a third full.
				int elapsed = (int) (nowSec - productionStart);
				int total = (int) (endSec - productionStart);
				productionGauge.setValue(elapsed);
				productionGauge.setMax(total);
			}

		}

		active = true;
	}

	/**
	 * Returns the slot to its empty look. It drops the plant, clears active, empties
	 * spineContainer and hides every plant widget. Lock and creation widgets keep their state,
	 * since updateLock and showCreation drive them.
	 */
	public void reset() {
		this.plant = null;

		lastState = -999;

		active = false;
		spineContainer.removeAll();
		sproutImg.setVisible(false);
		treeDeadImg.setVisible(false);
		timeLabel.setVisible(false);
		timeBackPanel.setVisible(false);
		expGauge.setVisible(false);
		friendshipLabel.setVisible(false);
		evolutionBtn.setVisible(false);
		speechCloudImg.setVisible(false);
		setHeartAnim.stop();
		setHeartAnim.setVisible(false);
		cloudInfoImg.setVisible(false);
		productionGauge.setVisible(false);
		productionLabel.setVisible(false);
		clearBtn.setVisible(false);
	}

	/**
	 * Empties the three containers, then disposes each widget this slot created. After this call
	 * the slot can't be shown again without calling buildLayout anew.
	 */
	public void dispose() {
		this.plant = null;
		active = false;
		standardContainer.removeAll();
		thisContainer.removeAll();
		clickArea.removeAll();
		
		creationImg.dispose();
		creationLabel.dispose();
		timeBackPanel.dispose();
		timeLabel.dispose();
		evolutionBtn.dispose();
		clearBtn.dispose();;

		speechCloudImg.dispose();;
		cloudInfoImg.dispose();;

		sproutImg.dispose();;
		treeDeadImg.dispose();;

		// spineBox exists only once showPlant has run.
		if (spineBox != null)
			spineBox.dispose();

		spineContainer.dispose();
		productionGauge.dispose();
		productionLabel.dispose();

		expGauge.dispose();
		friendshipLabel.dispose();

		lockImg.dispose();
		lockSubInfoImg.dispose();
		lockSubInfoLabel.dispose();
		lockIfOpenLabel.dispose();
		lockPanelBg.dispose();
		lockCrystalImg.dispose();

		standardContainer.dispose();		
		thisContainer.dispose();
		clickArea.dispose();

	}

	public boolean isEmpty() {
		return plant == null;
	}

	/**
	 * Kinds accepted by showPopup. Confirm shows yield and times, sudden (used for phase 2) offers
	 * spending hearts or a quick evolution, and revive (phase 5) offers clearing or reviving the
	 * pot.
	 */
	static final int POPUP_CONFIRM = 0;
	static final int POPUP_SUDDEN = 1;
	static final int POPUP_REVIVE = 2;

	/**
	 * Creates every widget for this slot and wires the click listener. Positions come from index.
	 * The widgets start hidden and non-touchable, so input reaches only clickArea, and
	 * attachActors finally puts them into the two containers.
	 */
	public void buildLayout(UiContainer parent)

	{
		int yPos = 0;
		int xPos = 0;
		int animYpos = 0;

		// Slot position by index.
		switch (index) {
		case 0:
			yPos = 60;
			xPos = 85;
			animYpos = 60;
			break;
		case 1:
			yPos = 60;
			xPos = 255;
			animYpos = 60;
			break;
		case 2:
			yPos = 60;
			xPos = 413;
			animYpos = 55;
			break;
		case 3:
			yPos = 60;
			xPos = 578;
			animYpos = 60;
			break;
		case 4:
			yPos = 60;
			xPos = 735;
			animYpos = 60;
			break;
		case 5:
			yPos = 60;
			xPos = 900;
			animYpos = 54;
			break;
		case 6:
			yPos = 235;
			xPos = 85;
			animYpos = 230;
			break;
		case 7:
			yPos = 235;
			xPos = 250;
			animYpos = 233;
			break;
		case 8:
			yPos = 235;
			xPos = 410;
			animYpos = 243;
			break;
		case 9:
			yPos = 235;
			xPos = 585;
			animYpos = 232;
			break;
		case 10:
			yPos = 235;
			xPos = 740;
			animYpos = 240;
			break;
		case 11:
			yPos = 235;
			xPos = 908;
			animYpos = 230;
			break;

		}

		// Single entry point for taps on the slot. The lock check comes first, then the empty-slot
		// case, then a dispatch on plant.phase.
		ClickListener cl = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the next slot to open (index equal to the opened slot count) offers a
				// crystal unlock dialog. Any other locked slot ignores the tap.
				if (locked) {
					if (GardenManager.getSlotCount() == index)
						new MessageDialog3()
								.show(String.format(TextStore.getMessageInfo(55019),
										StaticTables.gardenFlowerPotInfo.get(index).ConsumedCrystal), true,
										new ActionCallback() {
	
											@Override
											public void run() {
												// After collectPot finishes, refreshPotSlots runs so
												// the slot row can reflect the newly opened pot.
												CompletionListener onComplete = new CompletionListener() {
	
													@Override
													public void onComplete() {
														GardenManager.refreshPotSlots();
													}
												};
	
												// The crystal balance is checked again when the
												// dialog is accepted, against this pot's
												// ConsumedCrystal. A shortfall shows message 100001
												// instead of calling collectPot.
												if (UserResources.getCrystal() < StaticTables.gardenFlowerPotInfo
														.get(index).ConsumedCrystal) {
													new MessageDialog3().show(TextStore.getMessageInfo(100001));
												} else
													GardenManager.collectPot(index, onComplete);
	
											}
										});
					else
						return;
				}

				// An empty slot acts only after showCreation has set creationShown; otherwise the
				// tap does nothing.
				if (plant == null) {
					if (creationShown)
						GardenManager.harvestPot(index);

				} else {
					// Run after fillPot completes. It clears the reward cloud and restarts the
					// production gauge from the plant's productionTime as read at that moment.
					CompletionListener fillCompleteListener = new CompletionListener() {
						@Override
						public void onComplete() {
							finished = false;
							speechCloudImg.setVisible(finished);
							cloudInfoImg.setVisible(finished);

							long calendarMillis = plant.productionTime;
							calendarMillis /= 1000;
							// Same derivation as in showPlant: end seconds minus
							// ProductionTimeFor4_Phase × 60. The gauge max becomes exactly that
							// duration in seconds, and updateTimers moves the value.
							productionStart = calendarMillis - StaticTables.gardenSeedInfo.get(plant.seedCode).ProductionTimeFor4_Phase * 60;

							productionGauge.setValue(0);
							productionGauge.setMax((int) (calendarMillis - productionStart));
							productionLabel.setVisible(true);
						}
					};

					// Phase 2 opens the heart/quick-evolution popup, and phase 3 asks for gold
					// before updatePot. Phase 4 collects if finished or otherwise shows info.
					// Phase 5 opens the revive popup, 44 and 45 collect via fillPot, and any other
					// phase, such as 1, gets the info popup.
					switch (plant.phase) {
					case 2:
						showPopup(POPUP_SUDDEN);
						break;

					case 3:
						MessageDialog3 dialog = new MessageDialog3();
						// The shortfall message is formatted with consumeCount3 minus the current
						// gold.
						if (UserResources.getGold() < plant.consumeCount3)
							dialog.show(String.format(TextStore.getMessageInfo(55001), plant.consumeCount3 - UserResources.getGold()));
						else
							dialog.show(String.format(TextStore.getMessageInfo(55002), plant.consumeCount3), true,
									new ActionCallback() {
								@Override
								public void run() {
									GardenManager.updatePot(index);
								}
							});
						break;

					// finished is set by updateTimers or showPlant. If it is already true while
					// the phase still reads 4, the tap collects instead of showing info.
					case 4:
						if (finished)
							GardenManager.fillPot(index, fillCompleteListener);
						else
							showPopup(POPUP_CONFIRM);
						break;

					case 5:
						showPopup(POPUP_REVIVE);
						break;

					case 44:
					case 45:
						GardenManager.fillPot(index, fillCompleteListener);
						break;

					// Covers phase 1 (still growing) and any phase value not listed above.
					default:
						showPopup(POPUP_CONFIRM);
						break;
					}
				}
			}
		};

		// 110×110 box centred on the pot. It holds the plant visuals and clickArea, so their local
		// coordinates centre at (55, 55).
		thisContainer = new UiContainer(parent, "thisContainer");
		thisContainer.setBounds(xPos, animYpos + 50, 110, 110, Align.center);
		parent.addActor(thisContainer);

		// Zero-size anchor above the pot. Its children are placed by centre offsets from this
		// point; for example, the time panel sits 78 units below it.
		standardContainer = new UiContainer(parent, "standardContainer");
		standardContainer.setBounds(xPos, yPos + 55, 0, 0, Align.center);
		parent.addActor(standardContainer);

		// 140×140 hit box centred in the 110 box, so it reaches 15 units past each edge of
		// thisContainer.
		clickArea = ItemUiFactory.createClickAreaAt(thisContainer, cl, 0, 0, 140, 140);
		clickArea.setPosition(55, 55, Align.center);

		// "Plant" prompt shown on an empty slot by showCreation.
		creationImg = new SkinImage("creationImg" + Integer.toString(index), thisContainer, "Atlas_Garden",
				"FD_button_empty", 0, 0);
		creationImg.setPosition(55, 55, Align.center);
		creationImg.setTouchable(Touchable.disabled);
		creationImg.setVisible(false);

		creationLabel = new LabelActor("creationLabel" + Integer.toString(index), thisContainer, "Plant", "skinFont",
				"font_16_border", Color.WHITE, 0, 0, Align.center);
		creationLabel.setPosition(55, 70, Align.center);
		creationLabel.setTouchable(Touchable.disabled);
		creationLabel.setVisible(false);

		// The plant's spine goes here so that updateState can rescale the plant per phase without
		// touching the other widgets.
		spineContainer = new UiContainer(thisContainer, "spineContainer" + Integer.toString(index));
		spineContainer.setTouchable(Touchable.disabled);

		spineContainer.setPosition(55, 30, Align.center);

		// Shared by the phase-1 countdown and the live-time countdown in updateTimers.
		timeBackPanel = new SkinImage("timeBackPanel" + Integer.toString(index), standardContainer, "worldMapUI",
				"menu_textBox", 0, yPos, 100, 40);
		timeBackPanel.getActor().setColor(Color.BLACK);
		timeBackPanel.setAlpha(0.9f);
		timeBackPanel.setPosition(0, -78, Align.center);
		timeBackPanel.setTouchable(Touchable.disabled);
		timeBackPanel.setVisible(false);

		timeLabel = new LabelActor("timeLayer" + Integer.toString(index), standardContainer, "", "skinFont", "font_14",
				Color.WHITE, 0, 0, Align.center);
		timeLabel.setPosition(0, -78, Align.center);
		timeLabel.setTouchable(Touchable.disabled);
		timeLabel.setVisible(false);

		// expGauge, friendshipLabel, productionGauge and productionLabel all sit 45 units below
		// the anchor. updateState shows only one gauge/label pair per phase.
		expGauge = new ProgressBar("gaugeExp" + Integer.toString(index), standardContainer, "Atlas_Garden",
				"FD_evloution_gauge_BG", 0, 0, 120, 40, "FD_evloution_gauge", 8, 12, 104, 16, 0, 0, true);
		expGauge.setTouchable(Touchable.disabled);
		expGauge.setPosition(0, -45, Align.center);
		expGauge.setVisible(false);

		friendshipLabel = new LabelActor("friendshipPoint" + Integer.toString(index), standardContainer, "12/122",
				"skinFont", "font_14_border", Color.WHITE, 0, 0, Align.center);
		friendshipLabel.setTouchable(Touchable.disabled);
		friendshipLabel.setPosition(0, -45, Align.center);
		friendshipLabel.setVisible(false);

		productionGauge = new ProgressBar("productionTimeLayer" + Integer.toString(index), standardContainer,
				"Atlas_Garden", "FD_evloution_gauge_BG", 0, 0, 120, 38, "FD_evloution_gauge", 8, 12, 104, 14, 0, 0,
				true);
		productionGauge.setValue(0);
		productionGauge.setPosition(0, -45, Align.center);
		productionGauge.setTouchable(Touchable.disabled);
		productionGauge.setVisible(false);

		productionLabel = new LabelActor("productionTimeLayer" + Integer.toString(index), standardContainer,
				"12/122", "skinFont", "font_14_border", Color.WHITE, 0, 0, Align.center);
		productionLabel.setTouchable(Touchable.disabled);
		productionLabel.setPosition(0, -45, Align.center);
		productionLabel.setVisible(false);


		// Reward bubble: the cloud is the background, and cloudInfoImg's drawable is swapped per
		// phase and per SupplementMode.
		speechCloudImg = new SkinImage("speechCloudImg" + Integer.toString(index), standardContainer, "Atlas_Garden",
				"FD_speech_cloud", 0, 0);
		speechCloudImg.setPosition(65, 53, Align.center);
		speechCloudImg.setTouchable(Touchable.disabled);
		speechCloudImg.setVisible(false);

		cloudInfoImg = new SkinImage("cloudInfoImg" + Integer.toString(index), standardContainer, "Atlas_Garden",
				"FD_setHeartpoint", 0, 0);
		cloudInfoImg.setPosition(65, 58, Align.center);
		cloudInfoImg.setTouchable(Touchable.disabled);
		cloudInfoImg.setVisible(false);

		// The constructor coordinates are replaced at once by setPosition. attachActors then adds
		// the sprout to thisContainer, so the final offset is relative to that box.
		sproutImg = new SkinImage("sproutImg" + Integer.toString(index), standardContainer, "Atlas_Garden", "FD_Sprout",
				xPos, animYpos);
		sproutImg.setPosition(5, 50, Align.left);
		sproutImg.setScale(0.8f);
		sproutImg.setTouchable(Touchable.disabled);
		sproutImg.setVisible(false);

		treeDeadImg = new SkinImage("treeDieImg" + Integer.toString(index), standardContainer, "Atlas_Garden",
				"FD_DeadTree", xPos, animYpos);
		treeDeadImg.setPosition(5, 65, Align.left);
		treeDeadImg.setScale(0.8f);
		treeDeadImg.setTouchable(Touchable.disabled);
		treeDeadImg.setVisible(false);

		// Playback starts here, but the sprite stays hidden until phase 2. reset and phase 3 stop
		// it.
		setHeartAnim = new AnimatedSprite("setHeartAnim" + Integer.toString(index), standardContainer, "Atlas_Garden",
				45, 40, 3, 11, 1, Animation.PlayMode.LOOP);
		setHeartAnim.setVisible(false);
		setHeartAnim.setTouchable(Touchable.disabled);
		setHeartAnim.play();


		// Display only: it is not touchable, and the slot's click listener handles the phase-3
		// action.
		evolutionBtn = new TextButtonWidget(TextStore.getWord(5710), "EvolutionBtn" + Integer.toString(index),
				standardContainer, "Atlas_Garden", "skinFont", "FD_button_evolution", "FD_button_evolution_click",
				"FD_button_evolution", "font_18_border", xPos, animYpos, 110, 45, false, Align.center, null);
		evolutionBtn.setPosition(0, -60, Align.center);
		evolutionBtn.setTouchable(Touchable.disabled);
		evolutionBtn.setVisible(false);

		// Display only for phase 5, like evolutionBtn. The revive popup carries the real clear
		// action.
		clearBtn = new TextButtonWidget(TextStore.getWord(10035), "EvolutionBtn" + Integer.toString(index),
				standardContainer, "Atlas_Garden", "skinFont", "FD_button_clear",
				"FD_button_clear", "FD_button_clear", "font_18_border", xPos, animYpos, 110, 45, false,
				Align.center, null);
		clearBtn.setPosition(0, -60, Align.center);
		clearBtn.setTouchable(Touchable.disabled);
		clearBtn.setVisible(false);

		// The lock widgets take the current value of locked; updateLock sets their visibility
		// again later.
		lockImg = new SkinImage("lockImg" + Integer.toString(index), standardContainer, "Atlas_Common", "mapObjLock", 0,
				0);
		lockImg.setPosition(0, 20, Align.center);
		lockImg.setTouchable(Touchable.disabled);
		lockImg.setVisible(locked);

		lockSubInfoImg = new SkinImage("lockSubInfoImg" + Integer.toString(index), standardContainer, "Atlas_Common",
				"bg_arenavs", 0, 0);
		lockSubInfoImg.setBounds(0, -40, 160, 35, Align.center);
		lockSubInfoImg.setTouchable(Touchable.disabled);
		lockSubInfoImg.setVisible(locked);

		lockSubInfoLabel = new LabelActor("lockSubInfoImg" + Integer.toString(index), standardContainer, "Lock",
				"skinFont", "font_16", Color.WHITE, 0, 0, Align.center);
		lockSubInfoLabel.setPosition(0, -40, Align.center);
		lockSubInfoLabel.setTouchable(Touchable.disabled);
		lockSubInfoLabel.setVisible(locked);

		// Crystal price group for the next slot to open. updateLock shows it only for that slot
		// and writes the price into lockIfOpenLabel.
		lockCrystalImg = new SkinImage("lockOpenCrystalImg", standardContainer, "Atlas_Garden", "FD_getCrystal", 0, 0);
		lockCrystalImg.setPosition(-42, -78, Align.left);
		lockCrystalImg.setTouchable(Touchable.disabled);
		lockCrystalImg.setVisible(locked);

		lockPanelBg = new SkinImage("lockPanelOpenCrystal", standardContainer, "worldMapUI", "menu_textBox", 0, 0, 100,
				40);
		lockPanelBg.setPosition(0, -78, Align.center);
		lockPanelBg.setTouchable(Touchable.disabled);
		lockPanelBg.setVisible(locked);

		lockIfOpenLabel = new LabelActor("lockIfOpenCrystal" + Integer.toString(index), standardContainer, "",
				"skinFont", "font_16", Color.WHITE, 0, 0, Align.center);
		lockIfOpenLabel.setPosition(15, -78, Align.center);
		lockIfOpenLabel.setTouchable(Touchable.disabled);
		lockIfOpenLabel.setVisible(locked);

		// Must come last, because it adds widgets created above to the two containers.
		attachActors();

	}

/**
 * Creates the looping sprite that plays while the "Plant" prompt is shown. It passes
 * standardContainer, so buildLayout must have run first, and hideCreation and showCreation need
 * this method to have run.
 */
public void buildEmptyAnim(UiContainer parent) {
		int animYpos = 0;
	int	animXpos = 0;
		// Same two-row grid as buildLayout, with slightly different x for some indices. An unknown
		// index leaves (0, 0) before the offset below.
		switch (index) {
		case 0:
			animYpos = 60;
			animXpos = 90;
			break;
		case 1:
			animYpos = 60;
			animXpos = 250;
			break;
		case 2:
			animYpos = 60;
			animXpos = 413;
			break;
		case 3:
			animYpos = 60;
			animXpos = 578;
			break;
		case 4:
			animYpos = 60;
			animXpos = 735;
			break;
		case 5:
			animYpos = 60;
			animXpos = 900;
			break;
		case 6:
			animYpos = 235;
			animXpos = 85;
			break;
		case 7:
			animYpos = 235;
			animXpos = 250;
			break;
		case 8:
			animYpos = 235;
			animXpos = 410;
			break;
		case 9:
			animYpos = 235;
			animXpos = 580;
			break;
		case 10:
			animYpos = 235;
			animXpos = 740;
			break;
		case 11:
			animYpos = 235;
			animXpos = 908;
			break;

		}
		// The sprite sits 130 units above the row base. Example: index 7 starts at (250, 235) and
		// ends at (250, 365).
		animYpos+=130;
		emptyAnim = new AnimatedSprite("emptyAnim" + Integer.toString(index), standardContainer, "Atlas_Garden",
				animXpos, animYpos, 12, 19, 1, Animation.PlayMode.LOOP);

		emptyAnim.setTouchable(Touchable.disabled);
		// Coordinates are relative to parent, not to the slot's containers, because the sprite is
		// added to parent directly.
		parent.addActor(emptyAnim);

	}

	/**
	 * In scene2d, children draw in insertion order and later ones are hit first. The order below
	 * therefore sets layering within each container.
	 */
	void attachActors() {

		thisContainer.addActor(spineContainer);
		thisContainer.addActor(sproutImg);
		thisContainer.addActor(treeDeadImg);
		
		thisContainer.addActor(creationImg);
		thisContainer.addActor(creationLabel);
		// Added after the visuals so it is topmost in thisContainer; the visuals are non-touchable
		// anyway.
		thisContainer.addActor(clickArea);

		standardContainer.addActor(timeBackPanel);
		standardContainer.addActor(timeLabel);
		
		
		standardContainer.addActor(productionGauge);
		standardContainer.addActor(productionLabel);
		standardContainer.addActor(expGauge);
		standardContainer.addActor(friendshipLabel);
		standardContainer.addActor(speechCloudImg);
		standardContainer.addActor(cloudInfoImg);
		standardContainer.addActor(setHeartAnim);
		standardContainer.addActor(evolutionBtn);
		standardContainer.addActor(clearBtn);

		// The lock group is added last, so it draws over every plant widget in standardContainer.
		standardContainer.addActor(lockImg);
		standardContainer.addActor(lockSubInfoImg);
		standardContainer.addActor(lockSubInfoLabel);
		standardContainer.addActor(lockPanelBg);
		standardContainer.addActor(lockCrystalImg);
		standardContainer.addActor(lockIfOpenLabel);
	}

	/**
	 * Confirms planting a chosen seed in this empty slot. An occupied slot ignores the call. A
	 * null seed shows message 55005 only. Otherwise a confirmation names the seed, and accepting
	 * it calls harvestPot for this index.
	 */
	public void showSeedDialog(final GardenPlant plant) {
		if (this.plant != null)
			return;

		MessageDialog3 dialog = new MessageDialog3();
		if (plant == null)
			dialog.show(TextStore.getMessageInfo(55005));
		else
			dialog.show(String.format(TextStore.getMessageInfo(55006), TextStore.getSeedInfo(plant.seedCode, 1)), true,
					new ActionCallback() {
				@Override
				public void run() {
					GardenManager.harvestPot(index);
				}
			});
	}

	/**
	 * Applies the widget visibility, scale and active flag for the plant's phase. It works only
	 * when the phase differs from lastState, so repeated calls within one phase are cheap. It
	 * needs a non-null plant and, for phases 1–5, a spineBox from showPlant.
	 */
	void updateState() {

		if (this.lastState == this.plant.phase)
			return;

		this.lastState = this.plant.phase;

		switch (plant.phase) {
		case 1:
			// 씨앗 성장 대기중.
			timeLabel.setVisible(true);
			timeBackPanel.setVisible(true);
			sproutImg.setVisible(true);
			spineBox.setVisible(false);

			treeDeadImg.setVisible(false);
			expGauge.setVisible(false);
			friendshipLabel.setVisible(false);
			evolutionBtn.setVisible(false);
			speechCloudImg.setVisible(false);
			cloudInfoImg.setVisible(false);
			productionGauge.setVisible(false);
			productionLabel.setVisible(false);
			clearBtn.setVisible(false);
			active = true;
			break;
		case 2:
			// 친밀도 정보표시.
			expGauge.setVisible(true);
			expGauge.setValue(plant.sprayedCount);
			expGauge.setMax(plant.consumeCount2);
			friendshipLabel.setVisible(true);
			// The plant grows on screen by phase: scale 0.45 in phase 2, 0.65 in phase 3 and 0.8
			// in phases 4, 44 and 45.
			spineContainer.setScale(0.45f);
			spineBox.setVisible(true);
			setHeartAnim.setVisible(true);
			setHeartAnim.play();
			cloudInfoImg.setVisible(false);
			speechCloudImg.setVisible(false);
			sproutImg.setVisible(false);
			treeDeadImg.setVisible(false);
			timeLabel.setVisible(false);
			timeBackPanel.setVisible(false);
			evolutionBtn.setVisible(false);
			productionGauge.setVisible(false);
			productionLabel.setVisible(false);
			clearBtn.setVisible(false);
			active = false;
			break;
		case 3:
			// 연금 가능 표시.
			evolutionBtn.setVisible(true);
			setHeartAnim.stop();
			setHeartAnim.setVisible(false);
			spineBox.setVisible(true);
			spineContainer.setScale(0.65f);
			// Phase 3 always shows the gold icon, whatever the seed's SupplementMode.
			cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getGold");
			speechCloudImg.setVisible(true);
			cloudInfoImg.setVisible(true);
			sproutImg.setVisible(false);
			treeDeadImg.setVisible(false);
			timeLabel.setVisible(false);
			timeBackPanel.setVisible(false);
			expGauge.setVisible(false);
			friendshipLabel.setVisible(false);
			productionGauge.setVisible(false);
			productionLabel.setVisible(false);
			clearBtn.setVisible(false);
			active = false;
			break;
		case 4:
			// 생산 진행.
			productionGauge.setVisible(true);
			productionLabel.setVisible(true);
			spineBox.setVisible(true);

			spineContainer.setScale(0.8f);

			timeLabel.setVisible(false);
			timeBackPanel.setVisible(false);
			sproutImg.setVisible(false);
			treeDeadImg.setVisible(false);
			expGauge.setVisible(false);
			friendshipLabel.setVisible(false);
			speechCloudImg.setVisible(false);
			cloudInfoImg.setVisible(false);
			setHeartAnim.setVisible(false);
			evolutionBtn.setVisible(false);
			clearBtn.setVisible(false);
			active = true;
			break;

		case 5:
			// 미복구 화분.
			clearBtn.setVisible(true);
			// The spine is removed from the container; the spineBox.setVisible(false) below then
			// acts on the detached widget.
			spineContainer.removeAll();
			treeDeadImg.setVisible(true);
			creationImg.setVisible(false);
			creationLabel.setVisible(false);
			sproutImg.setVisible(false);
			spineBox.setVisible(false);
			timeLabel.setVisible(false);
			timeBackPanel.setVisible(false);
			expGauge.setVisible(false);
			friendshipLabel.setVisible(false);
			setHeartAnim.setVisible(false);
			productionGauge.setVisible(false);
			productionLabel.setVisible(false);
			evolutionBtn.setVisible(false);
			active = false;
			break;

		case 45:
		case 44:

			timeLabel.setVisible(false);
			timeBackPanel.setVisible(false);

			productionGauge.setVisible(false);
			productionLabel.setVisible(false);
			spineContainer.setScale(0.8f);

			// 구름 아이콘 표시.
			speechCloudImg.setVisible(true);
			// The icon follows the seed's SupplementMode: 0 crystal, 1 gold, 2 food, 6 soulstone.
			// Any other mode keeps whatever drawable cloudInfoImg last had.
			switch (StaticTables.gardenSeedInfo.get(plant.seedCode).SupplementMode) {
			case 0:
				cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getCrystal");
				break;
			case 1:
				cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getGold");
				break;
			case 2:
				cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getFoods");
				break;
			case 6:
				cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getSoulstone");
				break;
			}
			cloudInfoImg.setVisible(true);

			sproutImg.setVisible(false);
			treeDeadImg.setVisible(false);

			// 친밀도 관련 정보 감춤.
			expGauge.setVisible(false);
			friendshipLabel.setVisible(false);
			// 연금 애니메이션 감춤.
			setHeartAnim.setVisible(false);
			// 각성 버튼.
			evolutionBtn.setVisible(false);
			// 클리어 버튼.
			clearBtn.setVisible(false);

			active = false;
			break;

		}
	}

	/**
	 * Advances the per-second displays from server time and moves the phase on when a deadline
	 * passes. It starts with updateState, so visibility changes from the previous call's phase
	 * change are applied here. Phases 3, 5 and 45 have no timer work.
	 */
	public void updateTimers() {

		updateState();

		switch (plant.phase) {
		case 1:
			// Seconds left until plantedTime, formatted as hours:minutes:seconds. Example: 3,725 s
			// gives 01:02:05.
			long calendarMillis = TimeUtils2.getServerTimeMillis();
			long compare = plant.plantedTime - calendarMillis;
			compare /= 1000;
			String toTime = String.format("%02d:%02d:%02d", compare / 3600, (compare % 3600) / 60, (compare % 3600) % 60);
			timeLabel.setText(toTime);
			// Only the local phase changes to 2. The next call's updateState then swaps the sprout
			// for the exp gauge.
			if (compare <= 0) {
				this.plant.phase = 2;
			}
			break;
		case 2:
			expGauge.setValue(plant.sprayedCount);
			expGauge.setMax(plant.consumeCount2);
			String cntStr = plant.sprayedCount + " / " + plant.consumeCount2;
			friendshipLabel.setText(cntStr);
			break;


		case 4:
		case 44:

			// Both times are truncated to whole seconds so they match productionStart, which is in
			// seconds.
			long nowSec = TimeUtils2.getServerTimeMillis();
			nowSec /= 1000;
			long endSec = plant.productionTime;
			endSec /= 1000;
			long secondsToEnd = endSec - nowSec;

			// The gauge and label freeze once finished is set; the gauge is moved to its max just
			// below.
			if (!finished) {
				productionGauge.setValue((int) (nowSec - productionStart));

				String toTime1 = String.format("%02d:%02d:%02d", secondsToEnd / 3600, (secondsToEnd % 3600) / 60,
						(secondsToEnd % 3600) % 60);
				productionLabel.setText(toTime1);
			}

			// Runs once, on the first call after the end time. It switches to 44, hides the label,
			// fills the gauge and shows the reward cloud without waiting for updateState.
			if (secondsToEnd <= 0 && !finished) {
				this.plant.phase = 44;
				finished = true;
				productionLabel.setVisible(false);
				productionGauge.setValue((int) (endSec - productionStart));
				speechCloudImg.setVisible(finished);

				// 보상 아이콘에 대한 처리.
				switch (StaticTables.gardenSeedInfo.get(plant.seedCode).SupplementMode) {
				case 0:
					this.cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getCrystal");
					break;
				case 1:
					this.cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getGold");
					break;
				case 2:
					this.cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getFoods");
					break;
				case 6:
					this.cloudInfoImg.setSkinDrawable("Atlas_Garden", "FD_getSoulstone");
					break;
				}

				cloudInfoImg.setVisible(finished);
			}

			// 씨앗 생존 유효시간 확인.
			calendarMillis = TimeUtils2.getServerTimeMillis();
			// calendarMillis, compare and toTime were declared under case 1. A switch body is one
			// scope in Java, so cases 4 and 44 reuse them after assigning them here.
			compare = plant.plantedTime - calendarMillis;
			compare /= 1000;
			// days first holds whole hours left and is then divided into whole days. Example:
			// 180,000 s is 50 hours, giving 2 days, so the label stays hidden. 172,799 s is 47
			// hours, giving 1 day, so it shows; the label appears under 48 hours left.
			long days = compare / 3600;
			long hours = days % 24;
			days /= 24;
			// seconds starts as the seconds within the current hour and ends as the seconds within
			// the minute. Example: 95,000 % 3600 = 1,400, so minutes = 23 and seconds = 20, shown
			// with the whole hours left as 26:23:20.
			long seconds = compare % 3600;
			long minutes = seconds / 60;
			seconds %= 60;
			if (days <= 1) // 남은 일수가 1일 이하인 경우에만 보여준다.
			{
				timeBackPanel.setVisible(true);
				timeLabel.setVisible(true);
				toTime = String.format("[#00ffff]" + TextStore.getWord(5706) + "\n[#ffffff]%02d:%02d:%02d",
						compare / 3600, minutes, seconds);
				timeLabel.setText(toTime);

				// When the live time runs out, the plant moves to 45 and finished is set. Phase 45
				// has no case here, so later calls only run updateState.
				if (compare <= 0) {
					productionGauge.setVisible(false);
					timeBackPanel.setVisible(false);
					timeLabel.setVisible(false);
					this.plant.phase = 45;
					finished = true;
				}
			}

			break;
		}

	}

	/**
	 * Builds a modal popup for this slot's plant on a new Stage pushed through StageManager. type
	 * selects one of the three layouts. Every close path calls StageManager.destroyStage on that
	 * stage. It reads plant, so the slot must hold a plant.
	 */
	public void showPopup(int type) {
		// Each call creates a separate stage, so two popups opened in a row stack rather than
		// replace each other.
		Stage popupStage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStage(popupStage, "multipurpose");

		// 바탕 화면을 가리는 Layer를 만든다. - 외부 영역 터치 방지용.
		final UiContainer popupMainContainer = new UiContainer(popupStage, "popupMainContainer");
		// The 1280×730 blocker covers the whole viewport, so taps outside the panel land on it
		// instead of the garden below.
		popupMainContainer.setBounds(0, 0, 1280, 730);

		SkinImage im = new SkinImage("backgroundBlur", popupMainContainer, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
		popupMainContainer.addActor(im);

		final FrameContainer popupContainer = new FrameContainer(popupStage, "popupContainer");

		// The panel is 600×320, centred at (640, 365), the middle of the blocker. Later positions
		// written as 600 × f or 320 × f are fractions of this panel; for example, 600 × 0.215 =
		// 129.
		popupContainer.buildPanel(600, 320);
		popupContainer.setPosition(640, 365, Align.center);
		popupContainer.addInnerBackground();
		popupMainContainer.addActor(popupContainer);

		// Looked up once and captured by the button listeners below, so they read the seed row
		// current at build time.
		final GARDEN_SEED_INFO.GardenSeedInfo info = StaticTables.gardenSeedInfo.get(plant.seedCode);

		// Item Image Area panel
		popupContainer.addBackground(35, 85, 185, 200);

		// item info
		String modeStr = TextStore.getSeedInfo(plant.seedCode, 3);
		// Seed description text 3, wrapped inside a 170-wide box under the spine preview.
		LabelActor Itemlabel = new LabelActor("infoItemlabel", popupContainer, modeStr, "skinFont",
				"font_18", ColorUtil.rgb(230, 240, 230), 600 * 0.215f, 320 * 0.37f, Align.center, true);
		Itemlabel.getLabel().setWrap(true);
		Itemlabel.setBounds(600 * 0.215f, 320 * 0.4f, 170, 50, Align.center);
		
		popupContainer.addActor(Itemlabel);

		// item image
		// spine.
		final UiContainer spineContainer = new UiContainer(popupContainer, "popSpineContainer");
		spineContainer.setPosition(600 * 0.21f, 320 * 0.53f, Align.center);
		popupContainer.addActor(spineContainer);

		// 식물 정보를 보여주는 영역이니 반드시 Level4 이미지를 사용한다.
		final UnitWidget spineBox = new UnitWidget("spineBox", popupContainer, info.SpineId, 0, 0);
		spineBox.showAnimation("level4", true);
		spineContainer.addActor(spineBox);
		// The preview is scaled to 0.7 inside its own container, independent of the slot's
		// on-screen scale.
		spineContainer.setScale(0.7f);

		// Info panel 2
		popupContainer.addBackground(235, 190, 330, 95);
		popupContainer.addBackground(235, 85, 330, 95);

		// large info
		modeStr = TextStore.getSeedInfo(plant.seedCode, 2);
		
		LabelActor infoLabel = new LabelActor("infoItemlabel", popupContainer, modeStr, "skinFont",
				"font_16", ColorUtil.rgb(230, 240, 230), 330, 95, Align.center, true, true);
		
		infoLabel.setBounds(600 * 0.67f, 237, 310, 80, Align.center);
		
		popupContainer.addActor(infoLabel);

		// The close button and the back key both empty the panel and destroy the popup stage.
		popupContainer.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popupContainer.removeAll();
				StageManager.destroyStage(popupStage);
			}
		});

		StageManager.addBackKeyListener(popupStage, new NamedAction() {
			@Override
			public void execute() {
				popupContainer.removeAll();
				StageManager.destroyStage(popupStage);
			}
		});

		// x1, y1, x2 and y2 are only the constructor positions of two labels, which setPosition
		// then replaces. The buttonX values are likewise replaced by setPosition or setBounds in
		// most cases.
		float x1 = 256;
		float y1 = 328;

		float x2 = 256;
		float y2 = 292;

		float buttonX = 512;
		float buttonY = 50;

		float buttonX2 = 768;
		float buttonY2 = 50;

		int buttonW = 140;
		int buttonH = 46;

		// Only one case runs; a type outside the three constants leaves the shared frame with no
		// title or buttons.
		switch (type) {
		case POPUP_CONFIRM:
		{

			popupContainer.addCenteredTitle(TextStore.getWord(5703));

			// Reward line: SupplementMode 6 names a package item via SuppliedItemCode. Modes 0–5
			// print SuppliedMoney followed by a unit word, and any other mode prints the number
			// alone.
			String subInfoStr = TextStore.getWord(5704) + " ";
			if (info.SupplementMode == 6)
				subInfoStr += TextStore.getPackageItemInfo(info.SuppliedItemCode).L1;
			else
			{
				subInfoStr += "" + info.SuppliedMoney;
				switch (info.SupplementMode) {
				case 0:
					subInfoStr += " " + TextStore.getWord(10001);
					break;
				case 1:
					subInfoStr += " " + TextStore.getWord(10000);
					break;
				case 2:
					subInfoStr += " " + TextStore.getWord(10002);
					break;

				case 3:
					subInfoStr += " " + TextStore.getWord(10107);
					break;
				case 4:
					subInfoStr += " " + TextStore.getWord(5503);
					break;
				case 5:
					subInfoStr += " " + TextStore.getWord(5502);
					break;
				}
			}
			
			LabelActor subInfoLabel1 = new LabelActor("subInfoItemLabel1", popupContainer, subInfoStr,"skinFont", "font_16",
					ColorUtil.rgb(230, 240, 230), 0, 0, Align.left);
			subInfoLabel1.setPosition(600 * 0.45f, 320 * 0.505f, Align.left);
			popupContainer.addActor(subInfoLabel1);

			// ProductionTimeFor4_Phase is in minutes and is shown in whole hours. Example: 180
			// minutes gives 3, and 90 gives 1 because the division truncates.
			String subInfoStr1 = String.format(TextStore.getWord(5707), info.ProductionTimeFor4_Phase / 60);
			subInfoStr1 = TextStore.getWord(5705) + " " + subInfoStr1;
			LabelActor subInfoLabel2 = new LabelActor("subInfoItemLabel2", popupContainer, subInfoStr1,"skinFont", "font_16",
					ColorUtil.rgb(230, 240, 230), x1, y1, Align.center);
			subInfoLabel2.setPosition(600 * 0.45f, 320 * 0.415f, Align.left);
			
			popupContainer.addActor(subInfoLabel2);

			// compute
			long calendarMillis = plant.plantedTime;
			// Seconds remaining until plantedTime, which serves here as the plant's expiry time.
			long compare = calendarMillis - TimeUtils2.getServerTimeMillis();
			compare /= 1000;

			String convertStr2 = String.format(TextStore.getWord(5707), info.LiveTimeFor4_Phase / 60);
			// Under one day left, outside phase 3, the time shows as hours:minutes; for example,
			// 5,400 s gives 01:30. Phase 3 shows the seed's full live time, and other cases show
			// hours and days; for example, 200,000 s gives 55 hours and 2 days.
			if (compare / 86400 < 1 && plant.phase != 3) // 잔여 시간이 하루 미만인 경우.
			{
				String toTime = String.format("%02d:%02d", compare / 3600, (compare % 3600) / 60);
				convertStr2 = TextStore.getWord(5706) + " : " + toTime;
			} else if (plant.phase == 3) {
				// LiveTimeFor4_Phase is in minutes, so multiplying by 60 gives seconds. Example:
				// 4,320 minutes gives 259,200 s, shown as 72 hours and 3 days.
				compare = info.LiveTimeFor4_Phase * 60;
				convertStr2 = String.format(TextStore.getWord(5707), compare / 3600);
				convertStr2 = TextStore.getWord(5706) + " : " + convertStr2 + " (" + String.format(TextStore.getWord(806), compare / 86400) + ")";
			} else {
				convertStr2 = String.format(TextStore.getWord(5707), compare / 3600);
				convertStr2 = TextStore.getWord(5706) + " : " + convertStr2 + " (" + String.format(TextStore.getWord(806), compare / 86400 ) + ")";
			}


			LabelActor subInfoLabel3 = new LabelActor("subInfoItemLabel3", popupContainer, convertStr2,
					"skinFont", "font_16", ColorUtil.rgb(230, 240, 230), x2, y2, Align.center);
			
			subInfoLabel3.setPosition(600 * 0.45f, 320 * 0.325f, Align.left);
			
			popupContainer.addActor(subInfoLabel3);

			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", popupContainer, "Atlas_Common",
					"skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3",
					"font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), buttonX, buttonY,
					buttonW, buttonH, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					StageManager.destroyStage(popupStage);
				}
			});
			btnCancel.setTopPadding(11);

			// Below phase 3 there are three buttons (at 0.2, 0.5 and 0.8 of the width) because the
			// quick-evolution button is added. From phase 3 on, two buttons sit at 0.3 and 0.7.
			if (plant.phase < 3)
				btnCancel.setPosition(600 * 0.2f, 320 * 0.16f, Align.center);
			else
				btnCancel.setPosition(600 * 0.3f, 320 * 0.16f, Align.center);

			popupContainer.addActor(btnCancel);

			// 각성 가능한 경우 즉석 각성을 한다.
			if (plant.phase < 3) {
				// The quick-evolution cost comes from ConsumptionTypeForQuick4_Phase and
				// ConsumptionCountForQuick4_Phase. Confirmation text 55011 shows the count.
				suddenEvolutionBtn = new TextButtonWidget(TextStore.getWord(5711), "suddenEvolution",
						popupContainer, "Atlas_Common", "skinFont", "style1_button12_c4",
						"style1_button12_c4_click", "style1_button12_c4", "font_18_border", 0, 0, 100, 35, false,
						new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						final int consumptionType = info.ConsumptionTypeForQuick4_Phase;
						final int consumptionCount = info.ConsumptionCountForQuick4_Phase;

						MessageDialog3 dialog = new MessageDialog3();
						dialog.show(String.format(TextStore.getMessageInfo(55011), consumptionCount), true,
								new ActionCallback() {

							@Override
							public void run() {
								// The balance compared is the one consumptionType names;
								// consumptionType also picks the error text. The popup closes on
								// both outcomes.
								if (!UserResources.hasEnoughGoods(consumptionType, consumptionCount)) {
									MessageDialog3 m1 = new MessageDialog3();
									String errmsg = "";
									switch (consumptionType) {
									case 0:
										errmsg = TextStore.getMessageInfo(100001);
										break;
									case 1:
										errmsg = TextStore.getMessageInfo(100000);
										break;
									case 2:
										errmsg = TextStore.getMessageInfo(100043);
										break;
									case 3:
										errmsg = TextStore.getMessageInfo(100004);
										break;
									case 4:
										errmsg = TextStore.getMessageInfo(100003);
										break;
									case 5:
										errmsg = TextStore.getMessageInfo(100002);
										break;
									}
									m1.show(errmsg);
								} else
									GardenManager.activatePot(index);
								StageManager.destroyStage(popupStage);
							}
						});
					}
				});
				suddenEvolutionBtn.setTopPadding(11);
				suddenEvolutionBtn.setBounds(600 * 0.8f, 320 * 0.16f, 138, buttonH, Align.center);

				// 각성 가능한 경우 버튼을 추가한다.
				popupContainer.addActor(suddenEvolutionBtn);
			}

			// Labelled with word 10035, the same text as the slot's clear button. It asks for
			// confirmation with the seed name before calling notifyPot.
			TextButtonWidget btnOK = new TextButtonWidget(TextStore.getWord(10035), "btnOK",
					popupContainer, "Atlas_Common", "skinFont", "style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), buttonX2, buttonY2, 138, buttonH, 0, -2, false,
					new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The popup closes at once; notifyPot runs only if the confirmation dialog is
					// accepted.
					new MessageDialog3().show(String.format(TextStore.getMessageInfo(55007),
							TextStore.getSeedInfo(info.SeedCode, 3)), true, new ActionCallback() {
						@Override
						public void run() {
							GardenManager.notifyPot(index);
						}
					});
					StageManager.destroyStage(popupStage);
				}
			});
			btnOK.setTopPadding(11);

			if (plant.phase < 3)
				btnOK.setPosition(600 * 0.5f, 320 * 0.16f, Align.center);
			else
				btnOK.setPosition(600 * 0.7f, 320 * 0.16f, Align.center);

			popupContainer.addActor(btnOK);

		}

		break;
		case POPUP_SUDDEN:
		{

			// Phase-2 popup: it shows consumeCount2 beside a heart icon and offers quick
			// evolution, notifyPot, or spending hearts.
			popupContainer.addCenteredTitle(TextStore.getWord(5709));

			String friendshipPoint = TextStore.getWord(10107) + " : " + plant.consumeCount2;

			SkinImage speechCloudImg = new SkinImage("speechCloud", popupContainer, "Atlas_Garden", "FD_speech_cloud", 0, 0);
			speechCloudImg.setPosition(600 * 0.45f, 320 * 0.4f, Align.center);
			popupContainer.addActor(speechCloudImg);

			SkinImage imgHeartPoint = new SkinImage("heartImg", popupContainer, "Atlas_Garden", "FD_setHeartpoint", 0, 0);
			imgHeartPoint.setPosition(600 * 0.448f, 320 * 0.414f, Align.center);
			popupContainer.addActor(imgHeartPoint);

			LabelActor friendshipPtLabel = new LabelActor("friendshipPtLabel", popupContainer, friendshipPoint,
					"skinFont", "font_18", ColorUtil.rgb(230, 240, 230), 0, 0, Align.left);

			friendshipPtLabel.setPosition(600 * 0.51f, 320 * 0.414f, Align.left);

			popupContainer.addActor(friendshipPtLabel);

			// Same cost source, confirmation and shortfall messages as the quick-evolution button
			// in the confirm popup. This copy sets no top padding.
			suddenEvolutionBtn = new TextButtonWidget(TextStore.getWord(5711), "suddenEvolution",
					popupContainer, "Atlas_Common", "skinFont", "style1_button12_c4",
					"style1_button12_c4_click", "style1_button12_c4", "font_18_border", 0, 0, 100, 35, false,
					new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					final int consumptionType = info.ConsumptionTypeForQuick4_Phase;
					final int consumptionCount = info.ConsumptionCountForQuick4_Phase;

					MessageDialog3 dialog = new MessageDialog3();
					dialog.show(String.format(TextStore.getMessageInfo(55011), consumptionCount), true,
							new ActionCallback() {

						@Override
						public void run() {
							if (!UserResources.hasEnoughGoods(consumptionType, consumptionCount)) {
								MessageDialog3 m1 = new MessageDialog3();
								String errmsg = "";
								switch (consumptionType) {
								case 0:
									errmsg = TextStore.getMessageInfo(100001);
									break;
								case 1:
									errmsg = TextStore.getMessageInfo(100000);
									break;
								case 2:
									errmsg = TextStore.getMessageInfo(100043);
									break;
								case 3:
									errmsg = TextStore.getMessageInfo(100004);
									break;
								case 4:
									errmsg = TextStore.getMessageInfo(100003);
									break;
								case 5:
									errmsg = TextStore.getMessageInfo(100002);
									break;
								}
								m1.show(errmsg);
							} else
								GardenManager.activatePot(index);
							StageManager.destroyStage(popupStage);
						}
					});
				}
			});

			suddenEvolutionBtn.setBounds(600 * 0.8f, 320 * 0.16f, 138, buttonH, Align.center);
			// 각성 가능한 경우 버튼을 추가한다.
			popupContainer.addActor(suddenEvolutionBtn);

			// This button closes the popup immediately; accepting the follow-up dialog calls
			// notifyPot and destroyStage again for the same stage.
			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(10035), "btnCancel", popupContainer, "Atlas_Common",
					"skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3",
					"font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), 162, 60, 138,
					buttonH, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					new MessageDialog3().show(String.format(TextStore.getMessageInfo(55007),
							info.TreeName), true, new ActionCallback() {
						@Override
						public void run() {
							GardenManager.notifyPot(index);
							StageManager.destroyStage(popupStage);
						}
					});
					StageManager.destroyStage(popupStage);

				}
			});
			btnCancel.setTopPadding(11);
			btnCancel.setBounds(600 * 0.2f, 320 * 0.16f, 138, buttonH, Align.center);

			popupContainer.addActor(btnCancel);

			// Spends hearts: the cost is the seed's ConsumptionCountFor2_Phase, compared with the
			// player's heart points. A shortfall shows message 100004; otherwise sprayPot receives
			// the count. The popup closes in both cases.
			TextButtonWidget btnOK = new TextButtonWidget(TextStore.getWord(10011), "btnOK",
					popupContainer, "Atlas_Common", "skinFont", "style1_button12_c5",
					"style1_button12_c5_click", "style1_button12_c5", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), 438, 60, 138, buttonH, 0, -2, false, new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// 유저가 보유하고 있는 하트를 반영.
					int heart = UserResources.getHeartPoint();

					int Swordcnt = info.ConsumptionCountFor2_Phase;

					if (Swordcnt > heart) {
						MessageDialog3 dialog = new MessageDialog3();
						dialog.show(TextStore.getMessageInfo(100004));
					} else {
						GardenManager.sprayPot(index, Swordcnt);
					}
					StageManager.destroyStage(popupStage);

				}
			});
			btnOK.setTopPadding(11);
			btnOK.setBounds(600 * 0.5f, 320 * 0.16f, 138, buttonH, Align.center);

			popupContainer.addActor(btnOK);
		}

		break;

		// Phase-5 popup: it repeats the reward and production lines and shows the seed's full live
		// time, with cancel, clear and revive buttons.
		case POPUP_REVIVE:

			popupContainer.addCenteredTitle(TextStore.getWord(5703));

			String subInfoStr = TextStore.getWord(5704) + " ";
			if (info.SupplementMode == 6)
				subInfoStr += TextStore.getPackageItemInfo(info.SuppliedItemCode).L1;
			else
			{
				subInfoStr += "" + info.SuppliedMoney;

				switch (info.SupplementMode) {
				case 0:
					subInfoStr += " " + TextStore.getWord(10001);
					break;
				case 1:
					subInfoStr += " " + TextStore.getWord(10000);
					break;
				case 2:
					subInfoStr += " " + TextStore.getWord(10002);
					break;
				case 3:
					subInfoStr += " " + TextStore.getWord(10107);
					break;

				case 4:
					subInfoStr += " " + TextStore.getWord(5503);
					break;
				case 5:
					subInfoStr += " " + TextStore.getWord(5502);
					break;
				}
			}
			LabelActor subInfoLabel1 = new LabelActor("subInfoItemLabel1", popupContainer, subInfoStr, "skinFont",
					"font_16", ColorUtil.rgb(230, 240, 230), 0, 0, Align.left);
			subInfoLabel1.setPosition(600 * 0.45f, 320 * 0.51f, Align.left);
			popupContainer.addActor(subInfoLabel1);

			String subInfoStr1 = String.format(TextStore.getWord(5707), info.ProductionTimeFor4_Phase / 60);
			subInfoStr1 = TextStore.getWord(5705) + " " + subInfoStr1;
			LabelActor subInfoLabel2 = new LabelActor("subInfoItemLabel2", popupContainer, subInfoStr1, "skinFont",
					"font_16", ColorUtil.rgb(230, 240, 230), x1, y1, Align.center);
			subInfoLabel2.setPosition(600 * 0.45f, 320 * 0.43f, Align.left);
			popupContainer.addActor(subInfoLabel2);

			// LiveTimeFor4_Phase minutes / 60 gives hours and / 1440 gives days. Example: 4,320
			// minutes shows 72 hours and 3 days.
			String convertStr2 = String.format(TextStore.getWord(5707), info.LiveTimeFor4_Phase / 60);
			convertStr2 = TextStore.getWord(5706) + " : " + convertStr2 + " (" + String.format(TextStore.getWord(806), info.LiveTimeFor4_Phase
					/ 1440) + ")";

			LabelActor subInfoLabel3 = new LabelActor("subInfoItemLabel3", popupContainer, convertStr2, "skinFont",
					"font_16", ColorUtil.rgb(230, 240, 230), x2, y2, Align.center);
			subInfoLabel3.setPosition(600 * 0.45f, 320 * 0.35f, Align.left);
			popupContainer.addActor(subInfoLabel3);

			TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", popupContainer, 
					"Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3",
					"font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), buttonX, buttonY, buttonW,
					buttonH, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					StageManager.destroyStage(popupStage);
				}
			});
			btnCancel.setTopPadding(11);
			btnCancel.setPosition(600 * 0.2f, 320 * 0.16f, Align.center);			
			popupContainer.addActor(btnCancel);
			
			// Clearing needs confirmation 55003. Only accepting it calls clearPot and closes the
			// popup; declining leaves the popup open.
			TextButtonWidget btnClear = new TextButtonWidget(TextStore.getWord(10035), "btnClear", popupContainer, "Atlas_Common",
					"skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5",
					"font_18_border", ColorUtil.rgb(255, 255, 255), ColorUtil.rgb(241, 236, 232), buttonX, buttonY,
					buttonW, buttonH, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					new MessageDialog3().show(TextStore.getMessageInfo(55003), true, new ActionCallback() {
						@Override
						public void run() {
							GardenManager.clearPot(index);
							StageManager.destroyStage(popupStage);
						}
					});
				}
			});
			btnClear.setTopPadding(11);
			btnClear.setPosition(600 * 0.5f, 320 * 0.16f, Align.center);
			popupContainer.addActor(btnClear);

			// Revival: ConsumptionTypeForRevival picks the confirmation text, the currency name,
			// the balance read from UserResources and the shortfall message. The balance line is
			// appended under the confirmation.
			TextButtonWidget btnOK = new TextButtonWidget(TextStore.getWord(5712), "btnOK",
					popupContainer, "Atlas_Common", "skinFont", "style1_button12_c4",
					"style1_button12_c4_click", "style1_button12_c4", "font_18_border", ColorUtil.rgb(255, 255, 255),
					ColorUtil.rgb(241, 236, 232), buttonX2, buttonY2, buttonW, 43, 0, -2, false, new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					final int consumptionType = info.ConsumptionTypeForRevival;
					final int consumptionCount = info.ConsumptionCountForRevival;

					String dialogMsg = "";
					String infoString = TextStore.getWord(10032) + " ";
					String errmsg;
					int currentCount;

					// Types 1 and 2 set no confirmation text, so their dialog starts with the two
					// line breaks and the balance line. An unknown type compares the cost against
					// a balance of 0.
					switch (consumptionType) {
					case 0:
						dialogMsg = String.format(TextStore.getMessageInfo(55011), consumptionCount);
						infoString += TextStore.getWord(10001);
						currentCount = UserResources.getCrystal();
						errmsg = TextStore.getMessageInfo(100001);
						break;

					case 1:
						infoString += TextStore.getWord(10000);
						currentCount = UserResources.getGold();
						errmsg = TextStore.getMessageInfo(100000);
						break;
					case 2:
						infoString += TextStore.getWord(10002);
						currentCount = UserResources.getFood();
						errmsg = TextStore.getMessageInfo(100043);
						break;

					case 3:
						dialogMsg = String.format(TextStore.getMessageInfo(55020), consumptionCount);
						infoString += TextStore.getWord(10107);
						currentCount = UserResources.getHeartPoint();
						errmsg = TextStore.getMessageInfo(100004);
						break;
					case 4:
						dialogMsg = String.format(TextStore.getMessageInfo(55012), consumptionCount);
						infoString += TextStore.getWord(5503);
						currentCount = UserResources.getHonorPoint();
						errmsg = TextStore.getMessageInfo(100003);
						break;
					case 5:
						dialogMsg = String.format(TextStore.getMessageInfo(55013), consumptionCount);
						infoString += TextStore.getWord(5502);
						currentCount = UserResources.getHeroPoint();
						errmsg = TextStore.getMessageInfo(100002);
						break;
					default:
						errmsg = "empty";
						currentCount = 0;
						break;
					}

					// %,d groups digits using the default locale; for example, 12345 becomes
					// 12,345 in an English locale.
					infoString += " : " + String.format("%,d", currentCount);

					// Final copies let the anonymous callback read the balance and message
					// captured when the dialog opened.
					final int ownedCount = currentCount;
					final String finalErrMsg = errmsg;

					MessageDialog3 messageDialog = new MessageDialog3();
					messageDialog.show(dialogMsg + "\n\n" + infoString, true, new ActionCallback() {
						@Override
						public void run() {
							// On a shortfall the popup stays open; it closes only after deactivatePot
							// has been called.
							if (ownedCount < consumptionCount) {
								MessageDialog3 m1 = new MessageDialog3();
								m1.show(finalErrMsg);
							} else {
								GardenManager.deactivatePot(index);
								StageManager.destroyStage(popupStage);
							}

						}
					});

				}
			});
			btnOK.setTopPadding(11);
			btnOK.setPosition(600 * 0.8f, 320 * 0.16f, Align.center);
			popupContainer.addActor(btnOK);

			break;
		}

	}

	/**
	 * Shows the "Plant" prompt and starts emptyAnim on an unlocked, empty slot, and sets
	 * creationShown so the next tap calls harvestPot. It needs buildEmptyAnim to have run first.
	 */
	public void showCreation() {
		if (locked)
			return;

		if (plant == null) {
			creationShown = true;
			creationImg.setVisible(true);
			creationLabel.setVisible(true);
			emptyAnim.play();
		}
	}

	/**
	 * Undoes showCreation whatever the slot's state, so a later tap on an empty slot does nothing.
	 */
	public void hideCreation() {
		creationShown = false;
		creationImg.setVisible(false);
		creationLabel.setVisible(false);
		emptyAnim.stop();
	}

	/**
	 * Slots below openedSlotCount are unlocked. The slot whose index equals openedSlotCount shows
	 * its crystal price; the rest show only the lock. Example: with 3 opened, slots 0–2 unlock,
	 * slot 3 shows "x" plus its ConsumedCrystal, and slots 4–11 show the lock alone.
	 */
	public void updateLock(int openedSlotCount) {
		if (index < openedSlotCount) {
			// Lock 상태가 아닌 경우.
			locked = false;
			lockImg.setVisible(false);
			lockSubInfoImg.setVisible(false);
			lockSubInfoLabel.setVisible(false);
			lockIfOpenLabel.setVisible(false);
			lockPanelBg.setVisible(false);
			lockCrystalImg.setVisible(false);
		} else {
			locked = true;
			lockImg.setVisible(true);
			lockSubInfoImg.setVisible(true);
			lockSubInfoLabel.setVisible(true);

			// 오픈을 위한 화분 순서가 됨.
			if (openedSlotCount == index) {
				lockIfOpenLabel.setText("x " + StaticTables.gardenFlowerPotInfo.get(index).ConsumedCrystal);
				lockIfOpenLabel.setVisible(true);
				lockPanelBg.setVisible(true);
				lockCrystalImg.setVisible(true);
			} else {
				lockIfOpenLabel.setVisible(false);
				lockPanelBg.setVisible(false);
				lockCrystalImg.setVisible(false);
			}
		}
	}
}
