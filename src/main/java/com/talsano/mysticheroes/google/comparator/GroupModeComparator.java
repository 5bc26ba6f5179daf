/*
 * Orders ItemFrame groups by one of two rule sets picked by sortMode, which setSortMode changes
 * between sorts. Mode 0 puts new frames first, then frames with a background, then higher item
 * grade, then higher SetItemCode; any other mode puts new frames first, then higher item
 * technicalLV. compare casts through Group to ItemFrame, so only ItemFrame instances can be
 * compared.
 */
package com.talsano.mysticheroes.google.comparator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talsano.mysticheroes.google.itemui.ItemFrame;

import java.util.Comparator;

public class GroupModeComparator implements Comparator
{
    /**
     * 0 selects the grade and set-code ordering; every other value selects the technicalLV
     * ordering.
     */
    int sortMode = 0;

    public GroupModeComparator( )
    {
    }

    @Override
    public int compare( Object g0, Object g1 )
    {
        return compareGroupsByMode( ( Group ) g0, ( Group ) g1 );
    }

    public int compareGroupsByMode( Group g0, Group g1 )
    {
        // The default of 1 covers each case where if0 belongs after if1, for example an old frame
        // against a new one.
        int result = 1;

        ItemFrame if0 = ( ItemFrame ) g0;
        ItemFrame if1 = ( ItemFrame ) g1;

        if (sortMode == 0) {

            if (if0.isNew || !if1.isNew) {
                if (if0.isNew == if1.isNew) {
                    if (if0.hasBackground || !if1.hasBackground) {
                        if (if0.hasBackground == if1.hasBackground) {
                            if (if0.item.getGrade() >= if1.item.getGrade()) {
                                if (if0.item.getGrade() == if1.item.getGrade()) {
                                    // SetItemCode sorts descending: codes 40 and 20 give -1, while
                                    // 20 and 40 keep 1.
                                    if (if0.item.SetItemCode >= if1.item.SetItemCode) {
                                        if (if0.item.SetItemCode == if1.item.SetItemCode) {
                                            result = 0;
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
        } else {

            if (if0.isNew || !if1.isNew) {
                if (if0.isNew == if1.isNew) {
                    // Both frames share isNew here, so higher technicalLV decides: 7 against 3
                    // returns -1.
                    if (if0.item.technicalLV >= if1.item.technicalLV) {
                        if (if0.item.technicalLV == if1.item.technicalLV) {
                            result = 0;
                        } else {
                            result = -1;
                        }
                    }
                } else {
                    result = -1;
                }
            }
        }

        return result;
    }

    public void setSortMode( int mode )
    {
        sortMode = mode;
    }
}
