package com.challenge.util;

import android.content.Context;

import com.challenge.lol.ActivityStart;

public class ServerClient
{
    public Context mContext;
    public TcpConnection tcpCon;
    protected AppInfo appInfo;
    public final String RETURN_FAIL;
    public final String RETURN_SUCCESS;

    public ServerClient (Context context)
    {
        appInfo = ActivityStart.appInfo;
        RETURN_FAIL = "fail";
        RETURN_SUCCESS = "success";
        mContext = context;
    }

    public ResponseData ObjectReceiveDATA (byte[] param)
    {
        ResponseData responsedata = null;

        if (connection())
        {
            senddata(param);
            responsedata = readdata();
            close();
        }

        return responsedata;
    }

    public ResponseData ObjectReceiveDATAThread (byte[] param)
    {
        ResponseData responsedata = null;

        if (connectionThread())
        {
            senddataThread(param);
            responsedata = readdataThread();
            closeThread();
        }

        return responsedata;
    }

    public void close ()
    {
        appInfo.tcpCon.close();
    }

    public void closeThread ()
    {
        tcpCon.close();
    }

    public boolean connection ()
    {
        return appInfo.tcpCon.connection();
    }

    public boolean connectionThread ()
    {
        return tcpCon.connection();
    }

    public ResponseData querySend (SendPacket sendpacket)
    {
        tcpCon = new TcpConnection(AppInfo.ip, AppInfo.port);

        return sendpacket == null ? null : ObjectReceiveDATAThread(sendpacket.getSendData());
    }

    public ResponseData querySend (SendPacket sendpacket, String s, int i)
    {
        tcpCon = new TcpConnection(s, i);

        return sendpacket == null ? null : ObjectReceiveDATAThread(sendpacket.getSendData());
    }

    public ResponseData querySend (SendPacket sendpacket, String s, int i, int j)
    {
        tcpCon = new TcpConnection(s, i, j);

        return sendpacket == null ? null : ObjectReceiveDATAThread(sendpacket.getSendData());
    }

    public ResponseData readdata ()
    {
        return appInfo.tcpCon.readdata();
    }

    public ResponseData readdataThread()
    {
        return tcpCon.readdata();
    }

    public boolean resultData (String s)
    {
        boolean flag = false;

        if (s.equals(RETURN_FAIL))
        {
            flag = false;
        }
        else if (s.equals(RETURN_SUCCESS))
        {
            flag = true;
        }

        return flag;
    }

    public void senddata (byte[] param)
    {
        appInfo.tcpCon.senddata(param);
    }

    public void senddataThread (byte[] param)
    {
        tcpCon.senddata(param);
    }
}
