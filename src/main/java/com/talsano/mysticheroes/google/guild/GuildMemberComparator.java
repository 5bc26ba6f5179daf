/*
 * Orders guild members for display by rank score and then by accumulated guild points, both
 * descending. compare casts both arguments to GuildMemberDataDto, so any other element type throws
 * ClassCastException.
 */
package com.talsano.mysticheroes.google.guild;

import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;

import java.util.Comparator;

public class GuildMemberComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		GuildMemberDataDto lhs = (GuildMemberDataDto) o1;
		GuildMemberDataDto rhs = (GuildMemberDataDto) o2;

		return compareMembers(lhs, rhs);
	}

	// Higher guild authority first, then higher accumulated guild points first
	public int compareMembers(final GuildMemberDataDto lhs, final GuildMemberDataDto rhs)
	{
		int lOrder = 0;
		int rOrder = 0;

		// GuildAuth maps to a rank score: 1 scores 2, both 2 and 3 score 1, 0 scores 0, and
		// anything else scores -1. The rhs switch repeats the same table.
		switch (lhs.GuildAuth)
		{
			case 0:
				lOrder = 0;
				break;
			case 1:
				lOrder = 2;
				break;
			case 2:
				lOrder = 1;
				break;
			case 3:
				lOrder = 1;
				break;
			default:
				lOrder = -1;
				break;
		}

		switch (rhs.GuildAuth)
		{
			case 0:
				rOrder = 0;
				break;
			case 1:
				rOrder = 2;
				break;
			case 2:
				rOrder = 1;
				break;
			case 3:
				rOrder = 1;
				break;
			default:
				rOrder = -1;
				break;
		}

		// A lower score sorts later. For example, lhs GuildAuth 0 (score 0) against rhs GuildAuth
		// 2 (score 1) returns 1, so lhs goes after rhs.
		if (lOrder <= rOrder)
		{
			if (lOrder == rOrder)
			{
				// Same rank: fewer points sorts after; equal points compare equal.
				return (lhs.AccumulatedGuildPoint < rhs.AccumulatedGuildPoint ? 1
						: (lhs.AccumulatedGuildPoint == rhs.AccumulatedGuildPoint ? 0 : -1));
			} 
			else
			{
				return 1;
			}
		}
		return -1;
	}
}
