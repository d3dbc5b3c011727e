/*
 * Wraps one writable SQLite database, obtained through MissionDbHelper, and keeps the schema text
 * for the Version, announcement, FQA, User, iptable and appInstall tables as fields. The
 * constructor opens the database; when reading the User nick or password throws, it rebuilds the
 * User table with its default row and writes back any value already read. The reset methods
 * replace the announcement, FQA or iptable contents wholesale from a ResponseData inside one
 * transaction. Query helpers hand back cursors that the caller must close, and several return null
 * instead of an empty cursor.
 */
package com.challenge.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Every query and write goes through mDb, which stays null until open() succeeds, so all methods
 * depend on the constructor's open() having worked.
 */
public final class MissionDatabase {

	public static final String DATABASE_NAME = "mission.db";
	public final int FIELD_START_NUMVER = 0;
	public static final int DATABASE_VERSION = 1;
	
	public Context mCtx = null;
	
	public MissionDbHelper mDbHelper;
	public SQLiteDatabase mDb;
	
	//////////////////////////////////////////////////////////////////////////
			
                //Version
	public final String VERSION_TABLE = "Version";
	
			public final String VERSION_ID = "_id";
			/**
			 * Column positions in Version cursors; 0 to 2 follow the column order of
			 * VERSION_CREATE.
			 */
			public final int VER_INT_ID = 0;
			
			public final String VERSION_ANNOUNCEMENT_VER = "announcement_ver";
			public final int VER_INT_ANNOUNCEMENT_VER = 1;
			
			public final String VERSION_FQA_VER = "fqa_ver";
			public final int VER_INT_FQA_VER = 2;
			
			
			public final int VER_INT_BANNER = 3;
			public final int VER_INT_LAST_VER = 4;
			public final int VER_INT_FIRSTMSG = 5;
			public final int VER_INT_URL = 6;
			
			/**
			 * Version holds two TEXT version strings; VERSION_INSERT seeds the row with _id 1 and
			 * both strings set to '0'.
			 */
			public final String VERSION_CREATE =
				"CREATE TABLE "+VERSION_TABLE+" ("
				+VERSION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ 
				VERSION_ANNOUNCEMENT_VER + " TEXT, "+ VERSION_FQA_VER +" TEXT"+");";
			
			public final String VERSION_INSERT =
				"insert into "+VERSION_TABLE+"("+VERSION_ID+","+VERSION_ANNOUNCEMENT_VER +","+VERSION_FQA_VER+") values (1,'0','0');";
			
	   ////////////////////////////////////////////////////////////////////////
		// Announcement Table
			public final String ANNOUNCEMENT_TABLE = "announcement";
			
			public final String ANNOUNCEMENT_ID = "_id";
			/**
			 * Each ANN_INT_ value is a column position in select * results and matches the column
			 * order in ANNOUNCEMENT_CREATE.
			 */
			public final int ANN_INT_ID = 0;
			
			// 날짜 yymmdd
			public final String ANNOUNCEMENT_YYMMDD = "yymmdd";
			public final int ANN_INT_YYMMDD = 1; 
			
			//공지사항 제목
			public final String ANNOUNCEMENT_TITLE = "title";
			public final int ANN_INT_TITLE = 2; 
			
			//공지사항 내용 
			public final String ANNOUNCEMENT_DETAIL = "detail";
			public final int ANN_INT_DETAIL = 3; 
			
			//제목 클릭 체크 유무	(O / X)
			public final String ANNOUNCEMENT_CHECK = "click_check";
			public final int ANN_INT_CHECK = 4; 
			
			
			
			public final String ANNOUNCEMENT_CREATE =
				"CREATE TABLE "+ANNOUNCEMENT_TABLE+" ("
				+ANNOUNCEMENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ 
				ANNOUNCEMENT_YYMMDD + " TEXT, "+ ANNOUNCEMENT_TITLE +" TEXT, "+ANNOUNCEMENT_DETAIL+" TEXT, "+ANNOUNCEMENT_CHECK+" TEXT"+");";
			
			/**
			 * Ends right after values, so a caller appends one tuple; resetAnnouncement appends
			 * four placeholders and a literal 'X' for click_check.
			 */
			public final String ANNOUNCEMENT_INSERT =
				"insert into "+ANNOUNCEMENT_TABLE+"("+ANNOUNCEMENT_ID+","+ANNOUNCEMENT_YYMMDD +","+ANNOUNCEMENT_TITLE+","+ANNOUNCEMENT_DETAIL+","+ANNOUNCEMENT_CHECK+") values ";
			
		////////////////////////////////////////////////////////////////////////
				// FQA Table
					public final String FQA_TABLE = "FQA";
					
					public final String FQA_ID = "_id";
					public final int FQA_INT_ID = 0;
					
					// 날짜 yymmdd
					public final String FQA_YYMMDD = "yymmdd";
					public final int FQA_INT_YYMMDD = 1; 
					
					//자주하는 질문 제목
					public final String FQA_TITLE = "title";
					public final int FQA_INT_TITLE = 2; 
					
					//자주하는 질문 내용 
					public final String FQA_DETAIL = "detail";
					public final int FQA_INT_DETAIL = 3; 
					
					//제목 클릭 체크 유무	(O / X)
					public final String FQA_CHECK = "click_check";
					public final int FQA_INT_CHECK = 4; 
					
					
					
					public final String FQA_CREATE =
						"CREATE TABLE "+FQA_TABLE+" ("
						+FQA_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ 
						FQA_YYMMDD + " TEXT, "+ FQA_TITLE +" TEXT, "+FQA_DETAIL+" TEXT, "+FQA_CHECK+" TEXT"+");";
					
					/**
					 * Open-ended like ANNOUNCEMENT_INSERT; resetFQA fills it the same way.
					 */
					public final String FQA_INSERT =
						"insert into "+FQA_TABLE+"("+FQA_ID+","+FQA_YYMMDD +","+FQA_TITLE+","+FQA_DETAIL+","+FQA_CHECK+") values ";
			////////////////////////////////////////////////////////////////////////
		
	/////////////////////////////////////////////////////////////////////////////////////////////
	//User 테이블
	public final String USER_TABLE = "User";
			//_id
	public final String USER_ID = "_id";
			public final int USERL_INT_ID = 0;
			//닉네임
	public final String USER_USERNICK = "usernick";
	/**
	 * Position 1 holds the usernick column, despite the USERID in the name.
	 */
	public final int USER_INT_USERID = 1;
	
            // 비밀번호
	public final String USER_USERPW = "userPw";
	public final int USER_INT_USERPW = 2;
			
            //가입 여부
	public final String USER_CERTI = "certi";
    public final int USER_INT_CERTI = 3;
			
            //userIdx
	public final String USER_USERIDX = "userIdx";
	public final int USER_INT_USERIDX = 4;
			
			//사용 효과음
	public final String USER_EFFECT = "effect";
	public final int USER_INT_EFFECT = 5;

			//최초가입여부
	public final String USER_FISTJOIN = "temp2";
	/**
	 * The columns from here through USER_INVITESET are named temp2 to temp7 in the table, so only
	 * these constants tell them apart.
	 */
	public final int USER_INT_FISTJOIN = 6;
			//로그인카운트
	public final String USER_LOGINCNT = "temp3";
	public final int USER_INT_LOGINCNT = 7;
			//스테이지
	public final String USER_STAGE = "temp4";
	public final int USER_INT_STAGE = 8;
			//주사위 array
	public final String USER_DICEARRAY = "temp5";
	public final int USER_INT_DICEARRAY = 9;
			//카스포인트
	public final String USER_KASPOINT = "temp6";
	public final int USER_INT_KASPOINT = 10;
			//인비테이션 세팅 값
	public final String USER_INVITESET = "temp7";
	public final int USER_INT_INVITESET = 11;
			
            // push 수신 유무
	public final String USER_PUSHALARM = "pushalarm";
	public final int USER_INT_PUSHALARM = 12;
			
            //push token
	public final String USER_PUSHKEY = "push";
	public final int USER_INT_PUSHKEY = 13;
	
			
	public final String USER_CREATE =
				"CREATE TABLE "+USER_TABLE+" ("
				+USER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
				USER_USERNICK + " TEXT, "+
				USER_USERPW + " TEXT, "+
				USER_CERTI + " TEXT, "+
				USER_USERIDX + " TEXT, "+
				USER_EFFECT + " TEXT, "+
				
				USER_FISTJOIN + " TEXT, "+
				USER_LOGINCNT + " TEXT, "+
				USER_STAGE + " TEXT, "+
				USER_DICEARRAY + " TEXT, "+
				USER_KASPOINT + " TEXT, "+
				USER_INVITESET + " TEXT, "+
				USER_PUSHALARM +" TEXT, "+ 
                USER_PUSHKEY +" TEXT"+");";
			
		/**
		 * Seeds the User row with _id 1: usernick and userPw get 'X', certi and userIdx get '0',
		 * effect through pushalarm get 'O', and push gets 'X'. The fourteen values line up with
		 * the fourteen listed columns.
		 */
		public final String USER_INSERT =
			"insert into "+USER_TABLE+"("
			+USER_ID+","+						//1
			USER_USERNICK +","+					//2
			USER_USERPW +","+					//3
			USER_CERTI +","+					//4
			USER_USERIDX +","+					//5
			USER_EFFECT +","+					//6
			
			USER_FISTJOIN +","+					//7
			USER_LOGINCNT +","+					//8
			USER_STAGE +","+					//9
			USER_DICEARRAY +","+				//10
			USER_KASPOINT +","+					//11
			USER_INVITESET +","+				//12
			
			USER_PUSHALARM +","+ 
            USER_PUSHKEY +""+
			")"+
			" values (1 ,'X','X','0','0','O','O','O','O','O','O','O','O','X');";
		
	  ////////////////////////////////////////////////////////////////////////
	  //IPtable 테이블
		public final String IPTABLE_TABLE = "iptable";
		
		public final String IPTABLE_ID = "_id";
		public final int IPTABLE_INT_ID = 0;
		
		public final String IPTABLE_IP = "ip";
		public final int IPTABLE_INT_IP = 1;
		
		public final String IPTABLE_PORT = "port";
		public final int IPTABLE_INT_PORT = 2;
		
		
		
		public final String IPTABLE_CREATE =
			"CREATE TABLE "+IPTABLE_TABLE+" ("
			+IPTABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ 
			IPTABLE_IP + " TEXT, "+ IPTABLE_PORT +" TEXT"+");";
		
		/**
		 * Left open after values; resetIPTable appends an explicit _id counted from 1, then the ip
		 * and port placeholders.
		 */
		private final String IPTABLE_INSERT =
			"insert into "+IPTABLE_TABLE+"("+IPTABLE_ID+","+IPTABLE_IP +","+IPTABLE_PORT+") values ";
		//IPtable 테이블
	 ////////////////////////////////////////////////////////////////////////
		
	 ////////////////////////////////////////////////////////////////////////
	  //appInstall 테이블
		public final String APPINSTALL_TABLE = "appInstall";
		
		public final String APPINSTALL_ID = "_id";
		public final int APPINSTALL_INT_ID = 0;
		
		public final String APPINSTALL_CATEGORY = "category";
		public final int APPINSTALL_INT_CATEGORY = 1;
		
		public final String APPINSTALL_PACKAGENAME = "packagename";
		public final int APPINSTALL_INT_PACKAGENAME = 2;
		
		
		
		public final String APPINSTALL_TEMP1 = "temp1";
		public final int APPINSTALL_INT_TEMP1 = 3;
		
		public final String APPINSTALL_TEMP2 = "temp2";
		public final int APPINSTALL_INT_TEMP2 = 4;
		
		
		
		public final String APPINSTALL_CREATE =
			"CREATE TABLE "+APPINSTALL_TABLE+" ("
			+APPINSTALL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ 
			APPINSTALL_CATEGORY + " TEXT, "+ APPINSTALL_PACKAGENAME +" TEXT, "
			+ APPINSTALL_TEMP1 +" TEXT, "
			+ APPINSTALL_TEMP2 +" TEXT"+");";
		
		/**
		 * Omits _id, so AUTOINCREMENT assigns it; a caller appends a four-value tuple for
		 * category, packagename, temp1 and temp2.
		 */
		public final String APPINSTALL_INSERT =
			"insert into "+APPINSTALL_TABLE+"("+APPINSTALL_CATEGORY +","+APPINSTALL_PACKAGENAME
			+","+ APPINSTALL_TEMP1
			+","+APPINSTALL_TEMP2
			+") values ";
		
	    //appInstall 테이블
		public final String APPINSTALL_DELETE =
			"delete from "+APPINSTALL_TABLE+" where _id = %s ;";

	
	////////////////////////////////////////////////////////////////////////
	public MissionDatabase(Context ctx) {
		this.mCtx = ctx;
		// A failure in open() or in the rebuild below is caught here and only printed, so
		// afterwards mDb may still be null or User may still be missing.
		try {
			this.open();
			// These defaults match the 'X' that USER_INSERT writes, so if the first read throws,
			// the later setField calls change nothing.
			String username = "X";
			String pw = "X";
			
			try {
				// getfield throws when the query fails, for instance when User does not exist; an
				// empty User table returns null here without throwing and skips the rebuild.
				username = getfield(USER_TABLE, USER_USERNICK);
				pw = getfield(USER_TABLE, USER_USERPW);
			} catch (Exception e) {
				//테이블 삭제
				updateDB_DATA("DROP TABLE IF EXISTS "+USER_TABLE);
				
				//테이블 생성
				//USER_TABLE INSERT
				updateDB_DATA(USER_CREATE);
				// The order drop, create, seed matters, because the two setField calls update the
				// seeded row. Example: if the nick read returned "abc" and the password read then
				// threw, the new row gets usernick "abc" and userPw "X".
				updateDB_DATA(USER_INSERT);
				
				//유저 닉 변경
				setField(USER_TABLE, USER_USERNICK, username);
				//유저 패스 변경
				setField(USER_TABLE, USER_USERPW, pw);
				
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	
	}
	
	/*
	 * AnnouncementTable데이터 업데이트
	 */
	public void resetAnnouncement(ResponseData r){
		// A null list leaves the table untouched; an empty list leaves it recreated with no rows.
		ArrayList<ArrayList<String>> alsVer = r.getReceiveArray2Data();
		if(alsVer!=null){
			// The drop, the create and every insert share one transaction.
			// setTransactionSuccessful is reached only if all of them succeed; otherwise
			// endTransaction rolls back and the previous table stays. SQLException is swallowed
			// silently, while other exceptions, such as a row with fewer than four entries, still
			// roll back in finally and then propagate.
			mDb.beginTransaction();
			try {
				mDb.execSQL("DROP TABLE IF EXISTS "+ANNOUNCEMENT_TABLE);
				mDb.execSQL(ANNOUNCEMENT_CREATE);
				int size = alsVer.size();
				for(int i=0;i<size;i++){
					ArrayList<String> al = alsVer.get(i);
					String sql = ANNOUNCEMENT_INSERT+"(?,?,?,?,'X');";
					// Row entries 0 to 3 bind to _id, yymmdd, title and detail; a duplicate _id
					// makes the insert fail, and the whole replace rolls back.
					mDb.execSQL(sql, new Object[]{al.get(0), al.get(1), al.get(2), al.get(3)});
				}
				mDb.setTransactionSuccessful();
			} catch (SQLException e) {
			} finally {
		        mDb.endTransaction();
		    }
		}
	}
	/*
	 * FQATable데이터 업데이트
	 */
	public void resetFQA(ResponseData r){
		// Same transactional replace as resetAnnouncement, applied to the FQA table.
		ArrayList<ArrayList<String>> alsVer = r.getReceiveArray2Data();
		if(alsVer!=null){
			mDb.beginTransaction();
			try {
				mDb.execSQL("DROP TABLE IF EXISTS "+FQA_TABLE);
				mDb.execSQL(FQA_CREATE);
				int size = alsVer.size();
				for(int i=0;i<size;i++){
					ArrayList<String> al = alsVer.get(i);
					String sql = FQA_INSERT+"(?,?,?,?,'X');";
					
					mDb.execSQL(sql, new Object[]{al.get(0), al.get(1), al.get(2), al.get(3)});
				}
				mDb.setTransactionSuccessful();
			} catch (SQLException e) {
			} finally {
		        mDb.endTransaction();
		    }
		}
	}
	
	/*
	 * IPTable 데이터 업데이트
	 */
	public void resetIPTable(ResponseData r){
		ArrayList<ArrayList<String>> alsVer = r.getReceiveArray2Data();
		if(alsVer!=null){
			mDb.beginTransaction();
			try {
				mDb.execSQL("DROP TABLE IF EXISTS "+IPTABLE_TABLE);
				mDb.execSQL(IPTABLE_CREATE);
				int size = alsVer.size();
				for(int i=0;i<size;i++){
					ArrayList<String> al = alsVer.get(i);
					// Ids come from list position: row i gets _id i+1, so three rows get 1, 2 and
					// 3. Only entries 0 and 1 (ip, port) are read.
					String num = Integer.toString(i+1);
					String sql = IPTABLE_INSERT+"("+num+",?,?);";
					mDb.execSQL(sql, new Object[]{al.get(0), al.get(1)});
				}
				mDb.setTransactionSuccessful();
			} catch (SQLException e) {
			} finally {
		        mDb.endTransaction();
		    }
		}
	}
	/**
	 * Builds a new helper on every call and replaces mDb, then returns this so calls can chain; it
	 * throws if the database cannot be opened for writing.
	 */
	public MissionDatabase open() {			
		mDbHelper = new MissionDbHelper(this,mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	public void close() {
		mDbHelper.close();
	}

	
	/*
	 *  인자값. Table Name 을 넣으면 테이블 커서 반환.
	 */
	public Cursor getDB_TABLE(String table) {
		// Returns a cursor already on its first row, or null both when the table is empty and when
		// the query throws, for instance on a missing table. Callers cannot tell those two cases
		// apart, and a non-null cursor is theirs to close.
		Cursor return_cursor = null;
		String QUERY = "select * from " + table + ";";
		Cursor cursor;
		try {
			cursor = this.mDb.rawQuery(QUERY,null);
		} catch (Exception e) {
			return return_cursor;
		}
			
		if (!cursor.moveToFirst())
		{
			//값이 없다. 
			cursor.close();
		}else{
			return_cursor = cursor;
		}
		
		return return_cursor;
		
	}
	public Cursor getfield(String table, String[] fields, String content) {
		// content is a raw WHERE clause with no bound arguments, or null for all rows; the cursor
		// comes back unmoved, and the caller closes it.
		return this.mDb.query(false, table, fields, content, null, null, null, null,
				null);
	}
	
	/*
	 *  주어진 쿼리를 실행해 커서 반환. 결과가 없으면 null.
	 */
	public Cursor getDB_DATA(String query_option) {
		// Same contract as getDB_TABLE, except that exceptions from rawQuery propagate instead of
		// turning into null.
		Cursor return_cursor = null;
		Cursor cursor = this.mDb.rawQuery(query_option,null);
		if (!cursor.moveToFirst())
		{
			cursor.close();
		}else{
			return_cursor = cursor;
		}
		
		return return_cursor;	
	}
	
	/*
	 *  Announcement 에 들어있는 내용들 가져온다.
	 */
	public Cursor getDB_Announcement() {
		Cursor return_cursor = null;
		// yymmdd is TEXT, so desc sorts by string comparison, which follows date order only while
		// every value has the same six-digit form.
		String QUERY = "select * from " + ANNOUNCEMENT_TABLE+" order by yymmdd desc;";
		Cursor cursor = this.mDb.rawQuery(QUERY,null);
		if (!cursor.moveToFirst())
		{
			//값이 없다. 
			cursor.close();
		}else{
			return_cursor = cursor;
		}
		
		return return_cursor;
		
	}
	
	/*
	 * 대문자 FQA에 있는 정보 그대로 가져 올 때.
	 */
	public Cursor getDB_FQA() {
		Cursor return_cursor = null;
		String QUERY = "select * from " + FQA_TABLE+" order by yymmdd desc;";
		Cursor cursor = this.mDb.rawQuery(QUERY,null);
		if (!cursor.moveToFirst())
		{
			//값이 없다. 
			cursor.close();
		}else{
			return_cursor = cursor;
		}
		
		return return_cursor;
		
	}
	
	/*
	 * 넘어오는 인자값은 테이블명과 필드명
	 */
	public String getfield(String table, String field) {
		// Reads the column from whichever row the unordered query yields first; it gives null for
		// an empty table or a NULL value. Query errors propagate, which is how the constructor
		// detects a missing User table.
		String result = null;
		Cursor cursor = this.mDb.query(false, table, new String[] { field },
					null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;							
	}
	/*
	 * 데이터를 Setting 해주는 함수.
	 */
	public boolean setField(String table_name, ContentValues args)
	{
		// A null where clause updates every row of the table; it returns true when at least one
		// row changed, so false for an empty table.
		return (this.mDb.update(table_name, args, null, null) > 0);
	}
	public boolean setField(String table_name,String field,String content)
	{
		ContentValues cv = new ContentValues();
		cv.put(field, content);
		return (this.mDb.update(table_name, cv, null, null) > 0);
	}

	public boolean setField(String table_name, String field, String rowId, String value){
		// USER_ID is "_id", the key name every table here uses, so this overload works for any of
		// them.
		ContentValues cv = new ContentValues();
		cv.put(field, value);
		// Updates the row whose _id is rowId.
		return (this.mDb.update(table_name, cv, USER_ID + "=?", new String[]{rowId}) >0);
	}
	public boolean setRecorde(String table_name, ContentValues cv) {
		// insert returns the new row id, or -1 on failure, so the result is true only when a row
		// was actually added.
		return (this.mDb.insert(table_name, null, cv)>0);
	}
	
	/*
	 * 주어진 쿼리 실행.
	 */
	public void updateDB_DATA(String query){
		// Runs one statement with no bound arguments; exceptions reach the caller, which the
		// constructor's rebuild depends on.
		this.mDb.execSQL(query);
	}


	/*
	 * 주어진 패키지네임을 가지는 어플리케이션이 저장되어있는지 조사.
	 */
	public ArrayList<String> getDBFindByPackageName(String string){
		Cursor cursor = null;
		String QUERY = "select * from "+APPINSTALL_TABLE+" where "+APPINSTALL_PACKAGENAME+" = ?;";
		// The package name is bound as a query argument rather than concatenated into the SQL.
		cursor = this.mDb.rawQuery(QUERY,new String[]{String.valueOf(string)});
		if(!cursor.moveToFirst()){
			if(cursor!=null){
				cursor.close();
			}
		} else {
			if(cursor.getCount()==0){
				if(cursor!=null){
					cursor.close();
				}
			} else {
				
				// Only the first match is returned, as [_id, category, packagename], with category
				// ahead of packagename; the method returns null when nothing matches, and the
				// cursor is closed before each return.
				ArrayList<String> appinfo = new ArrayList<String>();
				
				String _id;
				String packagename;
				String category;
			
				_id = cursor.getString(APPINSTALL_INT_ID);
				category = cursor.getString(APPINSTALL_INT_CATEGORY);
				packagename  = cursor.getString(APPINSTALL_INT_PACKAGENAME);
			
				appinfo.add(_id);
				appinfo.add(category);
				appinfo.add(packagename);
				
				if(cursor!=null){
					cursor.close();
				}
				
				return appinfo;
			}
		}
		return null;
		
		
	}
	
}
