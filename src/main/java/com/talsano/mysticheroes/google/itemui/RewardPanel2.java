/*
 * Turns reward and goods descriptions into icons by dispatching on a numeric source or type code
 * to helper methods inherited from RewardWidget. The addGoods overloads differ in which codes they
 * recognise and in which arguments they forward, and addCurrency converts a currency source into
 * one of those calls. labelOffsetY starts at 0 and is changed only by the overload that takes an
 * offset. animateIn fades the panel in while widening it from its centre.
 */
package com.talsano.mysticheroes.google.itemui;

import com.aw.goods.GoodsType;
import com.aw.reward.Reward;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class RewardPanel2 extends RewardWidget {
    public RewardPanel2 (Stage parent, String name) {
        super(parent, name);
        // Zero until the addGoods overload with custumOffsetY sets it; that value then stays for
        // every later add.
        labelOffsetY = 0;
    }

    public RewardPanel2 (UiEntity parent, String name) {
        super(parent, name);
        labelOffsetY = 0;
    }

    /**
     * rewardType 3 draws item detail from type, code and count, 2 draws a resource, 5 draws arena
     * points; any other type adds nothing.
     */
    public void addReward (int x, int y, Reward reward, boolean gaugePanel) {
        if (reward.rewardType == 3) {
            addItemDetail(x, y, reward.type, reward.code, reward.count, gaugePanel);
        } else if (reward.rewardType == 2) {
            addResourceIcon(x, y, reward.type, reward.count, gaugePanel);
        } else if (reward.rewardType == 5) {
            addArenaPointIcon(x, y, reward.type, reward.count, gaugePanel);
        }
    }

    public void addItemIcon (String atlas, String image, int x, int y) {
        SkinImage itemIcon = new SkinImage("itemIcon", stage, atlas, image, x, y, Align.center);
        itemIcon.getActor().setTouchable(Touchable.disabled);
        addActor(itemIcon.getActor());
    }

    /**
     * Same as above with the gauge variant off.
     */
    public void addReward (int x, int y, Reward reward) {
        addReward(x, y, reward, false);
    }

    public void addGoods (int x, int y, int source, int index, int itemIndex, int size) {
        addGoods(x, y, source, index, itemIndex, size, false);
    }

    /**
     * Source 3 is an item, 4 is a character drawn from itemIndex alone, and anything else is a
     * resource that uses index as its type and size as its amount; 5 and 6 are treated as
     * resources here.
     */
    public void addGoods (int x, int y, int source, int index, int itemIndex, int size, boolean gaugePanel) {
        if (source == 3) {
            addItemDetail(x, y, index, itemIndex, size, gaugePanel);
        } else if (source == 4) {
            addCharacterIcon(x, y, itemIndex);
        } else {
            addResourceIcon(x, y, index, size, gaugePanel);
        }
    }

    public void addGoods (int x, int y, int source, int index, int itemIndex, int size, boolean gaugePanel, int custumOffsetY) {
        // Set before dispatch so the helper called next already uses it.
        labelOffsetY = custumOffsetY;
        if (source == 3) {
            addItemDetail(x, y, index, itemIndex, size, gaugePanel);
        } else if (source == 4) {
            addCharacterIcon(x, y, itemIndex);
        } else if (source == 5) {
            addArenaPointIcon(x, y, itemIndex, size, gaugePanel);
        } else if (source == 6) {
            addSeedIcon(x, y, itemIndex, size, gaugePanel);
        } else {
            addResourceIcon(x, y, index, size, gaugePanel);
        }
    }

    /**
     * In this form the item detail takes itemUpgrade, itemLevel and itemCount, a character uses
     * itemLevel, and a resource uses index as its type and itemIndex as its amount.
     */
    public void addGoods (int x, int y, int source, int index, int itemIndex, int itemUpgrade, int itemLevel, int itemCount, boolean gaugePanel) {
        if (source == 3) {
            addItemDetail(x, y, itemUpgrade, itemLevel, itemCount, gaugePanel);
        } else if (source == 4) {
            addCharacterIcon(x, y, itemLevel);
        } else {
            addResourceIcon(x, y, index, itemIndex, gaugePanel);
        }
    }

    public void addGoods (int x, int y, int source, int index, int itemIndex, int itemUpgrade, int itemLevel, int itemCount) {
        addGoods(x, y, source, index, itemIndex, itemUpgrade, itemLevel, itemCount, false);
    }

    /**
     * Sources 1, 2 and 8 map to Crystal, Gold and Food, and any other source leaves type 0. amount
     * travels in the itemIndex slot, so source 2 with 500 calls addResourceIcon(x, y, Gold, 500,
     * true). Source 7 instead calls addItemDetail(x, y, itemIndex, itemUpgrade, itemCount, true).
     */
    public void addCurrency (int x, int y, int source, int amount, int itemIndex, int itemUpgrade, int itemCount) {
        int goodsType = 0;
        // source 7 is drawn as an item, everything else as goods
        int resourceType = source == 7 ? 3 : 2;
        if (source == 1) {
            goodsType = GoodsType.Crystal.getIndex();
        } else if (source == 2) {
            goodsType = GoodsType.Gold.getIndex();
        } else if (source == 8) {
            goodsType = GoodsType.Food.getIndex();
        }

        addGoods(x, y, resourceType, goodsType, amount, itemIndex, itemUpgrade, itemCount, true);
    }

    public void animateIn (float duration) {
        // Starts fully transparent and fades to opaque over the given duration.
        setColor(1, 1, 1, 0);
        AlphaAction action1 = new AlphaAction();
        action1.setDuration(duration);
        action1.setAlpha(1);
        addAction(action1);

        // The panel is scaled from width 0 about its centre and both actions run at once; the
        // widening is shorter, so a 1s fade finishes widening after about 0.36s.
        setOrigin(Align.center);
        setScale(0, 1);
        ScaleToAction action2 = new ScaleToAction();
        action2.setDuration(duration / 2.77f);
        action2.setScale(1, 1);
        addAction(action2);
    }
    
    
}
