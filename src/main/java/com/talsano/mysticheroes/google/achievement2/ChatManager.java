/*
 * Runs the in-game chat panel over a ChattingNetwork client. onReady builds a new client,
 * registers it with ChattingClient and with this panel as listener, and connects unless chat is
 * disabled. Network callbacks are turned into view messages and popup notices. Most of them post
 * their work to the render thread with Gdx.app.postRunnable. Two channel values are kept in step:
 * the one-based channel shown to the user, and the zero-based inherited channelIndex that is sent
 * to the server. dismiss and onLoad reset both.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.Gdx;
import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.crypto.NoticeManager;
import com.talsano.mysticheroes.google.data.ChtDataManager;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.data.text.TextStore;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.network.ChattingNetwork;
import com.talsano.mysticheroes.google.util.TextUtil;

public class ChatManager extends AchievePanelBase
{

	/**
	 * Codes for the type argument of onChannelEntered and onChatMessage; those methods compare against them.
	 */
	public static int TYPE_SYSTEM = 0;
	public static int TYPE_ENTER = 1;
	public static int TYPE_TALK = 2;
	public static int TYPE_LEAVE = 3;
	public static int TYPE_WARNING = 4;
	public static int TYPE_FULL = 5;

	/**
	 * Replaced with a new instance on every onReady, so a reference kept from an earlier call
	 * points at a client that is no longer registered.
	 */
	ChattingNetwork client = new ChattingNetwork();

	/**
	 * Set by the first TYPE_FULL entry and cleared by dismiss, so that message appears at most
	 * once per showing of the panel.
	 */
	private boolean warned = false;

	/**
	 * One-based channel passed to view.showChannelMessage; -1 means no channel has been joined
	 * yet.
	 */
	private int channel = -1;

	@Override
	public void onReady()
	{
		client = null;
		client = new ChattingNetwork();
		// Registering the new client lets code outside this panel reach the current connection
		// through the ChattingClient singleton.
		ChattingClient.getInstance().setConnection(client);

		client.setListener(this);

		client.resetServerIndex();

		// With chat disabled the client is still created and registered, but it never connects.
		if (!MainGame.getInstance().chatDisabled)
		{
			// Start the client
			client.initBootstrap();
			client.connect();

		}


	}

	@Override
	public void onChannelJoined(int channel) {
		//현재의 고정된 값이 1부터 시작하는것에 대한 보정

		channelIndex = channel -1 ;

		this.channel = channel;

		view.showChannelMessage(channel);
	}

	@Override
	public void onSelect(int channel)
	{
		// channelIndex+1 is the current one-based channel; choosing it again shows a warning and
		// sends nothing.
		if(channelIndex+1 == channel)
		{
			System.out.println("채널 변경 REQ : 현재 내 채널(client = " + (channelIndex+1) + "server = " + channelIndex + ")변경할 채널 : " + channel);
			view.showErrorPopup(TextStore.getMessageInfo(57005));
			return;
		}
		// Both values are updated before the server answers, so a repeated click on the same
		// channel is refused even while the change is in flight.
		channelIndex = channel-1;
		this.channel = channel;

		// Request 102 carries the zero-based index as text; picking channel 4 sends "3". The mode
		// argument is -1.
		client.sendData(102, String.valueOf(channelIndex), -1);

	}

	@Override
	public void sendChatMessage(final String text, final int chatMode) {
		System.out.println("ChattingManager : sendMessage()");

		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				// The text is cut to width 700 before bad words are masked, so masking only sees
				// the text that will actually be sent.
				String maskedText = TextUtil.maskWords(TextUtil.fitToWidth(text,700), StaticTables.BadChattingWordList);
				client.sendData(103, maskedText, chatMode);
			}
		});



	}

	@Override
	public void requestGoodItem(int type, int code) {

	}

	@Override
	public void onText(String text)
	{
	}

	@Override
	public void onChannelEntered(final int channel, final int type)
	{
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				// Both branches format message 57000 with the channel number. Other type codes add
				// no text but still update the shown channel.
				if(type == ChatManager.TYPE_ENTER)
					view.addMessage(String.format(TextStore.getMessageInfo(57000), channel));

				else if(type == ChatManager.TYPE_FULL && warned == false)
				{
					warned = true;
					view.addMessage(String.format(TextStore.getMessageInfo(57000), channel));
				}
				// Runs for every type, so the view and the channel field always follow the latest
				// entry event.
				view.showChannelMessage(channel);

				ChatManager.this.channel = channel;
			}
		});

	}

	@Override
	public void onChatMessage(final String message, final String name, final int type, final int option)
	{
		// A null message or a missing view drops the event without posting anything.
		if(message == null || view == null)
			return;
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				// Any exception while showing a message is logged, and that message is skipped.
				try
				{
					// Only option 1 of system messages is shown, as a guild notice built from
					// message 57006. TYPE_LEAVE, and any option other than 0 or 1 on talk, produce
					// nothing.
					if(type == TYPE_SYSTEM)
					{
						if(option == 1)
						{
							if (NoticeManager.instance != null)
								NoticeManager.instance.showNotice(String.format(TextStore.getMessageInfo(57006), name), 1);
							view.addGuildMessage(String.format(TextStore.getMessageInfo(57006), name));
						}
					}
					else if(type == TYPE_LEAVE)
					{

					}
					else if(type == TYPE_TALK)
					{
						if(option == 0)
						{
							if (NoticeManager.instance != null)
								NoticeManager.instance.showLabeledNotice(name, message, 0);
							view.addNamedMessage(name, message);
						}
						else if(option == 1)
						{
							if (NoticeManager.instance != null)
								NoticeManager.instance.showLabeledNotice(name, message, 1);
							view.addGuildNamedMessage(name, message);
						}
					}
				}
				catch(Exception e)
				{
					Gdx.app.error("ChatManager", "Failed to show chat message", e);
				}
			}
		});
	}

	/**
	 * Mode 0 maps to one word and mode 1 to two words joined by a space; any other mode yields the
	 * literal "-1".
	 */
	private String getModeName(int mode)
	{
		if(mode == 0)
			return TextStore.getWord(5300);
		else if(mode == 1)
			return TextStore.getWord(10092) + " " + TextStore.getWord(10022);
		else
			return "-1";
	}

	/**
	 * Grades 1 to 6 get a letter prefix C, B, A, S, SS, SSS with word 10077 for kind 0, and a
	 * digit prefix with word 10076 for kind 1. For example, grade 4 with kind 0 gives "S" followed
	 * by word 10077. Any other grade or kind gives an empty string.
	 */
	private String getGradeLabel(int grade, int kind)
	{
		String gradeName = "";

		if(kind == 0)
		{
			switch(grade)
			{
			case 1:
				gradeName = "C" + TextStore.getWord(10077);
				break;
			case 2:
				gradeName = "B" + TextStore.getWord(10077);
				break;
			case 3:
				gradeName = "A" + TextStore.getWord(10077);
				break;
			case 4:
				gradeName = "S" + TextStore.getWord(10077);
				break;
			case 5:
				gradeName = "SS" + TextStore.getWord(10077);
				break;
			case 6:
				gradeName = "SSS" + TextStore.getWord(10077);
				break;
			}
		}
		else if(kind == 1)
		{
			switch(grade)
			{
			case 1:
				gradeName = "1" + TextStore.getWord(10076);
				break;
			case 2:
				gradeName = "2" + TextStore.getWord(10076);
				break;
			case 3:
				gradeName = "3" + TextStore.getWord(10076);
				break;
			case 4:
				gradeName = "4" + TextStore.getWord(10076);
				break;
			case 5:
				gradeName = "5" + TextStore.getWord(10076);
				break;
			case 6:
				gradeName = "6" + TextStore.getWord(10076);
				break;
			}
		}

		return gradeName;
	}

	/**
	 * Kind 0 looks the id up as a weapon, kind 1 as a character; any other kind returns "-1".
	 */
	private String getOwnerName(int itemId, int kind)
	{
		if(kind == 0)
		{
			return StaticTables.equipmentItemInfo.getWeaponStringData(itemId, 0);
		}
		else if(kind == 1)
		{
			return ChtDataManager.getCharacterName(itemId);
		}

		return "-1";
	}

	@Override
	public void onAcquisitionNotice(final int kind, final long ownerSn, final String nickName, final int modeIndex, final int itemId, final int grade)
	{
		if(view == null)
			return;
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				String mode = getModeName(modeIndex);

				String gradeLabel = getGradeLabel(grade, kind);

				String owner = getOwnerName(itemId, kind);

				// An ownerSn of -1 gives a public notice, and one equal to the player's guild SN
				// gives a guild notice; any other owner shows nothing. Kind 1 messages also pass
				// the mode name as a fourth format argument.
				if(kind == 0)
				{
					if(ownerSn == -1)
					{
						String msg = String.format(TextStore.getMessageInfo(57004), nickName, gradeLabel, owner);
						if (NoticeManager.instance != null)
							NoticeManager.instance.showNotice(msg, 0);
						view.addNoticeMessage(msg);
					}
					else if(ownerSn == GuildManager.getInstance().getGuildSN())
					{
						String msg = String.format(TextStore.getMessageInfo(57007), nickName, gradeLabel, owner);
						if (NoticeManager.instance != null)
							NoticeManager.instance.showNotice(msg, 1);
						view.addGuildNoticeMessage(msg);
					}
				}
				else if(kind == 1)
				{
					if(ownerSn == -1)
					{
						String msg = String.format(TextStore.getMessageInfo(57008), nickName, gradeLabel, owner, mode);
						if (NoticeManager.instance != null)
							NoticeManager.instance.showNotice(msg, 0);
						view.addNoticeMessage(msg);
					}
					else if(ownerSn == GuildManager.getInstance().getGuildSN())
					{
						String msg = String.format(TextStore.getMessageInfo(57009), nickName, gradeLabel, owner, mode);
						if (NoticeManager.instance != null)
							NoticeManager.instance.showNotice(msg, 1);
						view.addGuildNoticeMessage(msg);
					}
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();

		// Repaints the stored channel, which is -1 right after dismiss or onLoad until a join
		// arrives.
		view.showChannelMessage(channel);
	}

	public void onCancel() {

	}

	@Override
	public void stopPingTimers() {

	}

	@Override
	public void sendPing() {

	}

	@Override
	public void dismiss()
	{
		super.dismiss();

		// Clears the once-per-showing full-channel flag and forgets the joined channel.
		warned = false;
		channel = -1;

		channelIndex = 1;
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		// The reset runs after super.onLoad, so these values win over anything the base class set.
		channel = -1;
		channelIndex = 1;




	}
}
