/*
 * Orders FriendDataDto entries by Level from highest to lowest, casting both compare arguments to
 * FriendDataDto.
 */
package com.talsano.mysticheroes.google.comparator;

import com.talsano.mysticheroes.google.network.dto.friend.FriendDataDto;

import java.util.Comparator;

public class FriendLevelComparator implements Comparator
{
    private int sortMode = 0;

    public FriendLevelComparator( )
    {
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        return compareLevel( ( FriendDataDto ) o1, ( FriendDataDto ) o2 );
    }

    public int compareLevel( FriendDataDto o1, FriendDataDto o2 )
    {
        // Levels 12 and 30 return 1, placing the level-30 friend first; equal levels return 0.
        return (o1.Level < o2.Level ) ? 1 : (o1.Level == o2.Level) ? 0 : -1;
    }

    public int getSortMode( )
    {
        return sortMode;
    }

    public void setSortMode( int sortMode )
    {
        this.sortMode = sortMode;
    }
}
