/*
 * Manages the client side of a chat connection on Netty. It picks a chat server from
 * UserData.getChatUrlList(), turns outgoing request ids into ChattingClient calls, and passes
 * incoming messages to an AchievePanelBase listener. Error code 1000 moves to the next server in
 * the list. Error code 1003 stores a pending server and channel, which the next connect and
 * resendPendingChannel use. initBootstrap must run before any connect, and setListener before
 * messages arrive. Sending, receiving, error handling and resending all do nothing while
 * MainGame's chatDisabled flag is set.
 */
package com.talsano.mysticheroes.google.network;

import com.talsano.mysticheroes.google.MainGame;
import com.talsano.mysticheroes.google.achievement2.AchievePanelBase;
import com.talsano.mysticheroes.google.achievement2.ChatManager;
import com.talsano.mysticheroes.google.chatting.ChattingChannelInitializer;
import com.talsano.mysticheroes.google.chatting.ChattingClient;
import com.talsano.mysticheroes.google.chatting.ChattingConnectionListener;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.chatting.AcquisitionNotificationBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.BaseDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelChangeRetDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelChatBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelDisjoinBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelJoinBroadcastDto;
import com.talsano.mysticheroes.google.network.dto.chatting.ChannelJoinRetDto;
import com.talsano.mysticheroes.google.network.response.login.ResSelectWorld;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;

public class ChattingNetwork {
    private AchievePanelBase listener;

    private Bootstrap bootstrap;
    /**
     * A single event-loop thread is shared by every connection this bootstrap makes. After release
     * shuts it down, no further connects can run.
     */
    private EventLoopGroup eventLoopGroup = new NioEventLoopGroup(1);
    private ChannelFuture connectFuture;

    /**
     * serverIndex is a position in UserData.getChatUrlList(). The two pending fields use -1 to
     * mean nothing is pending.
     */
    private int serverIndex = 0;
    private int pendingServerIndex = -1;
    private int pendingChannel = -1;

    private boolean debugMode = false;

    public ChattingNetwork(){
    }

    public void resetServerIndex(){
        this.serverIndex = 0;
    }

    public void setListener(AchievePanelBase listener){
        this.listener = listener;
    }

    public void initBootstrap(){
        this.bootstrap = new Bootstrap();

        this.bootstrap.group(eventLoopGroup);
        this.bootstrap.channel(NioSocketChannel.class);
        this.bootstrap.option(ChannelOption.TCP_NODELAY, true);
        this.bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        this.bootstrap.handler(new LoggingHandler(LogLevel.INFO));
        this.bootstrap.handler(new ChattingChannelInitializer());

        System.out.println("BootStrap :: " + this.bootstrap);
    }

    public void connect(){

        // A pending server index set by error 1003 takes priority and becomes the new serverIndex.
        // For example, with pendingServerIndex 2 and serverIndex 0, the target is 2, serverIndex
        // becomes 2 and the pending value returns to -1, so later connects stay on server 2.
        int target = pendingServerIndex != -1 ? pendingServerIndex : serverIndex;
        if(pendingServerIndex != -1){
            serverIndex = pendingServerIndex;
            pendingServerIndex = -1;
        }

        ResSelectWorld.ChatUrlDto chatServerUrl = UserData.getChatUrlList().get(target);
        // ChatServerUrl is expected in "host:port" form, for example "host:9000" giving host and
        // 9000. A value with no colon makes the index 1 lookup throw, and a non-numeric port makes
        // Integer.valueOf throw.
        String sIP = chatServerUrl.ChatServerUrl.split(":")[0];
        int sPort = Integer.valueOf(chatServerUrl.ChatServerUrl.split(":")[1]);

        if (debugMode) {
            System.out.println("==============================================================");
            System.out.println("IP : " + sIP + " PORT : " + sPort);
            System.out.println("==============================================================");
        }
        // The connect is asynchronous. The future is kept so disconnect can reach the channel.
        connectFuture = bootstrap.connect(sIP, sPort).addListener(new ChattingConnectionListener());

    }

    /**
     * Connects to the given list index directly, without reading or updating serverIndex or the
     * pending fields.
     */
    public void connectToServer(int index){
        ResSelectWorld.ChatUrlDto chatServerUrl = UserData.getChatUrlList().get(index);
        String sIP = chatServerUrl.ChatServerUrl.split(":")[0];
        int sPort = Integer.valueOf(chatServerUrl.ChatServerUrl.split(":")[1]);

        connectFuture = bootstrap.connect(sIP, sPort).addListener(new ChattingConnectionListener());
    }

    public void sendData(int msgID, String _text, int chatType) {
        if(debugMode) System.out.println("ChattingNetwork : sendData()");
        if(MainGame.getInstance().chatDisabled)
            return;

        switch (msgID) {
            case 100: { // CS_CHANNEL_JOIN_REQ
                if(debugMode){
                    System.out.println("CS_CHANNEL_JOIN_REQ :: sn = " + UserData.getUserSN() + " nickname = " + UserData.UserNickName + " channelInput = " + pendingChannel);
                }
                // pendingChannel is -1 unless a channel change (102) or error 1003 set it. It is
                // cleared after sending, so each stored channel is used by only one join.
                ChattingClient.getInstance().sendJoinRequest(UserData.getUserSN(), pendingChannel, UserData.UserNickName);
                pendingChannel = -1;
                break;
            }
            case 101: { // CS_CHANNEL_DISJOIN_REQ
                if(debugMode){
                    System.out.println("CS_CHANNEL_DISJOIN_REQ :: sn = " + UserData.getUserSN() + " nickname = " + UserData.UserNickName);
                }
                break;
            }
            case 102: { // CS_CHANNEL_CHANGE_REQ
                if(debugMode){
                    System.out.println("CS_CHANNEL_CHANGE_REQ :: sn = " + UserData.getUserSN() + " room =  " + Integer.valueOf(_text));
                }
                // _text carries the channel number as a decimal string, for example "3". The
                // number is also kept in pendingChannel, so the next join request asks for the
                // same channel.
                ChattingClient.getInstance().sendChannelChangeRequest(UserData.getUserSN(), Integer.valueOf(_text));
                pendingChannel = Integer.valueOf(_text);
                break;
            }
            case 103: { // CS_CHANNEL_CHAT_REQ
                if(debugMode){
                    System.out.println("CS_CHANNEL_CHAT_REQ :: sn = " + UserData.getUserSN() + " text =  " + _text + " mode = "+chatType);
                }

                // chatType is passed through unchanged as the chat mode of the message.
                ChattingClient.getInstance().sendChatMessage(UserData.getUserSN(), _text, chatType);

                break;
            }
        }
    }

    public void receiveData(BaseDto baseDto) {
        if(debugMode) System.out.println("ChattingNetwork : receiveData()");
        if(MainGame.getInstance().chatDisabled)
            return;

        // Each case casts baseDto to the DTO type for its id, so a DTO whose class does not match
        // its m_msgId throws ClassCastException.
        switch (baseDto.m_msgId) {
            //entrance
            case 200: { // SC_CHANNEL_JOIN_RET
                if (debugMode)
                    System.out.println("MsgIdDefinition.SC_CHANNEL_JOIN_RET ::");

                ChannelJoinRetDto message = (ChannelJoinRetDto) baseDto;
                //업적패널의 채널 입장창.
                //여기서 entranceCount와 range 업데이트
                listener.onChannelJoined(message.m_joinedChannelIndex+1);
                //중지 상태가 아니면 range 갱신
                if(!ChattingClient.getInstance().isStopped()){
                    listener.onChannelEntered(message.m_joinedChannelIndex+1, ChatManager.TYPE_FULL);
                }
                //중지 상태였다면 해제
                else{
                    ChattingClient.getInstance().setStopped(false);
                }
                break;
            }
            case 201: { // SC_CHANNEL_JOIN_BROADCAST
                ChannelJoinBroadcastDto message = (ChannelJoinBroadcastDto) baseDto;
                //업적패널의 채팅창.
                if (debugMode)
                    System.out.println("MsgIdDefinition.SC_CHANNEL_JOIN_BROADCAST :: mode : " + message.m_joinMode + " nickname : " + message.m_nickName+"channel : "+message.m_joinedChannelIndex);
                // The broadcast of this user's own join is skipped by comparing nicknames, so only
                // other players' joins produce a system line.
                if(!message.m_nickName.equals(UserData.UserNickName))
                    listener.onChatMessage("", message.m_nickName, ChatManager.TYPE_SYSTEM, message.m_joinMode);

                break;
            }
            case 202: {
                break;
            }
            case 203: { // SC_CHANNEL_DISJOIN_BROADCAST
                ChannelDisjoinBroadcastDto message = (ChannelDisjoinBroadcastDto) baseDto;
                if (debugMode)
                    System.out.println("SC_CHANNEL_DISJOIN_BROADCAST :: mode : " + message.m_disjoinMode + " nickname : " + message.m_nickName);

                listener.onChatMessage("", message.m_nickName, ChatManager.TYPE_LEAVE, message.m_disjoinMode);

                break;
            }
            //채널 변경
            case 204: { // SC_CHANNEL_CHANGE_RET
                ChannelChangeRetDto message = (ChannelChangeRetDto) baseDto;
                if (debugMode)
                    System.out.println("SC_CHANNEL_CHANGE_RET :: room = " + (message.m_joinedChannelIndex+1));

                listener.onChannelEntered(message.m_joinedChannelIndex+1, ChatManager.TYPE_ENTER);
                break;
            }
            case 205: { // SC_CHANNEL_CHAT_BROADCAST
                ChannelChatBroadcastDto message = (ChannelChatBroadcastDto) baseDto;
                if (debugMode)
                    System.out.println("SC_CHANNEL_CHAT_BROADCAST :: mode : " + message.m_chatMode + "nickname : " + message.m_nickName + " chat : " + message.m_chattingMessage);
                //채팅 수신

                listener.onChatMessage(message.m_chattingMessage, message.m_nickName, ChatManager.TYPE_TALK, message.m_chatMode);

                break;
            }
            case 206: { // SC_ACQUISITION_NOTIFICATION_BROADCAST
                AcquisitionNotificationBroadcastDto message = (AcquisitionNotificationBroadcastDto) baseDto;
                if (debugMode)
                    System.out.println("SC_ACQUISITION_NOTIFICATION_BROADCAST :: mode :" + message.m_mode +
                            "nickname : " + message.m_nickName + "\nlocation : " + message.m_locationCode +
                            "item : " + message.m_acquisitionCode + " grade : " + message.m_acquisitionGradeLevel);

                // An acquisition with a guild SN other than -1 gives two notices: first one for
                // the guild, then the general one with -1 below. An acquisition without a guild
                // gives only the general notice.
                if (message.m_guildSN != -1) {
                    listener.onAcquisitionNotice(message.m_mode, message.m_guildSN, message.m_nickName, message.m_locationCode, message.m_acquisitionCode, message.m_acquisitionGradeLevel);
                }
                listener.onAcquisitionNotice(message.m_mode, -1, message.m_nickName, message.m_locationCode, message.m_acquisitionCode, message.m_acquisitionGradeLevel);

                break;
            }
            default: {
                System.out.println("#### undefined MsgId");
                break;
            }
        }
    }

    public void receiveError(int errorCode, BaseDto baseDto) {
        System.out.println("ChattingNetwork :: receiveError()");
        if(MainGame.getInstance().chatDisabled)
            return;

        switch (errorCode) {
            case 1000: {
                if (debugMode)
                    System.out.println("모든 게임 채널이 풀 상태.");
                // Moves to the next server and wraps at the end of the list. With 3 servers, index
                // 2 becomes 0. The change takes effect only on the next connect.
                serverIndex = (serverIndex + 1) % UserData.getChatUrlList().size();
                break;
            }
            case 1003: {
                ChannelChangeRetDto message = (ChannelChangeRetDto) baseDto;

                if (debugMode)
                    System.out.println("다른 채팅 채널이 필요한 상태");

                //pending저장
                pendingChannel = message.m_joinedChannelIndex;
                // Both values are used later. connect uses the server index, and the next join
                // request (100) or resendPendingChannel uses the channel.
                pendingServerIndex = message.m_changedServerIndex;
                break;
            }
            default: {

            }
        }
    }
    
    public void resendPendingChannel(){
        if(MainGame.getInstance().chatDisabled)
            return;

        // Sends a channel-change request (102) with chatType -1. That request stores the channel
        // in pendingChannel again, and the reset below clears it, so a later join request does not
        // reuse the channel.
        if(pendingChannel != -1) {
            //채널 변경
            sendData(102, String.valueOf(pendingChannel), (-1));
            pendingChannel = -1;
        }
    }
    /**
     * connectFuture is used without a null check, so connect or connectToServer must have run
     * first.
     */
    public void disconnect(){
        System.out.println(connectFuture);
        connectFuture.channel().disconnect();
        System.out.println(connectFuture);
    }

    /**
     * Drops the current channel. ChattingClientHandler.channelInactive then connects again, and the
     * join request sent on connect carries the current guild SN and nickname.
     */
    public void reconnect(){
        if (connectFuture != null) {
            connectFuture.channel().disconnect();
        }
    }

    public void release(){
        // The shutdown is graceful, so queued tasks may finish first. After it, the bootstrap
        // built on this group cannot connect again.
        eventLoopGroup.shutdownGracefully();
    }



}
