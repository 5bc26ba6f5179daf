package com.talsano.mysticheroes.google.party;

import java.util.ArrayList;

/**
 * The user's tournament standing and the parties of the matched opponents.
 */
public class TournamentInfo {
    public int ranking;
    public int restartAmount;
    public int currentStep;
    public int currentStepState;
    public int tournamentCoin;
    public ArrayList<Party> parties;
}
