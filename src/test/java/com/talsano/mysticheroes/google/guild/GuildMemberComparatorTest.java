/*
 * Sorts a mixed roster with GuildMemberComparator and checks the order of user serials, which
 * fixes how guild authority ranks members and how accumulated points order members within one
 * rank.
 */
package com.talsano.mysticheroes.google.guild;

import static org.junit.Assert.assertEquals;

import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GuildMemberComparatorTest {

	/**
	 * Sets only the three fields the ordering is checked against; every other field keeps its
	 * default.
	 */
	private static GuildMemberDataDto member(int userSN, int auth, int points) {
		GuildMemberDataDto m = new GuildMemberDataDto();
		m.UserSN = userSN;
		m.GuildAuth = auth;
		m.AccumulatedGuildPoint = points;
		return m;
	}

	@Test
	public void rosterListsMasterThenOfficersThenMembersByContribution() {
		List<GuildMemberDataDto> roster = new ArrayList<GuildMemberDataDto>();
		roster.add(member(1, 0, 50));
		// Auth 7 carries the highest points (999) yet is expected last, so rank comes before
		// points.
		roster.add(member(2, 7, 999));
		roster.add(member(3, 3, 10));
		roster.add(member(4, 0, 300));
		roster.add(member(5, 1, 0));
		roster.add(member(6, 2, 40));

		Collections.sort(roster, new GuildMemberComparator());

		// Serials are copied into an array so Arrays.toString gives one string to compare in a
		// single assertion.
		int[] order = new int[roster.size()];
		for (int i = 0; i < order.length; i++) {
			order[i] = roster.get(i).UserSN;
		}
		// master (auth 1), officers (auth 2 and 3) by points, members (auth 0) by points, and an
		// unknown auth last whatever its points
		assertEquals("[5, 6, 3, 4, 1, 2]", java.util.Arrays.toString(order));
	}
}
