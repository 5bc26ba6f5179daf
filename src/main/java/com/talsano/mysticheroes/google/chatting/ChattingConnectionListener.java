/*
 * Handles the outcome of a chat connect attempt. On success it sends message id 100 through
 * ChattingNetwork.sendData with an empty string and -1. On failure it closes the channel and, five
 * seconds later on that channel's event loop, rebuilds the bootstrap and connects again.
 */
package com.talsano.mysticheroes.google.chatting;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.TimeUnit;

public class ChattingConnectionListener implements ChannelFutureListener {
	@Override
	public void operationComplete(ChannelFuture future) {
		onConnectComplete(future);
	}

	public void onConnectComplete(ChannelFuture future) {
		System.out.println("ChattingClientConnectionListener :: operationComplete()");
		if (future.isSuccess()) {		
			ChattingClient.getInstance().getConnection().sendData(100, "", -1);
		} else { 	
			
			//연결 실패 시 채널을 닫고 5초 후 재접속
			future.channel().close();
			future.channel().eventLoop().schedule(new Runnable() {
				@Override
				public void run() {					
					ChattingClient.getInstance().getConnection().initBootstrap();
					ChattingClient.getInstance().getConnection().connect();
				}
			}, 5, TimeUnit.SECONDS);
		}
	}
}
