/*
 * Builds the pipeline for each chat socket channel: outbound strings are encoded as UTF-8, and
 * inbound bytes are split into lines, decoded to strings and passed to the shared chat handler.
 */
package com.talsano.mysticheroes.google.chatting;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

public class ChattingChannelInitializer extends ChannelInitializer {
	private static final StringDecoder decoder = new StringDecoder(CharsetUtil.UTF_8);
	private static final StringEncoder encoder = new StringEncoder(CharsetUtil.UTF_8);	
	private static final ChattingClientHandler handler = new ChattingClientHandler();
	
	
	@Override
	protected void initChannel(Channel ch) throws Exception {
		initPipeline((SocketChannel)ch);
	}
	
	protected void initPipeline(SocketChannel ch)
	{
		ChannelPipeline pipeline = ch.pipeline();
		pipeline.addLast(encoder);
		// The decoder strips the line delimiter, so each string the handler sees is one message; a
		// frame longer than 8192 bytes without a line break is rejected.
		pipeline.addLast(new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()));				
		pipeline.addLast(decoder);
		pipeline.addLast(handler);

	}

}
