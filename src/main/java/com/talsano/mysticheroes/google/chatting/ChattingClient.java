/*
 * Holds the process-wide chat connection state and sends the three client requests. Each send
 * fills a RequestDto and serializes it to one JSON line ending in CRLF. If chat is not disabled in
 * MainGame and no context is set, the send first asks the ChattingNetwork to rebuild its bootstrap
 * and connect, and only then writes. ChattingClientHandler sets the context when the channel
 * registers and clears it when it unregisters, and it reads the stopped and errored flags to
 * decide whether to reconnect.
 */
package com.talsano.mysticheroes.google.chatting;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.guild.GuildManager;
import com.talsano.mysticheroes.google.network.ChattingNetwork;
import com.talsano.mysticheroes.google.network.dto.chatting.RequestDto;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;

public class ChattingClient {
	
	private static ChattingClient instance= new ChattingClient();	
	private ChattingNetwork connection;
	private boolean stopped = false;
	private boolean errored = false;
	/**
	 * Volatile because the Netty event loop sets and clears it while game threads call the send
	 * methods; null means no registered channel.
	 */
	private volatile ChannelHandlerContext context = null;
	
	private ChattingClient()
	{
		
	}
	
	public static ChattingClient getInstance()
	{
		return instance;
	}
	
	public ChannelHandlerContext getContext()
	{
		return this.context;
	}
	
	public void setStopped(boolean stopped)
	{
		this.stopped = stopped;
	}
	
	public boolean isStopped()
	{
		return this.stopped;
	}
	
	public void setErrored(boolean errored)
	{
		this.errored = errored;
	}
	
	public boolean isErrored()
	{
		return this.errored;
	}	
	
	public void clearContext()
	{
		this.context= null;
	}

	public void setContext(ChannelHandlerContext context)
	{
		this.context= context;
	}
	
	public void setConnection(ChattingNetwork connection)
	{
		this.connection = connection;
	}
	
	public ChattingNetwork getConnection()
	{
		return connection;
	}
	
	public void sendJoinRequest(int m_userSN, int m_changedChannelIndex, String m_nickName)
	{
		RequestDto requestDto = new RequestDto();
		ObjectMapper mapper = new ObjectMapper();
		// Message id 100 is the join request; the guild serial number is taken from GuildManager
		// at send time.
		requestDto.m_msgId = 100;
		requestDto.m_userSN = m_userSN;
		requestDto.m_nickName = m_nickName;
		requestDto.m_changedChannelIndex = m_changedChannelIndex;
		requestDto.m_attachedGuildSN= GuildManager.getInstance().getGuildSN();
		try {
			String json = mapper.writeValueAsString(requestDto)+"\r\n";
			System.out.println("=====================================================");
			System.out.println("JOIN requestDto ::"+requestDto.m_changedChannelIndex);
			System.out.println(json);
			// Clearing errored re-enables the handler's reconnect-on-inactive after an earlier
			// exception had blocked it.
			if (!MainGame.getInstance().chatDisabled && this.context == null)
			{				
				connection.initBootstrap();
				connection.connect();
				this.errored = false;				
			}
			// Read into a local once because the event loop can clear the field at any moment; if
			// it is still null after connecting, this request is not written and is not retried.
			ChannelHandlerContext ctx = this.context;
			if (ctx != null)
			{
				ctx.write(json);
				ctx.flush();				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void sendChannelChangeRequest(int m_userSN, int m_changedChannelIndex)
	{
		RequestDto requestDto = new RequestDto();
		ObjectMapper mapper = new ObjectMapper();
		// Message id 102 carries only the user and the target channel index; nickname and guild
		// are left unset.
		requestDto.m_msgId = 102;
		requestDto.m_userSN = m_userSN;
		requestDto.m_changedChannelIndex = m_changedChannelIndex;
		try {
			String json = mapper.writeValueAsString(requestDto)+"\r\n";
			if (!MainGame.getInstance().chatDisabled && this.context == null)
			{				
				connection.initBootstrap();
				connection.connect();
				this.errored = false;				
			}
			ChannelHandlerContext ctx = this.context;
			if (ctx != null)
			{
				ctx.write(json);
				ctx.flush();				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void sendChatMessage(int m_userSN, String m_chattingMessage, int m_chatMode)
	{
		RequestDto requestDto = new RequestDto();
		ObjectMapper mapper = new ObjectMapper();
		// Message id 103 carries the text, the chat mode and the current guild serial number.
		requestDto.m_msgId = 103;
		requestDto.m_userSN = m_userSN;
		requestDto.m_chatMode = m_chatMode;
		requestDto.m_chattingMessage = m_chattingMessage;
		requestDto.m_attachedGuildSN= GuildManager.getInstance().getGuildSN();
		try {
			String json = mapper.writeValueAsString(requestDto)+"\r\n";
			if (!MainGame.getInstance().chatDisabled && this.context == null)
			{				
				connection.initBootstrap();
				connection.connect();
				this.errored = false;
			}
			ChannelHandlerContext ctx = this.context;
			if (ctx != null)
			{
				// Only chat messages attach FIRE_EXCEPTION_ON_FAILURE, so a failed write reaches
				// the handler's exceptionCaught, which marks the client errored and closes the
				// channel.
				ctx.write(json).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
				ctx.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
