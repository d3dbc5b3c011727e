/*
 * Base for the query classes, offering two ways to run one request. The plain methods use the
 * connection held in appInfo.tcpCon, while the Thread-suffixed methods use this object's own
 * tcpCon, which querySend creates on each call. Either path connects, sends the packet bytes,
 * reads one reply and closes, returning null when connecting or reading fails. resultData maps the
 * server's success or fail strings to a boolean.
 */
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

    public ResponseData ObjectReceiveDATA (byte[] data)
    {
        ResponseData responsedata = null;

        // Send and read run only after a successful connect, and close always follows a successful
        // connect even if the read returned null.
        if (connection())
        {
            senddata(data);
            responsedata = readdata();
            close();
        }

        return responsedata;
    }

    public ResponseData ObjectReceiveDATAThread (byte[] data)
    {
        ResponseData responsedata = null;

        // tcpCon is set only by querySend, so these Thread methods must follow one of its
        // overloads.
        if (connectionThread())
        {
            senddataThread(data);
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
        // Host and port come from AppInfo's static fields, and TcpConnection.connection may set
        // them again from AppInfo.
        tcpCon = new TcpConnection(AppInfo.ip, AppInfo.port);

        return sendpacket == null ? null : ObjectReceiveDATAThread(sendpacket.getSendData());
    }

    public ResponseData querySend (SendPacket sendpacket, String ip, int port)
    {
        tcpCon = new TcpConnection(ip, port);

        return sendpacket == null ? null : ObjectReceiveDATAThread(sendpacket.getSendData());
    }

    public ResponseData querySend (SendPacket sendpacket, String ip, int port, int timeout)
    {
        tcpCon = new TcpConnection(ip, port, timeout);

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
        // For example, "success" gives true, while "fail" and any other text give false.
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

    public void senddata (byte[] data)
    {
        appInfo.tcpCon.senddata(data);
    }

    public void senddataThread (byte[] data)
    {
        tcpCon.senddata(data);
    }
}
