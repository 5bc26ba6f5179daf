/*
 * Builds two kinds of modal sell popup for equipment over a scene2d stage. showItemDetail looks up
 * a weapon by inventory id and shows its comparison info, its gold sell price from the static
 * equipment table, and a checkbox that callers read through isSelected. showSellItem shows a
 * simpler item panel with OK and cancel buttons. Both methods store the root actor in popup, and
 * the caller supplies the OK listener. showItemDetail also registers a back-key action and records
 * its stage in backKeyStage, so hide can remove that listener as well as the popup.
 */
package com.talsano.mysticheroes.google.ui.popup;

import com.aw.goods.GoodsType;
import com.aw.item.InventoryManager;
import com.aw.item.Item;
import com.aw.item.Weapon2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.EQUIPMENT_ITEM_INFO;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.arena.ItemUiFactory;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.LabelActor;

public class EquipmentSellPopup
{

    /**
     * Check mark drawn over the box. Alpha 0 hides it and alpha 1 shows it, always set together
     * with selected.
     */
    private SkinImage selectedCheck;
    private UiContainer popup	= null;
    /**
     * Stage whose back-key listener showItemDetail registered, or null when none is pending. hide
     * uses it so that it only unregisters a listener that exists.
     */
    private Stage backKeyStage = null;

    public boolean active = false;
    /**
     * Checkbox state, reset to false each time showItemDetail builds the popup.
     */
    private boolean selected = false;

    public void showItemDetail(final Stage stage, final long id, InputListener listener)
    {
        // Clears any check left from an earlier popup so the new one opens unchecked.
        selected = false;

        Weapon2 weapon = InventoryManager.getInventoryWeapon(id);
        popup = new UiContainer(stage, "popupItemDetail");
        popup.setBounds(0, 0, 1280.0f, 730.0f);
        SkinImage blackBG = new SkinImage("backgroundBlur", popup, "Atlas_Common", "blackBG",0, 0, 1280.0f, 730.0f);
        popup.addActor(blackBG);
        FrameContainer container = new FrameContainer(stage, "popupContainer");
        container.buildPanel(590, 300);
        container.setPosition(640 - 295, 365 - 150);
        // The height (int)(300 * 0.4f) gives 120, so the two halves are 120 tall at y 148 and y
        // 20. The fourth box's y is (int)(300 * 0.53f) = 159.
        container.addBackground(20, 148, 550, (int) (300*0.4f));
        container.addBackground(20, 20, 550, (int) (300*0.4f));
        container.addBackground(35, 83, 520, 45);
        container.addBackground(35, (int) (300*0.53f), 110, 100);
        container.addCenteredTitle(TextStore.getWord(222));

        popup.addActor(container);

        // The x position is (int)(590 * 0.425f), which truncates 250.75 to 250.
        container.addActor(ItemUiFactory.createItemCompareInfoFull(container, weapon,null, true, true, (int) (590 * 0.425f), (int) (300 * 0.7f),426,100));

        EQUIPMENT_ITEM_INFO.EquipmentItemInfo info	= StaticTables.equipmentItemInfo.getWeapon(weapon.getItem_id());

        // If the table has no entry for this item id, sellCount stays 0 and the price label shows
        // 0.
        int sellCount = 0;
        if (info != null) sellCount = info.ItemSellCount;

        // accessories place the price line higher
        int yy = 25;
        if(weapon.type_ == ItemType.ACCESSORY.getIndex())
        {
            // The price row sits at yy + 150, which is 175 for most items and 190 for accessories.
            yy = 40;
        }

        LabelActor label = new LabelActor("labelItemName", container, TextStore.getWord(225), "skinFont", "font_18",
                ColorUtil.rgb(255, 180, 0), 163, yy+150, Align.left);
        container.addActor(label);


        // The price icon is always the gold currency icon, whatever the item.
        String iconName = ItemUiFactory.getGoodsIconRegion(GoodsType.Gold.getIndex());
        SkinImage priceType = new SkinImage("priceTypeImage", container,"Atlas_Common",  iconName, 262, yy+150, Align.center);
        priceType.setScaleInto(32, 32);
        container.addActor(priceType);
        container.addActor(new LabelActor("labelItemName", container,""+sellCount, "skinFont","font_18", ColorUtil.rgb(255, 180, 0), 280, yy+150, Align.left));

        UiContainer containerItemCount  = new UiContainer(popup, "sellInfoContainer");
        // These bounds are relative to the panel, placing the checkbox row inside the lower
        // background.
        containerItemCount.setBounds(27, 68, 423, 162);
        container.addActor(containerItemCount );

        SkinImage imgCheck4 =new SkinImage("style1_check_bg", containerItemCount, "Atlas_Common","style1_check_bg", 35, 38, Align.center);
        containerItemCount.addActor(imgCheck4);
        selectedCheck = new SkinImage("sort2", containerItemCount, "Atlas_Common", "style1_check_selected", 0, 0);
        selectedCheck.setPosition(35, 38, Align.center);
        // Starts hidden to match selected being false.
        selectedCheck.setAlpha(0);
        containerItemCount.addActor(selectedCheck);

        // Flips selected and the check mark's alpha together, so the image always reflects what
        // isSelected returns.
        ClickListener checkClickListener =new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                if(!selected)
                {
                    selected = true;
                    selectedCheck.setAlpha(1.0f);
                }
                else
                {
                    selected = false;
                    selectedCheck.setAlpha(0.0f);
                }

            }
        };

        // In scene2d, alpha does not affect hit detection, so the transparent check image still
        // receives the first click that turns it on.
        selectedCheck.addEventListener(checkClickListener);
        LabelActor text= new LabelActor("lableScreen2", containerItemCount ,TextStore.getMessageInfo(41011), "skinFont", "font_18" ,
                ColorUtil.rgb(255, 255, 204),
                60, 38, Align.left);
        containerItemCount.addActor(text);

        // OK runs the caller's listener unchanged; the caller decides whether to sell and can read
        // isSelected at that point.
        TextButtonWidget okButton = new TextButtonWidget(TextStore.getWord(10016), "btnOk", popup, "Atlas_Common",  "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", 283, 10, 138, 43, false, listener);
        okButton.setPosition(590 * 0.7f, 50, Align.center);

        TextButtonWidget cancelButton = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", popup, "Atlas_Common",  "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", 65, 10, 138, 43, false, new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                popup.getActor().remove();
                popup.dispose();
                popup = null;
                StageManager.removeBackKeyListener(stage);
                // Clearing backKeyStage here lets a later hide skip unregistering a listener that
                // is already gone.
                backKeyStage = null;
            }
        });
        cancelButton.setPosition(590 * 0.3f, 50, Align.center);

        container.addActor(okButton);
        container.addActor(cancelButton);

        // The back key performs the same teardown as the cancel button.
        StageManager.addBackKeyListener(stage, new NamedAction()
        {
            @Override
            public void execute()
            {
                popup.getActor().remove();
                popup.dispose();
                popup = null;
                StageManager.removeBackKeyListener(stage);
                backKeyStage = null;
            }
        });
        // Recorded after registration so that hide can unregister the listener later.
        backKeyStage = stage;
    }

    /**
     * Unlike showItemDetail, this method registers no back-key action and leaves backKeyStage and
     * selected untouched.
     */
    public void showSellItem(final Stage stage, Item item, InputListener listener)
    {
        popup = new UiContainer(stage, "popupSellItem");
        popup.setBounds(0, 0, 1280.0f, 730.0f);
        SkinImage blackBG = new SkinImage("backgroundBlur", popup, "Atlas_Common", "background_Blur",0, 0, 1280.0f, 730.0f);
        popup.addActor(blackBG);

        SkinImage sellBG = new SkinImage("popupBackgroundBase", popup, "Atlas_Common", "bg_Base_Popup01", 350, 180, 538, 295);
        popup.addActor(sellBG);

        // sellBG sits at (350, 180), so the info block is drawn at y = 345 and spans the panel's
        // 538 width.
        popup.addActor(ItemUiFactory.createItemInfoAt(popup, item, (int) sellBG.getX(), (int) (165 + sellBG.getY()), (int) sellBG.getWidth(), 190));

        TextButtonWidget okButton = new TextButtonWidget(TextStore.getWord(10016), "btnOk", popup, "Atlas_Common",  "skinFont", "button_Red_OutLine", "button_Red_OutLine_Click", "button_Red_OutLine", "font_18_border", 700, (int) sellBG.getY() + 15, 140, 60, false, listener);
        TextButtonWidget cancelButton = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", popup, "Atlas_Common",  "skinFont", "button_Yellow_OutLine", "button_Yellow_OutLine_Click", "button_Yellow_OutLine", "font_18_border", 440, (int) sellBG.getY() + 15, 140, 60, false, new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Returning true claims the touch, and scene2d only delivers touchUp to a listener
                // whose touchDown returned true. Without it, cancel would never close the popup.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                popup.getActor().remove();
                popup.dispose();
                popup = null;
            }
        });

        popup.addActor(okButton);
        popup.addActor(cancelButton);
    }

    /**
     * Removes the popup and the recorded back-key listener independently, so each part is cleaned
     * up only if it is still present.
     */
    public void hide()
    {
        if(popup != null)
        {
            popup.getActor().remove();
            popup.dispose();
            popup = null;
        }
        if(backKeyStage != null)
        {
            StageManager.removeBackKeyListener(backKeyStage);
            backKeyStage = null;
        }
    }

    /**
     * The value survives after the popup closes and is reset only by the next call to
     * showItemDetail.
     */
    public boolean isSelected()
    {
        return selected;
    }
}
