/*
 * One row in the guild member or join-request list. The constructor adds a GuildListRow;
 * setMember, refreshMember or setRequest then fill it, and the add* methods attach buttons that
 * act on the stored member or request. setMember and refreshMember derive currentRole by matching
 * UserSN against GuildManager's master and sub-master serials, and setActionVisible uses that role
 * to show or hide buttons. Appointing spans panels through the static pendingAppointment: the
 * appointing panel stores a slot, and a member panel's appoint button reads it to confirm and
 * apply.
 */
package com.talsano.mysticheroes.google.guild;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.friend.detail.FriendDetailScreen;
import com.talsano.mysticheroes.google.mail.MailBoxScreen;
import com.talsano.mysticheroes.google.mail.MailComposeScreen;
import com.talsano.mysticheroes.google.achievement2.IndicatorManager2;
import com.talsano.mysticheroes.google.dialog.MessageDialog3;
import com.talsano.mysticheroes.google.network.ResponseCallback;
import com.talsano.mysticheroes.google.network.dto.guild.GuildMemberDataDto;
import com.talsano.mysticheroes.google.network.dto.guild.GuildRequestMemberDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.friend.ResFriendDetailInfo;
import com.talsano.mysticheroes.google.stage.BattleStageManager;
import com.talsano.mysticheroes.google.ui3.ActionCallback;
import com.talsano.mysticheroes.google.ui3.ColorUtil;
import com.talsano.mysticheroes.google.ui3.ItemOptionGroup;
import com.talsano.mysticheroes.google.ui3.SkinImage;
import com.talsano.mysticheroes.google.ui3.TextButtonWidget;
import com.talsano.mysticheroes.google.ui3.UiEntity;

public class GuildMemberPanel extends ItemOptionGroup
{
	/**
	 * Values of currentRole. roleMaster and both sub-master roles come from serial matches, and
	 * roleAppointing is set by addAppointmentButtons.
	 */
	public static int roleNone = 0;
	public static int roleMaster = 1;
	public static int roleSubMaster1 = 2;
	public static int roleSubMaster2 = 3;
	public static int roleOther = 4;
	public static int roleAppointing = 5;

	/**
	 * States accepted by addRequestActions. requestNew, requestWaiting and requestPending all get
	 * the same allow and refuse buttons.
	 */
	public static int requestNone = 0;
	public static int requestNew = 1;
	public static int requestWaiting = 2;
	public static int requestPending = 3;
	
	/**
	 * Values for the constructor's mode. They decide what the detail screen opened by
	 * addInfoButton offers.
	 */
	public static int contextFriend = 0;
	public static int contextMember = 1;
	public static int contextOther = 2;
	
	/**
	 * Shared by every panel. It is -1 when no appointment is in progress; otherwise it holds role
	 * + 1 from the appointing panel, so 2 targets sub-master slot 1 and 3 targets slot 2. Expel,
	 * release, cancel and a confirmed appointment all reset it to -1.
	 */
	private static int pendingAppointment = -1;
	
	/**
	 * Stays -1 until setMember, refreshMember or addAppointmentButtons runs. While it is -1,
	 * setActionVisible matches no branch and changes nothing.
	 */
	private int currentRole = -1;
	/**
	 * Holds one of the context constants, not a GuildListItem mode.
	 */
	private int mode = -1;
	private TextButtonWidget appointButton;
	private TextButtonWidget releaseButton;
	private TextButtonWidget cancelButton;
	
	private float panelWidth;
	private float panelHeight;
	
	/**
	 * setMember and refreshMember fill memberData, and setRequest fills requestData. The button
	 * listeners read whichever they need at click time, not when the button is built.
	 */
	private GuildMemberDataDto memberData = null;
	private GuildRequestMemberDataDto requestData = null;

	/**
	 * Passed to the row builders, so setListIndex must come before setMember or refreshMember for
	 * the index to reach them.
	 */
	private int listIndex = -1;
	
	GuildListRow infoPanel;
	
	public void setListIndex(int index)
	{
		listIndex = index;
	}
	
	/**
	 * Adds the details button at panelWidth - 90 with a details icon over it. A click fetches that
	 * user's friend detail info and opens FriendDetailScreen, so setMember or setRequest must have
	 * run before the first click.
	 */
	public void addInfoButton(UiEntity parent)
	{
		addActor(new TextButtonWidget("", "btnInfo",	parent, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "style1_button_square1", "font_22_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 90, 5, 82, 82, 0, -4, false, new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// The loading indicator stays up until the response arrives. It is dismissed only
				// inside onComplete, after the screen is built.
				IndicatorManager2.instance.show();
				ResponseCallback callback = new ResponseCallback() 
				{
					public void onComplete(DtoResponse response) 
					{
						ResFriendDetailInfo detailInfo = (ResFriendDetailInfo) response;
						
						ActionCallback startListener = new ActionCallback()
						{
					    	public void run()
					    	{
					    		GuildManager.getInstance().getView().close();
					    	}
						};
				    	
				    	// Set before the screen is built, so a friendly battle started from it is
				    	// tagged as a guild battle.
				    	BattleStageManager.arenaFriendlyBattleType = BattleStageManager.ARENA_FRIENDLY_BATTLE_TYPE_GUILD;
				    	
				    	// Every context except contextFriend opens the screen with the alternative
				    	// flag set.
				    	boolean showAlternative = mode != contextFriend;
				    	
				    	FriendDetailScreen detailWindow = new FriendDetailScreen(detailInfo, showAlternative);
				    	detailWindow.setStartListener(startListener);
						// contextFriend and contextOther get an inventory button. If both data
						// fields are set, memberData is used rather than requestData.
						if (mode != contextMember)
						{
							if (memberData != null)
							{
								detailWindow.addInventoryButton(memberData.NickName, memberData.UserSN);
							}
							else
							{
								detailWindow.addInventoryButton(requestData.NickName, requestData.UserSN);
							}
						}
						
				    	IndicatorManager2.instance.dismiss();
				    }
				};

				// A member row asks for memberData's user. A request row, where memberData is
				// null, asks for requestData's user.
				if (memberData == null)
				{
			    	BattleStageManager.requestFriendDetailInfo(requestData.UserSN, callback);
				}
				else
				{
			    	BattleStageManager.requestFriendDetailInfo(memberData.UserSN, callback);
				}
			}
		}).getActor());

		// The icon ignores touch, so taps reach the details button it covers.
		SkinImage skinImage = new SkinImage("homeImage", parent, "Atlas_GuildUI", "btn_details", panelWidth - 90, 5, 82, 82);
		addActor(skinImage.getActor());
		skinImage.setTouchable(Touchable.disabled);
	}
	
	/**
	 * Adds a small mail button that opens MailComposeScreen on the item tab, addressed to
	 * memberData's user. It reads only memberData, so setMember or refreshMember must run first.
	 */
	public void addRequestButton(UiEntity parent)
	{
		TextButtonWidget mailIcon = new TextButtonWidget("", "request",	parent, "Atlas_Common", "skinFont", "btn_write_mail", "btn_write_mail_click", "font_22", ColorUtil.rgb(241, 236, 232), panelWidth - 150, 10, new ClickListener() 
		{
			public void clicked(InputEvent event, float x, float y)
			{
				MailComposeScreen mailScreen = new MailComposeScreen();
				mailScreen.setMode(MailBoxScreen.TAB_ITEM);
				mailScreen.setMailSerial(memberData.UserSN);
				mailScreen.setToNickname(memberData.NickName);
				mailScreen.show();
			}
		});
		// Resized to 42 by 35 after construction, smaller than the square buttons beside it.
		mailIcon.setSize(42, 35);
		addActor(mailIcon.getActor());
	}
	
	/**
	 * panelWidth and panelHeight are kept because every later add* method positions its buttons
	 * from the panel's right edge and vertical middle.
	 */
	public GuildMemberPanel(UiEntity parent, String key, float width, float height, int mode)
	{
		super(parent, key, width, height);
		
		panelWidth = width;
		panelHeight = height;
		this.mode = mode;
		
		infoPanel = new GuildListRow(parent, "GuildInfo", 10, width, height);
		
		addActor(infoPanel.getActor());
	}
	
	/**
	 * Roles are checked in the order master, sub-master 1, sub-master 2, so the first matching
	 * serial wins. A user matching none becomes roleNone.
	 */
	public void setMember(GuildMemberDataDto memberData)
	{
		this.memberData = memberData;
		
		if (GuildManager.getInstance().getMasterSN() == memberData.UserSN)
		{
			currentRole = roleMaster;
		}
		else if (GuildManager.getInstance().getSubMaster1SN() == memberData.UserSN)
		{
			currentRole = roleSubMaster1;
		}
		else if (GuildManager.getInstance().getSubMaster2SN() == memberData.UserSN)
		{
			currentRole = roleSubMaster2;
		}
		else
		{
			currentRole = roleNone;
		}
		infoPanel.buildMemberRow(memberData, listIndex);
	}
	
	public void setRequest(GuildRequestMemberDataDto requestData)
	{
		this.requestData = requestData;
		infoPanel.buildRequestMemberRow(requestData);
	}
	
	/**
	 * Uses the same role derivation as setMember but fills the simpler layout via
	 * buildSimpleMemberRow.
	 */
	public void refreshMember(GuildMemberDataDto memberData)
	{
		this.memberData = memberData;
		if (GuildManager.getInstance().getMasterSN() == this.memberData.UserSN)
		{
			currentRole = roleMaster;
		}
		else if (GuildManager.getInstance().getSubMaster1SN() == this.memberData.UserSN)
		{
			currentRole = roleSubMaster1;
		}
		else if (GuildManager.getInstance().getSubMaster2SN() == this.memberData.UserSN)
		{
			currentRole = roleSubMaster2;
		}
		else
		{
			currentRole = roleNone;
		}
		infoPanel.buildSimpleMemberRow(memberData, listIndex);
	}
	
	/**
	 * Turns this panel into the one choosing an appointment. The appoint button stores role + 1 in
	 * pendingAppointment and calls notifyView(true); cancel clears it and calls notifyView(false).
	 * For example, role 1 gives pendingAppointment 2, which a member panel turns into sub-master
	 * slot 1.
	 */
	public void addAppointmentButtons(final int role, UiEntity parent)
	{
		// Set first, so setActionVisible treats this panel as the appointing one and swaps appoint
		// for cancel.
		currentRole = roleAppointing;

		appointButton = new TextButtonWidget(TextStore.getWord(5437),	"btnAppointment", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 60, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
		{
			public void clicked(InputEvent event, float x, float y)
			{
				GuildMemberPanel.pendingAppointment = role + 1;
				GuildManager.getInstance().notifyView(true);
			}
		});
		
		appointButton.SetAlign(Align.center);
		appointButton.setTopPadding(7);
		
		// Appoint is shown only when the guild has more than one member. The field is still
		// assigned either way, so setActionVisible can toggle it.
		if (GuildManager.getInstance().getMemberCount() > 1) addActor(appointButton.getActor());

		cancelButton = new TextButtonWidget(TextStore.getWord(10017),	"btnCancel", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 60, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
		{
			public void clicked(InputEvent event, float x, float y)
			{
				pendingAppointment = -1;
				GuildManager.getInstance().notifyView(false);
			}
		});

		cancelButton.SetAlign(Align.center);
		cancelButton.setTopPadding(7);
		
		addActor(cancelButton.getActor());
		
		// Cancel starts hidden and sits in the same spot as appoint; setActionVisible(true) shows
		// it in place of appoint.
		cancelButton.setVisible(false);
		
		infoPanel.showMessage(role);
	}
	
	/**
	 * Adds the buttons used on another member's row, chosen by the role argument. Each action asks
	 * for confirmation in a MessageDialog3 before calling GuildManager, and reads memberData at
	 * click time.
	 */
	public void addMemberActions(final int role, UiEntity parent)
	{
		// roleNone gets appoint plus expel, roleSubMaster1 and roleSubMaster2 get release plus expel, and
		// every other role gets no buttons.
		if (role == roleNone)
		{
			appointButton = new TextButtonWidget(TextStore.getWord(5437),	"btnAppointment", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 160, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					MessageDialog3 dialog = new MessageDialog3();
					String message = "";
					// pendingAppointment 2 or 3 picks slot 1 or 2 for the confirmation text. For
					// example, 3 formats message 56050 with the nickname and 2.
					if (pendingAppointment == 2)
					{
						message = String.format(TextStore.getMessageInfo(56050), memberData.NickName, 1);
					}
					else if (pendingAppointment == 3)
					{
						message = String.format(TextStore.getMessageInfo(56050), memberData.NickName, 2);
					}
					dialog.show(message, true, new ActionCallback()
					{
						public void run()
						{
							// Runs only on confirm. It sends the new auth, records the user as the
							// matching sub-master in GuildManager, and then clears the pending
							// slot.
							GuildManager.getInstance().setMemberAuth(memberData.UserSN, pendingAppointment);
							if (pendingAppointment == 2)
							{
								GuildManager.getInstance().setSubMaster1SN(memberData.UserSN);
							}
							else if (pendingAppointment == 3)
							{
								GuildManager.getInstance().setSubMaster2SN(memberData.UserSN);
							}
							pendingAppointment = -1;
						}
					});
				}
			});
			
			appointButton.SetAlign(Align.center);
			appointButton.setTopPadding(7);
			
			addActor(appointButton.getActor());
			
			// Hidden until setActionVisible(true) while an appointment is pending; expel at
			// panelWidth - 60 stays visible.
			appointButton.setVisible(false);
		
			TextButtonWidget expelButton = new TextButtonWidget(TextStore.getWord(5436),	"btnExpel", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 60, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					MessageDialog3 dialog = new MessageDialog3();
					String message = String.format(TextStore.getMessageInfo(56052), memberData.NickName);
					dialog.show(message, true, new ActionCallback()
					{
						public void run()
						{
							GuildManager.getInstance().expelMember(memberData.UserSN);
							pendingAppointment = -1;
						}
					});
				}
			});
		
			expelButton.SetAlign(Align.center);
			expelButton.setTopPadding(12);
			
			addActor(expelButton.getActor());
		}
		else if (role == roleSubMaster1 || role == roleSubMaster2)
		{
			// Release sits where appoint would, and setActionVisible hides it while an appointment
			// is being chosen.
			releaseButton = new TextButtonWidget(TextStore.getWord(10015),	"btnRelease", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 160, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					MessageDialog3 dialog = new MessageDialog3();
					String message = "";
					// The slot number in the message comes from the member's GuildAuth: 2 gives 1
					// and 3 gives 2.
					if (memberData.GuildAuth == 2)
					{
						message = String.format(TextStore.getMessageInfo(56051), memberData.NickName, 1);
					}
					else if (memberData.GuildAuth == 3)
					{
						message = String.format(TextStore.getMessageInfo(56051), memberData.NickName, 2);
					}
					dialog.show(message, true, new ActionCallback()
					{
						public void run()
						{
							GuildManager.getInstance().releaseAppointment(memberData.UserSN);
							pendingAppointment = -1;
						}
					});
				}
			});
			
			releaseButton.SetAlign(Align.center);
			releaseButton.setTopPadding(12);
			
			addActor(releaseButton.getActor());
		
			TextButtonWidget expelButton = new TextButtonWidget(TextStore.getWord(5436),	"btnExpel", parent, "Atlas_Common", "skinFont", "style1_button12_c1", "style1_button12_c1_click", "style1_button12_c1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 60, panelHeight / 2, 90, 70, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					MessageDialog3 dialog = new MessageDialog3();
					String message = String.format(TextStore.getMessageInfo(56052), memberData.NickName);
					dialog.show(message, true, new ActionCallback()
					{
						public void run()
						{
							GuildManager.getInstance().expelMember(memberData.UserSN);
							pendingAppointment = -1;
						}
					});
				}
			});
		
			expelButton.SetAlign(Align.center);
			expelButton.setTopPadding(12);
			
			addActor(expelButton.getActor());
		}
	}
	
	/**
	 * Adds approve and refuse buttons for a join request, sending requestData's UserSN to
	 * GuildManager. requestNone and any unknown state add nothing. setRequest must run before the
	 * buttons are clicked.
	 */
	public void addRequestActions(int requestState, UiEntity parent)
	{
		if (requestState == requestNew || requestState == requestWaiting || requestState == requestPending)
		{
			// Allow sits at panelWidth - 145 - 75 = panelWidth - 220 and refuse at panelWidth - 60
			// - 75 = panelWidth - 135, so they are 85 apart and both vertically centred.
			TextButtonWidget allowButton = new TextButtonWidget(TextStore.getWord(10018),	"btnAllow", parent, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "style1_button_square1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 145 - 75, panelHeight / 2, 82, 82, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					GuildManager.getInstance().approveJoinRequest(requestData.UserSN);
				}
			});
			
			allowButton.SetAlign(Align.center);
			
			addActor(allowButton.getActor());
			
			TextButtonWidget ignoreButton = new TextButtonWidget(TextStore.getWord(1314),	"btnRefuse", parent, "Atlas_Common", "skinFont", "style1_button_square1", "style1_button_square1_click", "style1_button_square1", "font_18_border", ColorUtil.rgb(241, 236, 232), ColorUtil.rgb(241, 236, 232), panelWidth - 60 - 75, panelHeight / 2, 82, 82, 0, -4, false, new ClickListener() 
			{
				public void clicked(InputEvent event, float x, float y)
				{
					GuildManager.getInstance().rejectJoinRequest(requestData.UserSN);
				}
			});
		
			ignoreButton.SetAlign(Align.center);
			
			addActor(ignoreButton.getActor());
		}
		else if (requestState == requestNone)
		{
			
		}
	}

	/**
	 * true enters appointment selection: ordinary members show appoint, the appointing panel swaps
	 * appoint for cancel, and the two sub-masters hide release. false reverses this. The buttons
	 * must already exist from addMemberActions or addAppointmentButtons, and roleMaster panels are
	 * skipped.
	 */
	public void setActionVisible(boolean visible)
	{
		// A roleMaster panel never changes, and a panel whose currentRole is still -1 matches no
		// inner branch.
		if (currentRole != roleMaster)
		{
			if (visible)
			{
				if (currentRole == roleNone)
				{
					appointButton.setVisible(true);
				}
				else if (currentRole == roleAppointing)
				{
					cancelButton.setVisible(true);
					appointButton.setVisible(false);
				}
				else if (currentRole == roleSubMaster1 || currentRole == roleSubMaster2)
				{
					releaseButton.setVisible(false);
				}
			}
			else if (visible == false)
			{
				if (currentRole == roleNone)
				{
					appointButton.setVisible(false);
				}
				else if (currentRole == roleAppointing)
				{
					cancelButton.setVisible(false);
					appointButton.setVisible(true);
				}
				else if (currentRole == roleSubMaster1 || currentRole == roleSubMaster2)
				{
					releaseButton.setVisible(true);
				}
			}
		}
	}
}
