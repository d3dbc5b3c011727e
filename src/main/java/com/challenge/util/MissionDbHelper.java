/*
 * Builds the local SQLite file mission.db at schema version 1 through Android's SQLiteOpenHelper.
 * The first open of the database calls onCreate, which creates four tables and seeds one Version
 * row and one User row inside a single transaction. The MissionDatabase passed in is kept in
 * manager. onUpgrade is empty, so a later version number would leave the existing tables
 * untouched.
 */
package com.challenge.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * sqlite 업무 조작 데이터 베이스 도우미
 * 데이터 베이스 만듬
 * 파일명 : mission.db
 */
public final class MissionDbHelper extends SQLiteOpenHelper
{
    final MissionDatabase manager;

    public MissionDbHelper (MissionDatabase missionDatabase, Context context)
    {
        // A null cursor factory means the default cursors are used. SQLiteOpenHelper compares
        // version 1 against the stored version to choose between onCreate and onUpgrade.
        super(context, "mission.db", null, 1);
        manager = missionDatabase;
    }

    /**
     * 연결 객체를 만듬 데이터 베이스 및 데이터 테이블
     */
    @Override
	public final void onCreate (SQLiteDatabase db)
    {
        // The explicit transaction makes the four CREATE statements and the two seed inserts take
        // effect together.
        db.beginTransaction();

        try
        {
            String d_sql;

            d_sql = "CREATE TABLE Version " // 버전 및 공지사항, 공지사항 테이블
                  + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                  + "announcement_ver TEXT, "
                  + "fqa_ver TEXT);"; // FAQ 버전

            db.execSQL(d_sql);

            d_sql = "CREATE TABLE User " // 유저 테이블
                  + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                  + "usernick TEXT, "
                  + "userPw TEXT, "
                  + "certi TEXT, "
                  + "userIdx TEXT, "
                  + "effect TEXT, "
                  + "temp2 TEXT, "
                  + "temp3 TEXT, "
                  + "temp4 TEXT, "
                  + "temp5 TEXT, "
                  + "temp6 TEXT, "
                  + "temp7 TEXT, "
                  + "pushalarm TEXT, "        // 푸쉬 수신에 대한 정보
                  + "push TEXT);";

            db.execSQL(d_sql);

            d_sql = "CREATE TABLE iptable " // ip 테이블
                  + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                  + "ip TEXT, "
                  + "port TEXT);";

            db.execSQL(d_sql);

            d_sql = "CREATE TABLE appInstall " // 앱 설치 정보 테이블
                  + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                  + "category TEXT, "
                  + "packagename TEXT, "
                  + "temp1 TEXT, "
                  + "temp2 TEXT);";

            db.execSQL(d_sql);

            // Seeds a single row, _id 1, with both version columns set to '0'.
            d_sql = "insert into Version(_id,announcement_ver,fqa_ver) values (1,'0','0');";

            db.execSQL(d_sql);

            d_sql = "insert into User(_id,usernick,userPw,certi,userIdx,effect,temp2,temp3,temp4,temp5,temp6,temp7,pushalarm,push) values (1 ,'X','X','0','0','O','O','O','O','O','O','O','O','X');";

            db.execSQL(d_sql);

            // Reached only if every statement succeeded. When an SQLException jumps to the catch,
            // this call is skipped and endTransaction rolls back everything run here.
            db.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * DB Upgrade 및 업데이트 버전 설정
     */
    @Override
	public final void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
}
