/*
 * Drives one chat connection. When the channel becomes active it sends a login request. A login
 * reply with code 0 stores the token in preferences and on the channel, then starts a repeating
 * heartbeat. Every incoming string is parsed into a base request, given any command-specific
 * handling, and then forwarded to the UI as an event tagged USER_CHAT. When the channel goes
 * inactive, the heartbeat stops and the context is closed.
 */
package com.classic.buddha.ui.chat.normal;

import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.EventBusUtils;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.classic.buddha.ui.chat.model.BaseUserReq;
import com.classic.buddha.ui.chat.model.MsgModel;
import com.classic.buddha.ui.chat.model.UserChatReq;
import com.classic.buddha.ui.chat.model.UserHeartbeatReq;
import com.classic.buddha.ui.chat.model.UserLoginReq;
import com.classic.buddha.utils.SharePreferceUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;

public class UserClientHandler extends ChannelInboundHandlerAdapter {

    private int userId;
    private int userType;
    private int chatType;
    /**
     * Null until the first successful login and again after the channel goes inactive.
     */
    private ScheduledFuture<?> heartBeatFuture;

    public UserClientHandler(int userId, int userType, int chatType) {
        this.userId = userId;
        this.userType = userType;
        this.chatType = chatType;
    }

    /**
     * Sends the login as soon as the connection is up, carrying only the user id, the platform and
     * an app type, not userType or chatType. The encoder turns it into a length-prefixed JSON
     * frame.
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        MsgModel<UserLoginReq> msgModel = new MsgModel<>();
        msgModel.command = CommandEnum.LOGIN.getCode();
        msgModel.msgType = MsgTypeEnum.REQUEST.getCode();
        UserLoginReq data = new UserLoginReq();
        data.uid = userId;
        data.platform = PlatformEnum.ANDROID.getCode();
        data.appType = "budda";
        msgModel.data = data;
        ctx.channel().writeAndFlush(msgModel);
    }

    /**
     * This runs on the channel's event loop: the first beat is 1 second after login, then one every
     * 30 seconds. The token is read from preferences on every beat, so each beat carries the
     * latest saved value.
     */
    private void sendHeartBeat(final ChannelHandlerContext ctx) {
        // Cancelling the earlier task means a second successful login reply replaces the heartbeat
        // instead of adding another. Passing false lets a beat that is already running finish.
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(false);
        }
        heartBeatFuture = ctx.executor().scheduleAtFixedRate(() -> {
            MsgModel<UserHeartbeatReq> msgModel = new MsgModel<>();
            UserHeartbeatReq data = new UserHeartbeatReq();
            data.token = SharePreferceUtils.getString("CHAT_TOKEN");
            msgModel.msgType = MsgTypeEnum.REQUEST.getCode();
            msgModel.command = CommandEnum.HEARTBEAT.getCode();
            msgModel.data = data;
            ctx.channel().writeAndFlush(msgModel);
        }, 1, 30, TimeUnit.SECONDS);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // Stops beats from writing to the closed channel, and clearing the field lets a later
        // login schedule a new one.
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(false);
            heartBeatFuture = null;
        }
        ctx.close();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // Messages arrive as Strings because the decoder runs earlier in the pipeline.
        String obj = (String) msg;
        XLog.e("--后端返回消息过滤->>" + obj);

        BaseUserReq bodyProta = GsonUtils.getSingleBean(obj, BaseUserReq.class);
        if (bodyProta.command == CommandEnum.LOGIN.getCode()) {
            UserChatReq data = bodyProta.data;
            int code = data.code;
            // Only code 0 counts as a successful login. The token is saved under CHAT_TOKEN, where
            // each heartbeat reads it, and is also set as a channel attribute.
            if (code == 0) {
                SharePreferceUtils.setString("CHAT_TOKEN", data.token);
                ctx.channel().attr(AttributeKey.valueOf("CHAT_TOKEN")).set(data.token);
                sendHeartBeat(ctx);
            }
        } else if (bodyProta.command == CommandEnum.CHAT.getCode()) {
            int msgType = bodyProta.msgType;
            if (msgType == MsgTypeEnum.RESPONSE.getCode()) {

            }
        } else if (bodyProta.command == CommandEnum.ADMIN_ONLINE.getCode()) {

        } else if (bodyProta.command == CommandEnum.REQUEST_ADD_FRIEND.getCode()) {
            // A friend request whose msgType is not 1 sets the isShowRed flag in preferences.
            if (bodyProta.msgType != 1) {
                SharePreferceUtils.saveBoolean("isShowRed", true);
            }
        }

        // Every message, whatever its command, is forwarded: the raw JSON as data, the command
        // code as position, plus the msgType, tagged USER_CHAT so subscribers can tell these
        // events apart.
        EventBusModel eventBusModel = new EventBusModel();
        eventBusModel.setData(obj);
        eventBusModel.setPosition(bodyProta.command);
        eventBusModel.setMsgType(bodyProta.msgType);
        eventBusModel.setTag("USER_CHAT");
        EventBusUtils.sendEvent(eventBusModel);
    }

    private void sendMsg(final ChannelHandlerContext ctx) {
        MsgModel<UserChatReq> msgModel = new MsgModel<>();
        // The model goes out with its fields unset and passes through the encoder like any other
        // message.
        ctx.channel().writeAndFlush(msgModel);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        XLog.e("--连接异常->>" + cause);
    }

}
