/*
 * Orders CharacterSlot2 groups: special slots first, then higher grade, level and reinforce in
 * turn, then ascending jobType, property and troopId, giving 0 only when every key matches.
 * compare casts through Group to CharacterSlot2, so other Group types throw ClassCastException.
 */
package com.talsano.mysticheroes.google.comparator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talsano.mysticheroes.google.itemui.CharacterSlot2;

import java.util.Comparator;

public class GroupRankComparator implements Comparator
{
    public GroupRankComparator( )
    {
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareGroups( ( Group ) o1, ( Group ) o2 );
    }

    public int compareGroups( Group gr1, Group gr2 )
    {
        // Starts at 1 so that a non-special slot against a special one, or any descending key
        // where cs1 is smaller, places cs1 after cs2 without an explicit assignment.
        int result = 1;

        CharacterSlot2 cs1 = ( CharacterSlot2 ) gr1;
        CharacterSlot2 cs2 = ( CharacterSlot2 ) gr2;

        // special slots sort first
        if (cs1.isSpecial || !cs2.isSpecial) {
            if (cs1.isSpecial == cs2.isSpecial) {
                // Grade, level and reinforce are checked in that order, each descending; the next
                // key is read only on a tie, so grade 4 at level 1 still precedes grade 3 at level
                // 60.
                if (cs1.getGrade() >= cs2.getGrade()) {
                    if (cs1.getGrade() == cs2.getGrade()) {
                        if (cs1.level >= cs2.level) {
                            if (cs1.level == cs2.level) {
                                if (cs1.reinforce >= cs2.reinforce) {
                                    if (cs1.reinforce == cs2.reinforce) {
                                        // Once the descending keys tie, the remaining keys run
                                        // ascending: jobType 1 before jobType 2, then property,
                                        // then troopId.
                                        if (cs1.jobType < cs2.jobType) {
                                            result = -1;
                                        } else if (cs1.jobType == cs2.jobType) {
                                            if (cs1.property < cs2.property) {
                                                result = -1;
                                            } else if (cs1.property == cs2.property) {
                                                if (cs1.troopId < cs2.troopId) {
                                                    result = -1;
                                                } else if (cs1.troopId == cs2.troopId) {
                                                    // Matching troopId after every other key ties yields
                                                    // 0, so a stable sort keeps such slots in their
                                                    // input order.
                                                    result = 0;
                                                }
                                            }
                                        }
                                    } else {
                                        result = -1;
                                    }
                                }
                            } else {
                                result = -1;
                            }
                        }
                    } else {
                        result = -1;
                    }
                }
            } else {
                result = -1;
            }
        }

        return result;
    }
}
