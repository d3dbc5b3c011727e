/*
 * Round-trips a SendPacket through ResponseData. The packet is serialised, its 4-byte length
 * prefix is checked against the rest and stripped, and the remaining body is parsed back. Each
 * field is then compared with what was set, including the empty and null cases.
 */
package com.challenge.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PacketTest {

    private static ResponseData roundTrip(SendPacket packet) {
        byte[] data = packet.getSendData();
        // The first four bytes must hold the length of what follows. ResponseData is given only
        // that body, as MissionServer.serve does after its readInt.
        assertEquals(data.length - 4, SendPacket.getByteToInt(data));
        return new ResponseData(Arrays.copyOfRange(data, 4, data.length));
    }

    @Test
    public void everyPartSurvivesTheTrip() {
        SendPacket packet = new SendPacket();
        packet.setMainCmd(2);
        packet.setSubCmd(6);
        // -1 and 300 check a negative command and one that does not fit in a single byte.
        packet.setSubDummy1Cmd(-1);
        packet.setSubDummy2Cmd(300);
        packet.setResultCmd(1);
        // Korean text checks that multi-byte characters keep their length and content.
        packet.setResultData("결과");
        packet.setReceiveStringData("문자열");
        packet.setReceiveArray1Data(new ArrayList<String>(List.of("1", "인증", "")));
        ArrayList<ArrayList<String>> table = new ArrayList<ArrayList<String>>();
        table.add(new ArrayList<String>(List.of("a", "가")));
        // The null cell comes back as an empty string, as the assertion on the table below
        // expects.
        table.add(new ArrayList<String>(Arrays.asList("b", null, "다")));
        packet.setReceiveArray2Data(table);

        ResponseData read = roundTrip(packet);
        assertEquals(2, read.getMainCmd());
        assertEquals(6, read.getSubCmd());
        assertEquals(-1, read.getSubDummy1Cmd());
        assertEquals(300, read.getSubDummy2Cmd());
        assertEquals(1, read.getResultCmd());
        assertEquals("결과", read.getResultData());
        // Text payloads read back with type 1, byte payloads (next test) with type 2.
        assertEquals(1, read.getReceiveStringType());
        assertEquals("문자열", read.getReceiveStringData());
        assertEquals(List.of("1", "인증", ""), read.getReceiveArray1Data());
        assertEquals(List.of(List.of("a", "가"), List.of("b", "", "다")), read.getReceiveArray2Data());
    }

    @Test
    public void bytesPayloadAndEmptyParts() {
        SendPacket packet = new SendPacket();
        // The bytes include 0 and -1, so neither a terminator nor sign handling may corrupt the
        // payload.
        packet.setReceiveStringData(new byte[] {0, -1, 7});
        ResponseData read = roundTrip(packet);
        assertEquals(2, read.getReceiveStringType());
        assertArrayEquals(new byte[] {0, -1, 7}, (byte[]) read.getReceiveStringData());
        // Parts that were never set read back as null, not as empty strings or lists.
        assertNull(read.getResultData());
        assertNull(read.getReceiveArray1Data());
        assertNull(read.getReceiveArray2Data());
        // The two classes' int helpers must agree, here on a value wider than one byte.
        assertEquals(300, ResponseData.byteToInt(ResponseData.getIntToByte(300)));
    }
}
