/*
 * Serialises each outgoing message model to JSON and writes it after a 4-byte big-endian length
 * prefix, the layout the inbound frame decoder strips. For example, a 20-byte JSON body goes out
 * as 24 bytes. The charset matches the one the decoder uses.
 */
package com.classic.buddha.ui.chat.normal;

import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.classic.buddha.ui.chat.model.MsgModel;
import com.classic.buddha.ui.chat.model.UserBaseReq;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.Charset;

public class ClientMessageEncoder extends MessageToByteEncoder<MsgModel<UserBaseReq>> {
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, MsgModel<UserBaseReq> o, ByteBuf byteBuf) {
        byte[] bytes = GsonUtils.objectToString(o).getBytes(Charset.defaultCharset());
        byteBuf.writeInt(bytes.length);//写入消息长度
        byteBuf.writeBytes(bytes);
    }
}
