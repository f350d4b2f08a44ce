/*
 * Builds each new client channel's pipeline. Inbound bytes are cut into length-prefixed frames,
 * turned into strings and passed to the chat handler. Outbound message models are encoded as
 * length-prefixed JSON. The three ids only pass through to the handler.
 */
package com.classic.buddha.ui.chat.normal;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public class ClientChanelInitializer extends ChannelInitializer {

    private int userType;
    private int userId;
    private int chatType;

    public ClientChanelInitializer(int userType, int userId, int chatType) {
        this.userType = userType;
        this.userId = userId;
        this.chatType = chatType;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();
        // The length field is 4 bytes at offset 0 and is stripped (skip 4), with adjustment 0, so
        // a 10-byte payload arrives as 14 bytes and leaves as 10. Frames over 10240 bytes, header
        // included, are rejected.
        pipeline.addLast("singlePackageHandler",
                new LengthFieldBasedFrameDecoder(10240, 0, 4, 0, 4, false));
        pipeline.addLast(new ClientMessageDecoder());  //byteBuf -> String
        pipeline.addLast(new ClientMessageEncoder());  //MsgModel -> JSON byteBuf
        // A new handler is made for each channel because it keeps that connection's heartbeat
        // task.
        pipeline.addLast("businessHandler", new UserClientHandler(userId, userType, chatType));
    }
}
