/*
 * Runs a summon screen where the player picks a target character from one of three grade tabs,
 * fills its material slots with owned troops, and sends a summon request that spends an essence
 * item and goods. initialize must run first. It sorts the summon-cost table rows by each target's
 * minimum initial grade, registers fonts and builds the stage, and building then selects the first
 * grade-5 target. Selecting a target (selectCharacter) reads its cost row, redraws the preview and
 * stat labels, and rebuilds the material grid. That rebuild resets the parallel troopSlots and
 * selectedTroops lists to one unassigned entry per material. onTroopSelected records a chosen
 * troop serial in a slot, and the summon button checks the selection and resources, asks for
 * confirmation and queues the request; on success an animation plays and the same target is
 * selected again.
 */
package com.talsano.mysticheroes.google.summon;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.mTutorial.TutorialManager;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.arena.SummonMergeScreen;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.CHAR_BASE_INFO;
import com.talsano.mysticheroes.google.data.staticTable.FIVE_GRADE_CHAR_SUMMONS_COST;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.character.CharIndexDto;
import com.talsano.mysticheroes.google.network.dto.character.SummonedCharCodeDto;
import com.talsano.mysticheroes.google.network.request.character.Summon5GradeChar;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.ui.reward.PriceContainer;
import com.talsano.mysticheroes.google.ui3.ButtonBar;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UiEntity;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.type.ItemType;

import java.util.ArrayList;
import java.util.List;

public class SummonCharacterPopup implements StageCallback {
	/**
	 * Not assigned in this class; the caller must set it before close or a successful summon,
	 * since both dereference its selectContainer or spineEntity.
	 */
	public SummonMergeScreen summonCharAnim;

	public void initialize() {
		// Created before buildLayout because building selects a first target, and
		// populateCharacterList then calls isAlreadySummoned, which iterates this list.
		summonedChars = new ArrayList<>();

		// 4 5 6
		initGradeCodes();
		// 기본 글꼴 생성
		initFonts();
		// 배경 UI 생성
		buildLayout();
	}

	/**
	 * Returns the live list of the active tab, not a copy; the tab handlers swap which list
	 * currentCodes refers to.
	 */
	List<Integer> getCurrentCodes() {
		return currentCodes;
	}

	private void buildLayout() {
		this.stage = new Stage(MainGame.getInstance().createViewport());
		// close() destroys the stage under this same name; this popup is registered as the stage's
		// callback, so onClose also routes to close().
		StageManager.pushStageWithListener(this.stage, "MCombinationCharacter", this);

		troopContainer = new UiContainer(stage, "troopContainer");
		troopContainer.setBounds(0, 0, 1280f, 730f);

		MainGame.getInstance().setUserDataFlags(true, false, false, false);
		MainGame.getInstance().showUserDataBar(troopContainer);

		SkinImage titleImage = new SkinImage("titleImage", troopContainer, "Atlas_Common", "style1_bg_label_title", 341f, 680f, 550f, 100f, Align.center);
		troopContainer.addActor(titleImage);

		titleDeco = new SkinImage("deco_title_5grade", troopContainer, "Atlas_SummonCharacter", "deco_title_5grade", 341f, 680f, Align.center);
		troopContainer.addActor(titleDeco);

		LabelActor titleLabel = new LabelActor("labelTitle", troopContainer, TextStore.getWord(5002), "skinFont", "font_27_shadow", Color.WHITE, 341f, 687f, Align.center);
		troopContainer.addActor(titleLabel);

	
		ButtonBar buttonBar = new ButtonBar();
		buttonBar.init(troopContainer, "Atlas_SummonCharacter", 5);
		buttonBar.setPosition(70, 555);
		// Each tab handler points currentCodes at its grade list before populateCharacterList,
		// which reads codes through getCurrentCodes; reversing the two steps would rebuild the
		// previous tab's list.
		buttonBar.addButton("Atlas_SummonCharacter", "btn_4grade_click", "btn_4grade", new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buttonBar.selectTab(0);
				currentCodes = grade4Codes;
				populateCharacterList(4);
				titleDeco.setSkinDrawable("Atlas_SummonCharacter", "deco_title_4grade");
			}
		});
		
		buttonBar.addButton("Atlas_SummonCharacter", "btn_5grade_click", "btn_5grade", new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buttonBar.selectTab(1);
				currentCodes = grade5Codes;
				populateCharacterList(5);
				titleDeco.setSkinDrawable("Atlas_SummonCharacter", "deco_title_5grade");
			}
		});
		SkinImage btn_6grade = buttonBar.addButton("Atlas_SummonCharacter", "btn_6grade_click", "btn_6grade", new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buttonBar.selectTab(2);
				currentCodes = grade6Codes;
				populateCharacterList(6);
				titleDeco.setSkinDrawable("Atlas_SummonCharacter", "deco_title_6grade");
			}
		});
		// Only the grade-6 button is nudged up by 3 units.
		btn_6grade.setPosition(btn_6grade.getX(), btn_6grade.getY() + 3);
		// Grade 5 is the starting tab, matching the currentCodes default set by initGradeCodes and
		// the initCharacterList(5) call below.
		buttonBar.selectTab(1);
		

		LabelActor labelInfo1 = new LabelActor("labelInfo", troopContainer, "", "skinFont", "font_16_shadow", Color.WHITE, 805f, 278f, Align.left, false);
		labelInfo1.setText(TextStore.getMessageInfo(44012));
		troopContainer.addActor(labelInfo1);

		LabelActor labelInfo2 = new LabelActor("labelInfo", troopContainer, "", "skinFont", "font_16_shadow", Color.WHITE, 805f, 247f, Align.left, false);
		labelInfo2.setText(TextStore.getMessageInfo(44008));
		troopContainer.addActor(labelInfo2);
		
		UiContainer container = ItemUiFactory.createBackButtonWithBg(troopContainer, true, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}});
		troopContainer.addActor(container);

		// Shows the goods cost; its y resolves to 188 + (-20) = 168. It must exist before
		// initCharacterList, because selecting the first target calls setPrice on it.
		materialPanel = new PriceContainer(troopContainer);
		materialPanel.buildWithStyle(814f, 188f + buttonYOffset, PriceContainer.STYLE_BLUR);
		troopContainer.addActor(materialPanel);
		
		SkinImage backgroundBlur = new SkinImage("backgroundBlur", troopContainer, "Atlas_Common", "style1_border_s2", 545f, 151, 150f, 117f);
		troopContainer.addActor(backgroundBlur);
		
		SkinImage backgroundBlur2 = new SkinImage("backgroundBlur_heroInfo", troopContainer, "Atlas_Common", "style1_border_s2", 12f, 151, 230f, 117f);
		troopContainer.addActor(backgroundBlur2);

		SkinImage backgroundBlur3 = new SkinImage("backgroundBlur", troopContainer, "Atlas_Common", "style1_border_s1", 799f, 296f, 457f, 330f);
		troopContainer.addActor(backgroundBlur3);
		
		SkinImage label_material = new SkinImage("label_material", troopContainer, "Atlas_SummonCharacter", "label_material", 1023f, 629f, Align.center);
		troopContainer.addActor(label_material);
		

		// Static stat captions at y = (96 - i*25) + 140, that is 236, 211, 186 and 161;
		// showSelectedCharacter puts the right-aligned values on the same rows at x 680.
		for (int i = 0; i < 4; i++) {
			LabelActor labelInfo = new LabelActor("labelInfo" + i, troopContainer, TextStore.getStatusInfo(21000, i, false), "skinFont", "font_18", Color.WHITE, 560f, (96 - i * 25) + 140, Align.bottomLeft);
			troopContainer.addActor(labelInfo);
		}

		// Holds the selected target's material slots and essence card; it must be built before
		// initCharacterList, which selects a target and fills this grid.
		characterList = new ScrollGrid("mListCharacter", troopContainer, 2, 3, 830, 338, 403, 275, 125, 125, 10, 1, 0, 1);
		troopContainer.addActor(characterList);
		
		// On the first build no labelName entity exists yet, so this does nothing.
		clearCharacterInfo();
		
		initCharacterList(5);
		
		TextButtonWidget buttonSummon = new TextButtonWidget(TextStore.getWord(10111), "buttonSummon", troopContainer, "Atlas_Common", "skinFont", "style1_button_s9", "style1_button_s9_click", "font_18_border", Color.WHITE, 1039f, buttonYOffset + 160f, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taken at click time and captured by the confirm listener, so the request carries
				// the serials assigned when the button was pressed.
				final List<CharIndexDto> charIndexDto = getSelectedCharIndexes();

				// During a forced tutorial step the button does nothing.
				if (TutorialManager.isContinueForceTutorial())
					return;

				// The checks run in a fixed order and stop at the first failure with its own
				// message: no target, already summoned, a slot unassigned, troop storage full, too
				// little essence, too few goods.
				if(selectedCharCode < 0)
				{
					showMessage("summon select error");
					return;
				}

				if (isAlreadySummoned(selectedCharCode)) {
					showMessage(TextStore.getMessageInfo(44007));
					return;
				}

				if (!isAllTroopsSelected(charIndexDto)) {
					showMessage(TextStore.getMessageInfo(44004));
					return;
				}

				if (TroopManager.isTroopStorageFull()) {
					showMessage(TextStore.getMessageInfo(100010));
					return;
				}

				Item item = InventoryManager.getItem(ItemType.ESSENCE,selectedSummonCost.ConsumedItemCode);
				// A missing inventory entry counts as zero essence.
				int itemCount = item!=null?item.itemCount:0;
				if (itemCount < selectedSummonCost.ConsumedItemCount) {
					showMessage(TextStore.getMessageInfo(44005));
					return;
				}

				// Goods are compared with user resource 1, against the same cost that
				// materialPanel displays.
				if ((int) UserResources.getUserData(1) < selectedSummonCost.ConsumedGoodsCount) {
					showMessage(TextStore.getMessageInfo(44006));
					return;
				}

				ClickListener clickListener = new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						PopupManager.instance.dismiss();

						sendSummon(charIndexDto);
					}
				};

				// The confirm text is formatted with the essence count first, then the goods
				// count.
				String msg = String.format(TextStore.getMessageInfo(44009), selectedSummonCost.ConsumedItemCount, selectedSummonCost.ConsumedGoodsCount);
				PopupManager.instance.showOptionMessageSized(msg, true, clickListener,0,0);
			}
		});
		buttonSummon.setTopPadding(-3);
		troopContainer.addActor(buttonSummon);
	}

	void sendSummon(final List<CharIndexDto> charIndexDto)
	{
		// The indicator is dismissed on both the failure and the success path of the callback.
		IndicatorManager2.instance.show();
		Summon5GradeChar summonNetworkQueueItem = new Summon5GradeChar(selectedCharCode, charIndexDto);
		summonNetworkQueueItem.setOnNetworkResultListener(new ResponseCallback() {
			@Override
			public void onComplete(DtoResponse response) {
				// On failure only the indicator is dismissed, and during a forced tutorial the
				// tutorial still advances.
				if(NetworkQueue.isFailed(response))
				{
					IndicatorManager2.instance.dismiss();
					if (TutorialManager.isContinueForceTutorial())
					{
						TutorialManager.Next();
					}
				}
				else {
					response.setData();
					IndicatorManager2.instance.dismiss();
					IndicatorManager2.instance.createContainer();

					// The preview spine is hidden while a separate UnitWidget plays the attack
					// animation in its place; the completion listener below removes that widget
					// and shows the preview again.
					selectedCharSpine.setVisible(false);
					summonCharAnim.spineEntity.showAnimation("attack", false);
					UnitWidget unitWidget = new UnitWidget("spineBox", troopContainer, 90017, 365f, 120f);
					troopContainer.addActor(unitWidget);
					unitWidget.showAnimation("attack", false);
					summonCharAnim.spineEntity.setPalette(new CompletionListener() {
						@Override
						public void onComplete() {
							summonCharAnim.spineEntity.showAnimation("walk", true);
							unitWidget.remove();
							selectedCharSpine.setVisible(true);
							selectedCharSpine.setHighlighted(false);
							// refreshPreview has an empty body; selectCharacter with the same code
							// rebuilds the material grid, so every slot goes back to unassigned.
							refreshPreview(selectedCharCode);
							selectCharacter(selectedCharCode);
							IndicatorManager2.instance.hide();

							ClickListener flvclose_listener = new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									PopupManager.instance.dismiss();
									summonCharAnim.spineEntity.showAnimation("standing", true);
								}
							};

							// In a forced tutorial a tutorial event is sent instead of attaching
							// the result container; otherwise closing that container dismisses it
							// and returns the animation to standing.
							if(TutorialManager.isContinueForceTutorial())
								TutorialManager.sendEvent("summonEffectSpine");
							else
								PopupManager.instance.attachContainer(stage, flvclose_listener);
						}
					});
				}
			}
		});
		// Enqueued only after the result listener is attached.
		NetworkQueue.enqueue(summonNetworkQueueItem);
	}

	/**
	 * Makes one DTO per selectedTroops entry, in list order; entries not yet filled carry -1,
	 * which isAllTroopsSelected then rejects.
	 */
	List<CharIndexDto> getSelectedCharIndexes() {
		List<CharIndexDto> charIndexes = new ArrayList<>();
		for (SelectedTroop selectedTroop : selectedTroops) {
			CharIndexDto indexDto = new CharIndexDto();
			indexDto.CharSN = selectedTroop.charSn;
			charIndexes.add(indexDto);
		}

		return charIndexes;
	}

	/**
	 * Returns true for an empty list, so a target with no material slots passes this check.
	 */
	boolean isAllTroopsSelected(List<CharIndexDto> charIndexes) {
		for (CharIndexDto indexDto : charIndexes) {
			if (indexDto.CharSN < 0) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Scans the user's troops of characterId in the order UserData returns them. It gives the
	 * first index whose evolution equals evolutionLevel with reinforcement at least
	 * reinforceLevel, or whose evolution is higher whatever its reinforcement, and -1 when none
	 * match. Example: asking for 2/5, a troop at 2/4 is skipped and a later one at 3/0 is
	 * returned.
	 */
	long findTroopIndex(int characterId, int evolutionLevel, int reinforceLevel) {
		for (final TroopInfo troopInfo : UserData.getTroopInfosByID(characterId)) 
			if (troopInfo.iEvolution_ == evolutionLevel && troopInfo.iReinForce_ >= reinforceLevel) 
				return troopInfo.iIndex_;
			else if(troopInfo.iEvolution_ > evolutionLevel)
				return troopInfo.iIndex_;
		
		return -1;
	}

	private void showSelectedCharacter(int charCode) {
		
		// Only one preview spine is kept; the previous one is removed before a new one is added
		// under the same name.
		if(troopContainer.getMEntity("selectCharacter") != null)
		{
			troopContainer.getMEntity("selectCharacter").getActor().remove();
		}
		
		final int charSpine = ChtDataManager.getChtData(charCode, 2);
		selectedCharSpine = new UnitWidget("selectCharacter", troopContainer, charSpine, 361f, 152f);
		selectedCharSpine.setHighlighted(true);
		troopContainer.addActor(selectedCharSpine);
		selectedCharSpine.showAnimation("standing", true);
		
		// By how they are used below, indexes 0, 1 and 2 hold the job, main weapon and sub weapon
		// texts.
		final String[] txts = ChtDataManager.getChtInfoText(charCode, 1);
		final float[] values = ChtDataManager.getCharacterStatusForUI(charCode, false);


		// The info labels are created once, on the first selection, and later selections only
		// change their text; clearCharacterInfo tests labelName's presence in the same way.
		if(troopContainer.getMEntity("labelName") == null)
		{
			LabelActor labelName = new LabelActor("labelName", troopContainer, ChtDataManager.getCharacterName(charCode), "skinFont", "font_22", Color.WHITE, 21f, 236, Align.bottomLeft);
			troopContainer.addActor(labelName);

			LabelActor labelTroopJob = new LabelActor("labelTroopJob", troopContainer, TextStore.getWord(10084) + ": " + txts[0], "skinFont", "font_18", ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 25, Align.bottomLeft);
			troopContainer.addActor(labelTroopJob);

			LabelActor labelTroopMainWeapon = new LabelActor("labelTroopMainWeapon", troopContainer, TextStore.getGearInfo(30000, 0) + ": " + txts[1], "skinFont", "font_18", ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 50, Align.bottomLeft);
			troopContainer.addActor(labelTroopMainWeapon);

			LabelActor labelTroopSubWeapon = new LabelActor("labelTroopSubWeapon", troopContainer, TextStore.getGearInfo(30000, 1) + ": " + txts[2], "skinFont", "font_18", ColorUtil.rgb(228, 209, 184), labelName.getX(), labelName.getY() - 75, Align.bottomLeft);
			troopContainer.addActor(labelTroopSubWeapon);


			// Widens the hero-info border to the longest of the four labels plus 20; label widths
			// 180, 150, 210 and 140 give 230.
			float wid = labelName.getLabel().getPrefWidth();
			wid = Math.max(wid, labelTroopJob.getLabel().getPrefWidth());
			wid = Math.max(wid, labelTroopMainWeapon.getLabel().getPrefWidth());
			wid = Math.max(wid, labelTroopSubWeapon.getLabel().getPrefWidth());
			SkinImage blur = (SkinImage) troopContainer.getMEntity("backgroundBlur_heroInfo");
			if (blur != null)
				blur.setSize(wid + 20, blur.getActor().getHeight());
			
			int size = 4;
			for (int i = 0; i < size; i++) {
				// Column 1 of slotRules maps each of the four rows to its index in the status
				// array, so row order follows slotRules and not the array.
				int index = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
				LabelActor labelStatInfo = new LabelActor("labelStatInfo" + i, troopContainer, String.valueOf((int)values[index]), "skinFont", "font_18", ColorUtil.rgb(228, 209, 184), 680f, (96 - i * 25) + 140, Align.bottomRight);
				troopContainer.addActor(labelStatInfo);
			}
		}
		else {
			LabelActor labelName = (LabelActor) troopContainer.getMEntity("labelName");
			labelName.setText(ChtDataManager.getCharacterName(charCode));

			LabelActor labelTroopJob = (LabelActor) troopContainer.getMEntity("labelTroopJob");
			labelTroopJob.setText(TextStore.getWord(10084) + ": " + txts[0]);

			LabelActor labelTroopMainWeapon = (LabelActor) troopContainer.getMEntity("labelTroopMainWeapon");
			labelTroopMainWeapon.setText(TextStore.getGearInfo(30000, 0) + ": " + txts[1]);

			LabelActor labelTroopSubWeapon = (LabelActor) troopContainer.getMEntity("labelTroopSubWeapon");
			labelTroopSubWeapon.setText(TextStore.getGearInfo(30000, 1) + ": " + txts[2]);

			float wid = labelName.getLabel().getPrefWidth();
			wid = Math.max(wid, labelTroopJob.getLabel().getPrefWidth());
			wid = Math.max(wid, labelTroopMainWeapon.getLabel().getPrefWidth());
			wid = Math.max(wid, labelTroopSubWeapon.getLabel().getPrefWidth());
			SkinImage blur = (SkinImage) troopContainer.getMEntity("backgroundBlur_heroInfo");
			if (blur != null)
				blur.setSize(wid + 20, blur.getActor().getHeight());


			for (int i = 0; i < 4; i++) {
				int index = com.talsano.mysticheroes.google.arena.popup.TroopManager.slotRules[i][1];
				LabelActor labelStatInfo = (LabelActor) troopContainer.getMEntity("labelStatInfo" + i);
				labelStatInfo.setText(String.valueOf((int)values[index]));
			}

		}
		
		// Needs selectedSummonCost, which selectCharacter sets before calling here.
		materialPanel.setPrice(selectedSummonCost.ConsumedGoodsCount);
	}

	private void clearCharacterInfo() {
		if(troopContainer.getMEntity("labelName") != null)
		{
			if(troopContainer.getMEntity("selectCharacter") != null)
			{
				troopContainer.getMEntity("selectCharacter").getActor().remove();
			}
			((LabelActor)troopContainer.getMEntity("labelName")).setText("");
			((LabelActor)troopContainer.getMEntity("labelTroopJob")).setText("");
			((LabelActor)troopContainer.getMEntity("labelTroopMainWeapon")).setText("");
			((LabelActor)troopContainer.getMEntity("labelTroopSubWeapon")).setText("");
			// All four stat labels exist whenever labelName does, because they are created
			// together.
			for (int i = 0; i < 4; i++) 
				((LabelActor)troopContainer.getMEntity("labelStatInfo" + i)).setText("");
		}
	}
	
	
	void selectCharacter(int charCode) {
		// The cost row must be read before showSelectedCharacter, which prices from it, and before
		// the slots are built from its five material columns.
		selectedSummonCost = StaticTables.fiveGradeCharSummonsCost.get(charCode);
		selectedCharCode = charCode;

		showSelectedCharacter(selectedCharCode);
		
		// Marks the target's card, named by its code, in the candidate strip.
		materialList.toggleCell(String.valueOf(selectedCharCode), 0);

		// Clearing all four collections together keeps troopSlots and selectedTroops in step with
		// the new slots and drops serials assigned for the previous target.
		characterList.clearCells();
		materialActors.clear();
		selectedTroops.clear();
		troopSlots.clear();

		// A material column with a negative code adds no slot, so a target can have from zero to
		// five material slots.
		addMaterialSlot(materialList, selectedSummonCost.MatCharCode1, selectedSummonCost.MatCharGradeLevel1, selectedSummonCost.MatCharEnchantLevel1);
		addMaterialSlot(materialList, selectedSummonCost.MatCharCode2, selectedSummonCost.MatCharGradeLevel2, selectedSummonCost.MatCharEnchantLevel2);
		addMaterialSlot(materialList, selectedSummonCost.MatCharCode3, selectedSummonCost.MatCharGradeLevel3, selectedSummonCost.MatCharEnchantLevel3);
		addMaterialSlot(materialList, selectedSummonCost.MatCharCode4, selectedSummonCost.MatCharGradeLevel4, selectedSummonCost.MatCharEnchantLevel4);
		addMaterialSlot(materialList, selectedSummonCost.MatCharCode5, selectedSummonCost.MatCharGradeLevel5, selectedSummonCost.MatCharEnchantLevel5);

		Item item = InventoryManager.getItem(ItemType.ESSENCE,selectedSummonCost.ConsumedItemCode);
		int itemCount = item!=null?item.itemCount:0;
		EssenceCard essenceCard = new EssenceCard(materialList, "essence");
		essenceCard.layoutEssence(120f, 100f, selectedSummonCost, itemCount);
		materialActors.add(essenceCard);

		characterList.layoutCells(materialActors);
	}

	void addMaterialSlot(final ScrollGrid scrollGrid, final int charCode, final int gradeLevel, final int enchantLevel) {
		        if (charCode >= 0) {
		            final CharacterSlot slot = new CharacterSlot(scrollGrid, String.valueOf(charCode), 120, 100);
		            // setReinforceLevel receives charCode as it stands.
		            slot.setReinforceLevel(charCode);
		

					// Each slot adds one TroopSlot and one SelectedTroop with the same code; the
					// SelectedTroop starts at -1, which marks it unassigned.
					TroopSlot troopSlot = new TroopSlot();
					troopSlot.charCode = charCode;
					troopSlot.card = slot;
					troopSlots.add(troopSlot);

					SelectedTroop selectedTroop = new SelectedTroop();
					selectedTroop.charCode = charCode;
					selectedTroop.charSn = -1;

					selectedTroops.add(selectedTroop);

					slot.build(120, 100, gradeLevel, enchantLevel, -1, CharacterSlot.MODE_COMPACT);
					slot.setSelected(false);
		
					final SummonCharacterPopup summonPopup = this;
					
					// Clicking a filled slot does nothing; clicking an empty one opens the picker.
					slot.addClickListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (!slot.isSelected2()) {
								List<TroopInfo> characterTroops = UserData.getTroopInfosByID(charCode);
								List<TroopInfo> validTroops = new ArrayList<>();
		
								for (TroopInfo troopInfo : characterTroops) {
									// getSelectedTroopsFor returns only this code's assigned
									// entries, so a troop is offered unless its index is already
									// placed in another slot of this summon. Example: with two
									// slots for one code and owned indexes 10, 11 and 12, once 10
									// is placed the other slot offers 11 and 12.
									List<SelectedTroop> selectedTroops = getSelectedTroopsFor(charCode);
									if (selectedTroops.size() < 1) {
										validTroops.add(troopInfo);
									} else {
										boolean contains = false;
		
										for (SelectedTroop selectedTroop : selectedTroops) {
											if (troopInfo.iIndex_ == selectedTroop.charSn) {
												contains = true;
												break;
											}
										}
		
										if (!contains) {
											validTroops.add(troopInfo);
										}
									}
								}
		
								// With no owned troops of this code a message is shown; when every
								// owned troop is already placed, nothing opens.
								if (characterTroops.size() < 1) {
									new MessageDialog3().show(TextStore.getMessageInfo(44010));
								} else if (validTroops.size() >= 1) {
									new MaterialSelectPopup().show(summonPopup, validTroops, gradeLevel, enchantLevel);
								}
							}
						}
					});
		
					materialActors.add(slot);
				}
	}

	/**
	 * The candidate strip has its own 1280 by 150 container along the bottom, apart from
	 * troopContainer.
	 */
	private void initCharacterList(int grade) {
		characterListContainer = new UiContainer(stage, "troopContainerCharacterList");
		characterListContainer.setBounds(0, 0, 1280f, 150f);

		SkinImage image = new SkinImage("image", characterListContainer, "Atlas_Common", "line", 30f, 125f, 1150f, 4f);
		characterListContainer.addActor(image);

		materialList = new ScrollGrid("mListCharacter", characterListContainer, 1, 999, 15, 6, 1250, 129, 140, 120, 10, 1, 0, 1);
		characterListContainer.addActor(materialList);

		populateCharacterList(grade);
	}

	void populateCharacterList(final int grade) {
		characterActors.clear();
		materialList.clearSelection();
		materialList.clearCells();

		
		for (final Integer charCode : getCurrentCodes()) {
			final String name = String.valueOf(charCode);
			final ClickListener clickListener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clicking the current target's card does not rebuild its slots, so troops
					// already assigned stay assigned.
					if (selectedCharCode != charCode) {
						selectCharacter(charCode);
					}
				}
			};

			CharacterCard characterCard = new CharacterCard(materialList, name);
			// grade chooses the card frame and the class icon, so all cards in a tab share that
			// tab's grade.
			characterCard.layoutCard(140, 112, charCode, grade, clickListener);

			if (isAlreadySummoned(charCode)) {
				characterCard.showCompleteMark();
			}

			characterCard.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 138f, 113f);

			characterActors.add(characterCard);

			// Runs inside the loop, so each pass lays out the whole list built so far, and the
			// last pass holds every card.
			materialList.layoutCells(characterActors);
		}

		// The tab's first code becomes the target; an empty tab leaves the previous target's slots
		// and info in place. Any exception thrown while selecting it is caught and ignored.
		if (getCurrentCodes().size() > 0) {
			try {
				selectCharacter(getCurrentCodes().get(0));
			} catch (Exception e) {
			}
		}
	}

	void refreshPreview(final int charCode) {
	}

	/**
	 * ORs over every entry without stopping early: true when any summoned code matches, false for
	 * an empty list.
	 */
	boolean isAlreadySummoned(int charCode) {
		boolean result = false;
		for (SummonedCharCodeDto summonedChar : summonedChars) {
			result = (summonedChar.SummonedCharCode == charCode) || result;
		}

		return result;
	}

	private void initGradeCodes() {
		// Each cost-table row is a summon target, sorted by its base info's minimum initial grade:
		// 4 and 5 go to their own lists, and any other value goes to grade6Codes. Row order is
		// kept within each list.
		for (final FIVE_GRADE_CHAR_SUMMONS_COST.FiveGradeCharSummonsCost fiveGradeCharSummonsCost : StaticTables.fiveGradeCharSummonsCost.rows) {
			CHAR_BASE_INFO.CharBaseInfo charBaseInfo = StaticTables.charBaseInfo.get(fiveGradeCharSummonsCost.SummonedCharCode);

			if (charBaseInfo.MinInitialGradeLevel == 4) {
				grade4Codes.add(fiveGradeCharSummonsCost.SummonedCharCode);
			} else if (charBaseInfo.MinInitialGradeLevel == 5) {
				grade5Codes.add(fiveGradeCharSummonsCost.SummonedCharCode);
			} else {
				grade6Codes.add(fiveGradeCharSummonsCost.SummonedCharCode);
			}
		}
		currentCodes = grade5Codes;
	}

	/**
	 * Registers under "skinFont" the font keys that this screen's labels look up, so it must run
	 * before buildLayout creates them.
	 */
	private void initFonts() {
		SkinManager skinManager = SkinManager.getInstance();
		skinManager.addResource("skinFont", "GodoB", AssetLoadManager.getSizedFont(28, "GodoB"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoM"));
		skinManager.addResource("skinFont", "font_20", AssetLoadManager.getSizedFont(20, "GodoM"));
		skinManager.addResource("skinFont", "font_18", AssetLoadManager.getSizedFont(18, "GodoM"));
		skinManager.addResource("skinFont", "font_14", AssetLoadManager.getSizedFont(14, "GodoM"));
		skinManager.addResource("skinFont", "font_12", AssetLoadManager.getSizedFont(12, "GodoM"));
		skinManager.addResource("skinFont", "font_22", AssetLoadManager.getSizedFont(22, "GodoB"));
		skinManager.addResource("skinFont", "font_16", AssetLoadManager.getSizedFont(16, "GodoB"));
		skinManager.addResource("skinFont", "font_16_shadow", AssetLoadManager.getSizedBorderFont(16, "GodoM", 1, Color.BLACK));
		skinManager.addResource("skinFont", "font_27_shadow", AssetLoadManager.getSizedShadowFont(27, "GodoM", 2, 2, Color.BLACK));
	}

	/**
	 * Disposes the main container, destroys the stage under the name it was pushed with, and shows
	 * summonCharAnim's select container again.
	 */
	private void close() {
		troopContainer.dispose();
	

		StageManager.destroyStageNamed("MCombinationCharacter");
		summonCharAnim.selectContainer.setVisible(true);
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
		close();
	}

	@Override
	public void onRefresh() {

	}

	private void showMessage(String msg) {
		new MessageDialog3().show(msg);
	}

	/**
	 * Fills the first not-yet-selected slot of charCode, refreshes its card with the given levels,
	 * and stores charSn in the last unassigned SelectedTroop of that code. Example: with slots for
	 * codes [7, 7], the first call fills slot 0 and entry 1, and the second fills slot 1 and entry
	 * 0. When no free slot of that code exists, nothing changes.
	 */
	public void onTroopSelected(int charCode, long charSn, int evolution, int enchant, int reinforce) {
		for (TroopSlot troopSlot : troopSlots) {
			if (charCode == troopSlot.charCode && !troopSlot.card.isSelected2()) {
				troopSlot.card.setSelected(true);
				troopSlot.card.refresh(evolution, enchant, reinforce);

				SelectedTroop selectedTroop = findSelectedTroop(charCode);
				if (selectedTroop != null) {
					selectedTroop.charSn = charSn;
				}

				// One call fills at most one slot.
				break;

			}
		}
	}

	// returns the last still-unassigned entry for the character
	SelectedTroop findSelectedTroop( int charCode) {
		// Stays null when no entry has this code or every such entry is already assigned.
		SelectedTroop item = null;

		for (SelectedTroop selectedTroop : selectedTroops) {
			if (charCode == selectedTroop.charCode && selectedTroop.charSn < 0) {
				item = selectedTroop;
			}
		}

		return item;
	}

	/**
	 * Builds a new list each call; the slot click handler reads it to exclude troops already
	 * placed.
	 */
	List<SelectedTroop> getSelectedTroopsFor( int charCode) {
		List<SelectedTroop> items = new ArrayList<>();

		for (SelectedTroop selectedTroop : selectedTroops) {
			// Only a non-negative charSn counts as assigned. Placeholder entries hold -1 and are left
			// out, so the picker hides only troops already placed in this summon.
			if (charCode == selectedTroop.charCode && selectedTroop.charSn >= 0) {
				items.add(selectedTroop);
			}
		}

		return items;
	}

	/**
	 * The essence requirement, shown as the last cell of the material grid.
	 */
	public class EssenceCard extends ItemOptionGroup {
		public EssenceCard(UiEntity parent, String name) {
			super(parent, name);
		}

		public void layoutEssence(final float width, final float height, FIVE_GRADE_CHAR_SUMMONS_COST.FiveGradeCharSummonsCost summonCost, int itemCount) {
			addActor(new SkinImage("bg_material_essence", materialContainer, "Atlas_SummonCharacter", "bg_material_essence", 0f, 0f, 120f, 120f).getActor());

			String iconName = ItemUiFactory.getItemIconRegion(ItemType.ESSENCE.getIndex(), summonCost.ConsumedItemCode);
			String typeId = ItemUiFactory.getItemIconId(ItemType.ESSENCE.getIndex(), summonCost.ConsumedItemCode);
			
			
			// The icon is centred at width/2, height/2 + 21 and scaled to fit 100 by 100; with the
			// 120 by 100 passed in, the centre is (60, 71).
			SkinImage iconSprite = new SkinImage("essenceIcon", owner, iconName, typeId, width / 2f, height / 2f + 21, Align.center);
			iconSprite.setScaleInto(100, 100);
			addActor(iconSprite.getActor());

			Color color = Color.WHITE;

			// Example: holding 3 of 5 needed shows "3/5" in red; holding 5 or more keeps it white.
			if (itemCount < summonCost.ConsumedItemCount) {
				color = Color.RED;
			}

			addActor(new LabelActor("mLabelLevel", owner, itemCount + "/" + summonCost.ConsumedItemCount, "skinFont", "font_18", color, width / 2f, 5f, Align.bottom).getActor());
		}
	}

	/**
	 * A candidate card in the bottom strip; layoutCard stores width and height for
	 * showCompleteMark.
	 */
	public class CharacterCard extends ItemOptionGroup {
		public int charCode;

		float width = 0;
		float height = 0;

		public CharacterCard(UiEntity parent, String name) {
			super(parent, name);
		}

		protected void layoutCard(final float width, final float height, final int charCode, final int grade, EventListener clickListener) {
			this.width = width;
			this.height = height;

			this.charCode = charCode;

			SkinImage cardBack = new SkinImage("background", owner, "Atlas_Common", "wingFrame", 0, 0);
			// Only the background takes clicks; every layer added above it is set untouchable so
			// taps reach it.
			cardBack.addEventListener(clickListener);
			addActor(cardBack.getActor());

			final int chtIcon = ChtDataManager.getCharacterIconIndex(charCode);
			final int property = ChtDataManager.getCharacterProperty(charCode);

			String element = "";

			// Properties 1 and 2 have their own backgrounds, while 3 and 4 share the fire one; any
			// other value leaves element empty.
			switch (property) {
			case 1:
				element = "bg_icon_character_element_water";
				break;
			case 2:
				element = "bg_icon_character_element_nature";
				break;
			case 3:
			case 4:
				element = "bg_icon_character_element_fire";
				break;
			}

			SkinImage element_icon = new SkinImage("sElementIcon", owner, "Atlas_Common", element, 0, 0, width, height);
			element_icon.getActor().setTouchable(Touchable.disabled);
			addActor(element_icon.getActor());

			SkinImage icon_character = new SkinImage("iconCharacter", owner, "chtIcon0", chtIcon, 7, 8, width - 15, height - 12);
			icon_character.getActor().setTouchable(Touchable.disabled);
			addActor(icon_character.getActor());
			

			// The frame name is built from the grade, so grade 6 gives "window_Grade6".
			String itemDDi = "window_Grade" + grade;
			
			SkinImage itemDD = new SkinImage("itemDDi", owner, "Atlas_Common", itemDDi, 0f,  0f, width, height);
			itemDD.getActor().setTouchable(Touchable.disabled);
			addActor(itemDD.getActor());
			
			String award = ItemUiFactory.getClassIconName(charCode, grade);

			SkinImage awakeStar = new SkinImage("awakeStar", owner, "Atlas_Common", award, 10,  90);
			awakeStar.getActor().setTouchable(Touchable.disabled);
			addActor(awakeStar.getActor());

			String iconTypeImage = ChtDataManager.getCharacterJobIcon(charCode);
			SkinImage iconType = new SkinImage("attackTypeIcon", owner, "Atlas_Common", iconTypeImage + "_small", 3, 3);
			iconType.getActor().setTouchable(Touchable.disabled);
			addActor(iconType.getActor());
			
		}

		/**
		 * Uses the width and height stored by layoutCard, so it must be called afterwards; the
		 * mark sits at the card centre lowered by 10, which is (70, 46) for a 140 by 112 card.
		 */
		void showCompleteMark() {
			SkinImage completeMark = new SkinImage("sElementIcon", owner, "Atlas_SummonCharacter", "image_complete", width/2f, height/2f-10, Align.center);
			completeMark.getActor().setTouchable(Touchable.disabled);
			addActor(completeMark.getActor());
		}
	}

	/**
	 * Links a material slot's card to the character code it needs; onTroopSelected searches these.
	 */
	public class TroopSlot {
		int charCode;
		CharacterSlot card;
	}

	/**
	 * One required material; charSn is -1 until a troop is assigned, and it is the value
	 * getSelectedCharIndexes sends.
	 */
	public class SelectedTroop {
		int charCode;
		long charSn;
	}

	Stage stage;
	
	UiContainer troopContainer;
	UiContainer summaryContainer;
	UiContainer materialContainer;
	UiContainer characterListContainer;

	List<SummonedCharCodeDto> summonedChars;

	PriceContainer materialPanel;
	
	SkinImage titleDeco;
	UnitWidget selectedCharSpine;
	
	/**
	 * -1 means no target is selected, and the summon button refuses while it is negative.
	 */
	int selectedCharCode = -1;
	FIVE_GRADE_CHAR_SUMMONS_COST.FiveGradeCharSummonsCost selectedSummonCost;

	List<Integer> grade4Codes = new ArrayList<>();
	List<Integer> grade5Codes = new ArrayList<>();
	List<Integer> grade6Codes = new ArrayList<>();
	/**
	 * Once initialized, points at one of the grade lists rather than holding its own codes.
	 */
	List<Integer> currentCodes = new ArrayList<>();

	// UI
	private ScrollGrid materialList = null;
	private ScrollGrid characterList = null;

	/**
	 * The Group cells handed to layoutCells for the candidate strip and for the material grid, in
	 * that order.
	 */
	private ArrayList<Group> characterActors = new ArrayList<>();
	private ArrayList<Group> materialActors = new ArrayList<>();

	/**
	 * Parallel lists that selectCharacter rebuilds together, each holding one entry per material
	 * slot.
	 */
	private ArrayList<TroopSlot> troopSlots = new ArrayList<>();
	private ArrayList<SelectedTroop> selectedTroops = new ArrayList<>();

	/**
	 * Vertical shift shared by materialPanel and the summon button: 168 and 140 after applying it.
	 */
	int buttonYOffset = -20;

}
