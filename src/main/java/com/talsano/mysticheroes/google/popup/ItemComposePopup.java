/*
 * Drives the item sell dialogs and the gem and skill-card compose screens on a scene2d stage.
 * attach must run first, because the popups read the stored stage and composeScreen. In a compose
 * screen, inventoryItems holds copied inventory entries. Tapping a list cell moves one unit into
 * one of five slots, and tapping a slot icon gives it back. When all five slots are filled and the
 * user resource covers the mix cost, a confirmed tap sends a ComposeItemRequest through
 * NetworkQueue. On success a spine animation plays, a completion listener rebuilds the slots and
 * list, and showResultPopup shows the new item.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.event.GameEvent;
import com.aw.item.Gem;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SkillCard;
import com.aw.item.Weapon2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.comparator.ItemComparator;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.item.ComposeItemRequest;
import com.talsano.mysticheroes.google.network.request.item.SellItemRequest;
import com.talsano.mysticheroes.google.network.request.item.SellSoulRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResComposeItem;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import com.talsano.mysticheroes.google.arena.popup.TroopManager;
import com.talsano.mysticheroes.google.ui.popup.ConsumableSellPopup;

public class ItemComposePopup
{
	/**
	 * Recreated by each compose popup. It loops "standing" or "walk" while idle and plays "attack"
	 * once on a successful compose. The CompletionListener handed to setPalette holds the
	 * post-compose refresh.
	 */
	UnitWidget spineEffect;

	private UiContainer composeGemPopup = null;

	private ScrollGrid weaponListView;
	private UiContainer itemDetailPopup;
	private SellItemPopup gemActionPopup;
	private ConsumableSellPopup skillCardActionPopup;
	Stage stage;
	TroopManager composeScreen;
	/**
	 * Gems placed into slots, in placement order. Their getIndex values become the ItemSN list of
	 * the gem compose request, and the first entry's item id sets the mix cost.
	 */
	private ArrayList<Gem> selectedGems = new ArrayList<Gem>();
	/**
	 * Item id held by each of the five gem slots, with -1 meaning empty. The index matches
	 * gemSlotItems and slotPositions. The field starts null, so clearSelections must run before
	 * any slot method reads it.
	 */
	private int[] gemSlotIndices;
	/**
	 * Inventory gem object per slot, at the same index as gemSlotIndices. Tapping a slot icon
	 * gives this object back to inventoryItems.
	 */
	private Item[] gemSlotItems;
	/**
	 * Skill-card counterpart of gemSlotItems, read when a skill-card slot icon is tapped.
	 */
	private Item[] skillCardSlotItems;
	private ScrollGrid gemListView;
	private ScrollGrid skillCardListView;
	/**
	 * Cell groups of the skill-card list, passed whole to layoutCells. closeComposePopups sets
	 * this to null, and refreshSkillCardList recreates it.
	 */
	private ArrayList<Group> skillCardButtons = new ArrayList<Group>();
	private ArrayList<SkillCard> selectedSkillCards = new ArrayList<SkillCard>();

	/**
	 * Item id held by each of the five skill-card slots, with -1 meaning empty. It is the
	 * skill-card counterpart of gemSlotIndices.
	 */
	private int[] skillCardSlots;
	static final int PANEL_WIDTH = 580;
	static final int PANEL_HEIGHT = 600;
	/**
	 * Centre x,y of each of the five slots inside slotPanel. Icons are drawn 80 below y for gems
	 * and 75 below y for skill cards. Because there are five entries, slot indices from the
	 * five-slot arrays always fit.
	 */
	private int[][] slotPositions = { { 230, 412 }, { 110, 318 }, { 352, 318 }, { 152, 187 }, { 308, 187 } };
	private UiContainer resultPopup = null;
	/**
	 * Cell groups of the gem list. They are set to null on close and rebuilt by refreshGemList.
	 */
	private ArrayList<Group> gemItemButtons = new ArrayList<Group>();
	private PriceContainer mixPricePanel = null;
	private UiContainer slotPanel = null;
	/**
	 * Local working list shared by both compose screens. Each load clears it, so it holds either
	 * gems or skill cards, never both. Slot placement and removal change counts here, not in
	 * InventoryManager.
	 */
	List<Item> inventoryItems = new ArrayList<Item>();
	/**
	 * Container of whichever item list is currently shown. Both list refresh methods dispose and
	 * replace it.
	 */
	private UiContainer itemListPopup = null;
	private UiContainer composeSkillCardPopup = null;

	/**
	 * Replaces inventoryItems with the copy() results of InventoryManager.getInventoryGemList(1).
	 * Count changes made locally by slot placement are discarded. The post-compose callback
	 * therefore runs it right after clearSelections.
	 */
	public void loadGemInventory()
	{
		Collection<? extends Item> list = InventoryManager.getInventoryGemList(1);
		inventoryItems.clear();
		for (Item item : list) {
			inventoryItems.add(item.copy());
		}
	}

	/**
	 * Same as loadGemInventory, but fills the list from the skill-card inventory.
	 */
	public void loadSkillCardInventory()
	{
		Collection<? extends Item> list = InventoryManager.getInventorySkillcardList(1);
		inventoryItems.clear();
		for (Item item : list) {
			inventoryItems.add(item.copy());
		}
	}

	/**
	 * Must be called before any show method; every popup and network callback below reads stage
	 * and composeScreen.
	 */
	public void attach(Stage stage, TroopManager szScreen)
	{
		this.stage = stage;
		this.composeScreen = szScreen;
	}

	/**
	 * Clears any slot selection, then picks a sell dialog by dwItemType. The value 3 opens
	 * ConsumableSellPopup with a SellSoulRequest; any other value opens SellItemPopup with a
	 * SellItemRequest.
	 */
	public void showItemPopup(Item item, String strId, final long itemIndex, int dwItemType)
	{
		clearSelections();

		// strId must be a decimal integer string. Otherwise parseInt throws NumberFormatException
		// after the selections were cleared and before any dialog opens.
		final int lItemId = Integer.parseInt(strId);
		if (dwItemType != 3)
		{
			// Runs on the sell confirmation. It shows the loading indicator, reads the chosen
			// quantity while the popup is still open, closes the popup, then queues a
			// SellItemRequest for itemIndex and that quantity.
			ClickListener gemSellListener = new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// 로딩창 열고.
					IndicatorManager2.instance.show();

					// 팝업창의 판매 수량 가져오고.
					int linCount = gemActionPopup.getCount();

					// 팝업창 닫고.
					gemActionPopup.close();

					// 판매 요청.
					SellItemRequest request = new SellItemRequest(itemIndex, linCount);
					request.setOnNetworkResultListener(new ResponseCallback() {
						@Override
						public void onComplete(final DtoResponse response)
						{
							// Both branches dismiss the indicator. On failure the response dialog
							// is shown. On success setData applies the response before
							// composeScreen.refreshItemList redraws the outer list, so the list
							// reflects the sale.
							if (NetworkQueue.isFailed(response))
							{
								IndicatorManager2.instance.dismiss();
								PopupManager.instance.showResponseDialog(response, null, 0, 0);
							}
							else
							{
								response.setData();
								composeScreen.refreshItemList();
								IndicatorManager2.instance.dismiss();
							}
						}
					});
					NetworkQueue.enqueue(request);
				}
			};
			// A new popup is made on each call. The field holds the latest one so the listener's
			// getCount and close reach the dialog that is actually open.
			gemActionPopup = new SellItemPopup();
			gemActionPopup.show(stage, item, strId, itemIndex, gemSellListener);
		}
		else
		{
			if (dwItemType == 3)
			{
				// Skill-card sell flow. It mirrors the gem listener, but closes with hide() and
				// sends a SellSoulRequest with the chosen quantity.
				ClickListener skillSellListener = new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// 로딩창 열고.
						IndicatorManager2.instance.show();

						// 팝업창의 판매 수량 가져오고.
						int linCount = skillCardActionPopup.getCount();

						// 팝업창 닫고.
						skillCardActionPopup.hide();

						// 판매 요청.
						SellSoulRequest request = new SellSoulRequest(itemIndex, linCount);
						request.setOnNetworkResultListener(new ResponseCallback() {
							@Override
							public void onComplete(final DtoResponse response)
							{
								if (NetworkQueue.isFailed(response))
								{
									IndicatorManager2.instance.dismiss();
									PopupManager.instance.showResponseDialog(response, null, 0, 0);
								}
								else
								{
									response.setData();
									composeScreen.refreshItemList();
									IndicatorManager2.instance.dismiss();
								}
							}
						});
						NetworkQueue.enqueue(request);
					}
				};
				skillCardActionPopup = new ConsumableSellPopup();
				skillCardActionPopup.show(stage, item, strId, itemIndex, skillSellListener);
			}
			else
			{
				if (itemDetailPopup != null)
				{
					itemDetailPopup.getActor().remove();
					itemDetailPopup.dispose();
					itemDetailPopup = null;
				}

				itemDetailPopup = new UiContainer(stage, "popupItemDetail");
				itemDetailPopup.setBounds(0, 0, 1280, 730);
				itemDetailPopup.setVisible(true);

				SkinImage itemBG = new SkinImage("blackBG", itemDetailPopup, "Atlas_Common", "blackBG", 0, 0, 1280,
						730);
				itemDetailPopup.addActor(itemBG);

				FrameContainer widget = new FrameContainer(stage, "popupContainer");
				widget.buildPanel(478, 225);
				widget.setPosition(640 - 239, 365 - 112);

				widget.addBackground(27, 77, 423, 119);
				widget.addCloseButton(new InputListener() {

					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						return true;
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button)
					{
						System.out.println("팝업 닫기버튼 클릭!!!");
						if (composeScreen.selectedIdString != null)
							composeScreen.selectedIdString = null;
						closeItemDetailPopup();
					}
				});

				itemDetailPopup.addActor(widget);
				UiContainer itempanel_rectangle = ItemUiFactory.createConsumedItemCell(widget, item, 47, 95, 100, 0);
				widget.addActor(itempanel_rectangle);

				switch (dwItemType)
				{
					case 0:
					{
						widget.addActor(new TextButtonWidget(TextStore.getWord(10016), "buttonSell", widget, "Atlas_Common",
								"skinFont", "style1_button9", "style1_button9_click", "style1_button9", "font_22_border",
								65, 19, false, new InputListener() {

									@Override
									public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
									{
										return true;
									}

									@Override
									public void touchUp(InputEvent event, float x, float y, int pointer, int button)
									{
										System.out.println("보석 판매버튼 클릭!!!");
										InputListener gemActionPopupListener = new InputListener() {

											@Override
											public boolean touchDown(InputEvent event, float x, float y, int pointer,
													int button)
											{
												return true;
											}

											@Override
											public void touchUp(InputEvent event, float x, float y, int pointer,
													int button)
											{
												// 로딩창 열고.
												IndicatorManager2.instance.show();

												// 디테일 팝업창 닫고.
												itemDetailPopup.getActor().remove();
												itemDetailPopup.dispose();
												itemDetailPopup = null;

												// 팝업창 닫고.
												PopupManager.instance.dismiss();

												// 판매 요청.
												SellItemRequest request = new SellItemRequest(itemIndex, 1);
												request.setOnNetworkResultListener(new ResponseCallback() {
													@Override
													public void onComplete(final DtoResponse response)
													{
														if (NetworkQueue.isFailed(response))
														{
															IndicatorManager2.instance.dismiss();
															PopupManager.instance.showResponseDialog(response, null, 0,
																	0);
														}
														else
														{
															response.setData();
															composeScreen.refreshItemList();
															IndicatorManager2.instance.dismiss();
														}
													}
												});
												NetworkQueue.enqueue(request);
											}
										};

										PopupManager.instance.showOptionMessageSized("판매 하시겠습니까?", true,
												gemActionPopupListener, 0, 0);
									}
								}));
						widget.addActor(new TextButtonWidget(TextStore.getWord(10013), "buttonCompose", widget,
								"Atlas_Common", "skinFont", "style1_button11", "style1_button11_click", "style1_button11",
								"font_22_border", 277, 19, false, new ClickListener() {
									@Override
									public void clicked(InputEvent event, float x, float y)
									{
										System.out.println("보석 합성 버튼 클릭!");
										showComposeGemPopup();
										if (composeScreen.selectedIdString != null)
										{
											composeScreen.selectVisualSkill(Integer
													.parseInt(composeScreen.selectedIdString));
											composeScreen.selectedIdString = null;
										}
										closeItemDetailPopup();

									}
								}));
					}
						break;
					case 1:
					{
						widget.addActor(new TextButtonWidget(TextStore.getWord(10016), "buttonSell", widget, "Atlas_Common",
								"skinFont", "style1_button9", "style1_button9_click", "style1_button9", "font_22_border",
								65, 19, false, new ClickListener() {
									@Override
									public void clicked(InputEvent event, float x, float y)
									{
										System.out.println("스킬카드 판매버튼 클릭!!!");
										ClickListener skillCardActionPopupListener = new ClickListener() {

											@Override
											public void clicked(InputEvent event, float x, float y)
											{
												// 로딩창 열고.
												IndicatorManager2.instance.show();

												// 디테일 팝업창 닫고.
												itemDetailPopup.getActor().remove();
												itemDetailPopup.dispose();
												itemDetailPopup = null;

												// 팝업창 닫고.
												PopupManager.instance.dismiss();

												// 판매 요청.
												SellItemRequest request = new SellItemRequest(itemIndex, 1);
												request.setOnNetworkResultListener(new ResponseCallback() {
													@Override
													public void onComplete(final DtoResponse response)
													{
														if (NetworkQueue.isFailed(response))
														{
															IndicatorManager2.instance.dismiss();
															PopupManager.instance.showResponseDialog(response, null, 0,
																	0);
														}
														else
														{
															response.setData();
															composeScreen.refreshItemList();

															IndicatorManager2.instance.dismiss();
														}
													}
												});
												NetworkQueue.enqueue(request);
											}
										};

										PopupManager.instance.showOptionMessageSized("판매 하시겠습니까?", true,
												skillCardActionPopupListener, 0, 0);
									}
								}));
						widget.addActor(new TextButtonWidget(TextStore.getWord(10013), "buttonCompose", widget,
								"Atlas_Common", "skinFont", "style1_button11", "style1_button11_click", "style1_button11",
								"font_22_border", 277, 19, false, new ClickListener() {
									@Override
									public void clicked(InputEvent event, float x, float y)
									{
										System.out.println("스킬카드 합성 버튼 클릭!");
										showComposeSkillCardPopup();
										if (composeScreen.selectedIdString != null)
										{
											composeScreen.selectVisualSkill(Integer
													.parseInt(composeScreen.selectedIdString));
											composeScreen.selectedIdString = null;
										}
										closeItemDetailPopup();
									}
								}));
					}
						break;
				}
			}
		}
	}

	public void onItemSelected(Item item, String strId, int dwItemType, int dwImageIndex)
	{
	}

	/**
	 * Builds the gem compose screen: a blurred full-screen backdrop, a right panel with title,
	 * close button and help text, and a left panel with title, price panel and spine widget. The
	 * inventory is reloaded, and any earlier gem popup is removed and disposed first.
	 * composeGemPopup must exist before refreshGemList and refreshSlotPanel run, because both
	 * attach their containers to it.
	 */
	public void showComposeGemPopup()
	{
		loadGemInventory();
		if (composeGemPopup != null)
		{
			composeGemPopup.getActor().remove();
			composeGemPopup.dispose();
			composeGemPopup = null;
		}
		// refreshGemList hands composeScreen.pageIndex to each list cell and increments it per
		// cell, so a new screen starts numbering at 0.
		composeScreen.pageIndex = 0;
		composeGemPopup = new UiContainer(stage, "popupComposeGem");
		composeGemPopup.setBounds(0, 0, 1280, 730);
		composeGemPopup.setVisible(true);

		SkinImage popupBG = new SkinImage("backgroundBlur", composeGemPopup, "Atlas_Common", "background_Blur", 0, 0,
				1280, 730);
		composeGemPopup.addActor(popupBG);
		FrameContainer rightPanel = new FrameContainer(stage, "rightContainer");
		rightPanel.buildPanel(PANEL_WIDTH, PANEL_HEIGHT);
		// Both 580-wide panels are centre-aligned. At x 935 the right panel spans 645 to 1225, and
		// at x 345 the left one spans 55 to 635, on the 1280-wide screen.
		rightPanel.setPosition(935, 365, Align.center);
		rightPanel.addSizedBackground(93, 440);
		rightPanel.addSizedBackground(20, 63);
		SkinImage labelBG = new SkinImage("mainLabelBackground", rightPanel.getStage(), "Atlas_Common",
				"style1_bg_label8");
		labelBG.setPosition(80, 560, Align.center);
		labelBG.setSafeSize(250, labelBG.getHeight());
		rightPanel.addActor(labelBG);
		LabelActor labelText = new LabelActor(rightPanel, "font_18", Color.WHITE, 150, 560, Align.center);
		labelText.setText(TextStore.getWord(220));
		rightPanel.addActor(labelText);

		// The close button and the back key run the same teardown: close every compose container,
		// refresh the outer item list, then drop the back-key listener that this method
		// registered.
		rightPanel.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				closeComposePopups();
				composeScreen.refreshItemList();
				StageManager.removeBackKeyListener(stage);
			}
		});
		composeGemPopup.addActor(rightPanel);

		LabelActor itemDescription = new LabelActor("labelItemName", rightPanel, TextStore.getMessageInfo(41007),
				"skinFont", "font_18", Color.WHITE, 290, 0, Align.center);
		itemDescription.getLabel().setWrap(true);
		itemDescription.setBounds(290, 50, 540, 100, Align.center);
		rightPanel.addActor(itemDescription);

		FrameContainer leftPanel = new FrameContainer(stage, "leftContainer");
		leftPanel.buildPanel(PANEL_WIDTH, PANEL_HEIGHT);
		leftPanel.setPosition(345, 365, Align.center);

		leftPanel.addBackground(15, 78, 550, 455);
		composeGemPopup.addActor(leftPanel);
		SkinImage labelBG2 = new SkinImage("mainLabelBackground", leftPanel.getStage(), "Atlas_Common",
				"style1_bg_label8");
		labelBG2.setPosition(80, 560, Align.center);
		labelBG2.setSafeSize(250, labelBG2.getHeight());
		leftPanel.addActor(labelBG2);
		LabelActor labelText2 = new LabelActor(leftPanel, "font_18", Color.WHITE, 150, 560, Align.center);
		labelText2.setText(TextStore.getWord(201) + " " + TextStore.getWord(10013));
		leftPanel.addActor(labelText2);

		// The "labelPrice" entity of this panel is rewritten with the gem mix cost each time a gem
		// is slotted.
		mixPricePanel = new PriceContainer(composeGemPopup);
		mixPricePanel.build(25, 25);
		leftPanel.addActor(mixPricePanel);

		spineEffect = new UnitWidget("effectSpine", composeGemPopup, 90030, 290, 305, 1f);
		spineEffect.showAnimation("standing", true);
		leftPanel.addActor(spineEffect);

		refreshGemList();
		// Only view mode 0 draws gem slot icons in refreshSlotPanel. For any other getViewMode
		// value, the panel shows just its title.
		refreshSlotPanel(composeScreen.getViewMode(), true);

		// The compose tap checks in order. If any slot is empty it logs message 46000. If
		// getUserData(1) is below the mix cost of the first selected gem it logs 46001. Otherwise
		// it asks for confirmation with the cost formatted into message 41034.
		TextButtonWidget compose = new TextButtonWidget("    " + TextStore.getWord(10013) + "    ", "buttonCompose",
				composeGemPopup, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click",
				"style1_button12_c1", "font_16_border", 460, 96, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if (!allGemSlotsFilled())
						{
							composeScreen.showLog(TextStore.getMessageInfo(46000));
						}
						else
						{
							// addGemToSlot only fills a slot after checking grades, so the five
							// gems share one grade. The cost is looked up by the first gem's item
							// id.
							int comgemmixprice = InventoryManager.getGemMixCost(selectedGems.get(0).getItem_id());

							if ((int) UserResources.getUserData(1) < comgemmixprice)
							{
								composeScreen.showLog(TextStore.getMessageInfo(46001));
							}
							else
							{
								ClickListener InfimaOptionIField = new ClickListener()
								{

									@Override
									public void clicked(InputEvent event, float x, float y)
									{
										// Confirmed: closes the confirmation dialog, shows the
										// indicator, and collects every selected gem's inventory
										// index as an ItemSN in placement order.
										PopupManager.instance.dismiss();
										IndicatorManager2.instance.show();
										InventoryManager.getGemGrade(gemSlotIndices[0]);
										List<ItemIndexDataDto> Sns = new ArrayList<ItemIndexDataDto>();

										for (int i = 0; i < selectedGems.size(); i++)
										{
											ItemIndexDataDto dto = new ItemIndexDataDto();
											long lValue = selectedGems.get(i).getIndex();
											dto.ItemSN = lValue;
											Sns.add(dto);
										}
										
										// 컴포즈 보석으로 통신 부분
										ComposeItemRequest request = new ComposeItemRequest(2, Sns);
										request.setOnNetworkResultListener(new ResponseCallback()
										{
											@Override
											public void onComplete(final DtoResponse item)
											{
												if (NetworkQueue.isFailed(item))
												{
													IndicatorManager2.instance.dismiss();
													PopupManager.instance.showResponseDialog(item, null, 0, 0);
												}
												else
												{
													// The indicator is dismissed and createContainer is
													// called. A blurred backdrop is added to
													// composeScreen.detailPanel; the result popup later
													// calls composeScreen.removeBlurBackground when it
													// closes.
													IndicatorManager2.instance.dismiss();
													IndicatorManager2.instance.createContainer();
													SkinImage popupBG2 = new SkinImage("backgroundBlur2",
															composeScreen.detailPanel, "Atlas_Common",
															"background_Blur", -620, -100, 1280, 730);
													composeScreen.detailPanel.addActor(popupBG2);

													ResComposeItem composeItem = (ResComposeItem) item;

													// If the response lists added items, the first
													// ItemCode is the result. Otherwise getAddedItem
													// picks an entry from ModifiedItemCountList, and its
													// SN is looked up in the inventory to get the item
													// id. The value is computed before setData runs.
													int resultItemCode = composeItem.AddedItemList.size() > 0 ? composeItem.AddedItemList
															.get(0).ItemCode : InventoryManager.getItem(
															InventoryManager
																	.getAddedItem(composeItem.ModifiedItemCountList)
																	.getItemSN()).getItem_id();
													// "attack" plays once without looping. The slot
													// icons are cleared and the mix sound starts at
													// once, while the refresh waits for the animation's
													// completion listener.
													spineEffect.showAnimation("attack", false);

													spineEffect.setPalette(new CompletionListener()
													{
														@Override
														public void onComplete()
														{
															// Order matters. clearSelections hands slot units
															// back and empties the slots, setData(2) applies the
															// response, and loadGemInventory then rebuilds the
															// local list from the updated inventory. Only after
															// that are the slots and list redrawn and the result
															// shown as type 5.
															clearSelections();
															composeItem.setData(2);
															loadGemInventory();

															refreshSlotPanel(composeScreen.getViewMode(), true);
															refreshGemList();
															spineEffect.showAnimation("walk", true);
															showResultPopup(5, 0, -205, 0, resultItemCode, null);

															EventManager.getInstance().postEvent(
																	GameEvent.compose_gem);
															IndicatorManager2.instance.hide();
														}
													});
													slotPanel.removeAll();
													SoundManager.getInstance().playTrack("ui/material_mix.mp3");
												}
											}
										});
										NetworkQueue.enqueue(request);
									}
								};
	
								PopupManager.instance.showOptionMessageSized(
										String.format(TextStore.getMessageInfo(41034), comgemmixprice), true,
										InfimaOptionIField, 0, 0);

							}
						}
					}
				});
		// Align.right puts the button's right edge at x 614.8 and its y at 110, inside the left
		// panel.
		compose.setPosition(614.8f, 110, Align.right);
		composeGemPopup.addActor(compose);

		// The back key repeats the close button's teardown. It removes its own listener afterwards
		// so the key no longer targets the closed screen.
		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute()
			{
				closeComposePopups();
				composeScreen.refreshItemList();
				StageManager.removeBackKeyListener(stage);
			}
		});

	}

	/***
	 * 보석 합성 팝업 창의 닫기 버튼 클릭시 모든 팝업 창을 닫음
	 *
	 */
	private void closeComposePopups()
	{
		// 선택한 보석들/스킬카드들 모두 취소
		clearSelections();
		// 보석슬롯 엘리멘트 삭제
		if (slotPanel != null)
		{
			// Each container is removed from its parent before dispose, then set to null. The
			// refresh and show methods test for null before reusing or replacing these fields.
			slotPanel.getActor().remove();
			slotPanel.dispose();
			slotPanel = null;
		}
		// 보석 스킬카드 리스트 엘리멘트 삭제
		if (itemListPopup != null)
		{
			itemListPopup.getActor().remove();
			itemListPopup.dispose();
			itemListPopup = null;
		}
		// 보석 합성창 엘리멘트 삭제
		if (composeGemPopup != null)
		{
			composeGemPopup.getActor().remove();
			composeGemPopup.dispose();
			composeGemPopup = null;
		}

		// 보석검색 그리드 삭제 및 관련된 집합 삭제 처리
		if (gemListView != null)
		{
			// Nulling the grid makes the next refreshGemList build a new ScrollGrid rather than
			// calling rebuild on the disposed one.
			gemListView.dispose();
			gemListView = null;
		}
		if (gemItemButtons != null)
		{
			// A null list is an expected state here. refreshGemList null-checks it and then
			// creates a new list.
			gemItemButtons.clear();
			gemItemButtons = null;
		}

		// 스킬카드 합섬창 엘리멘트 삭제
		if (composeSkillCardPopup != null)
		{
			composeSkillCardPopup.getActor().remove();
			composeSkillCardPopup.dispose();
			composeSkillCardPopup = null;
		}

		//스킬카드 검색 그리드 삭제 및 관련된 객체 삭제 처리
		if (skillCardListView != null)
		{
			// Same for the skill-card grid; refreshSkillCardList creates a new one when this is
			// null.
			skillCardListView.dispose();
			skillCardListView = null;
		}
		if (skillCardButtons != null)
		{
			skillCardButtons.clear();
			skillCardButtons = null;
		}
	}

	/**
	 * Does nothing when no detail popup is open, so it can be called from any close path.
	 */
	private void closeItemDetailPopup()
	{
		if (itemDetailPopup != null)
		{
			itemDetailPopup.getActor().remove();
			itemDetailPopup.dispose();
			itemDetailPopup = null;
		}
	}

	/**
	 * Resets all slot arrays to five empty entries. Every unit still selected goes back into
	 * inventoryItems one at a time, and the selected lists are then replaced with empty ones. For
	 * example, with three gems slotted from a stack whose local count dropped from 3 to 0 and was
	 * removed, the give-back recreates that entry and counts it back up to 3.
	 */
	public void clearSelections()
	{
		gemSlotIndices = null;
		// A new int array holds zeros, and 0 would read as an occupied slot. The explicit -1 fill
		// is what marks the slots empty.
		gemSlotIndices = new int[5];
		for (int i = 0; i < gemSlotIndices.length; i++)
			gemSlotIndices[i] = -1;

		gemSlotItems = null;
		gemSlotItems = new Item[5];
		for (int i = 0; i < gemSlotItems.length; i++)
			gemSlotItems[i] = null;

		skillCardSlotItems = null;
		skillCardSlotItems = new Item[5];
		for (int i = 0; i < skillCardSlotItems.length; i++)
			skillCardSlotItems[i] = null;

		// The give-back loop must run before selectedGems is cleared below; otherwise the slotted
		// units would be lost from the local list.
		for (int i = 0; i < selectedGems.size(); i++)
		{
			Gem gem = selectedGems.get(i);
			addItemToInventory(gem, 1);
		}

		skillCardSlots = null;
		skillCardSlots = new int[5];
		for (int i = 0; i < skillCardSlots.length; i++)
			skillCardSlots[i] = -1;

		for (int i = 0; i < selectedSkillCards.size(); i++)
		{
			SkillCard skillCard = selectedSkillCards.get(i);
			addItemToInventory(skillCard, 1);
		}

		if (selectedGems != null)
		{
			selectedGems.clear();
			selectedGems = null;
			selectedGems = new ArrayList<Gem>();
		}

		if (selectedSkillCards != null)
		{
			selectedSkillCards.clear();
			selectedSkillCards = null;
			selectedSkillCards = new ArrayList<SkillCard>();
		}
	}

	/**
	 * Returns false at the first slot holding -1, and true only when all five slots hold an item
	 * id.
	 */
	private boolean allGemSlotsFilled()
	{
		// 빈 곳이 하나라도 있다면
		boolean bCompose = false;
		for (int i = 0; i < gemSlotIndices.length; i++)
		{
			if (gemSlotIndices[i] == -1)
				return bCompose;
		}
		bCompose = true;
		return bCompose;
	}

	/**
	 * Rebuilds the gem list from inventoryItems. The old grid is only detached, and the container
	 * is disposed and replaced at (620,100,600,370). A grid that already exists is reused and
	 * rebuilt; otherwise a new one is created. The list is sorted, and a cell is added per entry
	 * of grade 5 or lower.
	 */
	private void refreshGemList()
	{
		if (gemListView != null)
			gemListView.remove();
		if (itemListPopup != null)
		{
			itemListPopup.getActor().remove();
			itemListPopup.dispose();
			itemListPopup = null;
		}

		if (gemItemButtons != null)
		{
			gemItemButtons.clear();
			gemItemButtons = null;
		}

		itemListPopup = new UiContainer(composeGemPopup, "popupComposeItemRight");
		composeGemPopup.addActor(itemListPopup);
		itemListPopup.setBounds(620, 100, 600, 370);

		if (gemListView == null)
			gemListView = new ScrollGrid("mListComposeGem", itemListPopup, 99, 5, 30, "Atlas_Common", "style1_bg2_a80",
					55, 75, 550, 410, 99, 80, 6, 1.0f, 1, 1);

		gemListView.rebuild();
		itemListPopup.addActor(gemListView);

		gemItemButtons = null;
		gemItemButtons = new ArrayList<Group>();
		ItemComparator comparator = new ItemComparator();
		comparator.setSortMode(1);
		// Sorting happens in place, so inventoryItems keeps this order for any later index-free
		// use.
		Collections.sort(inventoryItems, comparator);
		for (int i = 0; i < inventoryItems.size(); i++)
		{
			final int item_id = inventoryItems.get(i).getItem_id();
			final long itemIndex = inventoryItems.get(i).getIndex();
			final String strId = String.valueOf(item_id);

			// Each cell's TouchData holds the item id string, a running cell number and the
			// inventory index. touchUp passes getTime() from it to removeItemFromInventory.
			TouchData listItem = new TouchData(strId, composeScreen.pageIndex, itemIndex)
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					System.out.println("######## ListItem Down #########  strId=" + getText());
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					// A release counts as a tap only if the finger moved under 10 units on both
					// axes since touchDown. Down at (20,30) and up at (27,38) gives 7 and 8, a
					// tap. Up at (20,45) gives 15 and is ignored, so scrolling the grid does not
					// pick a gem.
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10)
					{
						final int lItemId = InventoryManager.getInventoryGem(itemIndex).getItem_id();
						// -2 means a grade mismatch (message 41031) and -1 means every slot is
						// taken (100006). Any other value is the slot index. Then one unit leaves
						// the local list, the slots and list are redrawn, and the price label
						// shows this gem's mix cost.
						int result = addGemToSlot(item_id, itemIndex);
						if (result == -2)
						{
							PopupManager.instance.showMessage(TextStore.getMessageInfo(41031));
						}
						else if ((result == -1))
						{
							PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
						}
						else
						{
							removeItemFromInventory(getTime());
							refreshSlotPanel(composeScreen.getViewMode(), true);
							refreshGemList();
							LabelActor price = (LabelActor) mixPricePanel.getMEntity("labelPrice");
							price.setText(String.valueOf(InventoryManager.getGemMixCost(lItemId)));
						}
					}
				}
			};
			// Entries above grade 5 stay in inventoryItems but get no cell, so they cannot be
			// slotted.
			if (inventoryItems.get(i).getGrade() <= 5)
			{
				ItemSlotView2 slotView = new ItemSlotView2(gemListView, strId);
				slotView.setItem(inventoryItems.get(i), 99, 80, listItem);
				slotView.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 101, 87);
				gemItemButtons.add(slotView);
				// layoutCells is given the whole list after each append, so the grid is laid out
				// again per added cell.
				gemListView.layoutCells(gemItemButtons);
				composeScreen.pageIndex++;
			}
		}
	}

	/**
	 * The first pass compares the new gem's grade with every occupied slot and returns -2 on any
	 * mismatch without changing state. The second pass fills the lowest free slot, records the id
	 * and inventory gem, appends it to selectedGems, and returns the index, or -1 if all five are
	 * full. With two grade-3 gems slotted, another grade-3 gem returns 2 and a grade-4 gem returns
	 * -2.
	 */
	private int addGemToSlot(int lItemId, long gemIndex)
	{
		int result = -1;
		int lGrade = InventoryManager.getGemGrade(lItemId);
		for (int i = 0; i < gemSlotIndices.length; i++)
		{
			if (gemSlotIndices[i] != -1)
			{
				int gemItem = gemSlotIndices[i];
				int gemGread = InventoryManager.getGemGrade(gemItem);
				System.out.println("gemItem Gread : " + gemGread);
				if (gemGread != lGrade)
				{
					result = -2;
					return result;
				}
			}
		}

		for (int i = 0; i < gemSlotIndices.length; i++)
		{
			if (gemSlotIndices[i] == -1)
			{
				gemSlotIndices[i] = lItemId;
				gemSlotItems[i] = InventoryManager.getInventoryGem(gemIndex);

				int lindex = i;
				selectedGems.add(InventoryManager.getInventoryGem(gemIndex));
				result = lindex;
				break;
			}

		}
		return result;
	}

	/**
	 * Same two-pass rule as addGemToSlot, using skill-card grades and
	 * getInventorySkillcardValueOfIndex.
	 */
	private int addSkillCardToSlot(int lItemId, long skillcardIndex)
	{
		int result = -1;
		int lGrade = InventoryManager.getSkillcardGrade(lItemId);

		for (int i = 0; i < skillCardSlots.length; i++)
		{
			if (skillCardSlots[i] != -1)
			{
				int skillCardItem = skillCardSlots[i];
				int skillCardGread = InventoryManager.getSkillcardGrade(skillCardItem);
				if (skillCardGread != lGrade)
				{
					result = -2;
					return result;
				}

			}

		}

		for (int i = 0; i < skillCardSlots.length; i++)
		{
			if (skillCardSlots[i] == -1)
			{
				skillCardSlots[i] = lItemId;
				skillCardSlotItems[i] = InventoryManager.getInventorySkillcardValueOfIndex(skillcardIndex);
				int lindex = i;
				selectedSkillCards.add(InventoryManager.getInventorySkillcardValueOfIndex(skillcardIndex));
				result = lindex;
				break;
			}
		}

		return result;
	}

	/**
	 * iGemType chooses which slots are drawn: 0 for gem slots, 2 for skill-card slots, and only
	 * the title for other values. bGemOrSkillcard chooses the parent popup and the title message.
	 * For false, composeSkillCardPopup must already exist. The panel sits at (114,158,561,467), so
	 * gem slot 0 is centred at (230,332) in it.
	 */
	private void refreshSlotPanel(final int iGemType, boolean bGemOrSkillcard)
	{

		if (slotPanel != null)
		{
			slotPanel.getActor().remove();
			slotPanel.dispose();
			slotPanel = null;
		}

		if (bGemOrSkillcard) // 보석합성
		{
			slotPanel = new UiContainer(composeGemPopup, "subComposeItem");
			composeGemPopup.addActor(slotPanel);
		}
		else
		{
			slotPanel = new UiContainer(composeSkillCardPopup, "subComposeItem");
			composeSkillCardPopup.addActor(slotPanel);
		}
		slotPanel.setBounds(114, 158, 561, 467);

		String szTitle = bGemOrSkillcard ? TextStore.getMessageInfo(41006) : TextStore.getMessageInfo(41008);
		LabelActor labelTitle = new LabelActor("labelTitle", slotPanel, szTitle, "skinFont", "font_16_shadow",
				Color.WHITE, 230, 420, Align.center);
		slotPanel.addActor(labelTitle);

		switch (iGemType)
		{
			case 0:
			{
				for (int i = 0; i < gemSlotIndices.length; i++)
				{
					if (gemSlotIndices[i] != -1)
					{

						String strRegion = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), gemSlotIndices[i]);
						String strId = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), gemSlotIndices[i]);
						SkinImage gemBG = new SkinImage("gemSlot" + i, slotPanel, strRegion, strId, slotPositions[i][0],
								slotPositions[i][1] - 80, 70, 63, Align.center);
						slotPanel.addActor(gemBG);
						final int lindex = i;
						// Tapping a slot icon hands one unit of that slot's item back to the local
						// list. It drops the matching selectedGems entry by inventory index, marks
						// the slot empty and redraws. If two slots hold units of one stack, either
						// tap removes one object with that index, so counts stay matched.
						gemBG.addEventListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y)
							{
								addItemToInventory(gemSlotItems[lindex], 1);

								Gem removeGem = null;
								for (Gem gem : selectedGems)
								{
									if (gemSlotItems[lindex] != null && (gem.getIndex() == gemSlotItems[lindex].getIndex()))
									{
										removeGem = gem;
									}
								}
								if (removeGem != null)
								{
									selectedGems.remove(removeGem);
								}
								gemSlotIndices[lindex] = -1;
								refreshSlotPanel(composeScreen.getViewMode(), true);
								refreshGemList();
							}
						});

					}
				}
			}
				break;
			case 2:
			{
				for (int i = 0; i < skillCardSlots.length; i++)
				{
					if (skillCardSlots[i] != -1)
					{
						String strRegion = ItemUiFactory.getItemIconRegion(ItemType.SKILLCARD.getIndex(), skillCardSlots[i]);
						String strId = ItemUiFactory.getItemIconId(ItemType.SKILLCARD.getIndex(), skillCardSlots[i]);
						SkinImage gemBG = new SkinImage("SkillCardSlot" + i, slotPanel, strRegion, strId,
								slotPositions[i][0], (slotPositions[i][1] - 80) + 5, 70, 63, Align.center);
						slotPanel.addActor(gemBG);
						final int lindex = i;
						gemBG.addEventListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y)
							{
								// Skill-card counterpart of the gem slot tap. The skill-card list
								// is redrawn before the slot panel here.
								addItemToInventory(skillCardSlotItems[lindex], 1);
								SkillCard removeSkillCard = null;
								for (SkillCard skillCard : selectedSkillCards)
								{
									if (skillCardSlotItems[lindex] != null && (skillCard.getIndex() == skillCardSlotItems[lindex].getIndex()))
									{
										removeSkillCard = skillCard;
									}
								}

								if (removeSkillCard != null)
								{
									selectedSkillCards.remove(removeSkillCard);
								}
								skillCardSlots[lindex] = -1;
								refreshSkillCardList();
								refreshSlotPanel(composeScreen.getDefaultTab(), false);
							}
						});

					}
				}
			}
			break;
		}

	}

	/**
	 * Builds the skill-card compose screen with the same layout as the gem screen. The list and
	 * slot panel are created before the left panel, so they are added to composeSkillCardPopup
	 * ahead of it. Slot selection uses getDefaultTab as the refreshSlotPanel mode.
	 */
	public void showComposeSkillCardPopup()
	{

		loadSkillCardInventory();
		composeSkillCardPopup = new UiContainer(stage, "popupComposeSkillCard");
		composeSkillCardPopup.setBounds(0, 0, 1280, 730);
		composeSkillCardPopup.setVisible(true);

		SkinImage popupBG = new SkinImage("backgroundBlur", composeSkillCardPopup, "Atlas_Common", "background_Blur", 0,
				0, 1280, 730);
		composeSkillCardPopup.addActor(popupBG);
		FrameContainer rightPanel = new FrameContainer(stage, "rightContainer");
		rightPanel.buildPanel(PANEL_WIDTH, PANEL_HEIGHT);
		rightPanel.addSizedBackground(93, 440);
		rightPanel.addSizedBackground(20, 63);

		rightPanel.setPosition(935, 365, Align.center);

		rightPanel.addCloseButton(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				closeComposePopups();
				composeScreen.refreshItemList();

				StageManager.removeBackKeyListener(stage);

			}
		});
		composeSkillCardPopup.addActor(rightPanel);
		SkinImage labelBG = new SkinImage("mainLabelBackground", rightPanel.getStage(), "Atlas_Common",
				"style1_bg_label8");
		labelBG.setPosition(80, 560, Align.center);
		labelBG.setSafeSize(250, labelBG.getHeight());
		rightPanel.addActor(labelBG);
		LabelActor labelText = new LabelActor(rightPanel, "font_18", Color.WHITE, 150, 560, Align.center);
		labelText.setText(TextStore.getWord(105));
		rightPanel.addActor(labelText);

		LabelActor skillCardComposeLabel = new LabelActor("labelWarning", rightPanel, TextStore.getMessageInfo(41009),
				"skinFont", "font_18", Color.WHITE, 921, 128, Align.center);
		skillCardComposeLabel.getLabel().setWrap(true);
		skillCardComposeLabel.setBounds(290, 128, 540, 100, Align.center);
		skillCardComposeLabel.setPosition(290, 50, Align.center);
		rightPanel.addActor(skillCardComposeLabel);

		// Reset before refreshSkillCardList, which numbers its cells with its own counter rather
		// than pageIndex.
		composeScreen.pageIndex = 0;
		refreshSkillCardList();
		refreshSlotPanel(composeScreen.getDefaultTab(), false);

		FrameContainer leftPanel = new FrameContainer(stage, "leftContainer");
		leftPanel.buildPanel(PANEL_WIDTH, PANEL_HEIGHT);
		leftPanel.addBackground(15, 78, 550, 455);
		leftPanel.setPosition(345, 365, Align.center);
		composeSkillCardPopup.addActor(leftPanel);
		SkinImage labelBG2 = new SkinImage("mainLabelBackground", leftPanel.getStage(), "Atlas_Common",
				"style1_bg_label8");
		labelBG2.setPosition(80, 560, Align.center);
		labelBG2.setSafeSize(250, labelBG2.getHeight());
		leftPanel.addActor(labelBG2);
		LabelActor labelText2 = new LabelActor(leftPanel, "font_18", Color.WHITE, 150, 560, Align.center);
		labelText2.setText(TextStore.getWord(202) + " " + TextStore.getWord(10013));
		leftPanel.addActor(labelText2);

		spineEffect = new UnitWidget("effectSpine", composeSkillCardPopup, 90030, 290, 305, 1f);
		spineEffect.showAnimation("standing", true);
		leftPanel.addActor(spineEffect);

		// Updated through setPrice when a skill card is slotted, unlike the gem screen, which
		// rewrites its labelPrice entity.
		mixPricePanel = new PriceContainer(composeSkillCardPopup);
		mixPricePanel.build(25, 25);
		leftPanel.addActor(mixPricePanel);

		TextButtonWidget compose = new TextButtonWidget("    " + TextStore.getWord(10013) + "    ", "buttonCompose",
				composeSkillCardPopup, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click",
				"style1_button12_c1", "font_16_border", 300, 10, false, new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Same checks as the gem compose button, with message 41033 for empty
						// slots and 41035 for the confirmation. The cost is keyed on the first
						// selected skill card's item id.
						if (!allSkillCardSlotsFilled())
						{
							composeScreen.showLog(TextStore.getMessageInfo(41033));
						}
						else
						{
							int comgemmixprice = InventoryManager.getSkillcardMixCost(selectedSkillCards.get(0)
									.getItem_id());

							if ((int) UserResources.getUserData(1) < comgemmixprice)
							{

								composeScreen.showLog(TextStore.getMessageInfo(46001));
							}
							else
							{
								ClickListener InfimaOptionIField = new ClickListener()
								{

									@Override
									public void clicked(InputEvent event, float x, float y)
									{
										PopupManager.instance.dismiss();
										IndicatorManager2.instance.show();

										int levelgrad = InventoryManager.getSkillcardGrade(skillCardSlots[0]);
										List<ItemIndexDataDto> Sns = new ArrayList<ItemIndexDataDto>();

										for (int i = 0; i < selectedSkillCards.size(); i++)
										{
											ItemIndexDataDto dto = new ItemIndexDataDto();
											long lValue = selectedSkillCards.get(i).getIndex();
											dto.ItemSN = lValue;
											Sns.add(dto);
										}

										ComposeItemRequest request = new ComposeItemRequest(1, Sns);
										request.setOnNetworkResultListener(new ResponseCallback()
										{
											@Override
											public void onComplete(final DtoResponse item)
											{
												if (NetworkQueue.isFailed(item))
												{
													IndicatorManager2.instance.dismiss();
													PopupManager.instance.showResponseDialog(item, null, 0, 0);
												}
												else
												{
													Logger.log("스킬카드 합성 효과!!!");
													SkinImage popupBG2 = new SkinImage("backgroundBlur2",
															composeScreen.detailPanel, "Atlas_Common",
															"background_Blur", -620, -100, 1280, 730);
													composeScreen.detailPanel.addActor(popupBG2);

													// Unlike the gem path, clearSelections and
													// setData(1) run right after success, before the
													// animation. The completion listener only reloads,
													// redraws and shows the type 6 result.
													clearSelections();

													ResComposeItem composeItem = (ResComposeItem) item;

													int resultItemCode = composeItem.AddedItemList.size() > 0 ? composeItem.AddedItemList
															.get(0).ItemCode : InventoryManager.getItem(
															InventoryManager
																	.getAddedItem(composeItem.ModifiedItemCountList)
																	.getItemSN()).getItem_id();

													composeItem.setData(1);
													IndicatorManager2.instance.dismiss();
													IndicatorManager2.instance.createContainer();

													spineEffect.showAnimation("attack", false);

													spineEffect.setPalette(new CompletionListener()
													{
														@Override
														public void onComplete()
														{

															loadSkillCardInventory();
															refreshSlotPanel(composeScreen.getDefaultTab(), false);
															refreshSkillCardList();

															spineEffect.showAnimation("walk", true);
															// The second argument is -100 here, while the gem
															// path passes 0.
															showResultPopup(6, -100, -205, 0, resultItemCode, null);
															EventManager.getInstance().postEvent(
																	GameEvent.compose_skillcard);
															IndicatorManager2.instance.hide();
														}
													});
													slotPanel.removeAll();
													SoundManager.getInstance().playTrack("ui/material_mix.mp3");
												}
											}
										});
										NetworkQueue.enqueue(request);
									}
								};
								PopupManager.instance.showOptionMessageSized(
										String.format(TextStore.getMessageInfo(41035), comgemmixprice), true,
										InfimaOptionIField, 0, 0);

							}
						}
					}
				});
		compose.setPosition(614.8f, 110, Align.right);
		composeSkillCardPopup.addActor(compose);

		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute()
			{
				closeComposePopups();
				composeScreen.refreshItemList();

				StageManager.removeBackKeyListener(stage);

			}
		});
	}

	/**
	 * Returns false at the first empty skill-card slot, and true only when all five are filled.
	 */
	private boolean allSkillCardSlotsFilled()
	{
		// 빈 곳이 하나라도 있다면
		boolean bResult = false;
		for (int i = 0; i < skillCardSlots.length; i++)
		{
			if (skillCardSlots[i] == -1)
				return bResult;
		}
		bResult = true;
		return bResult;
	}

	/**
	 * Skill-card version of refreshGemList. Cell numbers come from a local counter that restarts
	 * at 0 on every refresh, and rebuild runs after the grid is added to itemListPopup.
	 */
	private void refreshSkillCardList()
	{
		if (skillCardListView != null)
			skillCardListView.remove();
		if (itemListPopup != null)
		{
			itemListPopup.getActor().remove();
			itemListPopup.dispose();
			itemListPopup = null;
		}
		if (skillCardButtons != null)
		{
			skillCardButtons.clear();
			skillCardButtons = null;
		}

		itemListPopup = new UiContainer(composeSkillCardPopup, "popupComposeItemRight");
		composeSkillCardPopup.addActor(itemListPopup);
		itemListPopup.setBounds(620, 100, 600, 370);
		if (skillCardListView == null)
			skillCardListView = new ScrollGrid("mListComposeSkillCard", itemListPopup, 99, 5, 30, "Atlas_Common",
					"style1_bg2_a80", 75, 75, 492, 400, 91, 77, 6, 1.0f, 1, 1);
		itemListPopup.addActor(skillCardListView);
		skillCardButtons = null;
		skillCardButtons = new ArrayList<Group>();

		skillCardListView.rebuild();
		ItemComparator comparator = new ItemComparator();
		comparator.setSortMode(1);
		Collections.sort(inventoryItems, comparator);
		int cellIndex = 0;
		for (int i = 0; i < inventoryItems.size(); i++)
		{
			final int lItemId = inventoryItems.get(i).getItem_id();
			final long skillcardIndex = inventoryItems.get(i).getIndex();
			final String strId = String.valueOf(lItemId);
			TouchData listItem = new TouchData(strId, cellIndex, skillcardIndex) {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					setOffsetX(x);
					setOffsetY(y);
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
					// The same under-10-units tap test as the gem list. Message 41032 reports a
					// grade mismatch and 100006 a full set of slots.
					if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10)
					{
						final int lItemId = InventoryManager.getInventorySkillcardValueOfIndex(skillcardIndex)
								.getItem_id();
						int result = addSkillCardToSlot(lItemId, skillcardIndex);
						if (result == -2)
						{
							PopupManager.instance.showMessage(TextStore.getMessageInfo(41032));
						}
						else if (result == -1)
						{
							PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
						}
						else
						{
							removeItemFromInventory(getTime());
							refreshSlotPanel(composeScreen.getDefaultTab(), false);
							refreshSkillCardList();
							mixPricePanel.setPrice(InventoryManager.getSkillcardMixCost(lItemId));

						}
					}
				}
			};

			if (inventoryItems.get(i).getGrade() <= 5)
			{
				ItemSlotView2 slotView = new ItemSlotView2(skillCardListView, strId);
				slotView.setItem(inventoryItems.get(i), 91, 77, listItem);
				slotView.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 101, 87);
				skillCardButtons.add(slotView);
				skillCardListView.layoutCells(skillCardButtons);
				cellIndex++;
			}
		}
	}

	/**
	 * Shows a full-screen result container. Type 6 shows a skill-card icon with name and
	 * description, type 5 a gem icon with name and description, and type 2 an item slot for
	 * weapon. Any other type adds nothing but the click area. A tap or the back key closes it.
	 */
	public void showResultPopup(int resultType, int amountOfIncrase, int dwExp, int fLife, int itemId, Weapon2 weapon)
	{
		long SkillcardIndex = 0;
		if (weapon != null)
		{
			SkillcardIndex = weapon.getIndex();
		}

		resultPopup = new UiContainer(stage, "containerPopupMessage");
		resultPopup.setBounds(0, 0, 1280, 730);

		final UiContainer showContainer = new UiContainer(resultPopup, "showContainer");
		resultPopup.addActor(showContainer);

		if (resultType == 6)
		{
			String strRegion = ItemUiFactory.getItemIconRegion(ItemType.SKILLCARD.getIndex(), itemId);
			String strId = ItemUiFactory.getItemIconId(ItemType.SKILLCARD.getIndex(), itemId);
			// The skill-card icon is drawn at 100x93 centred on (345,385); the gem icon below uses
			// 73x66 at (344,385).
			SkinImage imageitem = new SkinImage("resultItemID", resultPopup, strRegion, strId, 345, 385, 100, 93,
					Align.center);
			resultPopup.addActor(imageitem);
			String skillCardsName = InventoryManager.getSkillcardName(itemId);
			LabelActor skillcardName = new LabelActor("gemName", resultPopup, skillCardsName, "skinFont", "font_18",
					Color.WHITE, 102, 140, Align.center);
			String type = InventoryManager.getSkillcardDescription(itemId);
			LabelActor skillcardDescription = new LabelActor("gemDescription", resultPopup, type, "skinFont",
					"font_18", Color.WHITE, 102, 0, Align.center);

		}
		else if (resultType == 5)
		{

			String strRegion = ItemUiFactory.getItemIconRegion(ItemType.GEM.getIndex(), itemId);
			String strId = ItemUiFactory.getItemIconId(ItemType.GEM.getIndex(), itemId);
			String icon;
			icon = InventoryManager.getGemImageName(itemId);

			SkinImage imageitem = new SkinImage("resultItemID", resultPopup, strRegion, strId, 344, 385, 73, 66,
					Align.center);
			resultPopup.addActor(imageitem);
			String gemName = InventoryManager.getGemName(itemId);
			LabelActor name = new LabelActor("gemName", resultPopup, gemName, "skinFont", "font_18", Color.WHITE, 102,
					140, Align.top);
			String type = InventoryManager.getGemDescription(itemId);
			LabelActor desc = new LabelActor("gemDescription", resultPopup, type, "skinFont", "font_18", Color.WHITE,
					102, 0, Align.bottom);

		}
		else if (resultType == 2)
		{
			InputListener weaponSlotListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					return false;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button)
				{
				}
			};
			ItemSlot weaponSlot = new ItemSlot(weaponListView, String.valueOf(itemId));
			weaponSlot.showItemWithListener(weapon, weaponSlotListener);
			weaponSlot.setPosition(90, 68);
			showContainer.addActor(weaponSlot);
		}

		InputListener prompt = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{

				// Closing happens only while the stage named "MTroopsManager" is on top. Touch is
				// disabled first, then the spine is reset, the blur removed, the popup disposed,
				// the indicator hidden and this back-key listener removed.
				if (StageManager.isTopStage("MTroopsManager"))
				{
					resultPopup.setTouchable(Touchable.disabled);
					IndicatorManager2.instance.createContainer();
					spineEffect.showAnimation("standing", true);

					composeScreen.removeBlurBackground();

					resultPopup.getActor().remove();
					resultPopup.dispose();
					resultPopup = null;

					IndicatorManager2.instance.hide();
					StageManager.removeBackKeyListener(stage);
				}
			}
		};

		// A click area from ItemUiFactory carries the tap listener, so the result closes on a tap
		// anywhere the area covers.
		resultPopup.addActor(ItemUiFactory.createClickArea(resultPopup, prompt));

		StageManager.addBackKeyListener(stage, new NamedAction() {
			@Override
			public void execute()
			{

				if (StageManager.isTopStage("MTroopsManager"))
				{
					resultPopup.setTouchable(Touchable.disabled);
					IndicatorManager2.instance.createContainer();
					// Like a tap, the back key sets the spine widget back to "standing", so the
					// still-open compose popup can use it again.
					spineEffect.showAnimation("standing", true);
					composeScreen.removeBlurBackground();
					resultPopup.getActor().remove();
					resultPopup.dispose();
					resultPopup = null;
					IndicatorManager2.instance.hide();
					StageManager.removeBackKeyListener(stage);
				}
			}
		});

	}

	/**
	 * Works on newItem.copy(), so newItem must not be null. If an entry with the same inventory
	 * index exists, its count grows by quantity. Otherwise the copy is added with its count set to
	 * quantity, not to newItem's own count. Giving back a gem whose entry was removed at count 0
	 * therefore recreates it with count 1.
	 */
	public void addItemToInventory(Item newItem, int quantity)
	{
		Item item = newItem.copy();
		boolean exists = false;
		for (Item cachedItem : inventoryItems)
		{
			if (cachedItem.getIndex() == item.getIndex())
			{
				cachedItem.setItemCount(cachedItem.getItemCount() + quantity);
				exists = true;
				break;
			}
		}

		if (!exists)
		{
			item.setItemCount(quantity);
			inventoryItems.add(item);
		}
	}

	/**
	 * Lowers the first entry with itemIndex by one and drops it once the count reaches 0 or less.
	 * For example, 2 becomes 1 and stays, while 1 becomes 0 and is removed, so its cell vanishes
	 * on the next list refresh. An unknown index leaves the list unchanged.
	 */
	public void removeItemFromInventory(long itemIndex)
	{
		Item toBeDeleted = null;
		for (Item item : inventoryItems)
		{
			if (item.getIndex() == itemIndex)
			{
				item.setItemCount(item.getItemCount() - 1);
				if (item.getItemCount() <= 0)
				{
					toBeDeleted = item;
				}
				break;
			}
		}

		if (toBeDeleted != null)
		{
			inventoryItems.remove(toBeDeleted);
		}
	}

}
