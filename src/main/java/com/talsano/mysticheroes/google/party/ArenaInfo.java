package com.talsano.mysticheroes.google.party;

import java.util.ArrayList;

/**
 * One user's arena standing, copied from the server's arena data; topRankers is filled only by
 * the arena info reply.
 */
public class ArenaInfo {
    public int ranking;
    public int totalArenaUser;
    public int seasonTopRanking;
    public int beforeSeasonTopRanking;
    public int topRanking;
    public int arenaCoin;
    public int battleCount;
    public int currentConsecutiveCount;
    public int consecutiveCount;
    public int dayReward;
    public int seasonReward;
    public int winCount;
    public int lossCount;
    public int arenaPoint;
    public int remainTime;
    public int seasonWinCount;
    public int seasonLossCount;
    public ArrayList<Party> topRankers;
}
