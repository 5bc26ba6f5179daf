/*
 * Bases a panel that sits between a platform module, which owns text input and messages, and a
 * ChattingManager view; subclasses supply channel, chat, ping and notice handling. accept routes
 * entered text by mode. show, hide, refresh and close need both parts set first, since only onLoad
 * and dismiss check the view for null.
 */
package com.talsano.mysticheroes.google.achievement2;

import com.talsano.mysticheroes.google.BasePlatformModule;
import com.talsano.mysticheroes.google.StringCallback;
import com.talsano.mysticheroes.google.chat.ui.ChattingManager;

public abstract class AchievePanelBase implements StringCallback
{
	protected BasePlatformModule controller;
	
	public int channelIndex = 1;	
	
	/**
	 * These are public and not final, and accept compares mode against their values at the time it
	 * runs.
	 */
	public static int MODE_SEARCH = 1;
	public static int MODE_DIRECT = 2;
	protected int mode = MODE_SEARCH;	
	
	protected ChattingManager view;
	
	public void show()
	{
		view.reopen();
	}
	
	public void hide()
	{
		view.close();
	}
	
	public void refresh()
	{
		controller.onEnter();
	}
	
	public void setView(ChattingManager vm)
	{
		view = vm;
	}	
	
	public String getInputText()
	{
		return controller.getInputText();
	}
	
	public void setController(BasePlatformModule controller)
	{
		this.controller = controller;
	}	
	
	/**
	 * In search mode empty input is dropped and any other text is sent as chat. In direct mode the
	 * text, even when empty, selects a channel, and any other mode ignores it.
	 */
	@Override
	public void accept(String input)
	{
		if (mode == MODE_SEARCH)
		{
			if (input.length() > 0)
			{
				view.sendChat(input);
			}
		}
		else if (mode == MODE_DIRECT)
		{
			view.selectChannel(input);
		}
	}	
	
	public void setInputText(String text)
	{
		controller.setInputText(text);
	}
	
	public void showMessage(String message)
	{
		controller.showMessage(message);
	}
	
	public void onLoad()
	{
		// Clears the view only; subclasses reset their own channel state after calling this.
		if (view != null)
		{
			view.clearAll();
		}
	}
	public abstract void onReady();	
	
	public abstract void onChannelEntered(int channel, int type);	
	
	public abstract void requestGoodItem(int type, int code);
	public abstract void onSelect(int index);
	public abstract void onAcquisitionNotice(int kind, long ownerSn, String nickName, int modeIndex, int itemId, int grade);
	
	public abstract void sendChatMessage(String text, int chatMode);	
	public abstract void onText(String text);
	
	public abstract void onChatMessage(String message, String name, int type, int option);	
	
	public abstract void onChannelJoined(int channel);
	
	public abstract void stopPingTimers();	
	
	public abstract void sendPing();
	
	public void dismiss()
	{
		if (view != null)
		{
			view.clearAll();
		}
	}	
	
	public void setMode(int mode)
	{
		this.mode = mode;
	}	
	
	public void close()
	{
		view.clearGuild();
	}

	// Default no-op hook
	public void onUpdate()
	{
	}

}
