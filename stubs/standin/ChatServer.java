// Stand-in for the chat server that chatting/ChattingClient talks to: one JSON object a line, UTF-8.
// 100 join -> 200, 102 channel change -> 204, 103 chat -> 205 to the channel (mode 0) or the guild
// (mode 1), the sender included; 201/203 tell the others of a join or leave. Connections stay open.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.nio.charset.StandardCharsets;

public class ChatServer {
    /** Who a connection is, from its join. */
    static class Member {
        String nick = "";
        long guild = -1;
        int channel;
        boolean joined;
    }

    static final AttributeKey<Member> MEMBER = AttributeKey.valueOf("member");
    static final ChannelGroup JOINED = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    static void start(int port) throws InterruptedException {
        new ServerBootstrap().group(new NioEventLoopGroup(1), new NioEventLoopGroup(1))
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.attr(MEMBER).set(new Member());
                        ch.pipeline().addLast(new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()),
                                new StringDecoder(StandardCharsets.UTF_8), new StringEncoder(StandardCharsets.UTF_8),
                                new Lines());
                    }
                })
                .bind("127.0.0.1", port).sync();
    }

    static JsonObject msg(int id) {
        JsonObject m = new JsonObject();
        m.addProperty("m_msgId", id);
        return m;
    }

    static void send(Channel ch, JsonObject m) {
        ch.writeAndFlush(m + "\r\n");
    }

    /** Sends to the others in a channel (mode 0) or in a guild (mode 1). */
    static void tellOthers(Channel from, int mode, int channel, long guild, JsonObject m) {
        for (Channel ch : JOINED) {
            Member o = ch.attr(MEMBER).get();
            if (ch != from && (mode == 0 ? o.channel == channel : guild >= 0 && o.guild == guild))
                send(ch, m);
        }
    }

    static void announce(Channel ch, Member me, boolean join) {
        for (int mode = 0; mode < 2; mode++) {
            JsonObject m = msg(join ? 201 : 203);
            m.addProperty(join ? "m_joinMode" : "m_disjoinMode", mode);
            m.addProperty("m_nickName", me.nick);
            m.addProperty(join ? "m_joinedChannelIndex" : "m_disjoinedChannelIndex", me.channel);
            tellOthers(ch, mode, me.channel, me.guild, m);
        }
    }

    static class Lines extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            System.out.println("[standin chat] " + line);
            JsonObject in = JsonParser.parseString(line).getAsJsonObject();
            Channel ch = ctx.channel();
            Member me = ch.attr(MEMBER).get();
            switch (in.get("m_msgId").getAsInt()) {
                case 100: {
                    me.nick = in.get("m_nickName").getAsString();
                    me.guild = in.get("m_attachedGuildSN").getAsLong();
                    me.channel = Math.max(0, in.get("m_changedChannelIndex").getAsInt());
                    me.joined = true;
                    JsonObject r = msg(200);
                    r.addProperty("m_errorCode", 0);
                    r.addProperty("m_joinedChannelIndex", me.channel);
                    send(ch, r);
                    JOINED.add(ch);
                    announce(ch, me, true);
                    break;
                }
                case 102: {
                    announce(ch, me, false);
                    me.channel = Math.max(0, in.get("m_changedChannelIndex").getAsInt());
                    JsonObject r = msg(204);
                    r.addProperty("m_errorCode", 0);
                    r.addProperty("m_joinedChannelIndex", me.channel);
                    r.addProperty("m_changedServerIndex", 0);
                    send(ch, r);
                    announce(ch, me, true);
                    break;
                }
                case 103: {
                    int mode = in.get("m_chatMode").getAsInt();
                    if (in.has("m_attachedGuildSN"))
                        me.guild = in.get("m_attachedGuildSN").getAsLong();
                    JsonObject r = msg(205);
                    r.addProperty("m_chatMode", mode);
                    r.addProperty("m_nickName", me.nick);
                    r.add("m_chattingMessage", in.get("m_chattingMessage"));
                    send(ch, r);
                    tellOthers(ch, mode, me.channel, me.guild, r);
                    break;
                }
                default:
                    System.out.println("[standin chat] unknown m_msgId, no answer");
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Member me = ctx.channel().attr(MEMBER).get();
            if (me.joined)
                announce(ctx.channel(), me, false);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.out.println("[standin chat] " + cause);
            ctx.close();
        }
    }
}
