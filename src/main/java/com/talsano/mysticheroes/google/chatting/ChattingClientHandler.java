/*
 * Receives line-framed JSON strings from the chat server, reads m_msgId and routes each message to
 * a method that binds it to its DTO and hands it to the ChattingNetwork through receiveData or
 * receiveError. It also follows the channel lifecycle. Registration publishes the context to
 * ChattingClient and unregistration clears it. When the channel becomes inactive, a reconnect is
 * scheduled after 100 ms unless the client is stopped or errored. exceptionCaught sets the errored
 * flag before closing the channel, so the inactive event that follows does not reconnect.
 */
package com.talsano.mysticheroes.google.chatting;

import com.talsano.mysticheroes.google.network.dto.chatting.AcquisitionNotificationBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelChangeRetDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelChatBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelDisjoinBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelJoinBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelJoinRetDto;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;

/**
 * Sharable because the initializer adds one static instance to every pipeline, and the class keeps
 * no per-channel fields.
 */
@ChannelHandler.Sharable
public class ChattingClientHandler extends SimpleChannelInboundHandler {
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
		// The cast holds because the StringDecoder ahead of this handler turns each frame into a
		// String.
		dispatch(ctx, (String) msg); 
	}

	@Override
    public void channelRegistered(ChannelHandlerContext ctx) {
		// The context is published as soon as the channel registers with its event loop, before
		// the connection is active; channelActive does nothing.
		ChattingClient.getInstance().setContext(ctx);
    }
	
	@Override
	public void channelActive(ChannelHandlerContext ctx) {
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		System.out.println("Handler : channelInactive()");
		// 100ms 후, 중지나 오류 상태가 아니면 재접속
		ctx.channel().eventLoop().schedule(new Runnable() {
			@Override
			public void run() {
				if (!ChattingClient.getInstance().isStopped() && !ChattingClient.getInstance().isErrored())
				{
					System.out.println("다시 채팅 재접속합니다.");					
					ChattingClient.getInstance().getConnection().initBootstrap();
					ChattingClient.getInstance().getConnection().connect();
				}
			}
		}, 100, TimeUnit.MILLISECONDS);
	}
	
	@Override	
	public void channelUnregistered(ChannelHandlerContext ctx) {		
		System.out.println("Handler : channelUnregistered()");
		// With the context cleared, the next send in ChattingClient starts a fresh connection.
		ChattingClient.getInstance().clearContext();
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		System.out.println("handler  :: exceptionCaught");
		// Only the first exception is logged and closes the channel; later ones are ignored until
		// a send resets errored to false.
		if (!ChattingClient.getInstance().isErrored())
		{
			ChattingClient.getInstance().setErrored(true);
			cause.printStackTrace();					
			ctx.channel().close();
		}
	}
	
	protected void dispatch(ChannelHandlerContext ctx, String msg) throws Exception {
		ObjectMapper mapper = new ObjectMapper();				
        // The line is parsed into a tree only to read m_msgId; the chosen handler parses it again
        // into its own DTO.
        JsonNode rootNode = mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readTree(msg);
        JsonNode jsonNode = rootNode.get("m_msgId");
        // A non-numeric id gives 0 and falls to default. A missing m_msgId makes get return null,
        // and the call throws, which Netty routes to exceptionCaught.
        int msgId = jsonNode.asInt();
        
        // Ids 200 to 206 are server messages; 202 is accepted and ignored.
        switch(msgId){
        case 200:
        	handleJoinResponse(ctx, msg);
        	break;
        	
        case 201:
        	handleJoinBroadcast(ctx, msg);        	
        	break;
        	
        case 202:
        	handleEmpty(ctx, msg);   
        	break;        	
        	
        case 203:
        	handleDisjoinBroadcast(ctx, msg);
        	break;
        	
        case 204:
        	handleChangeResponse(ctx, msg);
        	break;
        	
        case 205:
        	handleChatBroadcast(ctx, msg);
        	break;
        	
        	
        case 206:
        	handleAcquisitionBroadcast(ctx, msg);
        	break;
        	
        default :
        	System.out.println("#### undefined MsgId");
        	break;        		
        }
	}

	
	public void handleJoinResponse(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ChannelJoinRetDto channelJoinRetDto = new ChannelJoinRetDto();
		channelJoinRetDto = mapper.readValue(msg, ChannelJoinRetDto.class);
		// Only error codes 0 and 1000 are acted on, and any other code is ignored. On 1000 the
		// channel is closed before the error is reported. Since errored is not set here, the
		// resulting inactive event schedules a reconnect unless stopped or errored is set by then.
		switch (channelJoinRetDto.m_errorCode) {
		case 0:
			ChattingClient.getInstance().getConnection().receiveData(channelJoinRetDto);			
			break;

		case 1000:
        	ctx.channel().close();
			ChattingClient.getInstance().getConnection().receiveError(1000, channelJoinRetDto);
			break;
		}
	}
	
	public void handleJoinBroadcast(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ChannelJoinBroadcastDto channelJoinBroadcastDto = new ChannelJoinBroadcastDto();
		channelJoinBroadcastDto = mapper.readValue(msg, ChannelJoinBroadcastDto.class);
		ChattingClient.getInstance().getConnection().receiveData(channelJoinBroadcastDto);			
	}

	public void handleEmpty(ChannelHandlerContext ctx, String msg)
	{
	}
	
	public void handleDisjoinBroadcast(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ChannelDisjoinBroadcastDto channelDisjoinBroadcastDto = new ChannelDisjoinBroadcastDto();
		channelDisjoinBroadcastDto = mapper.readValue(msg, ChannelDisjoinBroadcastDto.class);	
		ChattingClient.getInstance().getConnection().receiveData(channelDisjoinBroadcastDto);
	}

	
	public void handleChangeResponse(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ChannelChangeRetDto channelChangeRetDto = new ChannelChangeRetDto();
		channelChangeRetDto = mapper.readValue(msg, ChannelChangeRetDto.class);
		// Follows the join response pattern, with 1003 as the only error code handled.
		switch (channelChangeRetDto.m_errorCode) {
		case 0:
			ChattingClient.getInstance().getConnection().receiveData(channelChangeRetDto);
			break;
			
		case 1003:
        	ctx.channel().close();
        	ChattingClient.getInstance().getConnection().receiveError(1003, channelChangeRetDto);
			break;
		}
	}
	
	public void handleChatBroadcast(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ChannelChatBroadcastDto channelChatBroadcastDto = new ChannelChatBroadcastDto();
		channelChatBroadcastDto = mapper.readValue(msg, ChannelChatBroadcastDto.class);	
		ChattingClient.getInstance().getConnection().receiveData(channelChatBroadcastDto);
	}
	
	public void handleAcquisitionBroadcast(ChannelHandlerContext ctx, String msg) throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		AcquisitionNotificationBroadcastDto acquisitionNotificationBroadcastDto = new AcquisitionNotificationBroadcastDto();
		acquisitionNotificationBroadcastDto = mapper.readValue(msg, AcquisitionNotificationBroadcastDto.class);	
		ChattingClient.getInstance().getConnection().receiveData(acquisitionNotificationBroadcastDto);
	}	
	

	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) {
		// Flushes any writes queued while the current batch of reads was handled.
		ctx.flush();
	}		
	
}
