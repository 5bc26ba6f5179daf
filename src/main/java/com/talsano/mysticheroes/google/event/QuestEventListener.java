/*
 * Callback contract for quest events: start, progress, state, messages, completion, rewards,
 * refresh and reset.
 */
package com.talsano.mysticheroes.google.event;

public interface QuestEventListener {
	
	public void startQuest();
	
	public void completeQuest(int questId);
	
	public void addQuestMessage(String message);
	
	public void claimReward();
	
	public void setProgress(int type);
	
	public void finishQuest();
	
	public void setState(int state);
	
	public void refreshQuests();
	
	public void resetQuests();
}
