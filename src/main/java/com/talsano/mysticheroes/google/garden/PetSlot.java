/*
 * A clickable list cell for one pet index, showing its icon, name, use marker and selection frame.
 * The constructor fetches PetData with GardenManager.getPet(index), and layout() must be called
 * afterwards to build the images. A null petData gives the locked look, with a lock overlay and
 * "???" as the name. A click stores the index in GardenManager.shownPetCode and fires onSelect.
 * updateSelection can be called again on every slot after the selection changes.
 */
package com.talsano.mysticheroes.google.garden;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.GARDEN_PET_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.CompletionListener;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class PetSlot extends ItemOptionGroup {
	final String iconName = "FD_Pet_Icon";
	/**
	 * Null when GardenManager has no pet for this index; every layout branch and alpha rule keys
	 * on this.
	 */
	PetData petData;
	final CompletionListener onSelect;
	SkinImage background;
	final int petIndex;
	SkinImage selectionFrame;
	SkinImage usePanel;
	SkinImage useIcon;
	SkinImage lockOverlay;
	SkinImage frame;
	TextButtonWidget lockLabel;
	/**
	 * Images whose alpha updateAlpha sets together; lockLabel and selectionFrame are not in it.
	 */
	ArrayList<SkinImage> layers;

	public PetSlot(UiEntity parent, String name, int index, CompletionListener onSelect) {
		super(parent, name);
		this.onSelect = onSelect;
		petData = GardenManager.getPet(index);
		this.petIndex = index;
		layers = new ArrayList<SkinImage>();
	}
	
	/**
	 * width and height are the cell size. index picks the icon and table row, while a click uses
	 * petIndex.
	 */
	public void layout(final int width, final int height, int index) {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Indexes beyond the pet table's row count are ignored, and shownPetCode is left
				// unchanged.
				if (petIndex > StaticTables.gardenPetInfo.rows.size())
					return;
				GardenManager.shownPetCode = petIndex;
				onSelect.onComplete();
			}
		});
		background = new SkinImage("background1", stage, "Atlas_Common", "slotBG", 0, 0, width - 6, height);
		// Every image added to layers has this alpha replaced by updateAlpha at the end of layout.
		background.setAlpha(petData != null? 
				(petData.isUsed == 1? 1: 0.5F) : 0.5F);
		addActor(background.getActor());
		layers.add(background);
		background = new SkinImage("background2", stage, "Atlas_Common", "iconFrameBG", (width / 2) - 2, height * 0.65F, width - 30, height / 2, Align.center);
		background.setAlpha(petData != null? 
				(petData.isUsed == 1? 1: 0.5F) : 0.5F);
		addActor(background.getActor());
		background.setTouchable(Touchable.disabled);
		layers.add(background);
		background = new SkinImage("background3", stage, "Atlas_Common", "style1_bg_label8", width / 2, height * 0.65F, width - 30, height / 2, Align.center);
		background.setAlpha(petData != null? 
				(petData.isUsed == 1? 1: 0.5F) : 0.5F);
		addActor(background.getActor());
		background.setTouchable(Touchable.disabled);
		layers.add(background);
		// The text is set later, to the pet's name or "???".
		lockLabel = new TextButtonWidget("", "lockPanel", stage, "Atlas_Common", "skinFont", "font_14", "style1_bg_label8", 
				"style1_bg_label8", "style1_bg_label8", 0, 15, true, null);
		lockLabel.setBounds((width / 2) - 4, 29, width - 20, 26, Align.center);
		lockLabel.setTouchable(Touchable.disabled);
		addActor(lockLabel.getActor());
		usePanel = new SkinImage("petUsePanel", stage, "Atlas_Garden", "FD_PetUsePanel", width * 0.07F, height * 0.75F);
		usePanel.setTouchable(Touchable.disabled);
		usePanel.setAlpha(petData != null? 
				(petData.isUsed == 1? 1: 0.7F) : 0.7F);
		useIcon = new SkinImage("petUseIcon", stage, "Atlas_Garden", "FD_PetUseCheck", width * 0.07F, height * 0.77F);
		useIcon.setTouchable(Touchable.disabled);
		// Both go into layers now but are added to the group only after the branch, so they draw
		// above the pet icon or the lock overlay.
		layers.add(usePanel);
		layers.add(useIcon);
		// Extends 3 pixels beyond each edge of the cell.
		selectionFrame = new SkinImage("highRight", stage, "Atlas_Common", "style1_row_select", -3, -3, width, height + 6);
		selectionFrame.setTouchable(Touchable.disabled);
		addActor(selectionFrame.getActor());
		if (petData != null) {
			GARDEN_PET_INFO.GardenPetInfo petInfo = StaticTables.gardenPetInfo.get(index);
			StaticTables.gardenPetGradeInfo.get(petInfo.PetType, petData.level);
			// The atlas region is the prefix plus the index; index 2 gives "FD_Pet_Icon2".
			background = new SkinImage("background4", stage, "Atlas_Garden", iconName + index, (width / 2) - 3, height * 0.65F, width - 30 - 4, (height / 2) - 4, Align.center);
			background.setTouchable(Touchable.disabled);
			addActor(background.getActor());
			layers.add(background);
			lockLabel.setText(TextStore.getPetInfo(petData.petType, 1));
		} else {
			lockLabel.setText("???");
			lockOverlay = new SkinImage("disableRow", stage, "Atlas_Garden", "FD_PetLock", width / 2, height * 0.65F, Align.center);
			lockOverlay.setTouchable(Touchable.disabled);
			addActor(lockOverlay.getActor());
			layers.add(lockOverlay);
			// A locked slot never shows the use check, whatever updateVisibility decides.
			useIcon.setVisible(false);			
		}
		addActor(usePanel.getActor());
		addActor(useIcon.getActor());
		updateAlpha();
		updateVisibility();
		// Runs last, so the frame's visibility follows shownPetCode and replaces the isUsed rule
		// set just before.
		updateSelection();
	}
	
	void updateAlpha() {
		int nrLayers = layers.size();
		if(petData != null) {
			// A known pet is fully opaque. A null pet dims every layer to 0.4.
			for(int i = 0; i < nrLayers; i++) {
				layers.get(i).setAlpha(1);
			}
		}else{
			for(int i = 0; i < nrLayers; i++) {
				layers.get(i).setAlpha(0.4F);
			}
		}
	}
	
	void updateVisibility() {
		selectionFrame.setVisible(petData != null? petData.isUsed == 1: false);
		useIcon.setVisible(petData != null && petData.isUsed == 1);
	}
	
	public void updateSelection() {
		// Public so callers can refresh all slots after shownPetCode changes.
		selectionFrame.setVisible(GardenManager.shownPetCode == petIndex);
	}
}
