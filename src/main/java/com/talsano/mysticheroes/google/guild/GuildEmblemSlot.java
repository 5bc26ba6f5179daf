/*
 * Builds one selectable emblem tile for GuildMarkPopup. The id string must parse as an integer
 * because it becomes slotSn; otherwise Integer.valueOf throws NumberFormatException. Every slot
 * shares its selection state through the static selectedId. A click shows this slot's mark,
 * records the slot and asks the popup to refresh, and updateSelection then hides the mark on every
 * other slot.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildEmblemSlot extends ItemOptionGroup {
	
	private static int selectedId = -1;
	private int slotSn;
	SkinImage selectedMark;

	public int getSlotSn() {
		return slotSn;
	}

	public GuildEmblemSlot(GuildMarkPopup popup, UiEntity itemGrid, String id,
			float x, float y, float w, float h) {
		super(itemGrid, id, w, h);

		slotSn = Integer.valueOf(id);
		
		SkinImage border = new SkinImage("border",  
				itemGrid,"Atlas_GuildUI","list_back", x, y, w, h);

		border.addEventListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {	

				popup.setHoverIndex(slotSn);
				selectedMark.setVisible(true);
				selectedId = slotSn;
				popup.refreshSlots();
			}
		});
		
		addActor(border.getActor());
		
		SkinImage backGround  
		= new SkinImage("border",   
				itemGrid,"Atlas_GuildUI","slot_back",   
				x+5f, y+5f,w-10f,h-10f);  
		
		// The inner image sits above the border but ignores touch, so taps on it still reach the
		// border's click listener.
		backGround.setTouchable(Touchable.disabled);

		addActor(backGround.getActor());
	
		// The third image name cycles through nine emblems by remainder, so id "12" gives
		// "emblem3".
		final TextButtonWidget avatarButton 
			= new TextButtonWidget("",  
					"btnGuildMark",  
					itemGrid,  
					"Atlas_GuildUI",  
					"skinFont",   
					"emblem"+id,  
					"emblem"+id,  
					"emblem"+String.valueOf(Integer.valueOf(id)%9),  
					"font_24",  
					ColorUtil.rgb(241f, 236f, 232f), 
					ColorUtil.rgb(241f, 236f, 232f),  
					x+8f,y+10f,  
					164f-12f, 164f,  
					0f, -4f, true, null); 
		avatarButton.setScale(0.8f);
		addActor(avatarButton.getActor());  
		
	    selectedMark = new SkinImage("selected",   
	    		itemGrid,"Atlas_GuildUI","choice", x-12f, y-12f, w+24f,h+24f); 
		addActor(selectedMark.getActor());
		// Starts hidden; only a click on this slot shows it.
		selectedMark.setVisible(false);
	}
	
	public void updateSelection() {
		if(selectedId != slotSn) selectedMark.setVisible(false);
	}
}
