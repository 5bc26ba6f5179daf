/*
 * Orders TroopInfo records: troops whose TroopManager role type is 3 come first, then troops
 * selected in the BattleArrangement singleton, then higher iEvolution_, iReinForce_ and iLevel_ in
 * turn. Role type is looked up by iID_ while selection is checked by iIndex_, and both are read
 * fresh on every call, so the order reflects the arrangement's selection at the moment of sorting.
 */
package com.talsano.mysticheroes.google.comparator;

import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.resource.TroopManager;
import com.talsano.mysticheroes.google.ui3.BattleArrangement;

import java.util.Comparator;

public class TroopInfoComparator implements Comparator
{
    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareTroops( ( TroopInfo ) o1, ( TroopInfo ) o2 );
    }

    public int compareTroops( TroopInfo ti1, TroopInfo ti2 )
    {
        // Left at 1 whenever ti1 should follow ti2, such as a troop without role type 3 against
        // one with it, or an unselected troop against a selected one.
        int result = 1;

        BattleArrangement arrangement = BattleArrangement.getInstance( );

        // role type 3 first, then troops selected in the arrangement
        if (TroopManager.getTroopRoleType( ti1.iID_ ) == 3 || TroopManager.getTroopRoleType( ti2.iID_ ) != 3) {
            // Selection is compared only when both troops agree on whether their role type is 3.
            if ((TroopManager.getTroopRoleType( ti1.iID_ ) == 3) == (TroopManager.getTroopRoleType( ti2.iID_ ) == 3)) {
                if (arrangement.isSelected( ti1.iIndex_ ) || !arrangement.isSelected( ti2.iIndex_ )) {
                    if (arrangement.isSelected( ti1.iIndex_ ) == arrangement.isSelected( ti2.iIndex_ )) {
                        // Evolution, reinforce and level each sort descending and are consulted
                        // only on ties: evolution 3 against 2 returns -1 regardless of level.
                        if (ti1.iEvolution_ >= ti2.iEvolution_) {
                            if (ti1.iEvolution_ == ti2.iEvolution_) {
                                if (ti1.iReinForce_ >= ti2.iReinForce_) {
                                    if (ti1.iReinForce_ == ti2.iReinForce_) {
                                        if (ti1.iLevel_ >= ti2.iLevel_) {
                                            if (ti1.iLevel_ == ti2.iLevel_) {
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
                result = -1;
            }
        }

        return result;
    }
}
