/*
 * Orders SoulStoneSlot groups for display: slots with showIcon set come first, then higher grade,
 * then ascending jobType, propertyType and characterIdSnapshot, with 0 only when all of these
 * match. compare casts both arguments to Group and compareArmy casts them again to SoulStoneSlot,
 * so only SoulStoneSlot instances can be sorted.
 */
package com.talsano.mysticheroes.google.comparator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talsano.mysticheroes.google.itemui.SoulStoneSlot;

import java.util.Comparator;

public class ArmyGroupComparator implements Comparator
{
    public ArmyGroupComparator( )
    {
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareArmy( ( Group ) o1, ( Group ) o2 );
    }

    public int compareArmy( Group g1, Group g2 )
    {
        // Starts at 1 (slot1 after slot2); every branch that does not overwrite it, such as a
        // hidden slot1 against a shown slot2 or a lower grade, keeps that answer.
        int result = 1;

        SoulStoneSlot slot1 = ( SoulStoneSlot ) g1;
        SoulStoneSlot slot2 = ( SoulStoneSlot ) g2;

        if (slot1.showIcon || !slot2.showIcon) {
            if (slot1.showIcon == slot2.showIcon) {
                // Higher grade sorts first: grades 5 and 3 give -1, while grades 3 and 5 fall
                // through and return 1.
                if (slot1.grade >= slot2.grade) {
                    if (slot1.grade == slot2.grade) {
                        if (slot1.jobType < slot2.jobType) {
                            result = -1;
                        } else if (slot1.jobType == slot2.jobType) {
                            if (slot1.propertyType < slot2.propertyType) {
                                result = -1;
                            } else if (slot1.propertyType == slot2.propertyType) {
                                if (slot1.characterIdSnapshot < slot2.characterIdSnapshot) {
                                    result = -1;
                                } else if (slot1.characterIdSnapshot == slot2.characterIdSnapshot) {
                                    result = 0;
                                }
                            }
                        }
                    } else {
                        result = -1;
                    }
                }
            } else {
                // Reached only when slot1 shows its icon and slot2 does not, so slot1 goes first.
                if (slot1.showIcon && !slot2.showIcon) {
                    result = -1;
                } else {
                    result = -1;
                }
            }
        }

        return result;

    }
}
