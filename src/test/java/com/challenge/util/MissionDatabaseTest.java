/*
 * Exercises MissionDatabase directly: the single User row, the iptable, appInstall, announcement
 * and FAQ tables, and field updates by row id. rows wraps string rows in a SendPacket and parses
 * them into the ResponseData the reset methods take. column drains one column of a returned
 * cursor.
 */
package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.challenge.commonui.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MissionDatabaseTest extends AppTest {

    private static ResponseData rows(String[]... rows) {
        ArrayList<ArrayList<String>> table = new ArrayList<ArrayList<String>>();
        for (String[] row : rows) {
            table.add(new ArrayList<String>(Arrays.asList(row)));
        }
        SendPacket packet = new SendPacket();
        packet.setReceiveArray2Data(table);
        return parse(packet);
    }

    /**
     * Reads before moving, so the cursor must already be on its first row, as the getDB methods
     * here return it. An empty cursor would fail on the first read. The cursor is closed here.
     */
    private static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<String>();
        do {
            values.add(cursor.getString(index));
        } while (cursor.moveToNext());
        cursor.close();
        return values;
    }

    @Test
    public void storesUserAddressesInstallsAnnouncementsAndFaq() {
        MissionDatabase db = new MissionDatabase(RuntimeEnvironment.getApplication());
        // A fresh database already has its User row, with usernick X.
        assertEquals("X", db.getfield("User", "usernick"));
        assertTrue(db.setField("User", "usernick", "tester"));
        assertEquals("tester", db.getfield("User", "usernick"));

        // resetIPTable replaces the table with the given rows, kept in the same order.
        db.resetIPTable(rows(new String[] {"127.0.0.2", "9001"}, new String[] {"127.0.0.3", "9002"}));
        assertEquals(List.of("127.0.0.2", "127.0.0.3"), column(db.getDB_TABLE("iptable"), db.IPTABLE_INT_IP));

        db.updateDB_DATA("insert into appInstall(category,packagename,temp1,temp2) values ('4','com.example.memo','20261216','');");
        // The found row lists _id, category and package name, so the first insert got _id 1.
        assertEquals(List.of("1", "4", "com.example.memo"), db.getDBFindByPackageName("com.example.memo"));
        assertNull(db.getDBFindByPackageName("com.example.none"));

        db.resetAnnouncement(rows(new String[] {"1", "261201", "첫 공지", "내용"}, new String[] {"2", "261215", "새 공지", "내용"}));
        // Announcements come back newest first: the row with id 2 and date 261215 comes before id
        // 1.
        assertEquals(List.of("새 공지", "첫 공지"), column(db.getDB_Announcement(), db.ANN_INT_TITLE));
        db.resetFQA(rows(new String[] {"1", "261210", "질문", "답"}));
        Cursor faq = db.getDB_FQA();
        // FAQ rows get X in the check column even though the server rows carry only four values.
        assertEquals("X", faq.getString(db.FQA_INT_CHECK));
        assertEquals(List.of("질문"), column(faq, db.FQA_INT_TITLE));
    }

    @Test
    public void aFailedReplaceKeepsTheOldRows() {
        MissionDatabase db = new MissionDatabase(RuntimeEnvironment.getApplication());
        db.resetAnnouncement(rows(new String[] {"1", "261201", "첫 공지", "내용"}));
        // Two rows with the same id 5 make this replace fail. The earlier announcement remains, so
        // the delete and the inserts succeed or fail together.
        db.resetAnnouncement(rows(new String[] {"5", "261202", "둘", "내용"}, new String[] {"5", "261203", "셋", "내용"}));
        assertEquals(List.of("첫 공지"), column(db.getDB_Announcement(), db.ANN_INT_TITLE));
    }

    @Test
    public void setFieldByRowIdChangesOnlyThatRow() {
        MissionDatabase db = new MissionDatabase(RuntimeEnvironment.getApplication());
        db.updateDB_DATA("insert into appInstall(category,packagename,temp1,temp2) values ('1','a.one','',''), ('2','a.two','','');");
        // The four-argument setField targets the row whose _id is 2 and leaves a.one unchanged.
        assertTrue(db.setField("appInstall", "temp2", "2", "done"));
        assertEquals(List.of("", "done"), column(db.getDB_DATA("select temp2 from appInstall order by _id;"), 0));
    }
}
