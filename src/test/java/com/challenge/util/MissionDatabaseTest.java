package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.challenge.commonui.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MissionDatabaseTest extends AppTest {

    @Test
    public void setFieldByRowIdChangesOnlyThatRow() {
        MissionDatabase db = new MissionDatabase(RuntimeEnvironment.getApplication());
        db.updateDB_DATA("insert into appInstall(category,packagename,temp1,temp2) values ('1','a.one','',''), ('2','a.two','','');");
        assertTrue(db.setField("appInstall", "temp2", "2", "done"));

        Cursor rows = db.getDB_DATA("select packagename, temp2 from appInstall order by _id;");
        assertEquals("", rows.getString(1));
        rows.moveToNext();
        assertEquals("a.two", rows.getString(0));
        assertEquals("done", rows.getString(1));
        rows.close();
    }
}
