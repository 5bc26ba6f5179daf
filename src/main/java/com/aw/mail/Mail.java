/*
 * Plain record for one mail message. Constants name its category and whether it carries
 * attachments, and the attached rewards are a list of Reward.
 */
package com.aw.mail;

import com.aw.reward.Reward;

import java.util.ArrayList;

public class Mail {
	public static final int MAIL_TYPE_BATTLE = 0;
	public static final int MAIL_TYPE_FRIEND = 1;
	public static final int MAIL_TYPE_SYSTEM = 2;
	public static final int MAIL_TYPE_EMPTY = -1;

	public static final int MESSAGE_TYPE_ATTACHED = 0;
	public static final int MESSAGE_TYPE_NO_ATTACHED = 1;

	public int 		kind           	;
    public int 		type			;
    public int 		messageType     ;
	public int 		callerIcon      ;
	public int 		isRead			;
	public String 	id				;
	public String 	title           ;
	public String 	message         ;
	public String 	callerID        ;
	public String 	callerName      ;
	public long 	sendDate        ;
	public long 	validityDate    ;
    /**
     * attachedItem has no initializer, so it stays null until assigned, as do all the String
     * fields.
     */
    public ArrayList<Reward> attachedItem    ;
}
