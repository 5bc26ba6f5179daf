/*
 * Runs a soul stone composition screen. Five tabs pick a grade, and the stones of that grade from
 * a working copy of the inventory fill a scroll grid. Tapping a stone moves it into a selection of
 * up to 15 slots, and tapping a slot moves it back. Every change rebuilds the whole compose
 * container through buildComposeView, which reads currentGrade, selectedSoulStones and
 * inventorySoulStones. The compose button checks stone count, gold and inventory space, then
 * composeBatch sends one server request per three selected stones, each only after the previous
 * reply. Results gathered across the requests are applied to the inventory manager and shown as
 * rewards when the character's attack animation ends.
 */
package com.talsano.mysticheroes.google.q.characterinfo;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.SoulStone;
import com.aw.reward.Reward;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.data.staticTable.COMPOSITION_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.item.ItemCountDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;
import com.talsano.mysticheroes.google.network.request.item.ComposeItemRequest;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.item.ResComposeItem;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.CardRevealScreen;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.itemui.SoulStonePanel;
import com.talsano.mysticheroes.google.audio.SoundManager;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SoulStoneComposeScreen implements StageCallback
{
	/**
	 * Grid of selectable stones; kept across rebuilds and emptied with clearCells, or disposed and
	 * recreated after a tab change.
	 */
	private ScrollGrid soulStoneList = null;
	public String sceneName;
	public ArrayList<Group> groupList = new ArrayList<Group>();
	/**
	 * Panels for the grid cells, recreated on each rebuild and handed to layoutCells.
	 */
	private ArrayList<Group> listItems = new ArrayList<Group>();
	public boolean isActive;
	private Stage stage;
	/**
	 * Stones placed in the compose slots, capped at 15 by the list tap handler; composeBatch
	 * always takes them from the front, three at a time.
	 */
	private ArrayList<SoulStone> selectedSoulStones = new ArrayList<SoulStone>();
	private UiContainer tempPanel = null;
	private UiContainer mainContainer = null;
	private UiContainer composeContainer = null;
	private UiContainer extraContainer = null;
	private ItemUiFactory resourceReleaser;
	private int listItemCount = 0;
	public static int lastSelectedIndex = 0;
	public static int composeViewId = 3075;
	public int sortMode = 0;
	public int maxGrade = 2;
	public boolean isComposing = false;
	public static ArrayList<TroopInfo> troopInfoList = new ArrayList<TroopInfo>();
	public boolean isEnabled = true;
	/**
	 * Zero-based tab index; the listed stones, the cost lookup and the grade given to new
	 * selections all use currentGrade + 1.
	 */
	private int currentGrade = 0;
	UnitWidget characterSpine;
	CharacterInfoPanel guideHelper;
	/**
	 * Working copy of the soul stone inventory whose counts drop as stones are selected and rise
	 * as they are returned; reloadInventory replaces its contents.
	 */
	Collection<Item> inventorySoulStones;

	/**
	 * Refills the working list in place with copy() of each item from the inventory manager, which
	 * discards any count changes made by selection since the last reload.
	 */
	public void reloadInventory()
	{
		final Collection<Item> inventory = InventoryManager.getInventorySoulStoneListNoSort();
		inventorySoulStones.clear();
		for (final Item item : inventory)
		{
			inventorySoulStones.add(item.copy());
		}
	}

	/**
	 * Order matters: skins are registered before widgets that name them, the stage exists before
	 * the main container, and the working list is created before reloadInventory clears it.
	 */
	public SoulStoneComposeScreen()
	{
		Logger.log("constructor MTroopsManager 333");
		loadResources();
		createStage();

		mainContainer = new UiContainer(stage, "mainContainer");
		mainContainer.setBounds(0, 0, 1280, 730);

		characterSpine = new UnitWidget("spineBox", mainContainer, 90029, 640, 365);
		mainContainer.addActor(characterSpine);
		characterSpine.setAlpha(1.5f);
		characterSpine.showAnimation("standing", true);
		guideHelper = new CharacterInfoPanel();
		inventorySoulStones = new ArrayList<Item>();
		reloadInventory();
		buildComposeView(currentGrade);

		// Posted only after the first view is built.
		EventManager.getInstance().postEvent(GameEvent.enter_compose_soulstone);
	}

	/**
	 * Registers the atlases and sized fonts that the widgets look up by skin and style name;
	 * releaseResources later removes the compose, troop background, skill icon and troop sub
	 * background skins.
	 */
	public void loadResources()
	{
		final SkinManager skinManager = SkinManager.getInstance();
		skinManager.addSkinWithAtlas("Atlas_ComposeSoulStone", AssetLoadManager.getTextureAtlas("uiImgCanvers/Atlas_ComposeSoulStone.atlas"));
		skinManager.addSkinWithAtlas("Atlas_Common", AssetLoadManager.getTextureAtlas("uiImgCommon/Atlas_Common.atlas"));
		skinManager.addSkinWithAtlas("itemIcon", AssetLoadManager.getTextureAtlas("uiImgItem/itemIcon"));
		skinManager.addSkinWithAtlas("consumablesIcon", AssetLoadManager.getTextureAtlas("uiImgItem/consumablesIcon"));
		skinManager.addSkinWithAtlas("troopMainBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopMainBG"));
		skinManager.addSkinWithAtlas("atlasVisualSkillIcon", AssetLoadManager.getTextureAtlas("uiImg/visualSkillIcon"));
		skinManager.addSkinWithAtlas("Atlas_TroopSubBG", AssetLoadManager.getTextureAtlas("uiImgBG/Atlas_TroopSubBG"));

		skinManager.addResource("skinFont", "GodoB", com.talsano.mysticheroes.google.assets.AssetLoadManager.getSizedFont(28, "GodoB"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		skinManager.addResource("skinFont", "font_22_border", AssetLoadManager.getSizedBorderFont(22, "GodoB", 2, Color.BLACK));
		skinManager.addResource("skinFont", "font_20_shadow", AssetLoadManager.getSizedBorderFont(20, "GodoB", 2, Color.BLACK));

		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));

		skinManager.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoM"));
		skinManager.addResource("skinFont", "font_14", AssetLoadManager.getSizedFont(14, "GodoM"));
		skinManager.addResource("skinFont", "font_18_shadow", AssetLoadManager.getSizedBorderFont(18, "GodoM", 2, Color.BLACK));
		skinManager.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));
	}

	/**
	 * Pushes the stage under the name releaseResources destroys, with this screen as its callback;
	 * the false visibility call here is reversed by the true call in releaseResources.
	 */
	private void createStage()
	{
		stage = new Stage(MainGame.getInstance().createViewport());
		StageManager.pushStageWithListener(stage, "MComposeSoulStone", this);
		StageManager.setStagesVisible(stage, false);
	}

	/**
	 * Reattaches the user data bar to the current compose container with the same flags
	 * buildComposeView sets.
	 */
	@Override
	public void onOpen()
	{
		MainGame.getInstance().clearUserDataBar(composeContainer);
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, composeContainer);
	}

	private void buildComposeView(final int grade)
	{
		// Tears down the previous view first: the container is removed and disposed, the grid is
		// detached but kept, and the panel list is dropped and recreated further down.
		if (composeContainer != null)
		{
			composeContainer.getActor().remove();
			composeContainer.dispose();
			composeContainer = null;
		}
		if (soulStoneList != null)
		{
			soulStoneList.remove();
		}
		if (listItems != null)
		{
			listItems.clear();
			listItems = null;
		}

		// Each rebuild creates a new container, so the user data bar is pointed at it again.
		composeContainer = new UiContainer(mainContainer, "containerSoulStoneCompose");
		composeContainer.setBounds(0, 0, 1280, 730);
		mainContainer.addActor(composeContainer);
		MainGame.getInstance().clearCurrentUserDataBar();
		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBarWithState(this, composeContainer);

		// title
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", composeContainer, "Atlas_Common", "style1_bg_label_title_s2", 341, 680, 600, 100, Align.center);
		composeContainer.addActor(backgroundBlur);
		final LabelActor title = new LabelActor(composeContainer, "font_27_shadow", Color.WHITE, 341, 687, Align.center);
		title.setText(TextStore.getWord(5200));
		composeContainer.addActor(title);

		// Back performs the same teardown as onClose, resetting the grade and selection before
		// releasing resources.
		UiContainer back = ItemUiFactory.createBackButtonWithBg(mainContainer, true, new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				composeContainer.getActor().remove();
				composeContainer.dispose();
				composeContainer = null;
				currentGrade = 0;
				selectedSoulStones.clear();
				releaseResources();
			}
		});
		composeContainer.addActor(back);
		// base background
		SkinImage backgroundBlur2 = new SkinImage("backgroundBlur", composeContainer, "Atlas_Common", "style1_bg1_a0", 784, 98, 469, 535);
		composeContainer.addActor(backgroundBlur2);
		SkinImage backgroundBlur3 = new SkinImage("backgroundBlur", composeContainer, "Atlas_Common", "style1_border", 784, 98, 469, 535);
		composeContainer.addActor(backgroundBlur3);
		SkinImage backgroundBlur4 = new SkinImage("backgroundBlur", composeContainer, "Atlas_Common", "style1_bg2_a80", 804, 118, 428, 492);
		composeContainer.addActor(backgroundBlur4);
		SkinImage backgroundBlur5 = new SkinImage("backgroundBlur", composeContainer, "Atlas_Common", "style_deco_label_soulstone", 876, 624);
		composeContainer.addActor(backgroundBlur5);

		// Gold for one composition at grade currentGrade + 1; a missing table row leaves the cost
		// at 0.
		COMPOSITION_COST.CompositionCost stat = StaticTables.compositionCost.get(0, currentGrade + 1);
		int goldCost = 0;
		if (stat != null)
			goldCost = stat.ConsumedGold;

		if (composeContainer.getMEntity("backgroundTroopIcon") == null)
		{

			String imageName = "";
			// Five grade tabs placed 140 px apart; the tab equal to currentGrade uses the selected
			// region, and tab i shows a row of i + 1 stars.
			for (int i = 0; i < 5; i++)
			{
				imageName = "tab" + (i);
				String regionName = "style1_tab_s1_selected";
				if (i == currentGrade)
					regionName = "style1_tab_s1_selected";
				else
					regionName = "style1_tab_s1";

				final int gradeIndex = i;
				SoundButton button = new SoundButton(imageName, composeContainer, "Atlas_Common", regionName, "style1_tab_s1", regionName, 20 + (i * 140), 20, false,
						new ClickListener()
						{
							public void clicked(InputEvent event, float x, float y)
							{
								// reloadInventory runs before the selection is cleared, so stones
								// sitting in slots get their working counts back; the grid is
								// disposed so the rebuild creates a fresh one.
								currentGrade = gradeIndex;
								reloadInventory();
								selectedSoulStones.clear();
								disposeSlotList();
								buildComposeView(currentGrade);
								if (guideHelper.isShowing())
								{
									guideHelper.release();
								}

							}
						});
				composeContainer.addActor(button);

				UiContainer star = ItemUiFactory.createStarRow(composeContainer, i + 1);
				star.setPosition(90 + (i * 140), 31);
				composeContainer.addActor(star);

			}

			// An empty selection still shows one empty slot bar.
			if (selectedSoulStones.size() == 0)
			{
				SkinImage bar = new SkinImage("style1_bg_s1", composeContainer, "Atlas_Common", "style1_bg_s1", 162, 134, 403, 114);
				composeContainer.addActor(bar);
			}
			int division = 0;
			int loop = 0;
			if (selectedSoulStones.size() > 2)
			{
				// loop is the top row's offset and division the composition count; with 7 stones
				// loop = 2 and division = 2, so rows sit at y offsets 96, 48 and 0, loop dropping
				// by one each time loop2 wraps after the third column. With 2 or fewer stones both
				// stay 0.
				loop = (selectedSoulStones.size() - 1) / 3;
				division = selectedSoulStones.size() / 3;
			}
			int loop2 = 0;
			for (int i = 0; i < selectedSoulStones.size(); i++)
			{
				SoulStone item = selectedSoulStones.get(i);
				// A new bar starts each row of three.
				if (loop2 == 0)
				{
					SkinImage itemBar = new SkinImage("style1_bg_s1", composeContainer, "Atlas_Common", "style1_bg_s1", 162, 134 + (loop * 48), 403, 114);
					composeContainer.addActor(itemBar);
				}

				TouchData touchUp = new TouchData(String.valueOf(selectedSoulStones.get(i).getItem_id()), i, selectedSoulStones.get(i).getIndex())
				{
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						return true;
					}

					public void touchUp(InputEvent event, float x, float y, int pointer, int button)
					{
						System.out.println(getIndex() + " / " + getText() + " / " + getTime());
						// Tapping a slot adds one back to the working count (re-adding the stone
						// if its entry was removed), removes it by the position captured when the
						// view was built, rebuilds, then shows the helper for the removed stone's
						// id.
						final SoulStone soulStone = new SoulStone(selectedSoulStones.get(getIndex()).getItem_id(), selectedSoulStones.get(getIndex()).getIndex(), selectedSoulStones.get(getIndex()).getGrade());
						addItemToInventory(soulStone, 1);
						selectedSoulStones.remove(getIndex());
						buildComposeView(currentGrade);
						if (guideHelper.isShowing())
						{
							guideHelper.release();
						}
						guideHelper.show(stage, item.getItem_id());

					}
				};

				String s = String.valueOf(selectedSoulStones.get(i).getItem_id());
				SoulStonePanel itemView = new SoulStonePanel(composeContainer, s);

				itemView.drawSoulStone(selectedSoulStones.get(i), 212, 77, 1, touchUp);
				itemView.showEvolutionCount(selectedSoulStones.get(i).getGrade());
				// Columns sit 110 px apart and rows 48 px apart.
				itemView.setPosition(212 + (loop2 * 110), 155 + (loop * 48));
				composeContainer.addActor(itemView);

				if (loop2 == 2)
				{
					loop2 = 0;
					loop--;
				}
				else
				{
					loop2++;
				}

			}

			PriceContainer costContainer = new PriceContainer(composeContainer);
			costContainer.buildWithStyle(850 - 4, 37, PriceContainer.STYLE_BLUR);
			// With 0 to 5 stones the price is one composition's cost; 6 to 8 stones give 2 ×
			// goldCost and 15 give 5 ×, matching composeCount in startCompose whenever at least 3
			// are selected.
			costContainer.setPrice(division > 1 ? goldCost * division : goldCost);
			composeContainer.addActor(costContainer);

		}
		// create enchant button

		TextButtonWidget enchant = new TextButtonWidget(TextStore.getWord(10013), "buttonEnchantStart", composeContainer, "Atlas_Common", "skinFont", "style1_button_s5",
				"style1_button_s5_click", "style1_button_s5", "font_20_border", 1080, 20, false, new ClickListener()
				{
					public void clicked(InputEvent event, float x, float y)
					{
						System.out.println("영혼석합성 시작 버튼 클릭!!");
						// Passes the target grade, though startCompose reads its cost from
						// currentGrade.
						startCompose(currentGrade + 1);
					}
				});
		composeContainer.addActor(enchant);

		listItemCount = 0;
		// The grid is reused and emptied unless disposeSlotList nulled it after a tab change.
		if (soulStoneList == null)
		{
			soulStoneList = new ScrollGrid("mListTroopEnchantSoulStone", composeContainer, 3 * 33, 4, 24, "Atlas_Common", "slot_empty", 821, 132, 410, 470, 91, 77, 10, 1.0f, 1, 1);
		}
		else
		{ // 만들어 놓은게 있으면 현재 셀을 삭제!!
			soulStoneList.clearCells();
		}
		composeContainer.addActor(soulStoneList);
		listItems = new ArrayList<Group>();
		listItemCount = 0;
		for (final Item item : inventorySoulStones)
		{
			// Only stones of the tab's grade whose item id passes TroopManager.isTroopInList(0,
			// id) are listed.
			if (item.getGrade() == currentGrade + 1)
			{
				final int itemId = item.getItem_id();
				final long time = item.getIndex();
				if (TroopManager.isTroopInList(0, itemId) == true)
				{
					final String strId = String.valueOf(itemId);
					TouchData listItemTouchData = new TouchData(strId, listItemCount, time)
					{
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
						{
							System.out.println("######## ListItem Down #########  strId=" + getText());
							// The touch-down position is stored so touchUp can tell a tap from a
							// drag.
							setOffsetX(x);
							setOffsetY(y);
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button)
						{
							// Counts as a tap only if the pointer moved less than 10 px on both
							// axes since touchDown, so scrolling the grid does not select a stone.
							if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10)
							{
								System.out.println(getIndex() + " / " + getTime() + " / " + getText());
								// The cap of 15 equals five compositions of three.
								if (selectedSoulStones.size() == 15)
								{
									PopupManager.instance.showMessage(TextStore.getMessageInfo(100006));
								}
								else
								{
									// getTime holds the stone's item index, so the matching
									// working entry loses one unit; the slot entry is a new stone
									// with the id parsed back from the text and grade currentGrade
									// + 1.
									consumeItem(getTime());
									SoulStone soulStone = new SoulStone(Integer.parseInt(getText()), getTime(), currentGrade + 1);
									selectedSoulStones.add(soulStone);
									buildComposeView(currentGrade);
									if (guideHelper.isShowing())
									{
										guideHelper.release();
									}

									guideHelper.show(stage, itemId);
								}
							}
						}
					};

					SoulStonePanel itemView = new SoulStonePanel(composeContainer, strId);

					// The count label comes from the working list the panel was built from, so the
					// lookup finds this item.
					itemView.drawSoulStone(item, 212, 77, getItemCountByIndex(item.getIndex()), listItemTouchData);
					listItems.add(itemView);
					listItemCount++;
				}
			}
		}

		soulStoneList.layoutCells(listItems);

	}

	/**
	 * Nulls the grid after disposing it so the next build creates a new one.
	 */
	private void disposeSlotList()
	{
		if (soulStoneList != null)
		{
			soulStoneList.dispose();
			soulStoneList = null;
		}

	}

	/**
	 * Returns the count of the first working item with the given index, or -100 when none matches.
	 */
	public int getItemCountByIndex(long itemIndex)
	{
		int count = -100;
		for (final Item i : inventorySoulStones)
		{
			if (i.getIndex() == itemIndex)
			{
				if (i.getItemCount() == 0)
				{
					return 0;
				}
				else
				{
					return i.getItemCount();
				}
			}
		}
		return count;
	}

	/**
	 * If an item with the same index exists, its count grows by amount; otherwise the given stone
	 * itself is added with its count set to amount.
	 */
	public void addItemToInventory(final SoulStone item, final int amount)
	{

		for (final Item i : inventorySoulStones)
		{
			if (i.getIndex() == item.getIndex())
			{

				i.setItemCount(i.getItemCount() + amount);
				return;
			}
		}
		item.setItemCount(amount);
		inventorySoulStones.add(item);
	}

	/**
	 * Decrements the first item with a matching index and removes it from the working list once
	 * its count reaches 0 or below; an unknown index leaves the list unchanged.
	 */
	public void consumeItem(long index)
	{
		final Iterator<Item> iterator = inventorySoulStones.iterator();
		while (iterator.hasNext())
		{
			final Item currentItem = iterator.next();
			if (currentItem.getIndex() == index)
			{
				currentItem.setItemCount(currentItem.getItemCount() - 1);
				if (currentItem.getItemCount() <= 0)
				{
					iterator.remove();
				}
				return;
			}
		}
		return;
	}

	/**
	 * Checks run in order: at least 3 stones, enough gold for every composition, then soul stone
	 * inventory space; each failure shows a message and keeps the selection.
	 */
	private void startCompose(final int newGrade)
	{

		int userGold = (int) UserResources.getUserData(1);
		// 합성 최소 조건!!
		if (selectedSoulStones.size() < 3)
		{
			PopupManager.instance.showMessage(TextStore.getMessageInfo(46000));
		}
		else
		{
			// Stones beyond a multiple of three are dropped: with 8 selected, 2 compositions run
			// and the other 2 are cleared when composeBatch finishes; their working counts return
			// with the reload after the animation.
			int composeCount = selectedSoulStones.size() / 3;
			COMPOSITION_COST.CompositionCost stat = StaticTables.compositionCost.get(0, currentGrade + 1);
			int goldCost = 0;
			if (stat != null)
				goldCost = stat.ConsumedGold;
			// For example a cost of 500 with 7 stones gives composeCount 2 and sumCost 1000,
			// compared against the user value read with key 1.
			int sumCost = goldCost * composeCount;
			if (userGold < sumCost)
			{
				// 합성비용 부족!

				PopupManager.instance.showMessage(TextStore.getMessageInfo(46001));
			}
			else
			{
				if (InventoryManager.IsSoulstoneInventoryOver())
				{
					MessageDialog3 dialog = new MessageDialog3();
					dialog.show(TextStore.getMessageInfo(100011));
				}
				else
				{

					// composeBatch appends to these across all requests, so they are emptied
					// before the first one.
					addedItems.clear();
					modifiedItemCounts.clear();
					clearSelectedStones();
					composeBatch(composeCount);
				}
			}
		}
	}

	/**
	 * Items added and counts changed by the server, accumulated over all batches and read by
	 * playComposeAnimation or the failure path.
	 */
	List<ItemDto> addedItems = new ArrayList<ItemDto>();
	List<ItemCountDataDto> modifiedItemCounts = new ArrayList<ItemCountDataDto>();

	// Sends one compose request per three selected stones, then plays the result animation
	private void composeBatch(final int batchSize)
	{
		// Each successful reply calls composeBatch with batchSize - 1, so requests go out one at a
		// time; at 0 any leftover selection is cleared and the result animation and sound play.
		if (batchSize < 1)
		{

			selectedSoulStones.clear();
			playComposeAnimation();
			SoundManager.getInstance().playTrack("ui/material_mix.mp3");
			if (guideHelper.isShowing())
			{
				guideHelper.release();
			}
		}
		else
		{
			IndicatorManager2.instance.show();
			List<ItemIndexDataDto> list = new ArrayList<ItemIndexDataDto>();
			// Reads and removes the front stone three times, so the selection shrinks by three per
			// request.
			for (int i = 0; i < 3; i++)
			{
				final ItemIndexDataDto dto = new ItemIndexDataDto();
				dto.ItemSN = selectedSoulStones.get(0).getIndex();
				list.add(dto);
				selectedSoulStones.remove(0);
			}
			ComposeItemRequest request = new ComposeItemRequest(0, list);
			request.setOnNetworkResultListener(new ResponseCallback()
			{
				public void onComplete(DtoResponse response)
				{
					// A failure stops the chain: counts from earlier successful batches are
					// applied, the selection is dropped, and the working list and view are rebuilt
					// before the error dialog.
					if (NetworkQueue.isFailed(response))
					{
						IndicatorManager2.instance.dismiss();
						InventoryManager.updateItemCount(modifiedItemCounts);
						selectedSoulStones.clear();
						reloadInventory();
						buildComposeView(currentGrade);
						PopupManager.instance.showResponseDialog(response, null, 0, 0);
					}
					else
					{
						IndicatorManager2.instance.dismiss();

						ResComposeItem response2 = (ResComposeItem) response;
						if (response2.AddedItemList.size() > 0)
						{
							for (final ItemDto dto : response2.AddedItemList)
							{
								addedItems.add(dto);
							}
						}
						if (response2.ModifiedItemCountList.size() > 0)
						{
							for (final ItemCountDataDto dto : response2.ModifiedItemCountList)
							{
								boolean isItemExisted = false;
								// Merges by ItemSN so the latest reply's count replaces an earlier
								// one for the same item instead of adding a second entry.
								for (final ItemCountDataDto dto2 : modifiedItemCounts)
								{
									if (dto.getItemSN() == dto2.getItemSN())
									{
										dto2.ItemCount = dto.ItemCount;
										isItemExisted = true;
										break;
									}
								}
								if (isItemExisted == false)
								{
									modifiedItemCounts.add(dto);
								}
							}
						}

						response2.setData(0);
						IndicatorManager2.instance.dismiss();
						EventManager.getInstance().postEvent(GameEvent.compose_soulstone);
						// The next request is sent only from this callback, after the previous
						// reply has been merged.
						composeBatch(batchSize - 1);

					}
				}
			});
			NetworkQueue.enqueue(request);
		}

	}

	private void playComposeAnimation()
	{
		IndicatorManager2.instance.createContainer();
		characterSpine.showAnimation("attack", false);
		// The completion listener acts only when getUnitName equals "attack", so the looping walk
		// and standing animations set later do not trigger it again.
		characterSpine.setPalette(new CompletionListener()
		{
			public void onComplete()
			{
				if (characterSpine.getUnitName().equals("attack"))
				{
					characterSpine.showAnimation("walk", true);
					// Rewards are built from the totals of all batches; the reveal appears only
					// when there is at least one, and tapping it returns the character to
					// standing.
					final List<Reward> rewards = InventoryManager.createRewards(addedItems, modifiedItemCounts);
					if (rewards.size() > 0)
					{
						final CardRevealScreen reveal = new CardRevealScreen();
						reveal.setMode(1);
						reveal.revealRewards(rewards);
						reveal.setListener(new CardRevealScreen.CardRevealListener()
						{
							public void touchUp()
							{
								reveal.dispose();
								characterSpine.showAnimation("standing", true);
							}
						});
					}
					// Server counts are applied before the working list is reloaded, so the
					// rebuilt grid reflects the composition results.
					InventoryManager.updateItemCount(modifiedItemCounts);
					reloadInventory();
					buildComposeView(currentGrade);
					IndicatorManager2.instance.hide();

					// 합성이 끝났다!!
					final ClickListener listener2 = new ClickListener()
					{
						public void clicked(InputEvent event, float x, float y)
						{
							characterSpine.showAnimation("standing", true);
							IndicatorManager2.instance.hide();
						}
					};
				}
			}
		});

	}

	private void clearSelectedStones()
	{
		for (SoulStone stone : selectedSoulStones)
		{
		}
	}

	/**
	 * Shows the stages hidden in createStage, destroys this stage, and unloads the four
	 * screen-specific atlases; the release call happens only when resourceReleaser is set.
	 */
	public void releaseResources()
	{
		StageManager.setStagesVisible(stage, true);
		StageManager.destroyStageNamed("MComposeSoulStone");
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.removeSkin("Atlas_ComposeSoulStone");
		skinManager.removeSkin("troopMainBG");
		skinManager.removeSkin("atlasVisualSkillIcon");
		skinManager.removeSkin("Atlas_TroopSubBG");

		AssetLoadManager.unloadTextureAtlas("uiImgCanvers/Atlas_ComposeSoulStone.atlas");
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopMainBG");
		AssetLoadManager.unloadTextureAtlas("uiImg/visualSkillIcon");
		AssetLoadManager.unloadTextureAtlas("uiImgBG/Atlas_TroopSubBG");

		if (resourceReleaser != null)
		{
			resourceReleaser.release();
		}

	}

	@Override
	public void onClose()
	{
		// Same teardown as the back button; it needs composeContainer to be non-null.
		composeContainer.getActor().remove();
		composeContainer.dispose();
		composeContainer = null;
		currentGrade = 0;
		selectedSoulStones.clear();
		releaseResources();
	}

	@Override
	public void onRefresh()
	{
	}

}
