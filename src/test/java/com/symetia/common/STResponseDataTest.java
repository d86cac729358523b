/*
 * Checks how composeResStr builds a response from an error code and a reply buffer with a length,
 * and how bytesToLong reads a byte array.
 */
package com.symetia.common;

import static org.junit.Assert.assertEquals;

import com.symetia.netdevice.WrapLong;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class STResponseDataTest {
    @Test
    public void composeResStrTakesTheReplyLengthAndPassesTheErrorThrough() {
        byte[] reply = new byte[64];
        byte[] text = "{\"PICNAME\":\"车.jpg\"}".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, reply, 0, text.length);

        // Only text.length bytes of the 64-byte buffer are decoded as UTF-8, so the zero padding
        // after the JSON is left out and the multibyte character survives.
        STResponseData ok = STResponseData.composeResStr(0, reply, new WrapLong(text.length), new WrapLong(9));
        assertEquals(0, ok.getError());
        assertEquals("{\"PICNAME\":\"车.jpg\"}", ok.getResponseStr());

        // With a length of 0, the three-argument form gives an empty string but still keeps error
        // 7.
        STResponseData empty = STResponseData.composeResStr(7, reply, new WrapLong(0));
        assertEquals(7, empty.getError());
        assertEquals("", empty.getResponseStr());
    }

    @Test
    public void bytesToLongReadsTheFirstEightBytesLittleEndian() {
        byte[] b = {0x04, 0x03, 0x02, 0x01, 0, 0, 0, (byte) 0x80, 0x7f};
        // Reading bytes 04 03 02 01 00 00 00 80 lowest first gives 0x8000000001020304, and the
        // ninth byte 7f is ignored.
        assertEquals(0x8000000001020304L, STPublicFunction.bytesToLong(b));
    }
}
