/*
 * Turns each framed ByteBuf into a String in the platform default charset, copying out the
 * readable bytes before the decoder releases the buffer.
 */
package com.classic.buddha.ui.chat.normal;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * 描述：接收字符串消息
 */
public class ClientMessageDecoder extends MessageToMessageDecoder<ByteBuf> {
    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf msg, List<Object> list) {
        byte[] bytes = ByteBufUtil.getBytes(msg);
        list.add(new String(bytes));
    }
}
