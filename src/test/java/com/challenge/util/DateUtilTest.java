/*
 * Pins DateUtil's string formats and arithmetic. Full values are 14-digit yyyyMMddHHmmss, and
 * 8-digit dates are taken as midnight. Single-digit parts are zero-padded, and offsets in days or
 * seconds roll over month and year ends. The ten-minute steps return hyphenated server dates with
 * the seconds zeroed.
 */
package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void nowAndTodayFormats() {
        DateUtil date = new DateUtil();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(today, date.toDay());
        assertTrue(date.nowDate().startsWith(today));
        // nowDate carries seconds (14 digits), while toDayTime stops at minutes (12 digits).
        assertEquals(14, date.nowDate().length());
        assertEquals(12, date.toDayTime().length());
        // hyphenDay puts spaced hyphens between year, month and day and leaves the last four
        // digits as they are.
        assertEquals("2026 - 12 - 16 0930", date.hyphenDay("202612160930"));
        assertEquals("2026-03-05 07:08:09", date.makeServerDate("2026", "3", "5", "7", "8", "9"));
        assertEquals("20260305", date.makedate("2026", "3", "5"));
        assertEquals("20270709143800", new DateUtil("20270709143800").getDate());
        // The five-part constructor fills the seconds with 00.
        assertEquals("20270709143800", new DateUtil("2027", "07", "09", "14", "38").getDate());
    }

    @Test
    public void dayAndSecondOffsetsCrossMonthAndYearEnds() {
        assertEquals("20260201235959", new DateUtil("20260131235959").setAfterDay(1));
        // An 8-digit date is read as midnight, so one day back from 20270101 gives 20261231000000.
        assertEquals("20261231000000", new DateUtil("20270101").setAfterDay(-1));
        // 604800 seconds is seven days, so noon on Dec 29 plus seven days is noon on Jan 5 of the
        // next year.
        assertEquals("20270105120000", new DateUtil("20261229120000").setLimitDate("604800"));
        // 2026 is not a leap year, so one second after Feb 28 23:59:59 is Mar 1.
        assertEquals("20260301000000", new DateUtil("20260228235959").setLimitDate("1"));
    }

    @Test
    public void tenMinuteSlots() {
        DateUtil date = new DateUtil("2026", "12", "31", "23", "55");
        assertEquals(0, date.getSecond());
        // 23:55 plus ten minutes crosses into the next year.
        assertEquals("2027-01-01 00:05:00", date.setAfter10Min());
        assertEquals("2026-12-16 10:13:00", new DateUtil("20261216095700").setAfter10Min("3"));
        assertEquals("2026-12-16 09:50:00", new DateUtil("20261216094000").setAfter10Min("10"));
    }
}
