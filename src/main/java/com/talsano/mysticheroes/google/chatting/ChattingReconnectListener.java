/*
 * Handles the outcome of a reconnect for the ChattingNetwork given at construction. On failure it
 * schedules initBootstrap on the channel's event loop after five seconds, and on success it only
 * logs.
 */
package com.talsano.mysticheroes.google.chatting;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.talsano.mysticheroes.google.network.ChattingNetwork;

public class ChattingReconnectListener implements ChannelFutureListener{
	protected Log log = LogFactory.getLog(ChattingReconnectListener.class);	
	private ChattingNetwork client;

	@Override
	public void operationComplete(ChannelFuture future) {
		onReconnectComplete(future);
	}

	public ChattingReconnectListener(ChattingNetwork client) {
		this.client = client;
	}

	public void onReconnectComplete(ChannelFuture future) {
		if (!future.isSuccess())
		{			
			//연결 실패 시 5초 후 부트스트랩을 다시 초기화
			future.channel().eventLoop().schedule(new Runnable() {
				@Override
				public void run() {
					// Only the bootstrap is rebuilt here; this listener makes no connect call and
					// does not close the failed channel.
					client.initBootstrap();
				}
			}, 5, TimeUnit.SECONDS);
		} else {
			log.info("Community Sever Connected.");
		}
	}	
	
}
