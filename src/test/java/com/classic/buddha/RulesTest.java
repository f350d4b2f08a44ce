package com.classic.buddha;

import com.classic.buddha.ui.chat.model.MsgModel;
import com.classic.buddha.ui.chat.model.UserBaseReq;
import com.classic.buddha.ui.chat.normal.ClientMessageDecoder;
import com.classic.buddha.ui.chat.normal.ClientMessageEncoder;
import com.classic.buddha.utils.CommonTool;
import com.classic.buddha.utils.GZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on: the gzip text form, money display, and the chat frame codec. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** userZipPwd, extData and bwcode: gzip + Base64 both ways, as the server packs them, in any script. */
    @Test
    public void gzipTextMatchesTheServersFormBothWays() throws Exception {
        String text = "{\"name\":\"觉悟 Bodhi\",\"v\":1}";
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(text, GZipUtil.GZIPToString(Base64.getEncoder().encodeToString(packed.toByteArray())));

        byte[] ours = Base64.getDecoder().decode(GZipUtil.stringToGZIP(text));
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(ours))) {
            assertEquals(text, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Prices come in cents and show with two decimals, rounded half up; cart totals add without drift. */
    @Test
    public void moneyShowsTwoDecimalsRoundedHalfUp() {
        assertEquals("2.50", CommonTool.div(250, 100.0, 2));
        assertEquals("0.01", CommonTool.div(1, 200.0, 2));
        assertEquals(0.3, CommonTool.addMoney(0.1, 0.2, 2), 0);
    }

    /** A chat frame is a 4-byte big-endian length and the UTF-8 JSON; the pipeline reads one back whole. */
    @Test
    public void chatFramesCarryTheirByteLength() {
        UserBaseReq req = new UserBaseReq();
        req.token = "令牌-token";
        MsgModel<UserBaseReq> msg = new MsgModel<>(0, 1);
        msg.data = req;

        EmbeddedChannel out = new EmbeddedChannel(new ClientMessageEncoder());
        out.writeOutbound(msg);
        ByteBuf frame = out.readOutbound();
        int length = frame.getInt(0);
        assertEquals(frame.readableBytes() - 4, length);

        EmbeddedChannel in = new EmbeddedChannel(new LengthFieldBasedFrameDecoder(10240, 0, 4, 0, 4, false),
                new ClientMessageDecoder());
        in.writeInbound(frame.retainedSlice(0, 7), frame.retainedSlice(7, frame.readableBytes() - 7));
        String json = in.readInbound();
        assertTrue(json, json.contains("\"token\":\"令牌-token\"") && json.contains("\"command\":1"));
    }
}
