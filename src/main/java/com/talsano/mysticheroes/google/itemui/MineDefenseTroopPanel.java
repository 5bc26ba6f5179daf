/*
 * Draws one defense troop panel over the mineUI bg_map image: a title label, three main troop
 * slots and one or two side slots chosen by troopType. Main and side slots read their troops from
 * two flat int arrays of (troop list index, icon id) pairs. Each filled slot looks up level,
 * evolution and reinforcement in UserData.mTroopDataList_ and shows a scaled CharacterIconSlot. A
 * pair that is out of range, or whose icon id is -1 or below, draws an empty placeholder instead.
 * Only the eight-argument constructor builds this content.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.userinfo.TroopInfo;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.ui3.ColorUtils;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.LabelActor;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.SkinManager;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class MineDefenseTroopPanel extends ItemOptionGroup {

    /**
     * Main slot coordinates indexed by slot number: rows 1-3, 4-6 and 7-9 belong to troop types 0,
     * 1 and 2, and the loop reads rows only in those ranges.
     */
    private static final int[][] slotPositions = new int[][] {
            { 100, 100 },
            { 29, 35 }, { 29, 120 }, { 121, 80 },
            { 29, 35 }, { 29, 120 }, { 121, 70 },
            { 29, 35 }, { 29, 120 }, { 121, 80 }
    };

    /**
     * Side slot coordinates indexed by side slot number, all at x 212; index 0-1 serve type 0,
     * index 2 type 1 and index 3-4 type 2.
     */
    private static final int[][] subSlotPositions = new int[][] {
            { 212, 35 }, { 212, 120 }, { 212, 100 },
            { 212, 35 }, { 212, 120 },
    };

    public SkinManager styleHolder = SkinManager.getInstance();

    public MineDefenseTroopPanel(UiEntity stage, String label, float w, float h) {
        super(stage, label, w, h);
    }

    public MineDefenseTroopPanel(UiEntity stage, String label, float w, float h, EventListener listener) {
        super(stage, label, w, h, listener);
    }

    public MineDefenseTroopPanel(UiEntity stage, String label, float w, float h,
                                 int troopType, int[] data, int[] subData, EventListener listener) {
        super(stage, label, w, h, listener, false, 0);
        buildMineDefensePanel(w, h, troopType, data, subData, listener);
    }

    @Override
    protected void setupWithListener(float w, float h, EventListener listener) {

    }

    @Override
    protected void setupWithListeners(float w, float h, EventListener mainListener,
                                      EventListener subListener) {

    }

    @Override
    protected void onPositioned(float w, float h) {
    }

    private void buildMineDefensePanel(float w, float h, int troopType, int[] data, int[] subData, EventListener listener) {
        SkinImage map = new SkinImage("troopsPanel"+troopType, stage, "mineUI", "bg_map", 0f, 0f);
        addActor(map.getActor());

        LabelActor label = new LabelActor("mLbl"+troopType, stage, "방어."+troopType, "skinFont", "font_22",
                ColorUtils.fromRgb(0x38, 0x21, 0x0D), 159f, 207f, Align.center);
        addActor(label.getActor());

        // These defaults give any troopType other than 1 or 2 main slots 1 to 3 and side slots 0
        // to 1; slotEnd is exclusive, and subSlotSize acts as the exclusive end of the side loop
        // rather than as a count.
        int slotStart = 1;
        int slotEnd = 4;
        int subSlotSize = 2;
        int subSlotStart = 0;
        // each troop type shows its own range of slots
        if(troopType == 1) {
            slotStart = 4;
            slotEnd = 7;
            subSlotStart = 2;
            subSlotSize = 3;
        } else if(troopType == 2) {
            slotStart = 7;
            slotEnd = 10;
            subSlotStart = 3;
            subSlotSize = 5;
        }

        // data holds one pair per slot: data[i*2] indexes UserData.mTroopDataList_ and data[i*2+1]
        // is the icon id, or -1 for empty. Slot 9 needs a length of 20. The log prints data[i]
        // only when it is in range.
        for(int i=slotStart; i<slotEnd; i++) {
            System.out.println("["+troopType + "], i="+i + " troops["+i+"]=" + (i < data.length ? String.valueOf(data[i]) : "-"));
            // For slot 4 of type 1 the pair is data[8] and data[9]; the slot is drawn as empty
            // when data is shorter than 10 or data[9] is -1 or less.
            if(i * 2 + 1< data.length && data[i * 2 + 1] > -1) {
                String troopIcon = String.valueOf(data[i * 2 + 1]);
                int index = data[i * 2 + 0];
                TroopInfo info = UserData.mTroopDataList_.get(index);
                // When the lookup gives null the slot is left blank, with neither an icon nor a
                // placeholder.
                if (info != null) {
                    int[] params = {info.iLevel_, info.iEvolution_, info.iReinForce_};
                    CharacterIconSlot slot = new CharacterIconSlot(stage, troopIcon, 122f, 112f, listener,
                            params, Touchable.disabled);
                    slot.setPosition(slotPositions[i][0], slotPositions[i][1]);
                    // The 122 by 112 icon is shown at 0.65 scale, about 79 by 73, while the empty
                    // placeholder drawn at the same coordinates is 61 by 66.
                    slot.setScale(0.65f, 0.65f);
                    addActor(slot);
                }
            } else {
                SkinImage tr = new SkinImage("emptyIcon" + troopType, stage, "mineUI",
                        "trIcon", slotPositions[i][0], slotPositions[i][1] , 61f, 66f);
                addActor(tr.getActor());
            }
        }

        for(int i=subSlotStart; i<subSlotSize; i++) {
            // Side slots use the same pair layout in subData, so side slot 3 reads subData[6] and
            // subData[7]; a missing pair draws the twIcon placeholder rather than trIcon.
            if(i * 2 + 1 < subData.length && subData[i * 2 + 1] > -1) {
                String subTroopIcon = String.valueOf(subData[i * 2 + 1]);
                int index = subData[i * 2 + 0];
                TroopInfo info = UserData.mTroopDataList_.get(index);
                if (info != null) {
                    int[] params = {info.iLevel_, info.iEvolution_, info.iReinForce_};
                    CharacterIconSlot slot = new CharacterIconSlot(stage, subTroopIcon, 122f, 112f,
                            listener, params, Touchable.disabled);
                    slot.setPosition(subSlotPositions[i][0], subSlotPositions[i][1]);
                    slot.setScale(0.65f, 0.65f);
                    addActor(slot);
                }
            } else {
                SkinImage twTr = new SkinImage("emptyIconT" + troopType, stage, "mineUI",
                        "twIcon", subSlotPositions[i][0], subSlotPositions[i][1], 61f, 66f);
                addActor(twTr.getActor());
            }
        }
    }
}
