/*
 * Keeps one shared state object in ActivityStart.appInfo that holds the server address, the user
 * profile fields and the database, network and query helpers. getInstance(Context) creates it and
 * runs init() only once, and on every call it then picks a server from the stored iptable. setIP
 * replaces that table and the address from a server response. closeDATA releases the database and
 * connection, and the GCM methods register for push using the key kept in the User table.
 */
package com.challenge.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.challenge.lol.ActivityStart;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.Random;

public final class AppInfo {
	public Context context;
	/**
	 * Returns the instance stored in ActivityStart.appInfo, or null while getInstance(Context) has
	 * not yet created one.
	 */
	public static AppInfo getInstance()
	{
		if (ActivityStart.appInfo == null)
			return null;
		return ActivityStart.appInfo;
	}
	
	public final static int COUNTPERHOUR = 3;
	
	/**
	 * Every call, not just the first, resets ip and port to the defaults and then overwrites them
	 * with a random iptable row, so the chosen server can change between calls; a missing or empty
	 * table keeps the defaults.
	 */
	public static AppInfo getInstance(Context context)
	{
		if (ActivityStart.appInfo == null)
		{
			ActivityStart.appInfo = new AppInfo(context);
			ActivityStart.appInfo.init();
		}
		Cursor cursor = null;
		ip = SERVER_IP;
		port = SERVER_PORT;
		
		try
		{
			cursor = ActivityStart.appInfo.localDB.getDB_TABLE("iptable");
			if (cursor == null)
				return ActivityStart.appInfo;
			int i = cursor.getCount();
			if (i == 0)
				return ActivityStart.appInfo;
			
			// pick a random server from the stored ip table
			Random rand = new Random();
			// Any exception in the reads below falls into the empty catch and leaves the defaults
			// set above; columns 1 and 2 of the row hold the address and port.
			cursor.move(rand.nextInt(i));
			
			ip = cursor.getString(1);
			port = cursor.getInt(2);
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return ActivityStart.appInfo;
	}
	
	
	public AppInfo(Context context) {
		this.context = context;
	}
	public final static int CERTI_FAIL = 2;// 인증을 실패 했을시
	public final static int RETURN_SUCCESS = 1;
	public final static int RETURN_FAIL = 0;
	
	// The system properties server.ip and server.port point the app at another server.
	final public static String SERVER_IP = System.getProperty("server.ip", "203.0.113.10");
	final public static int SERVER_PORT = Integer.getInteger("server.port", 15000);
	final public static String CHECK_TRUE = "O";
	final public static String CHECK_FALSE = "X";
	final public static String VERSION_INFO = "1.0.0";

	public static String ip;
	public static int port;
	
	public String certi_phone_num;	//본인의 폰 번호
	public long certi_timer = 0;
	public String announcement_ver;	//공지사항 버젼
	public String fqa_ver;			//FQA 버젼
	
	public boolean new_App = false;
	
	public boolean newurl = false;
	public String newUrl = "";

	public boolean popup_view = false;
	
	// user info
	public String user_nick = CHECK_FALSE;
	public String user_pw = CHECK_FALSE;
	public String user_certi = "0";
	public String user_idx = "0";
	public int user_myapp = 0;
	public int user_bonus = 127;
	public String user_coin = "0";
	public String user_joingame = "0";
	public String user_mission= "0";
	public String user_mission1="";
	public String user_mission2="0";
	public String user_mission3="0";
	public String user_mission4="0";
	public String user_mission5="0";
	public String user_serverDate = "0";
	public String user_recommandid = "0";
	public String user_recommandnick = "";
	
		
	public String deviceID = "0";
	public String banner = "";
	public String last_ver = "0";
	public String firstMSG="";
	

	final public int FINISH_APP = 4842;
		
	////////////////////////////////////////////////////////////////////////
	public MissionDatabase localDB;
	public ImageFileHelper imageutil;
	public TcpConnection tcpCon;
	public SelectQuery querySELECT;
	public InsertQuery queryINSERT;
	public UpdateQuery queryUPDATE;
	public DeleteQuery queryDELETE;
	public ImageQuery queryIMAGE;
	public LoginQuery queryLOGIN;
	public ArrayList<ArrayList<String>> mUrl;
	public Drawable[] mAvr;

	public final String SENDER_ID ="YOUR_GCM_SENDER_ID";
	public int nCash = 100;
	
	//////////////////////////////////////////////////////////////////////
	public void init(){
		// Runs only on first creation, so tcpCon gets the default address as it stands here. The
		// version reads are guarded, so a failure leaves those fields null, but an exception from
		// the User reads below reaches the caller.
		ip = SERVER_IP;
		port = SERVER_PORT;
		
		localDB = new MissionDatabase(context);
		tcpCon = new TcpConnection(ip, port);
		imageutil = new ImageFileHelper();
		queryDELETE = new DeleteQuery(context);
		queryINSERT = new InsertQuery(context);
		queryLOGIN = new LoginQuery(context);
		querySELECT = new SelectQuery(context);
		queryUPDATE = new UpdateQuery(context);
		queryIMAGE = new ImageQuery(context);
		try {
			announcement_ver = localDB.getfield("Version","announcement_ver");
			fqa_ver = localDB.getfield("Version","fqa_ver");			
		} catch (Exception e) {
		}
		
		user_nick = localDB.getfield("User","usernick");
		user_pw = localDB.getfield("User","userPw");
		user_certi = localDB.getfield("User","certi");
		user_idx	= localDB.getfield("User","userIdx");
		
	}
	
	//GCM
	public void gcmStart(Context context)
	{
		
		try 
		{
			GCMRegistrar.checkDevice(context);
		} catch (Exception e)
		{
			localDB.setField("User", "push", CHECK_FALSE);
			return;
		}
		String pushKey = localDB.getfield("User", "push");
		String regId = GCMRegistrar.getRegistrationId(context);
		// Registers only when the stored key differs from the current id and either no id exists
		// yet or the stored key is CHECK_FALSE. A stored X with an empty id registers, a stored
		// key equal to the id skips, and two different non-empty keys also skip.
		if (!pushKey.equals(regId) && ("".equals(regId) || pushKey.equals(CHECK_FALSE)))
			GCMRegistrar.register(context, SENDER_ID);

	}
	
	//GCM
	public void udateGcm(Context context){
		// Unlike gcmStart, this registers whenever the device check passes, without comparing the
		// stored key.
		try {
			GCMRegistrar.checkDevice(context);
		} catch (Exception e) {
			localDB.setField("User", "push", CHECK_FALSE);
			return;
		}
		
		GCMRegistrar.register(context, SENDER_ID);
	}

	
	
	public void closeDATA(){
		
		if(localDB != null)
		{
			localDB.close();
			localDB = null;
		}
		
		if(tcpCon != null){
			tcpCon.close();
			tcpCon = null;
		}
	}

	public void setIP(ResponseData responseData)
	{
		// The table is replaced even for a response with no rows; ip and port then keep their
		// current values. Response rows hold the address in column 0 and the port in column 1, and
		// a non-numeric port throws NumberFormatException.
		localDB.resetIPTable(responseData);
		
		int cnt = responseData.getReceiveArray2Data().size();
		if (cnt == 0)
			return;
		Random rand = new Random();
		cnt = rand.nextInt(cnt);
		ip = responseData.getReceiveArray2Data().get(cnt).get(0);
		port = Integer.valueOf(responseData.getReceiveArray2Data().get(cnt).get(1));
	}
	
	public void setUrl(ResponseData responseData){
		// mUrl is replaced before the null check, so a null response leaves an empty list rather
		// than the previous one; each pair keeps columns 1 and 2 of a row.
		mUrl = new ArrayList<ArrayList<String>>();
		if (responseData == null || responseData.getReceiveArray2Data() == null)
			return;
		ArrayList<ArrayList<String>>  data= responseData.getReceiveArray2Data();
		int cnt = data.size();
		for (int i=0; i<cnt; i++) {
			ArrayList<String> array = new ArrayList<String>();
			array.add(data.get(i).get(1));
			array.add(data.get(i).get(2));
			mUrl.add(array);
		}
	}
	
	public void setMyInfo(ArrayList<String> datalist)
	{
		// Expects at least 14 entries in fixed order. A short list or a non-numeric entry at index
		// 1 or 2 stops partway, which leaves earlier fields updated and later ones unchanged, and
		// the exception is only printed.
		try
		{
			user_nick = datalist.get(0);
			user_myapp = Integer.valueOf(datalist.get(1));
			user_bonus = Integer.valueOf(datalist.get(2));
			user_coin = datalist.get(3);
			user_joingame = datalist.get(4);
			user_mission = datalist.get(5);
			user_mission1 =  datalist.get(6);
			user_mission2 = datalist.get(7);
			user_mission3 = datalist.get(8);
			user_mission4 = datalist.get(9);
			user_mission5 =  datalist.get(10);
			user_serverDate = datalist.get(11);	
			user_recommandid = datalist.get(12);
			user_recommandnick = datalist.get(13);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
