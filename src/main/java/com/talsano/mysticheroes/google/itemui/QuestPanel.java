/*
 * Renders one quest row. The constructor stores the listeners and the quest, then builds the row
 * through onPositioned. Ids above 100000 get a gray slot with an "empty" label. Any other quest
 * gets a full card: town art and name, title, difficulty icon, place and condition text, progress
 * bar, an empty reward grid and a completion icon. Whether the quest's stage counts as opened,
 * decided by minDifficulty, dims the card and switches the town art and the name colour.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.quest.Quest;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.worldmap.StageInfo;
import com.talsano.mysticheroes.google.worldmap.WorldMapDataManager;
import com.talsano.mysticheroes.google.ui2.Labels;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ProgressBar;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

import java.util.ArrayList;

public class QuestPanel extends ItemOptionGroup {
	
    /**
     * Attached to the background image in both layouts when non-null; it is the only stored
     * listener that this class's own code attaches.
     */
    EventListener backgroundListener; 
    ClickListener confirmListener;
    ClickListener cancelListener;
    Quest quest;
	
    public QuestPanel (UiEntity parent, String name, float c_width, float c_height, 
    		EventListener bgListener, Quest q, ClickListener confirm, ClickListener cancel) {
        super(parent, name, c_width, c_height);
        backgroundListener = bgListener;
        confirmListener = confirm;
		cancelListener = cancel;
		quest = q;
		// Runs after the fields are assigned because onPositioned reads quest and
		// backgroundListener; a null quest makes it add nothing.
		onPositioned(c_width, c_height);
    }
    
    @Override
    protected void onPositioned(float width, float height) {
		if (quest != null) {
			if (quest.id > 100000) { // ids above 100000 are shown as an empty slot
				SkinImage panelBG = new SkinImage("background", stage, "Atlas_Common", "bg_box07_gray", 0, 0, width, height);
				if (backgroundListener != null) panelBG.addEventListener(backgroundListener);
				addActor(panelBG.getActor());

				// Centred at half the background's width and height, so it sits in the middle of
				// the slot.
				SkinImage labelEmpty = new SkinImage("labelEmpty", stage, "Atlas_Common", "label_Empty", (int) panelBG.getWidth() / 2, (int) panelBG.getHeight() / 2, Align.center);
				labelEmpty.getActor().setTouchable(Touchable.disabled);
				addActor(labelEmpty.getActor());
				
			} else {
				boolean stageIsOpened = false;
				boolean isHidden = false;
				// Looks up the stage named by the quest's openStage; the difficulty branches below
				// query this result.
				StageInfo stageInfo = WorldMapDataManager.findStage(quest.openStage);
				// Difficulty 1 counts as opened when the stage is unlocked, 2 when isHidden
				// returns true, 3 when isDisabled returns true; any other difficulty is always
				// treated as opened.
				if (quest.minDifficulty == 1) {
					stageIsOpened = WorldMapDataManager.isUnlocked(stageInfo);
				} else if (quest.minDifficulty == 2) {
					isHidden = WorldMapDataManager.isHidden(stageInfo);
					stageIsOpened = isHidden;
				} else if (quest.minDifficulty == 3) {
					boolean isDisabled = WorldMapDataManager.isDisabled(stageInfo);
					stageIsOpened = isDisabled;
				} else 
					stageIsOpened = true;
				
				SkinImage panelBG = new SkinImage("background", stage, "quest", "quest_box", 0, 0, width, height);
	
				if (backgroundListener != null) panelBG.addEventListener(backgroundListener);
				addActor(panelBG.getActor());
				
				if (!stageIsOpened) {
					// A half-alpha black tint marks a card whose stage is not opened.
					panelBG.setColorWithAlpha(Color.BLACK, 0.5f);
				}
				
				SkinImage townBG = new SkinImage("townBG", stage, "quest", "charslotbg", 
						5, 
						5,
						145, 100);
				townBG.getActor().setTouchable(Touchable.disabled);
				addActor(townBG.getActor());

				// A closed quest shifts the town index by 6 to pick the locked art. Values of 1000
				// or more use the named "daily"/"indaily" image instead of a numbered one:
				// intoCity 2 closed gives image index 8, and 1000 closed gives "indaily".
				int town = quest.intoCity;
				String image = "daily";
				if (!stageIsOpened){
					town += 6;
					image = "indaily";
				}
				SkinImage townIcon;
				if (town >= 1000) 
					townIcon = new SkinImage("town", stage, "quest", image, (int) townBG.getX() + 8, (int) townBG.getY() + 28);
				else 
					townIcon = new SkinImage("town", stage, "quest", town, (int) townBG.getX() + 8, (int) townBG.getY() + 28);
				townIcon.getActor().setTouchable(Touchable.disabled);
				addActor(townIcon.getActor());
				
				String[] cityName = new String[]{"Willandra", "MoonGlow", "Rabia", "Robben", "Puerta", "Valdivia"};
				Color town_color = Color.GRAY;
				String town_name = "";
				// Modulo 6 maps a shifted closed index back onto the same name, so both 2 and 8
				// show "Rabia".
				if (town < 1000) 
					town_name = cityName[town % 6];
				else 
					town_name = "daily";
				// The town name is yellow when opened and stays gray otherwise.
				if (stageIsOpened) {
					town_color = Color.YELLOW;
				} 
				LabelActor labelTownName = new LabelActor("labelTownName", stage, 
						town_name, "skinFont",
						"font_18_border",
						town_color, 
						(int) (townIcon.getX() + townIcon.getWidth() / 2), 
						(int) townIcon.getY() - 2, 
						Align.top);
				labelTownName.getActor().setTouchable(Touchable.disabled);
				addActor(labelTownName.getActor());

				// Spans from 10px right of the town background to 140px before the right edge: x =
				// 5 + 145 + 10 = 160 and width = width - 300. For an 800-wide panel that is 500
				// wide; the height is 100 - 10 = 90.
				SkinImage descriptBG = new SkinImage("descriptBG", stage, "Atlas_Common", "bg_Box06", 
						(int) (townBG.getX() + townBG.getWidth() + 10), 
						(int) townBG.getY() + 5,
						(int) (width - townBG.getX() - townBG.getWidth() - 10 - 140), 
						(int) townBG.getHeight() - 10);
				descriptBG.getActor().setTouchable(Touchable.disabled);
				addActor(descriptBG.getActor());

				String title_text = "";
				// An empty title is replaced by fixed Korean placeholder text.
				if (!quest.title.equals(""))
					title_text = quest.title;
				else 
					title_text = "제목 없음" ;
					
				LabelActor labelTitle = new LabelActor("labelTitle", stage, title_text, 
						"skinFont", "font_22",
						new Color(0.9372549f, 0.8f, 0.5803922f, 1f),
						170, 95, 
						Align.topLeft);
				labelTitle.getActor().setTouchable(Touchable.disabled);
				labelTitle.getActor().setTouchable(Touchable.disabled);
				addActor(labelTitle.getActor());

				// The divider is drawn 20px left of and 8px below the title's anchor, 520 wide.
				SkinImage line = new SkinImage("line", stage, "Atlas_Common", "line", (int) labelTitle.getX() - 20, (int) labelTitle.getY() - 8, 520, 8);
				line.getActor().setTouchable(Touchable.disabled);
				addActor(line.getActor());
				
				// Starts as the normal icon and is swapped for the hard or hell art when
				// minDifficulty is 2 or 3. Its bottom-right corner sits at x 635 at the title's y.
				SkinImage iconDifficulty = new SkinImage("difficulty", stage, "quest", "icon_normal", 635, (int) (labelTitle.getY()), Align.bottomRight);
				if (quest.minDifficulty == 2) 	iconDifficulty.setSkinDrawable("quest", "icon_hard");
				else if (quest.minDifficulty == 3) 	iconDifficulty.setSkinDrawable("quest", "icon_hell");
				iconDifficulty.getActor().setTouchable(Touchable.disabled);
				addActor(iconDifficulty.getActor());
				
				
				// Two lines: label 40 followed by the place, then label 41 followed by the
				// condition.
				String text = Labels.getLabel(40) + quest.place + "\n" 
								+ Labels.getLabel(41) + quest.condition;
				LabelActor labelLocation = new LabelActor("labelLocation", stage, text, "skinFont", "font_18", 
						ColorUtil.rgb(35,212,246), //35,212,246 : blue 
						170, 
						60,
						Align.topLeft);
				labelLocation.getActor().setTouchable(Touchable.disabled);
				labelLocation.getActor().setTouchable(Touchable.disabled);
				addActor(labelLocation.getActor());
				
				
				// Background is 144x29 at (500, 33) and the fill track is 124x10 at (510, 43),
				// inset 10px on each axis; the bar is given progress and progressMax.
				ProgressBar labelProgressBar = new ProgressBar("gaugeProgress", stage,
						"quest", "gagebg_quest", 
						500, 
						33,
						144, 29,
						"gagebar_quest",
						510, 
						43, 
						124, 10,
						quest.progress, 
						quest.progressMax);
				labelProgressBar.getActor().setTouchable(Touchable.disabled);
				addActor(labelProgressBar.getActor());
				
				//progress text
				String txtProgress = quest.progress + "/" + quest.progressMax;
				LabelActor labelProgress = new LabelActor("labelProgress", stage, txtProgress , "skinFont", "font_18_border", Color.TAN,
						(int) (labelProgressBar.getX() + labelProgressBar.getWidth() / 2), 
						(int) (labelProgressBar.getY() + labelProgressBar.getHeight() / 2 + 3), Align.center);
				labelProgress.getActor().setTouchable(Touchable.disabled);
				addActor(labelProgress.getActor());
				
				// The grid is laid out with an empty list, so it adds no cells of its own here.
				ScrollGrid mailList = new ScrollGrid("mailList", stage, 1, 10, 655, 15, 335, 80, 80, 80, 5, 1f, 0, ScrollGrid.MODE_SINGLE);
				mailList.getActor().setTouchable(Touchable.disabled);
				addActor(mailList.getActor());
				mailList.layoutCells(new ArrayList<Group>());

				// Placed 122px in from the background's right edge, 7px from the bottom.
				SkinImage awardIcon = new SkinImage("complete", stage, "quest", "icon_complete", (int) (panelBG.getWidth() + panelBG.getX()) - 10 - 112, 7);
				awardIcon.getActor().setTouchable(Touchable.disabled);
				addActor(awardIcon.getActor());

				if (quest.isNewQuest && quest.status == 1) {
				}
			}
		}
    }
    
}
