/*
 * Chat panel that speaks a colon-separated text protocol over ChatSocket. Requests are
 * "REQ_*:S_1:..." lines, and each reply is split on colons into a command, a status code and
 * fields. onReady sends the join and starts a ping cycle. joinTimer waits GameConfig.frameRate
 * seconds, stops both timers and sends PING. pingTimer then waits 5 seconds and reconnects if no
 * PONG arrived since. Reply handling runs on the render thread; the callbacks used by the other
 * chat panel do nothing here.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.talsano.mysticheroes.google.GameConfig;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.data.staticTable.StaticTables;
import com.talsano.mysticheroes.google.network.ChatSocket;
import com.talsano.mysticheroes.google.util.TextUtil;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;

public class SocketChatManager extends AchievePanelBase
{

	ChatSocket socketClient = new ChatSocket();
	BufferedReader reader;
	PrintWriter writer;
	Socket socket;
	/**
	 * False between a PING and its PONG; the 5-second check reads it.
	 */
	Boolean pongReceived = true;
	Timer joinTimer = null;
	Timer pingTimer = null;

	@Override
	public void onReady() {
		socketClient.setListener(this);
		// channelIndex is sent as the channel number as is, with no one-based offset.
		String connectString = "REQ_JOIN:S_1:"+(UserData.UIndex + 0)+":"+UserData.UserNickName+":::"+channelIndex;

		socketClient.connectAndSend(connectString);
		schedulePing();
	}

	public void schedulePing() {

		// Each cycle creates a fresh Timer; stopPingTimers clears the previous ones before the
		// next PING.
		joinTimer = new Timer();
		joinTimer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				stopPingTimers();

				sendPing();
			}
		}, GameConfig.frameRate);
		joinTimer.start();

	}

	@Override
	public void stopPingTimers() {


		// Either timer may not exist yet, for example before the first cycle has fired.
		if(joinTimer != null)
		{
			joinTimer.clear();
			joinTimer.stop();
		}

		if(pingTimer != null)
		{
			pingTimer.clear();
			pingTimer.stop();
		}
	}

	@Override
	public void sendPing() {
		// Cleared before the line is written, so a PONG that arrives quickly is not lost.
		pongReceived = false;
		socketClient.writeLine("PING");

		pingTimer = new Timer();
		pingTimer.scheduleTask(new Timer.Task()
		{
			@Override
			public void run() {
				// No PONG since the last PING: reconnect and rejoin
				if (!pongReceived)
				{
					pongReceived = true;
					// Reconnects and rejoins with the current channelIndex, so the channel is
					// kept.
					socketClient.close();

					String connectString = "REQ_JOIN:S_1:" + (UserData.UIndex + 0) + ":" + UserData.UserNickName + ":::" + channelIndex;
					socketClient.connectAndSend(connectString);

					// Both branches start the next cycle, so one round takes about frameRate plus
					// 5 seconds.
					schedulePing();
				}
				else
				{
					schedulePing();
				}
			}
		}, 5);
		pingTimer.start();

	}

	@Override
	public void onSelect(int channel)
	{
		// Here channelIndex holds the channel number itself, as set from RES_JOIN or
		// RES_CHANGE_ROOM.
		if(channelIndex == channel)
		{
			view.showErrorPopup("이미 동일한 채널에 접속중입니다.");
			return;
		}
		// For example, moving from 2 to 5 sends "REQ_CHANGE_ROOM:S_1:<UIndex>:2:5". channelIndex
		// changes only when RES_CHANGE_ROOM returns 200.
		String requestLine = "REQ_CHANGE_ROOM:S_1:"+UserData.UIndex+":"+channelIndex+":"+channel;
		socketClient.writeLine(requestLine);
	}

	public void sendTalk(final String message) {
		// Cut to width 500, then masked, then sent with the current channel.
		String msg = TextUtil.maskWords(TextUtil.fitToWidth(message,500), StaticTables.BadChattingWordList);
		String requestLine = "REQ_TALK:S_1:"+UserData.UIndex+":"+channelIndex+":"+msg;
		socketClient.writeLine(requestLine);
	}

	@Override
	public void requestGoodItem(int type, int code) {
		// Type and code are joined by an underscore, so type 3 with code 7 sends "3_7".
		String requestLine = "REQ_GOOD_ITEM:S_1:"+channelIndex+":"+type+"_"+code;
		socketClient.writeLine(requestLine);
	}

	@Override
	public void onText(final String result) {

		if (result == null)
			return;

		// Splitting on colons also breaks apart any colons in message text; RES_TALK rejoins them
		// below.
		final String[] parts = result.split(":");

		if(parts == null || parts.length < 1)
			return;

		final String cmd = parts[0];
		System.out.println("ChattingManager.receiveData: " + result);
		try
		{
			// With no view, every line is dropped, PONG included, so pongReceived is only set
			// while a view exists.
			if(view == null)
				return;

			if (cmd.equals("PONG"))
			{
				pongReceived = true;
				return;
			}
		}
		catch(Exception e)
		{
			System.out.println("dd");
		}

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					// A reply with no code field throws here; the catch below logs it and the line
					// is ignored.
					String code = parts[1];
					System.out.println("Gdx.app.postRunnable: " + code);
					if (cmd.equals("RES_JOIN")) {
						if (!code.equals("200")) {
							System.out.println("FAIL_RES_JOIN !!");
						} else {
							// On 200, the channel number in parts[2] becomes channelIndex as is.
							channelIndex = Integer.parseInt(parts[2]);
							view.addMessage(channelIndex + "채널에 입장했습니다.");
						}
					} else if (cmd.equals("RES_TALK")) {
						// Codes 201 to 203 are logged as errors; any other code is shown as a chat
						// line.
						if (code.equals("201")) {
							view.logChatError(cmd, code);
						} else if (code.equals("202")) {
							view.logChatError(cmd, code);
						} else if (code.equals("203")) {
							view.logChatError(cmd, code);
						} else {
							// parts[4] is passed as the name and parts[5] onward, rejoined with
							// colons, as the message.
							String userName = parts[4];
							// For example, "RES_TALK:200:a:b:Name:hi:you" gives the name "Name"
							// and the message "hi:you".
							String msg = parts[5];
							for (int i = 6; i < parts.length; i++)
								msg += ":" + parts[i];

							view.addNamedMessage(userName, msg);
						}
					} else if (cmd.equals("RES_CHANGE_ROOM")) {
						if (!code.equals("200")) {
							view.logChatError(cmd, code);
						} else {
							channelIndex = Integer.parseInt(parts[2]);
							view.showChannelMessage(channelIndex);
							view.addMessage(channelIndex + "채널에 입장했습니다.");
						}
					} else if (cmd.equals("RES_GOOD_ITEM")) {
						//receiveData: RES_GOOD_ITEM:200:0_0
						if (code.equals("201")) {
							// Any code other than 201 is parsed as a type_code pair, and the two
							// are shown in a notice.
							view.logChatError(cmd, code);
						} else {
							//그데이터 파싱
							String[] good = parts[2].split("_");
							view.addNoticeMessage("랜덤박스로 아이템 획득: 타입: " + good[0] + " 코드: " + good[1]);
						}
					}
				}
				catch(Exception e)
				{
					System.out.println("dd");
				}
			}
		});
	}

	@Override
	public void onChannelJoined(int channel)
	{

	}

	public void disconnect()
	{
		// Stops the timers first, so the pending ping check cannot reconnect after the socket is
		// closed.
		stopPingTimers();
		if(socketClient != null)
			socketClient.close();
	}

	@Override
	public void onChatMessage(final String message, final String name, final int type, final int option)
	{
	}

	@Override
	public void sendChatMessage(final String text, final int chatMode)
	{
	}

	@Override
	public void onChannelEntered(final int channel, final int type)
	{

	}

	@Override
	public void onAcquisitionNotice(final int kind, final long ownerSn, final String nickName, final int modeIndex, final int itemId, final int grade)
	{
	}
}
