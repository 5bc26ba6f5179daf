/*
 * Builds a modal popup over a stage for choosing how many units of a consumable to sell, and keeps
 * track of the chosen amount. show builds a full-screen backdrop and a centred framed panel
 * holding the item cell, four step buttons around a count label, and cancel and OK buttons. The
 * caller supplies the OK listener, reads the amount through getCount, and closes the popup with
 * hide or resets it with refreshCount. count, maxCount and countLabel are shared between show, the
 * button listeners and updateCount, so show must run before any other method.
 */
package com.talsano.mysticheroes.google.ui.popup;

import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.SoundButton;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.LabelActor;

public class ConsumableSellPopup
{
    /**
     * Root actor of the popup. It is null when nothing is showing, which lets hide skip a second
     * teardown.
     */
    private UiContainer popup	= null;
    /**
     * Upper limit for count. show sets it from the item's stack size and refreshCount sets it from
     * the inventory.
     */
    int maxCount = 0;
    /**
     * Chosen amount, starting at 1. The minus button never takes it below 1, and the plus button
     * never takes it above maxCount.
     */
    int count = 1;
    String itemId;

    LabelActor countLabel;
    Stage stage;

    public void show(final Stage stage, Item item, String itemId, long price, InputListener listener)
    {
        this.stage = stage;
        this.itemId = itemId;
        popup = new UiContainer(stage, "popupSellItem");
        popup.setBounds(0, 0, 1280.0f, 730.0f);
        SkinImage blackBG = new SkinImage("backgroundBlur", popup, "Atlas_Common", "blackBG",0, 0, 1280.0f, 730.0f);
        popup.addActor(blackBG);
        FrameContainer container = new FrameContainer(stage, "popupContainer");
        container.buildPanel(590, 300);
        // Centres the 590x300 panel on the 1280x730 screen: x = 640 - 295 = 345 and y = 365 - 150
        // = 215.
        container.setPosition(640 - 295, 365 - 150);
        container.addBackground(20, 150, 550, 120);
        container.addBackground(20, 20, 550, 120);
        container.addCenteredTitle(TextStore.getWord(224));

        popup.addActor(container);

        container.addActor(ItemUiFactory.createConsumedItemCell(container, item, 40, 170, 100, 190));
        UiContainer containerItemCount  = new UiContainer(container, "sellInfoContainer");
        container.addActor(containerItemCount);

        SoundButton subButton = new SoundButton("", containerItemCount, "Atlas_Common", "autoRestartMin", "autoRestartMin_click", 40, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // The minimum button jumps straight to 1 instead of stepping down. updateCount is
                // needed because changing the field does not redraw the label.
                count = 1;
                updateCount(count);

            }
        });
        subButton.setPosition(590 * 0.2f, 105, Align.center);


        SoundButton subDigit = new SoundButton("", containerItemCount, "Atlas_Common", "autoRestartMinus", "autoRestartMinus_click", 102, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // At count 1 this guard makes a press do nothing, so the count never reaches 0
                // through this button.
                if (count > 1){
                    count -= 1;
                    updateCount(count);
                }
            }
        });
        subDigit.setPosition(590 * 0.3f, 105, Align.center);

        SkinImage count_bg = new SkinImage("bg_numbox", containerItemCount, "Atlas_Common", "heroShopGaugeBG", 590 * 0.5f, 105, Align.center);

        // The stack size becomes the ceiling for the plus and max buttons; with 5 units in the
        // stack, plus stops at 5.
        maxCount = item.getItemCount();
        countLabel = new LabelActor("labelCount", containerItemCount, String.valueOf(1), "skinFont", "font_14_border", Color.WHITE, 241, 46,Align.center);
        countLabel.setPosition( 590 * 0.5f, 105, Align.center);

        SoundButton addDigit = new SoundButton("", containerItemCount, "Atlas_Common", "autoRestartPlus", "autoRestartPlus_click", 329, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // For example, with maxCount 5 and count 5 the press is ignored.
                if(count < maxCount)
                {
                    count += 1;
                    updateCount(count);
                }
            }
        });
        addDigit.setPosition(590 * 0.7f, 105, Align.center);

        SoundButton maxDigit = new SoundButton("", containerItemCount, "Atlas_Common", "autoRestartMax", "autoRestartMax_click", 375, 12, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // This sets count to the full stack. If maxCount is 0, count becomes 0 here, and
                // getCount later reports it as 1.
                count = maxCount;
                updateCount(count);
            }
        });
        maxDigit.setPosition(590 * 0.8f, 105, Align.center);

        containerItemCount.addActor(subButton);
        containerItemCount.addActor(subDigit);
        containerItemCount.addActor(count_bg);
        containerItemCount.addActor(countLabel);
        containerItemCount.addActor(addDigit);
        containerItemCount.addActor(maxDigit);

        TextButtonWidget cancelButton = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", container, "Atlas_Common",  "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", 65, 15, 138, 43, false, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Performs the same teardown as hide, including removing the back-key action
                // registered at the end of show.
                popup.getActor().remove();
                popup.dispose();
                popup = null;
                StageManager.removeBackKeyListener(stage);
            }
        });
        cancelButton.setPosition(590 * 0.3f, 50, Align.center);
        container.addActor(cancelButton);

        TextButtonWidget okButton = new TextButtonWidget(TextStore.getWord(10016), "btnOk", container, "Atlas_Common",  "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", 283, 15, 138, 43, false, listener);
        okButton.setPosition(590 * 0.7f, 50, Align.center);

        container.addActor(okButton);

        // The back key routes to hide, so it closes the popup the same way the cancel button does.
        StageManager.addBackKeyListener(stage, new NamedAction()
        {
            @Override
            public void execute()
            {
                hide();
            }
        });
    }

    /**
     * Only rewrites the label text. The parameter shadows the field and does not change it, so
     * callers assign the field first.
     */
    public void updateCount(int count){
        countLabel.setText(String.valueOf(count));
    }

    public int getCount(){
        // Clamps both the field and the returned value to at least 1. For example, a 0 left by the
        // max button on an empty stack is returned as 1.
        if(count < 1) count = 1;
        return count;
    }

    public void hide()
    {
        // The null check turns repeated calls, such as one after cancel has already closed the
        // popup, into no-ops.
        if(popup != null)
        {
            popup.getActor().remove();
            popup.dispose();
            popup = null;
            StageManager.removeBackKeyListener(stage);
        }
    }

    /**
     * Re-reads the stock for itemId, for example after a sale, and resets the selection to 1.
     * itemId must parse as an integer, or parseInt throws NumberFormatException. countLabel must
     * already exist, so show has to have run first.
     */
    public void refreshCount() {
        maxCount = InventoryManager.getInventoryConsumableCount(Integer.parseInt(itemId));
        count = 1;
        updateCount(count);
    }
}
