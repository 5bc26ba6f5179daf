/*
 * Builds the troop management screens: a grid of unequipped weapons, a popup for picking a skill
 * card, and a confirmation popup, and sends the equip request for skill cards through
 * NetworkQueue. The skill card flow shares state across methods. showSkillCardListPopup creates
 * skillPopup and the skillCardList grid. A tap, or selectFirstSkillCard, sets selectedSkillCardId
 * and fills the info label through updateSkillCardInfo. equipSkillCard then sends that id and
 * closes the popup on success. Each request shows the loading indicator first and dismisses it in
 * its response callback. Each popup registers a back-key listener, which is removed again whenever
 * that popup closes.
 */
package com.talsano.mysticheroes.google.scene.popup;

import com.aw.event.GameEvent;
import com.aw.item.InventoryManager;
import com.aw.item.ItemData2;
import com.aw.item.SkillCard;
import com.aw.item.SoulStone;
import com.aw.item.Weapon2;
import com.aw.mTutorial.TutorialManager;
import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.EventManager;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.achievement2.PopupManager;
import com.talsano.mysticheroes.google.achievement2.StageManager;
import com.talsano.mysticheroes.google.comparator.GroupModeComparator;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.input.NamedAction;
import com.talsano.mysticheroes.google.itemui.ItemFrame;
import com.talsano.mysticheroes.google.itemui.ItemSlot;
import com.talsano.mysticheroes.google.itemui.ItemSlotView;
import com.talsano.mysticheroes.google.itemui.ItemSlotView2;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.request.character.EquipSkillCardInChar;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.arena.StageCallback;
import com.talsano.mysticheroes.google.crypto.FrameContainer;
import com.talsano.mysticheroes.google.type.ItemType;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.ScrollGrid;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.TouchData;
import com.talsano.mysticheroes.google.ui3.UiContainer;
import com.talsano.mysticheroes.google.ui3.UnitWidget;
import com.talsano.mysticheroes.google.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TroopManager implements StageCallback {
    public static int SLOT_LIMIT = 0xC03;
    public static int counter = 0x0;
    /**
     * Static, so every TroopManager instance shares this one list.
     */
    public static ArrayList<TroopInfo> troopInfoList = new ArrayList<>();
    private Stage stage;
    GroupModeComparator groupComparator;
    /**
     * Grid inside the skill card popup; it is disposed and rebuilt each time that popup opens.
     */
    private ScrollGrid skillCardList;
    private ScrollGrid statList;
    private LabelActor skillCardInfoLabel;
    public UiContainer detailPanel;
    public UiContainer itemListPanel;
    public ScrollGrid itemList;
    UnitWidget attackSpineB, backgroundAnimation, attackAnim;
    /**
     * Receives one slot per weapon shown by rebuildWeaponList, in display order, and is passed
     * whole to layoutCells.
     */
    public ArrayList<Group> equipSlots = new ArrayList<Group>();
    private ArrayList<Group> skillCardGroups = new ArrayList<Group>();
    private ArrayList<SoulStone> soulStones = new ArrayList<SoulStone>();
    /**
     * The skill card popup currently open, or null when none is; closing code resets it to null.
     */
    private UiContainer skillPopup = null;
    private UiContainer buttonContainer = null;
    /**
     * Counts the weapon slots added during one rebuild, so it matches each slot's position in
     * equipSlots.
     */
    private int listIndex = 0;
    public int pageIndex = 0;
    /**
     * -1 means no skill card is selected; equipSkillCard refuses to send a request in that state.
     */
    private int selectedSkillCardId = -1;
    public int scrollOffset = 0;
    public int consumableCount = 0;
    public int columnCount = 1;
    /**
     * Holds the text of the last tapped skill card cell, which is the card's item id as a string;
     * it keeps a repeated tap on the same cell from toggling it again.
     */
    private String selectedCharacterName = "";
    List<ItemFrame> itemWidgets = new ArrayList();

    /**
     * Fills itemList from the inventory's unequipped weapons. With isMode true every weapon is
     * shown, and enableClass is passed as a flag so a class mismatch can be shown differently.
     * With isMode false, weapons the troop's class cannot use are skipped entirely. equipSlots is
     * appended to and never cleared here, so clearWeaponList has to run first or old slots stay in
     * the grid. limitLevel is not read.
     */
    public void rebuildWeaponList(boolean isMode, int limitLevel) {
        ArrayList<Weapon2> weaponList = InventoryManager.getInventoryNoneEquipWeaponsList();
        listIndex = 0;
        for (int i = 0; i < weaponList.size(); i++) {
            Weapon2 equipWeapon = weaponList.get(i);
            boolean enableClass = true;
            // enableClass ends up false only when the current troop's data reports a different
            // class for this weapon.
            if (!UserData.getTroopData(getTroopId()).isSameClass(weaponList.get(i))) {
                enableClass = false;
            }
            if (isMode) {
                ItemFrame newSlot = null;
                // A tap counts only if the pointer moves less than 10 units on both axes between
                // down and up. For example, down at (50,40) and up at (56,45) gives 6 and 5, which
                // selects. Up at (50,60) gives 20 on y, which is treated as a scroll and ignored.
                final TouchData weaponTouchData = new TouchData(String.valueOf(weaponList.get(i).getItem_id()), listIndex, weaponList.get(i).getIndex()) {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        System.out.println("######## ListItem Down #########  strId=" + getText());
                        setOffsetX(x);
                        setOffsetY(y);
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                            Weapon2 selectedEquipWeapon = null;
                            // The weapon is found by matching each weapon's getIndex() against the
                            // touch data's getTime(), which was built from that same index.
                            // Without a match, null is passed on.
                            for (Weapon2 findWeapon : weaponList) {
                                if (findWeapon.getIndex() == getTime()) {
                                    selectedEquipWeapon = findWeapon;
                                }
                            }
                            itemList.clearSelection();
                            updateItemState(false, selectedEquipWeapon);
                        }
                    }
                };
                // Accessories use ItemSlotView and every other type uses ItemSlot; both are keyed
                // by the weapon's inventory index as a string.
                if (weaponList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
                    newSlot = new ItemSlotView(itemList, String.valueOf(weaponList.get(i).getIndex()));
                } else {
                    newSlot = new ItemSlot(itemList, String.valueOf(weaponList.get(i).getIndex()));
                }
                newSlot.showItemWithListenerAndFlag(weaponList.get(i), weaponTouchData, enableClass);
                newSlot.setItem(weaponList.get(listIndex));
                newSlot.rebuild();
                newSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 94, 80);
                // The new-item marker comes from InventoryManager's per-index flag.
                if (InventoryManager.isNewWeapon(equipWeapon.getIndex()))
                    newSlot.markNew();
                equipSlots.add(newSlot);
                // The whole list is laid out again after each slot is added, so the grid is
                // current after every iteration.
                itemList.layoutCells(equipSlots);
                listIndex++;
            } else {
                // Only class-compatible weapons are listed in this branch, so listIndex counts
                // just those.
                if (enableClass) {
                    final TouchData weaponTouchData = new TouchData(String.valueOf(weaponList.get(i).getItem_id()), listIndex, weaponList.get(i).getIndex()) {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            System.out.println("######## ListItem Down #########  strId=" + getText());
                            setOffsetX(x);
                            setOffsetY(y);
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                                // The tapped cell is toggled by the weapon index string first,
                                // before the selection is cleared and the item state is updated.
                                itemList.toggleCell(String.valueOf(getTime()), 0);
                                Weapon2 selectedEquipWeapon = null;
                                for (Weapon2 findWeapon : weaponList) {
                                    if (findWeapon.getIndex() == getTime()) {
                                        selectedEquipWeapon = findWeapon;
                                    }
                                }
                                itemList.clearSelection();
                                updateItemState(false, selectedEquipWeapon);
                            }
                        }
                    };
                    ItemFrame newSlot = null;
                    if (weaponList.get(i).type_ == ItemType.ACCESSORY.getIndex()) {
                        newSlot = new ItemSlotView(itemList, String.valueOf(weaponList.get(i).getIndex()));
                    } else {
                        newSlot = new ItemSlot(itemList, String.valueOf(weaponList.get(i).getIndex()));
                    }
                    newSlot.showItemWithListener(weaponList.get(i), weaponTouchData);
                    newSlot.setItem(weaponList.get(i));
                    newSlot.rebuild();
                    newSlot.setSelectedItemOptionOffset(1, "Atlas_Common", "selected_Character", 94, 80);
                    if (InventoryManager.isNewWeapon(equipWeapon.getIndex()))
                        newSlot.markNew();
                    equipSlots.add(newSlot);
                    itemList.layoutCells(equipSlots);
                    listIndex++;
                }
            }
        }
    }

    /**
     * Empties both the grid cells and the backing slot list, so the next rebuildWeaponList starts
     * from zero slots.
     */
    public void clearWeaponList() {
        itemList.clearCells();
        equipSlots.clear();
    }

    /**
     * A single no-argument completion hook.
     */
    public interface Callback {
        void onDone();
    }


    /**
     * Shows a full-screen 1280x730 overlay holding a 478x225 panel. Its position is 640-239=401
     * and 365-112=253, half the panel size subtracted from the screen centre, so the panel is
     * centred. Confirming sends EquipSkillCardInChar with flag 0 and card index -1 for the slot;
     * equipSkillCard sends flag 1 and a real index. The type and unitId parameters are not read.
     */
    private void showEquipConfirmPopup(final int type, final int slot, int unitId) {
        UserData.getTroopInfoID(getTroopId());
        final UiContainer container = new UiContainer(stage, "containerInventorySkillList");
        container.setBounds(0, 0, 1280, 730);
        container.addActor(new SkinImage("backgroundBlur", container, "Atlas_Common", "blackBG", 0, 0, 1280, 730));
        FrameContainer infoContainer = new FrameContainer(stage, "popupContainer");
        infoContainer.buildPanel(478, 225);
        infoContainer.setPosition(640 - 239, 365 - 112);
        infoContainer.addBackground(27, 77, 423, 119);
        infoContainer.addCenteredTitle(TextStore.getWord(10079));
        container.addActor(infoContainer);

        // 비용 정보 라벨
        LabelActor skillCardPriceLabel = new LabelActor("labelPrice", infoContainer, TextStore.getMessageInfo(40022), "skinFont", "font_18", Color.WHITE, 240, 225 - 84, Align.center);
        infoContainer.addActor(skillCardPriceLabel);

        TextButtonWidget btnOk = new TextButtonWidget(TextStore.getWord(10014) + " " + TextStore.getWord(10015), "btnOk", infoContainer, "Atlas_Common", "skinFont", "style1_button12_c5", "style1_button12_c5_click", "style1_button12_c5", "font_18_border", 144 + 139, 19, 150, 43, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                IndicatorManager2.instance.show();
                // The request uses slot + 4 for the slot number, so slot 0 goes out as 4;
                // equipSkillCard applies the same offset.
                final EquipSkillCardInChar equipSkillCardInChar = new EquipSkillCardInChar(getTroopId(), 0, slot + 4, -1);
                equipSkillCardInChar.setOnNetworkResultListener(new ResponseCallback() {
                    @Override
                    public void onComplete(DtoResponse response) {
                        // On failure only the indicator is dismissed and the error dialog shown;
                        // the confirmation popup and its back-key listener stay in place.
                        if (NetworkQueue.isFailed(response)) {
                            IndicatorManager2.instance.dismiss();
                            PopupManager.instance.showResponseDialog(response, null, 0, 0);
                        }
                        else {
                            // The response data is applied before showTroopUpgrade runs, so the
                            // refreshed view is built after the result is stored.
                            response.setData();
                            showTroopUpgrade(getTroopId(), false);
                            container.getActor().remove();
                            container.setVisible(false);
                            container.dispose();
                            IndicatorManager2.instance.dismiss();
                            StageManager.removeBackKeyListener(stage);
                        }
                    }
                });
                NetworkQueue.enqueue(equipSkillCardInChar);
            }
        });
        // The buttons are centred at 70% and 30% of the 478 panel width: x = 334.6 for OK and x =
        // 143.4 for Cancel, both at y = 43.
        btnOk.setPosition(478 * 0.7f, 43, Align.center);
        infoContainer.addActor(btnOk);

        TextButtonWidget btnCancel = new TextButtonWidget(TextStore.getWord(10017), "btnCancel", infoContainer, "Atlas_Common", "skinFont", "style1_button12_c3", "style1_button12_c3_click", "style1_button12_c3", "font_18_border", 65, 19, 150, 43, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                container.getActor().remove();
                container.dispose();
                StageManager.removeBackKeyListener(stage);
            }
        });
        btnCancel.setPosition(478 * 0.3f, 43, Align.center);
        infoContainer.addActor(btnCancel);
        // The back key closes the popup the same way Cancel does, and each removes this listener.
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                container.getActor().remove();
                container.dispose();
                StageManager.removeBackKeyListener(stage);
            }
        });
    }

    /**
     * Opens the skill card picker. Any earlier grid, group list and popup are disposed first, so
     * only one picker exists at a time. Equipping goes through equipSkillCard with skillIndex
     * passed as its type and with slot, so skillIndex decides how the screen refreshes afterwards.
     */
    public void showSkillCardListPopup(final int skillIndex, final UiContainer parent, final int slot) {
        System.out.println("show SkillCard List");
        // This local counter hides the static field of the same name and numbers the cells from 0
        // for this popup only.
        int counter = 0;
        if (skillCardList != null) {
            skillCardList.dispose();
            skillCardList = null;
        }
        if (skillCardGroups != null) {
            skillCardGroups.clear();
            skillCardGroups = null;
        }
        if (skillPopup != null) {
            skillPopup.getActor().remove();
            skillPopup.dispose();
            skillPopup = null;
        }
        skillPopup = new UiContainer(stage, "containerSkillCardListPopup");
        skillPopup.setBounds(0, 0, 1280, 730);
        SkinImage skillLayer = new SkinImage("backgroundBlur", skillPopup, "Atlas_Common", "background_Blur", 0, 0, 1280, 730);
        skillPopup.addActor(skillLayer);
        FrameContainer rightContainer = new FrameContainer(stage, "rightContainer");
        rightContainer.buildPanel(464, 559);
        rightContainer.addLabelBar(TextStore.getWord(105));
        rightContainer.addSizedBackground(129, 368);
        rightContainer.addSizedBackground(70, 50);
        rightContainer.setPosition(420, 75);
        // Closing clears selectedSkillCardId so a later equip cannot reuse a card chosen in this
        // popup.
        rightContainer.addCloseButton(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedSkillCardId = -1;
                skillPopup.getActor().remove();
                skillPopup.dispose();
                skillPopup = null;
                StageManager.removeBackKeyListener(stage);
            }
        });
        skillPopup.addActor(rightContainer);

        UserData.getTroopInfoID(getTroopId());

        TextButtonWidget btnEquip = new TextButtonWidget(TextStore.getWord(10014), "buttonEquip", skillPopup, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_20_border", 185, 18, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                equipSkillCard(skillIndex, slot);
            }
        });
        btnEquip.setPosition(232, 40, Align.center);
        rightContainer.addActor(btnEquip);

        // The grid is created with itemListPanel as its owner, but it is added to rightContainer,
        // so it is shown inside the picker panel.
        skillCardList = new ScrollGrid("mListSkillCard", itemListPanel, 99, 4, 16, "Atlas_Common", "style1_bg2_a80", 35, 140, 492, 344, 91, 77, 11, 1, 1, 1);
        rightContainer.addActor(skillCardList);
        skillCardGroups = new ArrayList<Group>();
        // This local list hides the skillCardList field, so the grid is reached as
        // TroopManager.this.skillCardList inside the loop and the touch handlers.
        ArrayList<SkillCard> skillCardList = InventoryManager.getInventorySkillcardList();
        for (int i = 0; i < skillCardList.size(); i++) {
            // The cell key is the card's item id as a string, which is why Integer.parseInt in
            // touchUp gives back the id.
            final String strId = String.valueOf(skillCardList.get(i).getItem_id());
            final long skillcardIndex = skillCardList.get(i).getIndex();
            TouchData skillTouchData = new TouchData(strId, counter, skillcardIndex) {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    setOffsetX(x);
                    setOffsetY(y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Math.abs(getOffsetX() - x) < 10 && Math.abs(getOffsetY() - y) < 10) {
                        // A tap selects a card only if its text differs from the stored one, and
                        // only on the same under-10-unit tap test the weapon list uses. It then
                        // stores the id, toggles the cell and shows the card's description.
                        if (selectedCharacterName != getText()) {
                            selectedCharacterName = getText();
                            selectedSkillCardId = Integer.parseInt(getText());
                            TroopManager.this.skillCardList.toggleCell(getText(), 1);
                            updateSkillCardInfo(selectedSkillCardId);
                        }
                    }
                }
            };
            ItemSlotView2 skillSlot = null;
            skillSlot = new ItemSlotView2(TroopManager.this.skillCardList, strId);
            skillSlot.setItem(skillCardList.get(i), 91, 77, skillTouchData);
            skillSlot.setSelectedItemOptionOffset(1, "Atlas_TroopManagement", "selected_SkillCard", 94, 80);
            skillCardGroups.add(skillSlot);
            TroopManager.this.skillCardList.layoutCells(skillCardGroups);
            counter++;
        }
        StageManager.addBackKeyListener(stage, new NamedAction() {
            @Override
            public void execute() {
                selectedSkillCardId = -1;
                skillPopup.getActor().remove();
                skillPopup.dispose();
                skillPopup = null;
                StageManager.removeBackKeyListener(stage);
            }
        });
    }

    /**
     * Selects the first skill card in the inventory as if it had been tapped; with an empty
     * inventory nothing changes. It reaches the grid field and skillPopup through
     * updateSkillCardInfo, so showSkillCardListPopup has to have run first.
     */
    public void selectFirstSkillCard() {
        ArrayList<SkillCard> skillCardList = InventoryManager.getInventorySkillcardList();
        if (skillCardList.size() > 0) {
            SkillCard soulStone = skillCardList.get(0);
            selectedCharacterName = "" + soulStone.getItem_id();
            selectedSkillCardId = soulStone.getItem_id();
            TroopManager.this.skillCardList.toggleCell(selectedCharacterName, 1);
            updateSkillCardInfo(selectedSkillCardId);
        }
    }

    /**
     * Sends the equip request for selectedSkillCardId, turning the id into the inventory index the
     * request needs. With no selection, only a message is shown. On success the display refresh
     * depends on type: 0 adds a skill card slot and refreshes the stat icons; anything else calls
     * showTroopUpgrade.
     */
    public void equipSkillCard(final int type, final int slot) {
        System.out.println("스킬카드 장착 버튼 클릭!");
        if (selectedSkillCardId == -1)
            showLog(TextStore.getMessageInfo(40030));
        else {
            IndicatorManager2.instance.show();
            long skillcardIndex = InventoryManager.getInventorySkillcardIndexForID(selectedSkillCardId);
            final EquipSkillCardInChar equipSkillCardInChar = new EquipSkillCardInChar(getTroopId(), 1, slot + 4, skillcardIndex);
            equipSkillCardInChar.setOnNetworkResultListener(new ResponseCallback() {
                @Override
                public void onComplete(DtoResponse response) {
                    if (NetworkQueue.isFailed(response)) {
                        IndicatorManager2.instance.dismiss();
                        // During a forced tutorial, a failure whose status contains "USER" closes
                        // the picker without a dialog. Any other failure shows the dialog with a
                        // callback that revives the tutorial circle if the tutorial is still
                        // forced when the dialog closes. Outside the tutorial a plain error dialog
                        // is shown, and the picker stays open.
                        if (TutorialManager.isContinueForceTutorial()) {
                            if(response.getStatus().contains("USER")  ){
                                skillPopup.getActor().remove();
                                skillPopup.dispose();
                                skillPopup = null;
                                StageManager.removeBackKeyListener(stage);
                                return;
                            }else{
                                ActionCallback callback = new ActionCallback() {
                                    @Override
                                    public void run() {
                                        if (TutorialManager.isContinueForceTutorial()) {
                                            Logger.error("error  at  TUTORIAL");
                                            TutorialManager.reviveCircle();
                                        }
                                    }
                                };
                                PopupManager.instance.showResponseDialog(response, callback, 0, 0);
                                return;
                            }
                        }
                        PopupManager.instance.showResponseDialog(response, null, 0, 0);
                        return;
                    }
                    // The response is applied before the selection is cleared and the views
                    // refresh, so those views read the new equipment state.
                    response.setData();
                    selectedSkillCardId = -1;
                    if (type == 0) {
                        // Two troop values are read by keys 11 and 21 of the resource
                        // TroopManager, which has the same simple name as this class and is
                        // therefore fully qualified. They are passed to addSkillCardSlot.
                        int element = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(TroopManager.this.getTroopId(), 11);
                        int powerType = com.talsano.mysticheroes.google.resource.TroopManager.getTroopInfoInt(TroopManager.this.getTroopId(), 21);
                        addSkillCardSlot(powerType, element, 545, 324);
                        refreshStatIcons();
                    }
                    else
                        showTroopUpgrade(getTroopId(), false);
                    skillPopup.getActor().remove();
                    skillPopup.dispose();
                    skillPopup = null;
                    StageManager.removeBackKeyListener(stage);
                    IndicatorManager2.instance.dismiss();

                    // The equip_skillcard event is posted only after the popup is closed and the
                    // indicator dismissed, and only on success.
                    EventManager.getInstance().postEvent(GameEvent.equip_skillcard);
                }
            });
            NetworkQueue.enqueue(equipSkillCardInChar);
        }
    }

    /**
     * Creates the description label on the first call and updates its text on later calls. The
     * existing label is looked up by its name "labelSkillCardInfo" in skillPopup, so the field
     * skillCardInfoLabel must point to that same label. The label sits at x = 145+510 = 655, y =
     * 170, centred.
     */
    private void updateSkillCardInfo(int mSelectedSkillcardId) {
        if (skillPopup.getMEntity("labelSkillCardInfo") == null) {
            skillCardInfoLabel = new LabelActor("labelSkillCardInfo", skillPopup, ItemData2.getSkillcardStringData(mSelectedSkillcardId, 1), "skinFont", "font_20", Color.WHITE, 145 + 510, 170, Align.center);
            skillPopup.addActor(skillCardInfoLabel);
        } else {
            skillCardInfoLabel.setText(ItemData2.getSkillcardStringData(mSelectedSkillcardId, 1));
        }
    }

}
