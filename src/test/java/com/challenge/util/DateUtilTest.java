package com.challenge.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void fiveFieldDateStartsAtSecondZero() {
        DateUtil date = new DateUtil("2026", "12", "31", "23", "55");
        assertEquals(0, date.getSecond());
        assertEquals("2027-01-01 00:05:00", date.setAfter10Min());
        assertEquals("20270101235500", date.setAfterDay(1));
        assertEquals("20261231235600", date.setLimitDate("60"));
    }
}
