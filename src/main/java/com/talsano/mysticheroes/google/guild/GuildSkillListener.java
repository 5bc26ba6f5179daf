/*
 * Declares the guild actions the UI can ask for: loading events, skills, rankings, members and
 * join requests; changing texts; and membership and authority changes. Every method returns void,
 * so results come back through the ResponseCallback where one is passed and through other paths
 * elsewhere. Methods declared with or without abstract are equally abstract, since interface
 * methods are abstract either way.
 */
package com.talsano.mysticheroes.google.guild;

import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.guild.GuildSkillDataDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemIndexDataDto;

import java.util.ArrayList;

public interface GuildSkillListener {

    public abstract void loadEventInfo();
    public abstract void openEvent(int eventCode);
    /**
     * Results arrive through callback, not a return value.
     */
    public abstract void loadGuildInfoWithCallback(long guildNo, int eventId, ResponseCallback callback);
    public abstract void contributeItems(ArrayList<ItemIndexDataDto> items, ResponseCallback callback);
    public abstract void enterEvent(long eventSN, ResponseCallback callback);
    
	/**
	 * Takes the whole list of skill data in one call, not one skill at a time.
	 */
	public abstract void upgradeSkills(ArrayList<GuildSkillDataDto> skillDatas);
	public abstract void setMemberAuth(int selectedMemberSn, int level);
	
	public void clearEvent(long eventSN);
	public void loadEventSchedule();
	
	public abstract void loadGuildRanking(long startGuildSN, int order);
	public abstract void loadMemberList(long guildTarget);
	public abstract void loadGuildInfo(long guildTarget, int mode);	
	public abstract void changeNotice(String notice);
	public abstract void requestJoin(long targetGuildSN);
	public abstract void changeIntroduction(String introduction);
	public abstract void searchGuilds(long startGuildSN, String keyword);
	
	/**
	 * final on the parameter affects only an implementing body and does not bind implementers.
	 */
	public abstract void showGuildMessage(final String message);
	
	public abstract void loadRecommendedGuilds(long startGuildSN);
	public abstract void createGuild(String guildName, int guildPurpose, String guildNotice, String guildIntroduction);

	public void loadMemberRoster(ResponseCallback callback);
	public abstract void rejectJoinRequest(int memberSn);
	public void approveJoinRequest(int memberSn);
	public abstract void expelMember(int memberSn);
	public abstract void releaseAppointment(int selectedMemberSn);

	public abstract void leaveGuild();
	
	public abstract void loadSkills();
	
	public abstract void checkAttendance();
	
	public void loadJoinRequests(ResponseCallback callback);
}
