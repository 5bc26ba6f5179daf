package com.talsano.mysticheroes.google.ai;

import com.talsano.mysticheroes.google.GameConfig2;
import com.talsano.mysticheroes.google.effects.BattleUnit;

/**
 * AI behavior for guard units that move to their post and then stand by.
 *
 * <p>When the unit is hit it switches to main AI 15 and engages its attacker. Otherwise,
 * once a move finishes, it either moves on to its rally slot or returns to standing.</p>
 *
 * @see UnitBehavior
 */
public class GuardAI extends UnitBehavior {

	public GuardAI() {
		super();
	}

	@Override
	public void updateUnit(BattleUnit nCht) {
		if (nCht.subState == 3) {
			nCht.subState = 0;
		}
		// subState 6 means walking to the rally slot. Returning here skips the hit check until
		// arrival.
		if (nCht.subState == 6) {
			if (UnitMovement.getInstance().moveToPosition(nCht)) {
				nCht.defaultAI = 11;
				AIManager.getInstance().setMainAI(nCht, 11);
				nCht.setAnimation("standing", true, 11);
				nCht.faceForward();
				// Units of type 12 also trigger event 3 on arrival.
				if (nCht.unitType == 12) {
					GameConfig2.getInstance().applyEvent(3);
				}
			}
			return;
		}
		// A hit hands the unit to main AI 15 to engage its target.
		if (UnitMovement.getInstance().findTarget(nCht) == 0) {
			if (UnitMovement.getInstance().moveToPosition(nCht)) {
				// A finished move with a rally slot goes on to the slot instead of standing.
				if (nCht.rallySlot > -1) {
					AIManager.getInstance().getSequencer().moveToRally(nCht, nCht.rallySlot);
					nCht.subState = 6;
				} else {
					nCht.defaultAI = 11;
					AIManager.getInstance().setMainAI(nCht, 11);
					nCht.setAnimation("standing", true, 11);
					nCht.faceForward();
				}
			}
		} else {
			AIManager.getInstance().setMainAI(nCht, 15);
			UnitMovement.getInstance().linkTarget(nCht, nCht.target);
		}
	}

}
