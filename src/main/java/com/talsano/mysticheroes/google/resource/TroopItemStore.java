/*
 * Holds the player's troops and items in static maps keyed by serial number, filled from network
 * DTOs and read by stat, weapon and sorting helpers. loadItems must run before loadTroops, because
 * each TroopInfo is built from the current itemMap values. clearAll sets both maps to null, so
 * both load methods must run again before any lookup.
 */
package com.talsano.mysticheroes.google.resource;

import com.aw.item.Item;
import com.aw.item.Weapon2;
import com.aw.userinfo.TroopInfo;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.itemui.CharacterData;
import com.talsano.mysticheroes.google.network.NetworkQueue;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.character.CharDto;
import com.talsano.mysticheroes.google.network.dto.item.ItemDto;
import com.talsano.mysticheroes.google.network.request.friend.FriendCharInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TroopItemStore
{
    /**
     * Troops keyed by the CharDto.getCharSN value; getTroop and the stat helpers look up by that
     * same value, called index there.
     */
    public static HashMap<Long, TroopInfo> troopMap = new HashMap<Long, TroopInfo>( );
    /**
     * Items keyed by item serial number; each item's troopIndex ties it to a troop for
     * getEquippedWeapons.
     */
    public static HashMap<Long, Item> itemMap = new HashMap<Long, Item>( );
    public static ArrayList<CharacterData> characterDataList = new ArrayList<CharacterData>( );

    public static void clearAll( )
    {
        itemMap.clear( );
        troopMap.clear( );
        itemMap = null;
        troopMap = null;
    }

    public static void sendRequest( int userSN, ResponseCallback rc )
    {
        // The indicator container is created before the request is queued, and rc is registered as
        // the request's result listener.
        IndicatorManager2.instance.createContainer( );
        FriendCharInfo msg = new FriendCharInfo( userSN );

        msg.setOnNetworkResultListener( rc );
        NetworkQueue.enqueue( msg );
    }

    public static void loadTroops( ArrayList<CharDto> troopDataDto )
    {
        if (troopMap == null)
            troopMap = new HashMap<Long, TroopInfo>( );
        // Clearing first makes each call a full replace: troops absent from troopDataDto
        // disappear, and a repeated CharSN keeps only its last entry.
        troopMap.clear( );

        for (CharDto charDto : troopDataDto) {
            TroopInfo troopInfo = new TroopInfo( );
            troopInfo.setData( charDto, itemMap.values( ) );
            troopMap.put( charDto.getCharSN( ), troopInfo );
        }
    }

    public static void loadItems( ArrayList<ItemDto> itemDataDto )
    {
        if (itemMap == null)
            itemMap = new HashMap<Long, Item>( );
        itemMap.clear( );

        for (ItemDto itemDto : itemDataDto) {
            Item item = new Item( );
            // The object returned by convertToWeapon is what gets stored; a repeated ItemSN keeps
            // the last DTO.
            item = itemDto.convertToWeapon( );
            itemMap.put( itemDto.getItemSN( ), item );
        }
    }

    public static int getTroopStat( long index, int id )
    {
        // Returns -1 when no troop has this index; otherwise id selects one slot of the 22-entry
        // array from getTroopStats, and an id outside 0 to 21 throws
        // ArrayIndexOutOfBoundsException.
        int[] stats = getTroopStats( index );

        if (stats == null)
            return -1;
        else
            return stats[id];
    }

    public static TroopInfo getTroop( long index )
    {
        return troopMap.get( index );
    }
    
    public static int getTroopId( long index)
    {
    	// Returns -100 instead of throwing when the index is absent.
    	return troopMap.containsKey( Long.valueOf( index ) ) ? troopMap.get( Long.valueOf( index ) ).iID_ : -100;
    }
    
    public static int[] getTroopStats( long index )
    {
        TroopInfo troopInfo = troopMap.get( Long.valueOf( index ) );
        int[] prop = null;

        if (troopInfo != null) {
            // Fixed 22-slot layout read by getTroopStat: slot 0 level, 1 iReinFroceExp_, 2 to 5
            // skill levels, 7 to 10 equipped items, 11 skill card, 13 status, 14 exp, 15
            // reinforce, 16 evolution, 17 to 20 the iEquipItemExp fields, 21 the troop id; slots 6
            // and 12 are never written and stay 0.
            prop = new int[22];

            prop[0] = troopInfo.iLevel_;

            prop[1] = troopInfo.iReinFroceExp_;

            prop[2] = troopInfo.iSkillLevel0_;
            prop[3] = troopInfo.iSkillLevel1_;
            prop[4] = troopInfo.iSkillLevel2_;
            prop[5] = troopInfo.iSkillLevel3_;

            prop[7] = troopInfo.iEquipItem0_;
            prop[8] = troopInfo.iEquipItem1_;
            prop[9] = troopInfo.iEquipItem2_;
            prop[10] = troopInfo.iEquipItem3_;

            prop[11] = troopInfo.iSkillCard_;

            prop[13] = troopInfo.iStatus_;

            prop[14] = troopInfo.iExp_;

            prop[15] = troopInfo.iReinForce_;

            prop[16] = troopInfo.iEvolution_;

            prop[17] = troopInfo.iEquipItemExp0_;
            prop[18] = troopInfo.iEquipItemExp1_;
            prop[19] = troopInfo.iEquipItemExp2_;
            prop[20] = troopInfo.iEquipItemExp3_;

            prop[21] = troopInfo.iID_;
        }

        return prop;
    }

    public static ArrayList<Weapon2> getEquippedWeapons( long troopIndex )
    {
        // Nine slots are pre-filled with null so set() can place a weapon at any part 0 to 8 while
        // empty parts stay null; a part of 9 or more throws IndexOutOfBoundsException.
        ArrayList<Weapon2> equipped = new ArrayList<Weapon2>( );

        for (int idx = 0; idx < 9; idx++) {
            equipped.add( null );
        }

        for (Item item : itemMap.values( )) {
            if (item.troopIndex == troopIndex) {
                int part = item.EquippedPart;
                // A current equipped part of 0 or more wins, and a negative one falls back to
                // EquippedPart; each matching item must be a Weapon2, and if two items map to one
                // slot, the one visited last in HashMap order stays.
                if (item.getCurrentEquippedPart( ) < 0)
                    equipped.set( part, ( Weapon2 ) item );
                else
                    equipped.set( item.getCurrentEquippedPart( ), ( Weapon2 ) item );
            }
        }

        return equipped;
    }

    public static long[] sortTroopsByRank( long[] src )
    {
        List<TroopManager.TroopEntry> entries = new ArrayList<TroopManager.TroopEntry>( );
        for (int i = 0; i < src.length; i++) {
            long index = src[i];
            // Each index must exist in troopMap, since loadFromIndex dereferences the looked-up
            // TroopInfo and a missing one throws NullPointerException.
            TroopManager.TroopEntry ent = new TroopSortKey( );
            ent.loadFromIndex( index );
            entries.add( ent );
        }

        // TroopManager.TroopEntryComparator sets the order; Collections.sort is stable, so entries
        // it ranks equal keep their order from src.
        Collections.sort( entries, new TroopManager.TroopEntryComparator( ) );

        long[] dst = new long[entries.size( )];

        for (int i = 0; i < entries.size( ); i++) {
            TroopManager.TroopEntry e = entries.get( i );
            // The result has the same length as src and holds the same indices, reordered.
            dst[i] = e.index;
        }

        return dst;
    }

    public static void setCharacterDataList( ArrayList<CharacterData> list )
    {
        if (characterDataList == null)
            characterDataList = new ArrayList<CharacterData>( );
        // The caller's list object itself is stored, so later changes the caller makes to it show
        // here.
        characterDataList = list;
    }

    /**
     * Sort key that fills TroopManager.TroopEntry fields from the stored TroopInfo and from
     * ChtDataManager lookups by troop id.
     */
    public static class TroopSortKey extends TroopManager.TroopEntry
    {
        @Override
        public void loadFromTroopId( int id )
        {
            // Job and property are mapped to sort indices through TroopManager; isTank is only
            // ever set to true here, never reset to false.
            int job = ChtDataManager.getCharacterJobID( id );
            int prop = ChtDataManager.getCharacterProperty( id );

            this.troopId = id;
            this.jobSort = TroopManager.jobToIndex( job );
            this.propertySort = TroopManager.propertyToIndex( prop );

            if (TroopManager.isTankTroop( id ))
                isTank = true;
        }

        @Override
        public void loadFromIndex( long index )
        {
            this.index = index;
            TroopInfo t = TroopItemStore.getTroop( this.index );
            // Level, iEvolution_ as grade and iReinForce_ as stat15 come from the stored troop,
            // then the troop's iID_ fills the job, property and tank fields through
            // loadFromTroopId.
            this.level = t.iLevel_;
            this.grade = t.iEvolution_;
            this.stat15 = t.iReinForce_;
            this.loadFromTroopId( TroopItemStore.getTroopId( index ) );
        }
    }
}
