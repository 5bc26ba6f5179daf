/*
 * Builds one reward row with a background, a slot, an icon and a text label, all set up inside the
 * constructor. rewardType 2 picks one of six fixed goods by reward.type, using hard-coded atlas
 * sprites and word texts. rewardType 3 treats reward.code as an item: buildItemText looks it up
 * first in the package-item table, then in the consumable table. withPrefix switches the label to
 * a bracketed prefix form that ends with a fixed note. showHint appends a different note, but only
 * in the plain form.
 */
package com.talsano.mysticheroes.google.shop;

import com.aw.reward.Reward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

/**
 * All fields are set once in the constructor; buildItemText reads reward, withPrefix, showHint and
 * icon.
 */
public class RewardItemCell extends ItemOptionGroup {
    private Reward reward;
    private boolean withPrefix;
    private boolean showHint;
    private SkinImage icon;

    /**
     * Reward fields must be assigned before the branches below, because buildItemText reads them
     * through the fields rather than through parameters.
     */
    public RewardItemCell(UiEntity parent, String name, float width, float height, Reward reward, boolean withPrefix, boolean showHint) {
        super(parent, name, width, height);
        this.reward = reward;
        this.withPrefix = withPrefix;
        this.showHint = showHint;

        // Actors are added back to front: row background, text strip, slot, icon, then label, so
        // the icon and label draw on top.
        SkinImage bg = new SkinImage("back", parent, "Atlas_Common", "style1_row4", 0, 0, width, height);
        addActor(bg.getActor());
        bg = new SkinImage("back", parent, "Atlas_Common", "bg_rowText_w566", 0, 7, width, 74);
        addActor(bg.getActor());
        SkinImage image = new SkinImage("item", parent, "Atlas_Common", "bg_slot_shop", 5, 6, 85, height - 12);
        addActor(image.getActor());

        // Icon
        icon = new SkinImage("itemImage", parent, "", "", 6, 7, 81, 72);
        // Starts with an empty skin; if no branch below sets a drawable, the icon shows nothing.
        addActor(icon.getActor());

        // Label
        LabelActor name1 = new LabelActor("", parent, "", "skinFont", "font_18", Color.WHITE, 100, height / 2, Align.left);
        // Placed at x 100, right of the slot that spans x 5 to 90, and vertically centred on the
        // row.
        addActor(name1.getActor());

        // Any rewardType other than 2 or 3 leaves the label with this empty text.
        String nameString = "";
        if (reward.rewardType == 2) {
            // Default size for rewardType 2 icons; types 0 to 2 override it with wider, negatively
            // offset bounds, while types 3 to 5 keep it.
            icon.setBounds(6, 7, 84, 76);
            // Plain form: name and count, e.g. a count of 3 gives the word text followed by " x3",
            // plus the hint line when showHint is set.
            if (!withPrefix) {
                /** 功能 : 商品圖片 **/
                switch (reward.type) {
                    case 0:
                        nameString = TextStore.getWord(10001) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(10002));
                        icon.setBounds(-20, 7, 122, 71);
                        break;
                    case 1:
                        nameString = TextStore.getWord(10000) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(2));
                        icon.setBounds(-15, 7, 122, 71);
                        break;
                    case 2:
                        nameString = TextStore.getWord(10002) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(7));
                        icon.setBounds(-20, 7, 122, 71);
                        break;
                    case 3:
                        nameString = TextStore.getWord(10107) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Common", "icon_heart_w48");
                        break;
                    case 4:
                        nameString = TextStore.getWord(5503) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Common", "icon_honor");
                        break;
                    case 5:
                        nameString = TextStore.getWord(5502) + " x" + reward.count;
                        icon.setSkinDrawable("Atlas_Common", "icon_hero");
                        break;
                }
                // An unknown reward.type skips the switch and leaves nameString empty, so with
                // showHint the label shows only the hint line.
                if(showHint) {
                    nameString += "\n("+TextStore.getWord(10109)+")";
                }
                name1.setText(nameString);
            }
            else
            {
                // Prefix form: the same six cases wrapped in a bracketed prefix and a trailing
                // note line; showHint is ignored in this form.
                switch (reward.type) {
                    case 0:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(10001) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(10002));
                        icon.setBounds(-20, 7, 122, 71);
                        break;
                    case 1:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(10000) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(2));
                        icon.setBounds(-15, 7, 122, 71);
                        break;
                    case 2:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(10002) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Shop", String.valueOf(7));
                        icon.setBounds(-20, 7, 122, 71);
                        break;
                    case 3:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(10107) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Common", "icon_heart_w48");
                        break;
                    case 4:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(5503) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Common", "icon_honor");
                        break;
                    case 5:
                        nameString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : "+TextStore.getWord(5502) + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                        icon.setSkinDrawable("Atlas_Common", "icon_hero");
                        break;
                    default:
                        // unknown goods type: the label keeps its initial text
                        return;
                }
                name1.setText(nameString);
            }



        } else if (reward.rewardType == 3) {
            // Item rewards take their icon and text from the static item tables.
            nameString = buildItemText();
            name1.setText(nameString);
        }
    }

    /**
     * Besides returning the text, sets the icon drawable from whichever table holds reward.code;
     * package items win when a code is in both tables.
     */
    private String buildItemText() {
        String itemString = "";
        if (StaticTables.packageItemInfo.get(reward.code) == null) {
            if (StaticTables.consumedItemInfo.get(reward.code) == null) {
                // When the code is in neither table, the icon is left empty and the label reads
                // "no Data".
                itemString = "no Data";
            } else {
                // Consumables use the "consumablesIcon" skin, with the code itself as the region
                // name.
                icon.setSkinDrawable("consumablesIcon", String.valueOf(reward.code));
                if(!withPrefix) {
                    itemString = TextStore.getConsumedItemInfo(reward.code).L1 + " x" + reward.count;
                    if (showHint) {
                        itemString += "\n(" + TextStore.getWord(10109) + ")";
                    }
                }
                else
                {
                    itemString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : " + TextStore.getConsumedItemInfo(reward.code).L1 + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
                }
            }
        } else {
            // Package items draw from the "Atlas_Package_Item" skin, registered by
            // PropertyShop.loadTextures, again with the code as the region name.
            icon.setSkinDrawable("Atlas_Package_Item", String.valueOf(reward.code));
            if(!withPrefix) {
                itemString = TextStore.getPackageItemInfo(reward.code).L1 + " x" + reward.count;
                if (showHint) {
                    itemString += "\n(" + TextStore.getWord(10109) + ")";
                }
            } else
            {
                itemString = "["+TextStore.getWord(10108)+"]"+TextStore.getWord(10072)+" : " + TextStore.getPackageItemInfo(reward.code).L1 + " x" + reward.count+"\n("+ TextStore.getWord(10110)+")";
            }
        }
        return itemString;
    }
}
