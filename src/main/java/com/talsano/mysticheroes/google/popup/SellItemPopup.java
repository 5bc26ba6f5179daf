/*
 * Shows a modal dialog for choosing how many of an item to sell and leaves the confirmation to the
 * caller. show builds a full-screen dimmed container holding a centered framed panel with the item
 * cell, a quantity stepper and Cancel/OK buttons, and it registers a back-key action that closes
 * the dialog. The count field is shared by the four stepper listeners, getCount and reset. The OK
 * button runs only the caller's listener, which can read getCount and call close. Cancel, the back
 * key and close each remove and dispose the outer container and unregister the back-key listener.
 */
package com.talsano.mysticheroes.google.popup;

import com.aw.item.Item;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiContainer;

public class SellItemPopup {
    /**
     * Outer full-screen container. It is null before show and after closing, and close does
     * nothing while it is null.
     */
    private UiContainer popupGroup = null;
    Stage stage;
    /**
     * Upper bound for the plus and max buttons, taken from the item's count in show and reset.
     */
    int maxCount = 0;
    /**
     * Selected quantity. It starts at 1, and only the stepper buttons and reset change it.
     */
    int count = 1;
    LabelActor countLabel;
    String itemName;
    Item item; 
 

    public void show(Stage stage, Item item, String itemName, long cost, InputListener okListener) {
    	this.stage = stage;
    	this.item = item;
    	this.itemName = itemName;
    	
    	// Full 1280 by 730 layer with a black background, so the dialog dims everything beneath
    	// it.
    	popupGroup = new UiContainer(stage, "popupSellItem");
    	popupGroup.setBounds(0, 0, 1280, 730);

        SkinImage background = new SkinImage(
                "backgroundBlur", popupGroup, "Atlas_Common", "blackBG", 0, 0, 1280, 730);
    	popupGroup.addActor(background);

        // This local shadows the field. From here on in show, popupGroup means the framed panel,
        // and this.popupGroup means the outer container.
        final FrameContainer popupGroup = new FrameContainer(stage, "popupContainer");
        popupGroup.buildPanel(590, 300);
        // Centers the 590 by 300 panel in the 1280 by 730 area: 640 - 295 = 345 and 365 - 150 =
        // 215.
        popupGroup.setPosition(640 - 295, 365 - 150);
        popupGroup.addBackground(20, 150, 550, 120);
        popupGroup.addBackground(20, 20, 550, 120);
        popupGroup.addCenteredTitle(TextStore.getWord(223));
        this.popupGroup.addActor(popupGroup);

        popupGroup.addActor(ItemUiFactory.createConsumedItemCell(popupGroup, item, 40, 170, 100, 190));

        final UiContainer sellInfoContainer = new UiContainer(popupGroup, "sellInfoContainer");
        popupGroup.addActor(sellInfoContainer);
        
        // Stepper controls sit on y 105 at 20%, 30%, 50%, 70% and 80% of the panel width (x 118,
        // 177, 295, 413 and 472). setPosition overrides the constructor coordinates.
        SoundButton btnMin = new SoundButton("", sellInfoContainer, "Atlas_Common", "autoRestartMin", "autoRestartMin_click", 590 * 0.2f, 70, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	count = 1;
            	SellItemPopup.this.updateCountLabel(count);
            }
        });
        btnMin.setPosition(590 * 0.2f, 105, Align.center);
        
        SoundButton btnMinus = new SoundButton("", sellInfoContainer, "Atlas_Common", "autoRestartMinus", "autoRestartMinus_click", 590 * 0.3f, 70, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Minus stops at 1, so the count never goes below 1 through this button.
                if (count > 1) {
                	count--;
                	SellItemPopup.this.updateCountLabel(count);
                }
            }
        });
        btnMinus.setPosition(590 * 0.3f, 105, Align.center);
        
        SkinImage bg_Num = new SkinImage("bg_numbox", sellInfoContainer, "Atlas_Common", "heroShopGaugeBG", 590 * 0.5f, 105, Align.center);
        maxCount = item.getItemCount();
        // The label starts at "1" to match the initial count.
        countLabel = new LabelActor("labelCount", sellInfoContainer, String.valueOf(1), 
        		"skinFont", "font_14_border", Color.WHITE, 241, 46, Align.center);
        
        countLabel.setPosition(590 * 0.5f, 105, Align.center);
        
        SoundButton btnPlus = new SoundButton("", sellInfoContainer, "Atlas_Common", "autoRestartPlus", "autoRestartPlus_click", 0, 0, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Plus stops at maxCount. With an item count of 0 or 1, it never increments.
                if (count < maxCount ) { 
                	count++;
                	SellItemPopup.this.updateCountLabel(count);
                }
            }
        });
        btnPlus.setPosition(590 * 0.7f, 105, Align.center);
        
        SoundButton btnMax = new SoundButton("", sellInfoContainer, "Atlas_Common", "autoRestartMax", "autoRestartMax_click", 0, 0, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	// Max copies maxCount even when it is 0. getCount then raises that back to 1.
            	count = maxCount;
            	SellItemPopup.this.updateCountLabel(count);
            }
        });
        btnMax.setPosition(590 * 0.8f, 105, Align.center);
        
        sellInfoContainer.addActor(btnMin);
        sellInfoContainer.addActor(btnMinus);
        sellInfoContainer.addActor(bg_Num);
        sellInfoContainer.addActor(countLabel);
        sellInfoContainer.addActor(btnPlus);
        sellInfoContainer.addActor(btnMax);
        
        
        TextButtonWidget cancelButton = new TextButtonWidget(
                TextStore.getWord(10017), "btnCancel",
                popupGroup,
                "Atlas_Common", "skinFont", "style1_button12_c3",
                "style1_button12_c3_click","style1_button12_c3", "font_18_border",
                65, 20, 138, 43, false,
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Uses the outer container field, not the shadowing local, and mirrors
                        // close without its null check.
                        SellItemPopup.this.popupGroup.getActor().remove();
                        SellItemPopup.this.popupGroup.dispose();
                        SellItemPopup.this.popupGroup = null;
                        StageManager.removeBackKeyListener(SellItemPopup.this.stage);
                    }
                }
        );
        
        cancelButton.setPosition(590 * 0.3f, 50, Align.center);
        popupGroup.addActor(cancelButton);
        
        // OK runs only the caller's okListener. Nothing here closes the dialog on OK.
        TextButtonWidget okButton = new TextButtonWidget(
                TextStore.getWord(10016), "btnOk",
                popupGroup,
                "Atlas_Common", "skinFont", "style1_button12_c5",
                "style1_button12_c5_click", "style1_button12_c5",  "font_18_border",
                283, 15, 138, 43, false, okListener
        );

        
        okButton.setPosition(590 * 0.7f, 50, Align.center);        
        popupGroup.addActor(okButton);

        // The back key routes through close, so it shares close's null guard.
        StageManager.addBackKeyListener(stage, new NamedAction() {
			
			@Override
			public void execute() {
				close();
			}
		});        
    }

    /**
     * Only updates the display; callers pass the count field so the label and the field stay in
     * step.
     */
    public void updateCountLabel(int count) {
        countLabel.setText(String.valueOf(count));
    }
    
    /**
     * Clamps and writes back. After Max with maxCount 0, the field becomes 1 and the method
     * returns 1.
     */
    public int getCount() {
    	if(count < 1) count = 1;
    	return count; 
    }
    
    /**
     * Removes and disposes the outer container and unregisters the back key. Calling it again does
     * nothing.
     */
    public void close() {
        if (popupGroup != null) {
            popupGroup.getActor().remove();
            popupGroup.dispose();
            popupGroup = null;
            StageManager.removeBackKeyListener(stage);
        }
    	
    }
    
    /**
     * Re-reads the item's count and returns the stepper to 1. It needs show to have run first,
     * because item and countLabel are set there.
     */
    public void reset() {
    	maxCount = item.getItemCount();
    	count = 1;
    	updateCountLabel(count);
    }
}
