/*
 * Holds one troop entry tied to a user ID: a unit ID and level, five skill slots, four item slots,
 * a count and three extra ints. Fields are public and not final, so they can change after
 * construction.
 */
package com.talsano.mysticheroes.google.data;

public class FriendTroopData {
	public String userID;
	public int chtID;
	public int chtLv;	
	public int skillslot0;
	public int skillslot1;
	public int skillslot2;
	public int skillslot3;
	public int skillslot4;
	public int item0;
	public int item1;
	public int item2;
	public int item3;
	public int chtNum;
	public int etc1;
	public int etc2;
	public int etc3;
	/**
	 * Takes sixteen values in the order numbered 0 to 15 beside the parameters, which is also
	 * field order. Code that fills it from a flat array must keep that order, or values land in
	 * the wrong slots without any error.
	 */
	public FriendTroopData(String userID, 			// 0
			int chtID, 								// 1
			int chtLv, 								// 2
			int skillslot0, int skillslot1, 		// 3-4
			int skillslot2, int skillslot3, 		// 5-6
			int skillslot4,  						// 7
			int item0,int item1,					// 	8-9
			int item2,int item3, 					// 10-11
			int chtNum, int etc1, 					// 12-13
			int etc2, int etc3 ) {					// 14-15
		this.userID = userID;        
		this.chtID =  chtID;         
		this.chtLv = chtLv;           
		this.skillslot0 = skillslot0; 
		this.skillslot1 = skillslot1; 
		this.skillslot2 = skillslot2; 
		this.skillslot3 = skillslot3; 
		this.skillslot4 = skillslot4; 
		this.item0 = item0;           
		this.item1 = item1;          	
		this.item2 = item2;          
		this.item3 = item3;			 
		this.chtNum = chtNum;		 
		this.etc1 = etc1;			
		this.etc2 = etc2;		
		this.etc3 = etc3;
	}
	
}
