/*
 * Outbound handler that passes disconnect, close and deregister on unchanged and prints a
 * separator line after forwarding each one.
 */
package com.talsano.mysticheroes.google.chatting;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

/**
 * Sharable because it holds no state.
 */
@ChannelHandler.Sharable
public class ChattingTraceHandler  extends ChannelOutboundHandlerAdapter{

	@Override
	public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		// super forwards the operation first, so the separator is printed after the request is
		// passed on, not necessarily after it completes.
		super.disconnect(ctx, promise);
		System.out.println("==========================================");
	}

	@Override
	public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		super.close(ctx, promise);
		System.out.println("==========================================");
	}

	@Override
	public void deregister(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		super.deregister(ctx, promise);
		System.out.println("==========================================");
	}
	
	

}
