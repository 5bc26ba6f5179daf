/*
 * Runs a shop screen where the player buys one of three random boxes, watches a box animation and
 * then sees the items and characters won, alongside a bonus-level experience gauge and a mileage
 * gauge that unlocks a bonus character claim. The constructor sends an entry request, and only a
 * successful reply leads to initialize, which loads the item atlas and builds the stage. A box
 * click checks storage limits and asks for confirmation before purchaseBox sends the purchase
 * request. The reply fills m_rewards, starts the animations and schedules grantBonusRewards about
 * 170 frames later; closing that reveal refreshes the gauges and may open a level reward popup.
 * Widgets are found again later by the entity names given at creation, and the bonus and mileage
 * numbers live in static fields shared across instances.
 */
package com.talsano.mysticheroes.google.arena;

import com.aw.goods.GoodsType;
import com.aw.item.InventoryManager;
import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.DropItemDto;
import com.talsano.mysticheroes.google.network.request.shop.ExtractSoulStoneOrCharRequest;
import com.talsano.mysticheroes.google.network.request.shop.HeroShopBonusCharRewardRequest;
import com.talsano.mysticheroes.google.network.request.shop.HeroShopEnterRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.shop.ResExtractSoulStoneOrChar;
import com.talsano.mysticheroes.google.network.response.shop.ResHeroShopBonusCharReward;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.NumberView;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;

import java.util.ArrayList;
import java.util.List;

public class RandomBoxScreen implements StageCallback  {

	// frames to wait for the box animation before the rewards are shown
	private static final int ACTION_FRAMES = 170;
	
	private UiContainer m_bgContainer;
	
	UnitWidget m_spineWoman;
	UnitWidget m_spineBox;

	/**
	 * Rewards of the latest purchase; cleared and refilled on each successful reply, then handed
	 * to m_rewardPopup.
	 */
	ArrayList<Reward> m_rewards = new ArrayList<>();
	
	// Bonus Data
	public static int m_bonusLevel = 1;
	/**
	 * Experience within the current bonus level; the gauge shows m_expCurrent * 100 / m_expMax, so
	 * m_expMax must not be zero when the UI is built or refreshed.
	 */
	public static int m_expCurrent = 0;
	public static int m_expMax = 1;
	public static int m_mileageCurrent = 0;
	public static int m_mileageMax = 10;
	/**
	 * Holds m_bonusLevel as it was just before the last purchase reply was applied, so
	 * grantBonusRewards can tell whether the level moved and in which direction.
	 */
	public static int m_prevBonusLevel;
	
	/**
	 * Created once in initialize and reused for every purchase; its listener is replaced on each
	 * call to grantBonusRewards.
	 */
	CardRevealScreen m_rewardPopup;
	
	private Stage m_stage;
	private UiContainer mContainer;

	LabelActor m_lblUserID;

	/**
	 * Counts act calls of the delay action started in purchaseBox; it is reset to 0 before each
	 * purchase animation.
	 */
	private int m_actionCounter = 0;

	float m_elapsedTime = 0.0F;
	int m_step = 1;
	
	public RandomBoxScreen () {
		// The screen is built once the entry reply has set the account's mileage level and points.
		IndicatorManager2.instance.show();
		HeroShopEnterRequest request = new HeroShopEnterRequest();
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				IndicatorManager2.instance.dismiss();
				// On failure the screen is never built and only the response popup appears.
				if (NetworkQueue.isFailed(response)) {
					PopupManager.instance.showResponse(response);
				} else {
					response.setData();
					initialize();
				}
			}
		});
		NetworkQueue.enqueue(request);
	} 

	/**
	 * Assumes the entry reply is already applied, since buildUi reads the static bonus and mileage
	 * fields; the atlas must be registered before buildUi because the bonus item image uses the
	 * Atlas_Package_Item skin.
	 */
	public void initialize() {
		loadAtlas();
		buildUi();

		// for Reward List
		m_rewardPopup = new CardRevealScreen();

	}

	private void loadAtlas() {
		SkinManager.getInstance().addSkinWithAtlas("Atlas_Package_Item", AssetLoadManager.getTextureAtlas("uiImgItem/Atlas_Package_Item"));
	}

	/**
	 * Builds every widget under mContainer with fixed coordinates in a 1280 by 730 layout; later
	 * methods fetch several of them back by name, so the names heroShopGauge, heroShopSPGauge,
	 * lblSPMileagePoint, btnBonus, heroShopBonusItem, heroShopLvNum and textExp must stay
	 * unchanged.
	 */
	private void buildUi() {
		if (GameConfig.isTestMode) {
			StageManager.setStagesVisible(m_stage, true);
		} else {
			StageManager.setStagesVisible(m_stage, false);
		}
		m_stage = new Stage(MainGame.getInstance().createViewport()) {
			
		};
		// The name MRandomBox is also what createBoxButton checks with isTopStage and what close
		// passes to destroyStageNamed.
		StageManager.pushStage(m_stage, "MRandomBox");
		
		mContainer = new UiContainer(m_stage,"mainContainer");
		mContainer.setBounds(0,0,1280,730);
		// sub containers 
		m_bgContainer = new UiContainer(mContainer, "bgContainer");
		m_bgContainer.setBounds(0,0,1280,730);
		mContainer.addActor(m_bgContainer);

		createSpines();

		buildBoxButtons();
		
		SkinImage completeGachaNextItemBG = new SkinImage("completeGachaNextItemBG", mContainer, "Atlas_Common", "missionDetail", 1181, 580, 86, 72);
		mContainer.addActor(completeGachaNextItemBG);

		// The bonus item region is the level offset from 500053, so level 1 uses "500053" and
		// level 3 uses "500055".
		SkinImage heroShopBonusItem = new SkinImage("heroShopBonusItem", mContainer, "Atlas_Package_Item", String.valueOf(500053 + (m_bonusLevel-1)), 1224, 616, 86, 72, Align.center);
		mContainer.addActor(heroShopBonusItem);
		
		// Integer percentage that truncates, e.g. 30 of 120 experience gives 25.
		int value = m_expCurrent * 100 / m_expMax;
		ProgressBar pb = new ProgressBar("heroShopGauge", mContainer, "Atlas_Common", "heroShopGaugeBG", 1042, 577, 139, 31, "heroShopGauge", 1048, 583, 127, 19, 0, 100, true);
		pb.setValue(value);
		mContainer.addActor(pb);

		// Mileage may exceed its maximum, so the percentage is capped; 12 of 10 gives 120, shown
		// as 100.
		value = m_mileageCurrent * 100 / m_mileageMax;
		if (value > 100)value=100;
		pb = new ProgressBar("heroShopSPGauge", mContainer, "Atlas_Common", "specialBonus", 978, 457, 292, 89, 
								"specialBonusGauge", 1012, 467, 162, 16, 0, 100, true);
		pb.setValue(value);
		mContainer.addActor(pb);

		LabelActor lblSPMileagePoint = new LabelActor("lblSPMileagePoint", mContainer, m_mileageCurrent + "/" + m_mileageMax
				 , "skinFont", "font_14_border", Color.WHITE, 1096, 475, Align.center);
		lblSPMileagePoint.setText(m_mileageCurrent + "/" + m_mileageMax);
		mContainer.addActor(lblSPMileagePoint);
		
		// Claims the bonus character once mileage is full; the reply's characters are shown in a
		// one-off CardRevealScreen and the mileage widgets are refreshed.
		TextButtonWidget btnBonus = new TextButtonWidget(TextStore.getWord(10020), "btnBonus", mContainer, "Atlas_Common", "skinFont"
								, "style1_button_s8_v2", "style1_button_s8_v2_click", "style1_button_s8_v2"
								, "font_18_border", ColorUtil.rgb(241, 236, 232),ColorUtil.rgb(241, 236, 232)
								, 1175, 397, 170, 68, 0, 1, false, new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Equivalent to m_mileageCurrent >= m_mileageMax for integers, e.g. 10 of 10
				// passes and 9 of 10 does nothing.
				if (m_mileageCurrent > m_mileageMax-1) {
					// A full troop storage blocks the claim with message 100010, the same message
					// box type 2 shows.
					if (TroopManager.isTroopStorageFull()) {
						MessageDialog3 dialog = new MessageDialog3();
						dialog.show(TextStore.getMessageInfo(100010));
					} else {
						IndicatorManager2.instance.show();
						ResponseCallback responseCallback = new ResponseCallback() {
							@Override
							public void onComplete(DtoResponse dto) {
								if (NetworkQueue.isFailed(dto)) {
									IndicatorManager2.instance.dismiss();
									PopupManager.instance.showResponse(dto);
								} else {
									ResHeroShopBonusCharReward bonusResponse = (ResHeroShopBonusCharReward) dto;
									bonusResponse.setData();
									
									List<Reward> list = InventoryManager.createRewards(bonusResponse.AddedCharList);
									// An empty character list opens no popup, but the mileage is
									// still refreshed.
									if (list.size() > 0) {
										CardRevealScreen popup = new CardRevealScreen();
										popup.setMode(1);
										popup.revealRewards(list);
										popup.setListener(new CardRevealScreen.CardRevealListener() {
											@Override
											public void touchUp() {
												popup.dispose();
											}
										});
									}
									
									refreshMileage();
									
									IndicatorManager2.instance.dismiss();
								}
							}
						};
						HeroShopBonusCharRewardRequest request = new HeroShopBonusCharRewardRequest();
						request.setOnNetworkResultListener(responseCallback);
						NetworkQueue.enqueue(request);
					}
				}
				
			}
		});
		btnBonus.SetAlign(Align.center);
		// value here is still the capped mileage percentage, so the button starts pressed and
		// hidden while mileage is below its maximum.
		if (value < 100) {
			btnBonus.setPressed(true);
			btnBonus.setVisible(false);
		}
		mContainer.addActor(btnBonus);

		LabelActor lblBonusText13 = new LabelActor("lblSpInfo", mContainer, "\u25cf " + TextStore.getWord(5304)
									, "skinFont", "font_16", Color.WHITE, 1264, 446, Align.right);
		mContainer.addActor(lblBonusText13);
		
		UiContainer btnBack = ItemUiFactory.createTitledBackButton(mContainer, TextStore.getWord(5300), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		mContainer.addActor(btnBack);	

		m_lblUserID = new LabelActor("userID", mContainer, "", "skinFont", "font_18", Color.WHITE, 302, 687, Align.center);
		mContainer.addActor(m_lblUserID);

		SkinImage image = new SkinImage("heroShopBonus", mContainer, "Atlas_Common", "heroShopBouns", 1116, 616, Align.right);
		mContainer.addActor(image);
		image = new SkinImage("heroShopLv", mContainer, "Atlas_Common", 21, 1155, 616, Align.right);
		mContainer.addActor(image);

		// Draws the current bonus level with the number sprites; grantBonusRewards updates it
		// through setNumber.
		NumberView nv = new NumberView("heroShopLvNum", mContainer, "Atlas_Common", 11, m_bonusLevel, 1166, 616, -7, Align.left);
		mContainer.addActor(nv);
		
		LabelActor lblText = new LabelActor("textExp", mContainer, m_expCurrent + "/" + m_expMax,
				"skinFont", "font_14_border", Color.WHITE, 1112, 592, Align.center);
		lblText.setText(m_expCurrent + "/" + m_expMax);
		mContainer.addActor(lblText);
		
		MainGame.getInstance().setUserDataFlags(false, true, false, false);
		MainGame.getInstance().buildUserDataBar(this, mContainer, false, true, false, false);
		
		//** back-key
		StageManager.addBackKeyListener(m_stage, new NamedAction() {
			@Override
			public void execute() {
				close();
			}
		});
	}
	
	/**
	 * Rebuilds the user data bar with the same flags as buildUi, clearing the old one first so it
	 * is not added twice.
	 */
	@Override
	public void onOpen() {
		MainGame.getInstance().clearUserDataBar(mContainer);
		MainGame.getInstance().setUserDataFlags(false, true, false, false);
		MainGame.getInstance().buildUserDataBar(this, mContainer, false, true, false, false);
	}
			
	//** spine progress
	private void createSpines() {
		// Both spines are placed at the same point and start looping standing; purchaseBox later
		// switches them to one-shot attack animations.
		m_spineWoman = new UnitWidget("spineWoman", m_bgContainer, 400, 640, 365, 1.0f);
		m_spineWoman.showAnimation("standing", true);
		m_bgContainer.addActor(m_spineWoman);
		
		m_spineBox = new UnitWidget("spineBox",  m_bgContainer, 401, 640, 365, 1.0f);
		m_spineBox.showAnimation("standing", true);
		m_bgContainer.addActor(m_spineBox);
	}
	
	/**
	 * Called only from close; both spines must have been created by buildUi first.
	 */
	private void disposeSpines() {
		m_spineWoman.dispose();
		m_spineBox.dispose();
	}
	
	private UiContainer boxUIContainer;
	/**
	 * Three click areas, 313 pixels apart inside a container offset 228 to the right, for box
	 * types 0, 1 and 2; the whole container is hidden during a purchase animation.
	 */
	private void buildBoxButtons() {
		boxUIContainer = new UiContainer(mContainer, "boxUIContainer");
		boxUIContainer.setBounds(228, 0, 700, 266);
		mContainer.addActor(boxUIContainer);
		
		UiContainer container = createBoxButton(0, 0);
		boxUIContainer.addActor(container);
		
		container = createBoxButton(313, 1);
		boxUIContainer.addActor(container);
		
		container = createBoxButton(626, 2);
		boxUIContainer.addActor(container);
	}
	
	/**
	 * Builds one box's click area with its title, a gray cost plate, the currency icon and the
	 * price; boxType picks the title word, the icon and the cost.
	 */
	private UiContainer createBoxButton(int x, final int boxType) {
		
		ClickListener cls = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks are ignored unless StageManager reports this screen's stage as the top
				// stage.
				if (StageManager.isTopStage("MRandomBox") == false) {
					return;
				}

				IndicatorManager2.instance.createContainer();
				
				int message_code = 0;
				boolean canBuy = true;
				// Box types 0 and 1 only check the soul stone inventory; type 2 first checks troop
				// storage, so when both are full it shows message 100010 rather than 100011.
				if (boxType == 0) {
					if (InventoryManager.IsSoulstoneInventoryOver()) {
						message_code = 2;
						canBuy = false;
					}
				} else if (boxType == 1) {
					if (InventoryManager.IsSoulstoneInventoryOver()) {
						message_code = 2;
						canBuy = false;
					}
				} else if (boxType == 2) {
					if (TroopManager.isTroopStorageFull()) {
						message_code = 1;
						canBuy = false;
					} else if (InventoryManager.IsSoulstoneInventoryOver()) {
						message_code = 2;
						canBuy = false;
					}
					
				}
				
				// Nothing is spent here; the confirmation dialog runs purchaseBox only through its
				// callback.
				if (canBuy) {
					ActionCallback callback = new ActionCallback() {
						@Override
						public void run() {
							purchaseBox(boxType);
						}
					};
					MessageDialog3 dialog = new MessageDialog3();
					dialog.show(TextStore.getMessageInfo(47001), true, callback);
				} else {
					if (message_code == 1) {
						MessageDialog3 dialog = new MessageDialog3();
						dialog.show(TextStore.getMessageInfo(100010));
					} else if (message_code == 2) {
						MessageDialog3 dialog = new MessageDialog3();
						dialog.show(TextStore.getMessageInfo(100011));
					}
				}
				// The container created at the start of the click is hidden again on every path,
				// including the blocked ones.
				IndicatorManager2.instance.hide();
			}
		};
		UiContainer container = ItemUiFactory.createClickAreaAt(m_bgContainer, cls, x, 0, 223, 266);
		
		SkinImage lblBGImage = new SkinImage("style1_bg_label2", container, "Atlas_Common", "bg_lvename", 111, 250, Align.center);
		container.addActor(lblBGImage);
		
		LabelActor lblTitle = new LabelActor(container, "font_18", Color.WHITE, 111, 250, Align.center);
		container.addActor(lblTitle);
		
		if (boxType == 0) {
			lblTitle.setText(TextStore.getWord(5301));
		} else if (boxType == 1) {
			lblTitle.setText(TextStore.getWord(5302));
		} else if (boxType == 2) {
			lblTitle.setText(TextStore.getWord(5303));
		}
		
		// The title backing is sized to the label's preferred width plus 50, so longer box names
		// get a wider plate.
		lblBGImage.setBounds(111, 250, lblTitle.getLabel().getPrefWidth() + 50, 40, Align.center);

		SkinImage grayBox = new SkinImage("style1_bg_label3", container, "Atlas_Common","style1_bg_label3", 111, 50, Align.center);
		container.addActor(grayBox);
		
		SkinImage costIcon;
		// Box 0 is paid in heart points and the others in crystals, matching getCurrencyType.
		if (boxType == 0) {
			String iconName = ItemUiFactory.getGoodsIconRegion(GoodsType.HeartPoint.getIndex());
			costIcon = new SkinImage(iconName, container, "Atlas_Common",iconName, 62, 24);
			costIcon.setScale(0.75f);
		} else {
			String iconName = ItemUiFactory.getGoodsIconRegion(GoodsType.Crystal.getIndex());
			costIcon = new SkinImage(iconName, container, "Atlas_Common",iconName, 62, 24);
			costIcon.setScale(0.75f);
		}
		container.addActor(costIcon);
		
		LabelActor lblCost = new LabelActor(container, "font_22_border", Color.CYAN, 110, 40);
		container.addActor(lblCost);
		// Shows the value from getBoxCost, so box types 1 and 2 display whatever the static config
		// table holds.
		lblCost.setText(String.valueOf(getBoxCost(boxType)));

		return container;
	}
	
	
	/**
	 * Box 0 costs a fixed 200, types 1 and 2 read the config table, and any other type yields -1.
	 */
	private int getBoxCost(int boxType) {
		int cost = -1;
		if (boxType == 0) {
			cost = 200;
		} else if (boxType == 1) {
			cost = StaticTables.configData.randomBox1Cost;
		} else if (boxType == 2) {
			cost = StaticTables.configData.randomBox2Cost;
		}
		
		return cost;
	}
	
	/**
	 * Any type other than 0 maps to crystals.
	 */
	private int getCurrencyType(int boxType) {
		if (boxType == 0) {
			return GoodsType.HeartPoint.getIndex();
		} else {
			return GoodsType.Crystal.getIndex();
		}
	}
	
	/**
	 * Checks funds locally before sending the request; on success it records the rewards, plays
	 * the animations, applies inventory and goods changes at once, and defers the reward reveal to
	 * a frame-count action.
	 */
	private void purchaseBox(final int boxType) {
		int type = getCurrencyType(boxType);
		int cost = getBoxCost(boxType);
		// When funds are short, a goods-specific message is shown and no request is sent.
		if (!UserResources.hasEnoughGoods(type, cost)) {
			MessageDialog3 dialog = new MessageDialog3();
			dialog.show(ItemUiFactory.getGoodsMessage(type));
			return;
		}
		
		IndicatorManager2.instance.show();

		ExtractSoulStoneOrCharRequest request = new ExtractSoulStoneOrCharRequest(boxType, 1);
		request.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				if (NetworkQueue.isFailed(response)) {
					IndicatorManager2.instance.dismiss();
					PopupManager.instance.showResponseDialog(response, null, 0,0);
				} else {
					// Saved before setBonusPoint processes the reply, so a change in m_bonusLevel
					// during this purchase can be detected later.
					m_prevBonusLevel = m_bonusLevel;
					ResExtractSoulStoneOrChar extractResponse = (ResExtractSoulStoneOrChar) response;
					
					extractResponse.setBonusPoint();
					
					// Clearing first keeps rewards from an earlier purchase out of this reveal.
					if (m_rewards != null) {
						m_rewards.clear();	// clear first 
					}
					
					InventoryManager.addItems(extractResponse.AddedItemList);
					// Dropped items become soul stone rewards of reward type 3, keeping the
					// dropped code, grade and count.
					for (DropItemDto item : extractResponse.DropItemList) {
						Reward r = new Reward();
						r.rewardType = 3;
						r.type = ItemType.SOULSTONE.getIndex();
						r.code = item.ItemCode;
						r.grade = item.ItemGradeLevel;
						r.count = item.ItemCount;
						m_rewards.add(r);
					}

					// Each added character becomes one reward of reward type 4 with type -1 and
					// count 1.
					for (CharDto charDto: extractResponse.AddedCharList) {
						Reward r = new Reward();
						r.rewardType = 4;
						r.type = -1;
						r.code = charDto.CharCode;
						r.grade = charDto.CharGradeLevel;
						r.count = 1;
						m_rewards.add(r);
					}

					// Hiding the box buttons blocks another purchase until the reveal is closed,
					// where grantBonusRewards shows them again.
					boxUIContainer.setVisible(false);

					// The woman plays attack once; the completion listener returns her to a
					// looping standing animation only if her unit name still reads attack.
					m_spineWoman.showAnimation("attack", false);
					m_spineWoman.setPalette(new CompletionListener() {
						@Override
						public void onComplete() {
							if (m_spineWoman.getUnitName().equals("attack")) {
								m_spineWoman.showAnimation("standing", true);
							}
						}
					});
					
					String boxTypeStr = "";
					if (boxType == 0) {
						boxTypeStr = "attack";
					} else if (boxType == 1) {
						boxTypeStr = "attack2";
					} else if (boxType == 2) {
						boxTypeStr = "attack3";
					}
					
					// Types 0, 1 and 2 play attack, attack2 and attack3; any other type gets an
					// empty name.
					m_spineBox.showAnimation(boxTypeStr, false);
					m_spineBox.setPalette(new CompletionListener() {
						@Override
						public void onComplete() {
							if (boxType == 0) {
							} else if (boxType == 1) {
							} else if (boxType == 2) {
							}
							
						}
					});

					m_actionCounter = 0;
					// The action runs once per frame; on the 171st call it triggers
					// grantBonusRewards and returns true, which removes it from the actor.
					mContainer.getActor().addAction(new Action() {
						@Override
						public boolean act(float delta) {
							m_actionCounter++;
							if (m_actionCounter > ACTION_FRAMES) {
								grantBonusRewards();
								return true;
							}
							
							return false;	// Continue Action
						}
					});
					
					
					// Inventory, characters and goods are updated right away, before the delayed
					// reveal, and the goods bar is refreshed to show the spent currency.
					InventoryManager.updateItemCount(extractResponse.ModifiedItemCountList);
					InventoryManager.addChars(extractResponse.AddedCharList);
					
					InventoryManager.updateGoodsPoint(extractResponse.GoodsPointData);
					MainGame.getInstance().refreshUserDataBars(false, true, false, false);

					IndicatorManager2.instance.dismiss();
					// Recreates the indicator container straight after dismissing it;
					// grantBonusRewards hides it again once the reveal is closed.
					IndicatorManager2.instance.createContainer();
					
				}
				
			}
		});
		NetworkQueue.enqueue(request);
	}

	/**
	 * Refreshes the mileage gauge, label and bonus button from the static fields; any percentage
	 * of 100 or more is drawn as 100.
	 */
	private void refreshMileage() {
		int value = m_mileageCurrent * 100 / m_mileageMax;
		int setValue = value;
		if (value > 99) {
			setValue = 100;
		}
		ProgressBar pb = (ProgressBar) this.mContainer.getMEntity("heroShopSPGauge");
		pb.setValue(setValue);

		LabelActor lblSPMileagePoint = (LabelActor) this.mContainer.getMEntity("lblSPMileagePoint");
		lblSPMileagePoint.setText(m_mileageCurrent + "/" + m_mileageMax);
		
		TextButtonWidget btn = (TextButtonWidget) this.mContainer.getMEntity("btnBonus");
		if (btn != null) {
			// Visibility uses the raw counts rather than the percentage, e.g. 9 of 10 stays hidden
			// and 10 of 10 shows the button.
			if (m_mileageCurrent < m_mileageMax) {
				btn.setPressed(true);
				btn.setVisible(false);
			} else {
				btn.setPressed(false);
				btn.setVisible(true);
			}
		}
	}
	
	/**
	 * Shows this purchase's rewards in the shared popup; when it is closed the gauges, level
	 * widgets and box buttons are restored, and a level change adds a level reward popup.
	 */
	private void grantBonusRewards() {

		m_rewardPopup.setListener(new CardRevealScreen.CardRevealListener() {
			@Override
			public void touchUp() {
				// Same truncating percentage as in buildUi, recomputed from the fields as they
				// stand after the purchase.
				int value = m_expCurrent * 100 / m_expMax;
				ProgressBar pb = (ProgressBar) mContainer.getMEntity("heroShopGauge");
				pb.setValue(value);
				
				refreshMileage();

				// bonus item
				SkinImage heroShopBonusItem = (SkinImage) mContainer.getMEntity("heroShopBonusItem");
				// Swaps the bonus item picture to the region for the new level, using the same
				// 500053 offset as buildUi.
				heroShopBonusItem.setSkinDrawable("Atlas_Package_Item", String.valueOf(500053+(m_bonusLevel-1)));
				
				NumberView numLevel = (NumberView) mContainer.getMEntity("heroShopLvNum");
				numLevel.setNumber(m_bonusLevel);
				
				LabelActor lblText = (LabelActor) mContainer.getMEntity("textExp");
				lblText.setText(m_expCurrent + "/" + m_expMax);
				mContainer.addActor(lblText);

				// Makes the box buttons clickable again and resets the box spine to its looping
				// standing animation.
				boxUIContainer.setVisible(true);
				m_spineBox.showAnimation("standing", true);
				
				IndicatorManager2.instance.hide();
				
				// show level reward popup
				if (m_prevBonusLevel != m_bonusLevel) {
					ArrayList<Reward> rewards = new ArrayList<>();
					// A lower level than before means the level wrapped around: the old level's
					// reward comes first, then one reward for each level below the new one; prev 5
					// and new 2 give codes 2004 and 2000.
					if (m_prevBonusLevel > m_bonusLevel) {
						Reward r = new Reward();
						r.rewardType = 5;
						r.type = m_prevBonusLevel - 1 + 2000;	// ex) level-1 Bonus => RewardType Item value
						r.code = m_prevBonusLevel - 1 + 2000;
						r.count = 1;
						rewards.add(r);
						
						// For a new level of 1 only the old level's reward is given.
						if (m_bonusLevel > 1) {
							int prevLevel = m_bonusLevel - 1;
							for (int i=0; i<prevLevel; i++) {
								Reward rr = new Reward();
								rr.rewardType = 5;
								rr.type = i + 2000;	// ex) level-1 Bonus => RewardType Item value
								rr.code = i + 2000;
								rr.count = 1;
								rewards.add(rr);
								
							}
						}
					} else {
						// Otherwise one reward for each level passed; prev 2 and new 4 give codes
						// 2001 and 2002.
						for (int i=0; i<m_bonusLevel-m_prevBonusLevel; i++) {
							Reward rn = new Reward();
							rn.rewardType = 5;
							rn.type = m_prevBonusLevel + i - 1 + 2000;	// ex) level-1 Bonus => RewardType Item value
							rn.code = m_prevBonusLevel + i - 1 + 2000;
							rn.count = 1;
							rewards.add(rn);
						}
					}

					// The level rewards use a separate popup that disposes itself when closed,
					// leaving m_rewardPopup for the next purchase.
					CardRevealScreen pop = new CardRevealScreen();
					pop.setMode(1);
					pop.setSingleVariant(1);
					pop.revealRewards(rewards);
					pop.setListener(new CardRevealScreen.CardRevealListener() {
						@Override
						public void touchUp() {
							pop.dispose();
						}
					});
					
				}
				
			}
		});

		// Called from the frame-count action once the box animation delay has passed.
		m_rewardPopup.revealRewards(m_rewards);
	}
	

	
	/**
	 * Tears the screen down: disposes the reward popup and spines, shows the other stages again,
	 * removes this stage by name and restores the high frame rate.
	 */
	protected void close() {
		if (m_rewardPopup != null) {
			m_rewardPopup.dispose();
		}

		disposeSpines();
		
		// Other stages are made visible again here because buildUi may have hidden them when the
		// screen opened.
		StageManager.setStagesVisible(m_stage, true);
		StageManager.destroyStageNamed("MRandomBox");
	
		MainGame.applyFrameRateMode(MainGame.FPS_HIGH);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
	}
	
	@Override
	public void onClose() {
	}
	
	@Override
	public void onRefresh() {
	}
}
